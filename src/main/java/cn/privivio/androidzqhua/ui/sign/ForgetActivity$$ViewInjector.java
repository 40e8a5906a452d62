/*
 * Binds ForgetActivity's four text inputs to views in the given source and wires the submit button
 * to submitClick. reset clears those field references. findRequiredView is used for every id, so
 * the source must contain all five views.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

/**
 * Field view injector for {@link cn.privivio.androidzqhua.ui.sign.ForgetActivity}.
 *
 * @see cn.privivio.androidzqhua.ui.sign.ForgetActivity
 */
public class ForgetActivity$$ViewInjector {
  /**
   * Inject views for fields into {@link cn.privivio.androidzqhua.ui.sign.ForgetActivity}.
   */
  public static void inject(ButterKnife.Finder finder, ForgetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_verify_mobileEdit, "field 'mMobileEdit'");
    target.mMobileEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.forget_verify_codeEdit, "field 'mCodeEdit'");
    target.mCodeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.forget_setup_pwd, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.forget_setup_pwd_confirm, "field 'mPasswordConfirm'");
    target.mPasswordConfirm = (EditText) view;
    // The button is bound only as a click target, with no field, so reset has nothing to clear for
    // it and its listener stays set.
    view = finder.findRequiredView(source, R.id.forget_setup_button, "method 'submitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitClick();
        }
      });
  }

  /**
   * Unbind all {@link cn.privivio.androidzqhua.ui.sign.ForgetActivity} view fields.
   */
  public static void reset(ForgetActivity target) {
    target.mMobileEdit = null;
    target.mCodeEdit = null;
    target.mPassword = null;
    target.mPasswordConfirm = null;
  }
}
