/*
 * Bundles a listing, its poster and the AdExtra state in one response, so the favorite flag and
 * job status arrive together with the listing and its publisher.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

public class VadResult extends BaseResponseBean {

    private AdInfo info;
    private AdPoster poster;
    private AdExtra extra;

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

    public AdExtra getExtra() {
        return extra;
    }

    public void setExtra(AdExtra extra) {
        this.extra = extra;
    }
}
