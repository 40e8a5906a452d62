/*
 * Binds the listing fragment's four view fields to views found by id in the given source, casting
 * each to the field's declared type. reset clears them again. Each lookup passes a description
 * naming the field it fills.
 */
package cn.privivio.androidzqhua.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class MainZQHListingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.MainZQHListingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_banner_listing_refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.common_banner_listing_list, "field 'mList'");
    target.mList = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.common_banner_listing_banner, "field 'mBanner'");
    target.mBanner = (cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager<cn.privivio.androidzqhua.model.response.BannerListResult.Banner>) view;
    view = finder.findRequiredView(source, R.id.common_banner_listing_bannerIndicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = (cn.privivio.androidzqhua.zqh.widget.ZQHBannerIndicator) view;
  }

  /**
   * Nulls the same four fields that inject sets, so the fragment keeps no view references after
   * teardown. A field added to inject needs a matching line here.
   */
  public static void reset(cn.privivio.androidzqhua.ui.MainZQHListingFragment target) {
    target.swipeRefreshLayout = null;
    target.mList = null;
    target.mBanner = null;
    target.mBannerIndicator = null;
  }
}
