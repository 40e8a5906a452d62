/*
 * Binds the shared list layout's SwipeRefreshLayout and RecyclerView into a
 * CenterFavoriteActivity, failing if either id is missing from source. reset nulls both fields so
 * the activity no longer holds the views.
 */
package cn.privivio.androidzqhua.ui.center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class CenterFavoriteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_common_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.list_common, "field 'mList'");
    target.mList = (RecyclerView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity target) {
    target.mRefreshLayout = null;
    target.mList = null;
  }
}
