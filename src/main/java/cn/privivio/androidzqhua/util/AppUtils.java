/*
 * Holds the Application context in a static field so the rest of the util package can reach
 * resources, storage directories and package info without passing a Context around. init must run
 * before getApp or any other method here is used. The version name is cached after the first
 * successful lookup.
 */
package cn.privivio.androidzqhua.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

/**
 * Android 应用操作工具类
 *
 */
public class AppUtils {

    /**
     * Set only by init; the other getters read it directly.
     */
    private static Context sContext;
    private static String sVersion;

    public static void init(Application ctx) {
        sContext = ctx;
    }

    public static Context getApp() {
        if (null == sContext) {
            throw new IllegalStateException("没有调用过 init ");
        }
        return sContext;
    }

    public static String getVersion() {
        // A null or empty versionName is not cached, so the package lookup repeats on the next
        // call; when the package is not found, the fixed fallback is stored and reused.
        if (TextUtils.isEmpty(sVersion)) {
            PackageManager pm;
            PackageInfo packageInfo;
            try {
                pm = sContext.getPackageManager();
                packageInfo = pm.getPackageInfo(sContext.getPackageName(),
                        PackageManager.GET_META_DATA);
                sVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                sVersion = "0.0.0.9";
            }
        }
        return sVersion;
    }

    @SuppressWarnings("unused")
    public static File getInternalDir() {
        return sContext.getFilesDir();
    }

    @SuppressWarnings({"ConstantConditions", "unused"})
    public static File getExternalDir(String type) {
        return sContext.getExternalFilesDir(type);
    }

    @SuppressWarnings("unused")
    public static int getScreenWidth() {
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("unused")
    public static int getScreenHeight() {
        return sContext.getResources().getDisplayMetrics().heightPixels;
    }
}
