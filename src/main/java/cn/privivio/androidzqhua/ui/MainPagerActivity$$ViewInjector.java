/*
 * Binds MainPagerActivity's ViewPager and wires the three main tabs to tabClick. Each tab gets its
 * own debounced listener that forwards the clicked view, so one handler serves all three. reset
 * clears only mPager; the tab listeners stay on their views.
 */
package cn.privivio.androidzqhua.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class MainPagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainPagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_pager, "field 'mPager'");
    // A view of another type under this id fails here with a ClassCastException.
    target.mPager = (ViewPager)view;
    // All three tabs call tabClick with the clicked view, so each tab's tag selects the page.
    view = finder.findRequiredView(source, R.id.main_tabs_listing, "method 'tabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tabs_zqhList, "method 'tabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tabs_center, "method 'tabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tabClick(p0);
        }
      });
  }

  public static void reset(MainPagerActivity target) {
    target.mPager = null;
  }
}
