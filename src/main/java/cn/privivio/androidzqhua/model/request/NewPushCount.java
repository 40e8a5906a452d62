package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Counts the user's unread notifications; the answer is NewPushCountResult.
 */
public class NewPushCount extends BaseRequestBean {

    private String userId;

    public NewPushCount(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
