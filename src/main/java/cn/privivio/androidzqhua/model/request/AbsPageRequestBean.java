/*
 * Tracks offset paging: start moves forward by items for each page and goes back to 0 on reset.
 * items starts at Constants.PAGE_COUNT.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;
import cn.privivio.androidzqhua.ui.Constants;

public abstract class AbsPageRequestBean extends BaseRequestBean {

    private int start = 0;
    private int items = Constants.PAGE_COUNT;

    public int getStart() {
        return start;
    }


    public int getItems() {
        return items;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public void resetPage() {
        start = 0;
    }

    public void toNextPage() {
        // If items is 20, three calls move start from 0 to 20, 40 and 60; changing items midway
        // shifts only later offsets.
        start += items;
    }
}
