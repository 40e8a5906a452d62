/*
 * Stand-in for the vendor update SDK (Umeng update UmengUpdateAgent), which cannot be had here:
 * every check answers on the main thread that no newer version exists.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /**
     * Status passed to the listener: no newer version.
     */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener sUpdateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        sUpdateListener = listener;
    }

    public static void silentUpdate(Context context) {
        answerNoUpdate();
    }

    public static void forceUpdate(Context context) {
        answerNoUpdate();
    }

    /**
     * Posted, so a listener set right after the call still hears the answer.
     */
    private static void answerNoUpdate() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != sUpdateListener) {
                    sUpdateListener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse());
                }
            }
        });
    }
}
