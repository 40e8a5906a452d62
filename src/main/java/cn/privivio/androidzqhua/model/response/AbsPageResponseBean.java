package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * Paged result: hasMore tells whether a next page can be requested.
 */
public abstract class AbsPageResponseBean extends BaseResponseBean {
    private int page;
    private boolean hasMore;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
