/*
 * Stand-in for the vendor push SDK's notification click handler (Umeng message
 * UmengNotificationClickHandler). The app overrides dealWithCustomAction; PushAgent.deliver calls it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }
}
