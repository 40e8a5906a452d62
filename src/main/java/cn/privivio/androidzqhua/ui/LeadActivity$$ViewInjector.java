/*
 * Binds LeadActivity's pager and button from a view or activity source, and sends debounced button
 * clicks to toLogin. reset clears both fields so the views can be released.
 */
package cn.privivio.androidzqhua.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class LeadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeadActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted string names the member it was
    // meant for in that failure message.
    view = finder.findRequiredView(source, R.id.lead_pager, "field 'mLeadPager'");
    target.mLeadPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.lead_button, "field 'button' and method 'toLogin'");
    target.button = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toLogin();
        }
      });
  }

  public static void reset(LeadActivity target) {
    target.mLeadPager = null;
    target.button = null;
  }
}
