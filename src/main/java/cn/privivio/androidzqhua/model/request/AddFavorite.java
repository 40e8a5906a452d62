package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Marks a job as a favourite of the user; the answer is AddFavoriteResult.
 */
public class AddFavorite extends BaseRequestBean {

    private String infoId;
    private String userId;

    public AddFavorite(String infoId, String userId) {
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
