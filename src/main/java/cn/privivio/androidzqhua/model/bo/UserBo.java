/*
 * Keeps the signed-in user's id, account name, token, display name and avatar in one lazily
 * created process-wide instance. getInstance loads it through PersistUtils on first use and falls
 * back to a new empty object when nothing is stored. The by* methods change fields in memory only,
 * so commit must be called afterwards to persist them. isLogined needs both id and token to be
 * non-empty.
 */
package cn.privivio.androidzqhua.model.bo;

import android.text.TextUtils;

import cn.privivio.androidzqhua.base.PrintableBean;
import cn.privivio.androidzqhua.model.response.LoginResult;
import cn.privivio.androidzqhua.model.response.RegisterResult;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.util.PersistUtils;

public class UserBo extends PrintableBean {

    private static UserBo sInstance;

    private String userId = "";
    private String userName = "";
    private String userToken = "";
    private String name = "";
    private String avatar = "";

    /**
     * Synchronized so two threads cannot both load; after the first call the cached object is
     * returned without reading storage again, even after exit.
     */
    public synchronized static UserBo getInstance() {
        if (sInstance == null) {
            sInstance = PersistUtils.load(UserBo.class);
            if(sInstance == null) {
                sInstance = new UserBo();
            }
        }

        return sInstance;
    }

    /**
     * Private, so code outside this class obtains the object through getInstance.
     */
    private UserBo() {
    }

    public String getUserId() {
        // Each getter passes its field through BeanUtils.parseString instead of returning it
        // directly, since the by* methods copy response values unchecked.
        return BeanUtils.parseString(userId);
    }

    public String getUserName() {
        return BeanUtils.parseString(userName);
    }

    public String getUserToken() {
        return BeanUtils.parseString(userToken);
    }

    public String getName() {
        return BeanUtils.parseString(name);
    }

    public String getAvatar() {
        return BeanUtils.parseString(avatar);
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken);
    }

    public void commit() {
        PersistUtils.save(UserBo.class, this);
    }

    public void byFulfill(String name) {
        this.name = name;
    }

    public void byCenterUserinfo(String avatar, String name) {
        this.avatar = avatar;
        this.name = name;
    }

    public void byLogin(LoginResult response) {
        // Replaces all five fields from the login response.
        userId = response.getUserId();
        userName = response.getUserName();
        userToken = response.getUserToken();
        name = response.getName();
        avatar = response.getAvatar();
    }

    public void byRegist(RegisterResult register) {
        // Sets only id, account name and token; display name and avatar keep their previous
        // values.
        userId = register.getUserId();
        userName = register.getUserName();
        userToken = register.getUserToken();
    }

    public void byModifyMobile(String userName) {
        this.userName = userName;
    }

    /**
     * Clearing just id and token is enough for isLogined to return false.
     */
    public void clearIdToken() {
        this.userId = "";
        this.userToken = "";
    }

    /**
     * This persists null and clears the id and token in memory, so a later commit stores no
     * session. The user name, name and avatar are kept, as by clearIdToken().
     */
    public void exit() {
        clearIdToken();
        PersistUtils.save(UserBo.class, null);
    }
}
