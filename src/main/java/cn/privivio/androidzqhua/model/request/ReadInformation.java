package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Marks all of the user's notifications read.
 */
public class ReadInformation extends BaseRequestBean {

    private String userId;

    public ReadInformation(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
