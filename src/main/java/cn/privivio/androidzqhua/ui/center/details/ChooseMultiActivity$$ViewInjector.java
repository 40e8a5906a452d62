/*
 * Finds the required view with id list_common in source and stores it as mList, so binding fails
 * if the layout lacks it. reset sets mList back to null.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class ChooseMultiActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final ChooseMultiActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_common, "field 'mList'");
        target.mList = (RecyclerView) view;
    }

    public static void reset(ChooseMultiActivity target) {
        target.mList = null;
    }
}
