package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Asks whether the user has completed the profile; the answer is UserInfoFulfilledResult.
 */
public class UserInfoFulfilled extends BaseRequestBean {

    private String userId;

    public UserInfoFulfilled(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
