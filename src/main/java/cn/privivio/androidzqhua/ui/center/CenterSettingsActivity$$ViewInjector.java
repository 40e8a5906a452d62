/*
 * Binds the settings screen's views to the fields and click methods of CenterSettingsActivity.
 * inject looks up each required view in source through the ButterKnife finder and stores three of
 * them in the activity's fields. It wraps each of six click handlers in a
 * DebouncingOnClickListener that forwards to the matching activity method. reset clears only the
 * three stored fields and leaves the listeners attached to their views.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class CenterSettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.CenterSettingsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that failure.
    view = finder.findRequiredView(source, R.id.center_settings_modifyMobile, "field 'modifyMobile' and method 'modifyMobileClick'");
    target.modifyMobile = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.modifyMobileClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_settings_modifyPass, "field 'modifyPass' and method 'modifyPassClick'");
    target.modifyPass = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.modifyPassClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_settings_exit, "field 'exitBtn' and method 'exitClick'");
    target.exitBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.exitClick();
        }
      });
    // The feedback, version and about rows get only a listener and no field keeps them, so reset
    // has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.center_settings_feedback, "method 'feedbackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.feedbackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_settings_version, "method 'updateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.updateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_settings_about, "method 'aboutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.aboutClick();
        }
      });
  }

  /**
   * The activity's fields stay null until inject runs again, so any code that touches
   * modifyMobile, modifyPass or exitBtn after this would throw NullPointerException.
   */
  public static void reset(cn.privivio.androidzqhua.ui.center.CenterSettingsActivity target) {
    target.modifyMobile = null;
    target.modifyPass = null;
    target.exitBtn = null;
  }
}
