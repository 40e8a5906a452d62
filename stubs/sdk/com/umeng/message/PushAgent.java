/*
 * Stand-in for the vendor push SDK (Umeng message PushAgent), which cannot be had here. Only the
 * members the app calls, plus deliver() so that a delivered message can reach the click handler.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent sInstance;

    private boolean enabled;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /**
     * Hands a clicked notification carrying a custom action to the registered click handler.
     */
    public void deliver(Context context, UMessage message) {
        if (null != notificationClickHandler) {
            notificationClickHandler.dealWithCustomAction(context, message);
        }
    }
}
