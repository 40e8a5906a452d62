/*
 * Handles phone-number login. The stored user name is prefilled, input is checked locally, and a
 * login request is sent under a progress indicator. On success the user data is stored and
 * navigation is handed to LogicFrag. Buttons also open forgot-password, registration or the main
 * pager.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.Login;
import cn.privivio.androidzqhua.model.response.LoginResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class LoginActivity extends ZQHActivity {
    @InjectView(R.id.student_login_accountEdit)
    EditText mAccountEdit;
    @InjectView(R.id.student_login_passwordEdit)
    EditText mPasswordEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored id token is cleared each time this screen is created, before the saved user
        // name is put back into the account field.
        UserBo.getInstance().clearIdToken();
        mAccountEdit.setText(UserBo.getInstance().getUserName());
    }

    @OnClick(R.id.student_login_loginBtn)
    public void loginClick() {
        String account = mAccountEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        try {
            // checkParam throws ParamIllegal when its condition is true, so the first failing
            // check's message is toasted and the later checks and the request are skipped; a
            // five-character password, for instance, passes the empty checks and fails the length
            // check.
            RegularUtils.checkParam(TextUtils.isEmpty(account), "请输入手机号");
            RegularUtils.checkParam(TextUtils.isEmpty(password), "请输入密码");
            RegularUtils.checkParam(RegularUtils.isWrongMobile(account), "您输入的手机号格式不正确");
            RegularUtils.checkParam(password.length() < 6, "密码太短了");
            requestLogin(account, password);
        } catch (RegularUtils.ParamIllegal paramsIllegal) {
            toastShort(paramsIllegal.getMessage());
        }
    }

    private void requestLogin(String account, String password) {
        Login bean = new Login(account, password);
        // Progress started here is stopped in onPostCompleted, not in onCompletedSuccess; a null
        // result leaves the user on this screen.
        startProgress();
        ZQHApiProxy.request(this, bean, LoginResult.class, new ZQHApiProxy.BaseFutureCallback<LoginResult>() {
            @Override
            public void onCompletedSuccess(LoginResult result) {
                if (result != null) {
                    loginSuccess(result);
                }
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                stopProgress();
            }
        });
    }

    private void loginSuccess(LoginResult result) {
        // User state is updated from the response before LogicFrag decides where to go next.
        UserBo.getInstance().byLogin(result);
        LogicFrag.toFulfilled(getZQHActivity());
    }

    @OnClick(R.id.student_login_forget)
    public void forgetClick() {
        ActivityCompat.startActivity(this, new Intent(this, ForgetActivity.class), null);
    }

    @OnClick(R.id.student_login_signInBtn)
    public void signInClick() {
        // Registration and skip start their screens through IntentUtils.buildClearTaskIntent,
        // while forgot-password starts a plain intent.
        Intent intent = IntentUtils.buildClearTaskIntent(new Intent(this, RegisterActivity.class));
        ActivityCompat.startActivity(this, intent, null);
    }

    @OnClick(R.id.student_login_skip)
    public void skipClick() {
        Intent intent = IntentUtils.buildClearTaskIntent(new Intent(this, MainPagerActivity.class));
        ActivityCompat.startActivity(this, intent, null);
    }
}
