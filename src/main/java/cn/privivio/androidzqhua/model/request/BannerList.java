package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * The banners of a listing tab: true for the main listing, false for the proxy-hire listing. The
 * answer is BannerListResult.
 */
public class BannerList extends BaseRequestBean {

    private boolean main;

    public BannerList(boolean main) {
        this.main = main;
    }

    public boolean isMain() {
        return main;
    }
}
