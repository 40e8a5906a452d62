/*
 * Answer of BannerList, holding the banners of one listing tab as an image url and an action url
 * each. Banner implements ZQHBannerPager.BannerItem, so the pager can take these items directly
 * and gets the image through getImageUrl.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

import java.util.List;

/**
 * list: [{imageUrl, actionUrl}], actionUrl as presenter.ToTopic reads it.
 */
public class BannerListResult extends BaseResponseBean {

    /**
     * Stays null unless setList is called.
     */
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    public static class Banner implements ZQHBannerPager.BannerItem {
        private String imageUrl;
        private String actionUrl;

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }
}
