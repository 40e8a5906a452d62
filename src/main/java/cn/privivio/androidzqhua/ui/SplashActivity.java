/*
 * Splash screen that enables push, waits for a push registration id, reports device info and then
 * routes the user onward. initDeviceToken polls for the id on a background thread, with at most
 * five attempts one second apart. A token counts only once two seconds have passed since the
 * start. onPostExecute calls uploadDeviceToken whether a token was found or not. When that request
 * completes, a first run goes to the lead screen. Otherwise the user goes to login, or, if already
 * logged in, to the main or the fulfil screen according to a server flag.
 */
package cn.privivio.androidzqhua.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.UpdateDeviceInfo;
import cn.privivio.androidzqhua.model.request.UserInfoFulfilled;
import cn.privivio.androidzqhua.model.response.UserInfoFulfilledResult;
import cn.privivio.androidzqhua.ui.sign.FulfillActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.util.PrefsUtils;
import cn.privivio.androidzqhua.util.ZUUID;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class SplashActivity extends ZQHActivity {

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).enable();
        initDeviceToken();
    }

    private void initDeviceToken() {
        final long startMillSecond = System.currentTimeMillis();
        new AsyncTask<Void, Void, Void>() {
            // Attempt counter for this task: five tries, each failed one followed by a one-second
            // sleep.
            private int retryCount = 5;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    while (retryCount > 0) {
                        String device_token = UmengRegistrar.getRegistrationId(getZQHActivity());
                        // A token is accepted only when it is non-empty and 2000 ms have passed.
                        // Tries run at about 0, 1000 and 2000 ms, so the third is the earliest
                        // that can succeed. If no token ever arrives, all five tries fail, about
                        // five seconds pass and ZUUID.initUUID is not called.
                        if (!TextUtils.isEmpty(device_token) && (System.currentTimeMillis() - startMillSecond) >= 2000L) {
                            ZUUID.initUUID(device_token);
                            break;
                        } else {
                            retryCount --;
                            Thread.sleep(1000);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The upload and the navigation after it proceed even when no token was obtained.
                uploadDeviceToken();
            }
        }.execute();
    }

    private void uploadDeviceToken() {
        UpdateDeviceInfo updateDeviceInfo = new UpdateDeviceInfo(UserBo.getInstance().getUserName(), UserBo.getInstance().getUserId());
        // Routing happens in onPostCompleted; the success callback below has an empty body.
        ZQHApiProxy.request(this, updateDeviceInfo, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                // When isFirstIn is true the lead screen is shown; otherwise the login path runs.
                if (!PrefsUtils.isFirstIn()) {
                    toLogin();
                } else {
                    toLead();
                }
            }

            @Override
            public void onCompletedSuccess(NullDataResult result) {

            }
        });
    }

    private void toLead() {
        ActivityCompat.startActivity(getZQHActivity(), new Intent(getZQHActivity(), LeadActivity.class), null);
    }

    private void toLogin() {
        // Captured as final so the request callback below can start activities from it.
        final ZQHActivity activity = getZQHActivity();
        if (!UserBo.getInstance().isLogined()) {
            ActivityCompat.startActivity(activity, new Intent(activity, LoginActivity.class), null);
        } else {
            UserInfoFulfilled userInfoFulfilled = new UserInfoFulfilled(UserBo.getInstance().getUserId());
            ZQHApiProxy.request(activity, userInfoFulfilled, UserInfoFulfilledResult.class, new ZQHApiProxy.BaseFutureCallback<UserInfoFulfilledResult>() {
                @Override
                public void onCompleted(Exception e, UserInfoFulfilledResult result) {
                    if (e == null && result != null) {
                        if (result.isFullfillFlag()) {
                            // Only the main screen is started with the intent from
                            // IntentUtils.buildClearTaskIntent; the other targets use plain
                            // intents.
                            Intent intent = IntentUtils.buildClearTaskIntent(new Intent(activity, MainPagerActivity.class));
                            ActivityCompat.startActivity(activity, intent, null);
                        } else {
                            ActivityCompat.startActivity(activity, new Intent(activity, FulfillActivity.class), null);
                        }
                    } else {
                        ActivityCompat.startActivity(activity, new Intent(activity, LoginActivity.class), null);
                    }
                }

                @Override
                public void onCompletedSuccess(UserInfoFulfilledResult result) {

                }
            });
        }
    }
}
