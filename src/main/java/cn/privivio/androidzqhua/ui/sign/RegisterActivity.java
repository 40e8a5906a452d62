/*
 * Registration screen that collects a mobile number, a verification code and a password and checks
 * them locally. If they pass, it sends a Register request through ZQHApiProxy with a progress
 * indicator. On a non-null result it records the user in UserBo and hands navigation to LogicFrag.
 * The injected edit fields must be bound before any handler runs. obtainMobile lets a
 * CountDownFragment read the current mobile text, and toLoginClick switches to the login flow
 * instead.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.Register;
import cn.privivio.androidzqhua.model.response.RegisterResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.sign.choose.CountDownFragment;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * 注册界面
 */
public class RegisterActivity extends ZQHActivity implements CountDownFragment.ObtainMobileListener {

    @InjectView(R.id.student_register_mobileEdit)
    EditText mMobileEdit;
    @InjectView(R.id.student_register_codeEdit)
    EditText mCodeEdit;
    @InjectView(R.id.student_register_pwdEdit)
    EditText mPasswordEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.student_register_submit)
    public void submitClick() {
        String mobile = mMobileEdit.getText().toString();
        String code = mCodeEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();

        // The checks run in order, and the first one whose condition is true ends the method
        // through ParamIllegal, whose message is toasted. So if every field is empty, only the
        // mobile prompt appears and nothing is sent.
        try {
            RegularUtils.checkParam(TextUtils.isEmpty(mobile), "请输入手机号");
            RegularUtils.checkParam(TextUtils.isEmpty(code), "请输入验证码");
            RegularUtils.checkParam(TextUtils.isEmpty(password), "请输入密码");
            RegularUtils.checkParam(RegularUtils.isWrongMobile(mobile), "您输入的手机号格式不正确");
            // Length is counted in chars: "12345" is rejected and "123456" passes.
            RegularUtils.checkParam(password.length() < 6, "密码太短了");

            // The progress indicator starts only once all checks pass; onPostCompleted below is
            // what stops it.
            startProgress();
            Register register = new Register(mobile, code, password);
            ZQHApiProxy.request(this, register, RegisterResult.class, new ZQHApiProxy.BaseFutureCallback<RegisterResult>() {
                @Override
                public void onCompletedSuccess(RegisterResult registerResult) {
                    // A null result is dropped silently: no toast, no state saved, and the screen
                    // stays open.
                    if (registerResult != null) {
                        registerSuccess(registerResult);
                    }
                }

                @Override
                public void onPostCompleted() {
                    super.onPostCompleted();
                    stopProgress();
                }
            });

        } catch (RegularUtils.ParamIllegal paramIllegal) {
            toastShort(paramIllegal.getMessage());
        }
    }

    /**
     * 注册成功
     * 保存当前登录状态
     * 跳转到下一界面
     *
     * @param result 注册信息
     */
    private void registerSuccess(RegisterResult result) {
        toastShort("注册成功");
        // The user state is stored before navigating so that the next screen sees the registered
        // user.
        UserBo.getInstance().byRegist(result);
        LogicFrag.toFulfilled(getZQHActivity());
    }

    /**
     * Hand over to the login flow and finish this activity
     */
    @OnClick(R.id.student_register_toLogin)
    public void toLoginClick() {
        // finish follows so this screen does not stay on the back stack under the login flow.
        LogicFrag.needLogin(getZQHActivity());
        finish();
    }

    /**
     * Returns the raw text even if it is empty or badly formed; no validation is applied here.
     */
    @Override
    public String obtainMobile() {
        return mMobileEdit.getText().toString();
    }
}
