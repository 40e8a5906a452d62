/*
 * Answer of Register, holding the account id, user name and token. LoginResult extends it with the
 * profile's name and avatar, so code that needs only the session fields can take either type.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * The session of a new account; userName is the mobile.
 */
public class RegisterResult extends BaseResponseBean {

    private String userId;
    private String userName;
    private String userToken;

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
}
