/*
 * Reads the mobile number, the captcha and two password entries, checks them locally, then sends a
 * captcha-based password change and closes the screen on success. Any ParamIllegal raised by the
 * checks is caught and shown as a toast, and in that case no request is sent. The mobile field is
 * also served to a CountDownFragment through obtainMobile.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.request.ChangePasswordByCaptcha;
import cn.privivio.androidzqhua.ui.sign.choose.CountDownFragment;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * Resets the password of a mobile number with an SMS captcha.
 */
public class ForgetActivity extends ZQHActivity implements CountDownFragment.ObtainMobileListener {

    @InjectView(R.id.forget_verify_mobileEdit)
    EditText mMobileEdit;
    @InjectView(R.id.forget_verify_codeEdit)
    EditText mCodeEdit;
    @InjectView(R.id.forget_setup_pwd)
    EditText mPassword;
    @InjectView(R.id.forget_setup_pwd_confirm)
    EditText mPasswordConfirm;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_forget;
    }

    @OnClick(R.id.forget_setup_button)
    public void submitClick() {
        String mobile = mMobileEdit.getText().toString();
        String code = mCodeEdit.getText().toString();
        String password = mPassword.getText().toString();
        String confirmPass = mPasswordConfirm.getText().toString();
        // The checks run in order, so an entirely empty form reports the missing mobile number
        // first.
        try {
            RegularUtils.checkParam(TextUtils.isEmpty(mobile), "请输入手机号");
            RegularUtils.checkParam(TextUtils.isEmpty(code), "请输入验证码");
            RegularUtils.checkParam(TextUtils.isEmpty(password), "请输入密码");
            RegularUtils.checkParam(TextUtils.isEmpty(confirmPass), "请再次输入密码");
            RegularUtils.checkParam(!password.equals(confirmPass), "两次密码输入不一致");
            RegularUtils.checkParam(RegularUtils.isWrongMobile(mobile), "您输入的手机号格式不正确");
            // Length is checked after the match, so "12345" typed in both fields fails here with
            // the too-short message rather than the mismatch one.
            RegularUtils.checkParam(password.length() < 6, "密码太短了");
            // Progress is shown only once every check has passed, and onPostCompleted hides it
            // again.
            startProgress();
            ChangePasswordByCaptcha changeRequest = new ChangePasswordByCaptcha(mobile, code, password);
            ZQHApiProxy.request(this, changeRequest, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
                @Override
                public void onCompletedSuccess(NullDataResult result) {
                    toastShort("重置密码成功");
                    ForgetActivity.this.finish();
                }

                @Override
                public void onPostCompleted() {
                    stopProgress();
                }
            });
        } catch (RegularUtils.ParamIllegal illegal) {
            toastShort(illegal.getMessage());
        }

    }

    @Override
    public String obtainMobile() {
        return mMobileEdit.getText().toString();
    }
}
