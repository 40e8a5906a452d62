package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Asks the server to send a 6-digit captcha to the mobile.
 */
public class Captcha extends BaseRequestBean {

    private String mobile;

    public Captcha(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
