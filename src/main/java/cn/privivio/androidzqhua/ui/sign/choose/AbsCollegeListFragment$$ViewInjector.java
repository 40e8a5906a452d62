/*
 * Binds the college list fragment's SwipeRefreshLayout and RecyclerView by id, failing if either
 * is absent, and reset clears both references.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class AbsCollegeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.choose.AbsCollegeListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_common_refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.list_common, "field 'mList'");
    target.mList = (RecyclerView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.choose.AbsCollegeListFragment target) {
    target.swipeRefreshLayout = null;
    target.mList = null;
  }
}
