package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Moves the account to a new mobile, proven by the captcha sent to that mobile.
 */
public class ModifyMobile extends BaseRequestBean {

    private String userId;
    private String mobile;
    private String captcha;

    public ModifyMobile(String userId, String mobile, String captcha) {
        this.userId = userId;
        this.mobile = mobile;
        this.captcha = captcha;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }
}
