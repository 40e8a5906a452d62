/*
 * Records in the app's default SharedPreferences whether the app has been opened before;
 * AppUtils.init must run first.
 */
package cn.privivio.androidzqhua.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApp());
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private static final String IS_FIRST_IN = "IS_FIRST_IN";

    public static boolean isFirstIn(){
        // True until setHasIn stores false.
        return getPrefs().getBoolean(IS_FIRST_IN, true);
    }

    public static void setHasIn(){
        // apply updates memory at once and writes to disk in the background.
        getEditor().putBoolean(IS_FIRST_IN, false).apply();
    }
}
