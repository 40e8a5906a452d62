/*
 * Binds the multi-choice row: the one required view with id detailInfoItem_chooseMulti_item is
 * both contentText and the click target that calls chooseMultiClick. The click goes through a
 * debouncing listener, so rapid taps post a single event. reset clears contentText but leaves the
 * listener on the view.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class ChooseMultiItem$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final ChooseMultiItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detailInfoItem_chooseMulti_item,
                "field 'contentText' and method 'chooseMultiClick'");
        target.contentText = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseMultiClick();
            }
        });
    }

    public static void reset(ChooseMultiItem target) {
        target.contentText = null;
    }
}
