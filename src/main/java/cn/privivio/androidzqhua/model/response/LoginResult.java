package cn.privivio.androidzqhua.model.response;

/**
 * The session of a signed-in user (as a new account's, with the profile's name and avatar);
 * userName is the mobile.
 */
public class LoginResult extends RegisterResult {

    private String name;
    private String avatar;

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
