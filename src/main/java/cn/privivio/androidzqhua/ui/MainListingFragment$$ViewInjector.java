/*
 * Binds MainListingFragment's view fields and its two filter click handlers from an inflated
 * layout, and clears those fields again. inject looks up each view by id through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. findRequiredView fails with
 * the quoted field or method name when the layout lacks that id, so a missing view shows up at
 * binding time rather than later as a null. reset nulls the same twelve fields so the fragment
 * keeps no views after they are torn down; the click listeners stay on their views.
 */
package cn.privivio.androidzqhua.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerIndicator;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

public class MainListingFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final MainListingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_main_filter_container, "field 'mTabs'");
    target.mTabs = view;
    view = finder.findRequiredView(source, R.id.main_filter_dividerLine, "field 'filterDividerLine'");
    target.filterDividerLine = view;
    // The cast does not check the pager's generic banner type, so any ZQHBannerPager found under
    // this id is accepted.
    target.mBanner = (ZQHBannerPager) finder.findRequiredView(source, R.id.student_main_banner_pager, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.main_listing_bannerIndicator, "field 'mIndicator'");
    target.mIndicator = (ZQHBannerIndicator)view;
    view = finder.findRequiredView(source, R.id.main_listing_refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout)view;
    view = finder.findRequiredView(source, R.id.student_main_listing_content, "field 'mList'");
    target.mList = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.main_listing_tab_region, "field 'mTabRegionFilterView'");
    target.mTabRegionFilterView = (TextView)view;
    view = finder.findRequiredView(source, R.id.main_listing_tab_type, "field 'mTabTypeFilterView'");
    target.mTabTypeFilterView = (TextView)view;
    view = finder.findRequiredView(source, R.id.pop_main_listing_filter_left_arrow, "field 'filterLeftArrow'");
    target.filterLeftArrow = view;
    view = finder.findRequiredView(source, R.id.main_listing_filter_region_arrow, "field 'tabRegionArrow'");
    target.tabRegionArrow = view;
    view = finder.findRequiredView(source, R.id.pop_main_listing_filter_right_arrow, "field 'filterRightArrow'");
    target.filterRightArrow = view;
    view = finder.findRequiredView(source, R.id.main_listing_filter_type_arrow, "field 'tabTypeArrow'");
    target.tabTypeArrow = view;
    // The region and type tab containers are bound only for clicks and are not stored in fields.
    view = finder.findRequiredView(source, R.id.student_main_filter_region, "method 'filterRegionClick'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished handling the first, so a double tap opens the filter popup only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.filterRegionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_main_filter_type, "method 'filterTypeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.filterTypeClick();
        }
      });
  }

  /**
   * Only the fields are cleared; a later inject call reassigns them and sets fresh listeners.
   */
  public static void reset(MainListingFragment target) {
    target.mTabs = null;
    target.filterDividerLine = null;
    target.mBanner = null;
    target.mIndicator = null;
    target.swipeRefreshLayout = null;
    target.mList = null;
    target.mTabRegionFilterView = null;
    target.mTabTypeFilterView = null;
    target.filterLeftArrow = null;
    target.tabRegionArrow = null;
    target.filterRightArrow = null;
    target.tabTypeArrow = null;
  }
}
