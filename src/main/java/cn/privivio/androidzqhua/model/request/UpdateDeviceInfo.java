/*
 * Device registration request. Its token, OS name, OS version, app version and model are filled
 * from the platform and helper classes when the object is built; only the mobile number and user
 * id come from the caller. All fields have getters and no setters, so values are fixed once built.
 */
package cn.privivio.androidzqhua.model.request;

import android.os.Build;

import cn.privivio.androidzqhua.base.BaseRequestBean;
import cn.privivio.androidzqhua.util.AppUtils;
import cn.privivio.androidzqhua.util.ZUUID;

public class UpdateDeviceInfo extends BaseRequestBean {

    /**
     * 生成的UUID
     */
    private String deviceToken = ZUUID.getUUID();

    /**
     * Android
     * */
    private String os = "android";

    /**
     * 版本号
     * */
    private String osVersion = Build.VERSION.RELEASE;

    /**
     * 应用版本号
     * */
    private String appVersion = AppUtils.getVersion();

    /**
     * 设备型号
     * */
    private String model = Build.MODEL;

    /**
     * 手机号
     * */
    private String mobile;

    /**
     * 生成的UUID
     * */
    private String pushToken = deviceToken;

    /**
     * 用户ID
     * */
    private String userId;



    public UpdateDeviceInfo(String mobile, String userId) {
        this.mobile = mobile;
        this.userId = userId;
    }

    /**
     * Returns the same value as getDeviceToken, because field initialisers run in order and
     * pushToken copies deviceToken after the id has been generated.
     */
    public String getPushToken() {
        return pushToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getModel() {
        return model;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }
}
