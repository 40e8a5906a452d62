package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Loads one job with its poster and the user's extra state; the answer is VadResult. The user id may be empty for a guest.
 */
public class Vad extends BaseRequestBean {

    private String infoId;
    private String userId;

    public Vad(String infoId, String userId) {
        this.infoId = infoId;
        this.userId = userId;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getUserId() {
        return userId;
    }
}
