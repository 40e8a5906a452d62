/*
 * Binds the two radio buttons of the single-choice row into radio1 and radio2; both views are
 * required. No click handlers are attached, so the checked state is read from the buttons only
 * when the value is collected. reset clears both fields.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class ChooseSingleItem$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final ChooseSingleItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detailsInfoItem_radio1, "field 'radio1'");
        target.radio1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.detailsInfoItem_radio2, "field 'radio2'");
        target.radio2 = (RadioButton) view;
    }

    public static void reset(ChooseSingleItem target) {
        target.radio1 = null;
        target.radio2 = null;
    }
}
