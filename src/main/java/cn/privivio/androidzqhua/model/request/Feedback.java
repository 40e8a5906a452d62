/*
 * Request with no constructor arguments: the caller fills the user id and the text through the
 * setters, and each stays null until its setter is called.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * A feedback text from the user.
 */
public class Feedback extends BaseRequestBean {

    private String userId;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
