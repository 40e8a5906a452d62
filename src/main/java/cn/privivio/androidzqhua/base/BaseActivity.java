/*
 * Activity base whose toastShort and toastLong pass the message to ToastManager, so every subclass
 * can show a toast.
 */
package cn.privivio.androidzqhua.base;

import android.support.v4.app.FragmentActivity;

import cn.privivio.androidzqhua.zqh.ToastManager;

public class BaseActivity extends FragmentActivity {
    public void toastShort(String msg) {
        ToastManager.toastShort(msg);
    }

    public void toastLong(String msg) {
        ToastManager.toastLong(msg);
    }
}
