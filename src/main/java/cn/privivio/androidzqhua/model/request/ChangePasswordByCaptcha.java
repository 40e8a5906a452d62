package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Sets a new password for the mobile, proven by the captcha sent to it.
 */
public class ChangePasswordByCaptcha extends BaseRequestBean {

    private String mobile;
    private String captcha;
    private String password;

    public ChangePasswordByCaptcha(String mobile, String captcha, String password) {
        this.mobile = mobile;
        this.captcha = captcha;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPassword() {
        return password;
    }
}
