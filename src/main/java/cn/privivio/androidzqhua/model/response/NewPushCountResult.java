package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * count: the number of the user's unread notifications.
 */
public class NewPushCountResult extends BaseResponseBean {

    private int count;

    /**
     * The count as text, or "" when nothing is new.
     */
    public String getDisplayCount() {
        return count > 0 ? String.valueOf(count) : "";
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
