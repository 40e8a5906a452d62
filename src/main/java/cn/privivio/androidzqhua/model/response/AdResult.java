/*
 * Pairs one listing (info) with its publisher (poster) and an error text; AdListResult and
 * FavoriteListResult hold lists of these.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * {
code: 0,
msg: 'SUCCESS',
info: {},
poster: {}
}
 */
public class AdResult extends BaseResponseBean {

    private AdInfo info;
    private AdPoster poster;
    /**
     * Stays null when the response has no error key.
     */
    private String error;

    public AdInfo getInfo() {
        return info;
    }

    public void setInfo(AdInfo info) {
        this.info = info;
    }

    public AdPoster getPoster() {
        return poster;
    }

    public void setPoster(AdPoster poster) {
        this.poster = poster;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
