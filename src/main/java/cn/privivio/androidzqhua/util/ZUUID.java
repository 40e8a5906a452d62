package cn.privivio.androidzqhua.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device id sent with every request: generated once and kept across launches, replaced by the
 * push token once there is one.
 */
public class ZUUID {

    private static final String KEY_UUID = "ZUUID";

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApp());
    }

    public static synchronized String getUUID() {
        String uuid = getPrefs().getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            getPrefs().edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static synchronized void initUUID(String token) {
        getPrefs().edit().putString(KEY_UUID, token).apply();
    }
}
