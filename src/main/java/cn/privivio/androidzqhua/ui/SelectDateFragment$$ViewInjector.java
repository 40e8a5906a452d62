/*
 * Binds the date dialog's two lists and two labels by id, and routes clicks on the OK button to
 * target.okBtn(). The click goes through a DebouncingOnClickListener. reset clears only the four
 * field bindings.
 */
package cn.privivio.androidzqhua.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class SelectDateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.SelectDateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_select_date_Year, "field 'mYearView'");
    target.mYearView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.fragment_select_date_Month, "field 'mMonthView'");
    target.mMonthView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.fragment_select_date_yearLabel, "field 'yearLabelView'");
    target.yearLabelView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_select_date_monthLabel, "field 'monthLabelView'");
    target.monthLabelView = (android.widget.TextView) view;
    // The OK button is looked up only to attach the listener. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fragment_select_date_okBtn, "method 'okBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.okBtn();
        }
      });
  }

  /**
   * Nulls the four view fields. The click listener set in inject stays on the button view.
   */
  public static void reset(cn.privivio.androidzqhua.ui.SelectDateFragment target) {
    target.mYearView = null;
    target.mMonthView = null;
    target.yearLabelView = null;
    target.monthLabelView = null;
  }
}
