package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Creates an account with the captcha sent to the mobile; the answer is RegisterResult.
 */
public class Register extends BaseRequestBean {

    private String mobile;
    private String captcha;
    private String password;

    public Register(String mobile, String captcha, String password) {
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
