/*
 * Settings screen of the personal center: it opens the change-mobile, change-password, feedback
 * and about screens, runs a forced update check through the Umeng update agent, and logs out.
 * onCreate hides the three account-only rows when UserBo reports no login. feedbackClick checks
 * login again when tapped and sends a guest to LogicFrag.needLogin instead. Logging out clears the
 * user state through UserBo.exit and then starts LoginActivity with an intent built by
 * IntentUtils.buildClearTaskIntent.
 */
package cn.privivio.androidzqhua.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 个人中心，设置
 */
public class CenterSettingsActivity extends ZQHActivity {

    /**
     * onCreate reads these right after super.onCreate, so they must already be bound when that
     * call returns.
     */
    @InjectView(R.id.center_settings_modifyMobile) View modifyMobile;
    @InjectView(R.id.center_settings_modifyPass) View modifyPass;
    @InjectView(R.id.center_settings_exit) View exitBtn;

    @Override
    protected int onObtainLayoutId() {
        // This layout must hold every id the injector looks up with findRequiredView, or binding
        // fails.
        return R.layout.activity_center_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login state is read only here, so the rows do not reappear or hide if it changes while
        // this activity lives; GONE rows also stop receiving clicks.
        if (!UserBo.getInstance().isLogined()){
            modifyMobile.setVisibility(View.GONE);
            modifyPass.setVisibility(View.GONE);
            exitBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.center_settings_feedback)
    public void feedbackClick(){
        if (!UserBo.getInstance().isLogined()){
            LogicFrag.needLogin(getZQHActivity());
        }else{
            ActivityCompat.startActivity(this , new Intent(this , CenterFeedbackActivity.class) , null);
        }
    }

    @OnClick(R.id.center_settings_modifyMobile)
    public void modifyMobileClick(){
        ActivityCompat.startActivity(this , new Intent(this , CenterModifyMobileActivity.class) , null);
    }

    @OnClick(R.id.center_settings_modifyPass)
    public void modifyPassClick(){
        ActivityCompat.startActivity(this , new Intent(this , CenterModifyPwdActivity.class) , null);
    }

    @OnClick(R.id.center_settings_version)
    public void updateClick(){
        // The progress started here is stopped inside the update listener when a result returns.
        startProgress();
        UmengUpdateAgent.forceUpdate(this);
        // The listener is set on the static agent and clears itself after its first callback, so
        // it handles exactly one result.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                stopProgress();
                // A toast is shown only when a response says there is no update. Without a
                // response, or when an update exists, this code shows nothing.
                if (updateInfo != null && !updateInfo.hasUpdate) {
                    ToastManager.toastShort("您使用的已经是最新版本");
                }
                UmengUpdateAgent.setUpdateListener(null);
            }
        });
    }
    @OnClick(R.id.center_settings_about)
    public void aboutClick(){
        ActivityCompat.startActivity(this , new Intent(this , AboutActivity.class) , null);
    }
    @OnClick(R.id.center_settings_exit)
    public void exitClick(){
        // The user is signed out before LoginActivity starts, so the login screen opens with no
        // logged-in user.
        UserBo.getInstance().exit();

        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        // The returned intent replaces the original one, so whatever buildClearTaskIntent sets is
        // what startActivity receives.
        intent = IntentUtils.buildClearTaskIntent(intent) ;

        ActivityCompat.startActivity(this , intent , null);
    }
}
