/*
 * Carries the single isFavorite flag of a favorite-status response.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * code: 0,
 * msg: 'SUCCESS',
 * isFavorite: true/false
 */
public class IsFavoriteResult extends BaseResponseBean {

    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Only the setter is annotated, so parsing binds the key isFavorite; a missing key leaves
     * false.
     */
    @JSONField(name = "isFavorite")
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
