package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Asks whether the job is a favourite of the user; the answer is IsFavoriteResult.
 */
public class IsFavorite extends BaseRequestBean {

    private String infoId;
    private String userId;

    public IsFavorite(String infoId, String userId) {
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
