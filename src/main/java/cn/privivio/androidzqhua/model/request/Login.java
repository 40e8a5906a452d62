package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Signs in with mobile and password; the answer is LoginResult.
 */
public class Login extends BaseRequestBean {

    private String mobile;
    private String password;

    public Login(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
