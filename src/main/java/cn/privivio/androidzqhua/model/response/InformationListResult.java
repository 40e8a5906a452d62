/*
 * Answer of InformationList: the notification entries of one page, with page and hasMore inherited
 * from AbsPageResponseBean to decide whether to fetch the next page.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.model.CenterNotificationBean;

import java.util.List;

/**
 * A page of the user's notifications, newest first.
 */
public class InformationListResult extends AbsPageResponseBean {

    private List<CenterNotificationBean> list;

    public List<CenterNotificationBean> getList() {
        return list;
    }

    public void setList(List<CenterNotificationBean> list) {
        this.list = list;
    }
}
