/*
 * Sets up the app when its process starts: runs the base setup, initializes AppUtils, then gives
 * the Umeng PushAgent a click handler that turns a tapped notification's custom action into a
 * launch of NotificationLogicActivity.
 */
package cn.privivio.androidzqhua.zqh;

import android.content.Context;
import android.content.Intent;

import cn.privivio.androidzqhua.base.BaseApplication;
import cn.privivio.androidzqhua.ui.NotificationLogicActivity;
import cn.privivio.androidzqhua.util.AppUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class ZQHApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.init(this);

        //get umeng push message action, start notification activity
        final UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                // Each extra whose key is "i" starts one activity carrying its value as the
                // "action" extra; a message with no such key opens nothing.
                if (!uMessage.extra.entrySet().isEmpty()) {
                    for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                        String key = entry.getKey();
                        if (key.equals("i")) {
                            String value = entry.getValue();
                            Intent intent = new Intent(ZQHApplication.this, NotificationLogicActivity.class);
                            // The Application is not an Activity, so starting an activity from it
                            // needs a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("action", value);
                            startActivity(intent);
                        }
                    }
                }
            }
        };

        PushAgent.getInstance(this).setNotificationClickHandler(umengNotificationClickHandler);
    }
}
