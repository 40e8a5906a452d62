package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * The session of a signed-in user; userName is the mobile.
 */
public class LoginResult extends BaseResponseBean {

    private String userId;
    private String userName;
    private String userToken;
    private String name;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
