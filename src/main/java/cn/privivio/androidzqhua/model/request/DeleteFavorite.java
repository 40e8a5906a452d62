/*
 * Request whose job id and user id are both fixed by the constructor and have no setters; it
 * carries the same two fields as AddFavorite.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Removes a job from the user's favourites.
 */
public class DeleteFavorite extends BaseRequestBean {

    private String infoId;
    private String userId;

    public DeleteFavorite(String infoId, String userId) {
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
