/*
 * Binds the login screen's account and password fields and attaches click handlers that call the
 * activity's login, forgot-password, register and skip methods. Reset nulls only the two text
 * fields; the click listeners stay on their views.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_login_accountEdit, "field 'mAccountEdit'");
    target.mAccountEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_login_passwordEdit, "field 'mPasswordEdit'");
    target.mPasswordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_login_loginBtn, "method 'loginClick'");
    // ButterKnife's debouncing listener ignores further clicks until a runnable posted after the
    // first click has run on the main thread, so a quick double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.student_login_forget, "method 'forgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick();
      }
    });
    // Each button is looked up with findRequiredView, so a missing button id throws during inject.
    view = finder.findRequiredView(source, R.id.student_login_signInBtn, "method 'signInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.student_login_skip, "method 'skipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.LoginActivity target) {
    target.mAccountEdit = null;
    target.mPasswordEdit = null;
  }
}
