/*
 * Binds the registration screen's three edit fields and two click handlers from a view hierarchy,
 * and clears those fields again. inject looks up each id through the ButterKnife Finder, which
 * fails with the quoted description if a view is missing. It casts the three inputs to EditText
 * and gives the submit and to-login views DebouncingOnClickListeners that call submitClick and
 * toLoginClick.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_register_mobileEdit, "field 'mMobileEdit'");
    target.mMobileEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_register_codeEdit, "field 'mCodeEdit'");
    target.mCodeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_register_pwdEdit, "field 'mPasswordEdit'");
    target.mPasswordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_register_submit, "method 'submitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.submitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_register_toLogin, "method 'toLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.toLoginClick();
        }
      });
  }

  /**
   * Only the three field references are nulled; the click listeners stay attached to their views.
   */
  public static void reset(cn.privivio.androidzqhua.ui.sign.RegisterActivity target) {
    target.mMobileEdit = null;
    target.mCodeEdit = null;
    target.mPasswordEdit = null;
  }
}
