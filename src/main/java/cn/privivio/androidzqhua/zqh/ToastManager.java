package cn.privivio.androidzqhua.zqh;

import android.view.Gravity;
import android.widget.Toast;

import cn.privivio.androidzqhua.util.AppUtils;

/**
 * Toasts shown through the application context, so they need no activity.
 */
public class ToastManager {

    public static Toast toastShort(String msg) {
        return show(msg, Toast.LENGTH_SHORT, false);
    }

    public static Toast toastLong(String msg) {
        return show(msg, Toast.LENGTH_LONG, false);
    }

    /**
     * A success notice in the middle of the screen.
     */
    public static Toast toastOperationSuccess(String msg) {
        return show(msg, Toast.LENGTH_SHORT, true);
    }

    private static Toast show(String msg, int duration, boolean isCenter) {
        Toast toast = Toast.makeText(AppUtils.getApp(), msg, duration);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
        return toast;
    }
}
