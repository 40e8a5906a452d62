/*
 * Binds one grid cell of the multi-choice list: the option text view goes into chooseItem and the
 * tick icon into icon. Both views are required, so a layout missing either id fails when the
 * holder is bound. reset nulls both fields.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class ChooseMultiActivity$MultiHolder$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final ChooseMultiActivity.MultiHolder target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_intention_region, "field 'chooseItem'");
        target.chooseItem = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_intention_regionIcon, "field 'icon'");
        target.icon = (ImageView) view;
    }

    public static void reset(ChooseMultiActivity.MultiHolder target) {
        target.chooseItem = null;
        target.icon = null;
    }
}
