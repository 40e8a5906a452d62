package cn.privivio.androidzqhua.model.request;

/**
 * The user's favourite jobs, paged; the answer is FavoriteListResult.
 */
public class FavoriteList extends AbsPageRequestBean {

    private String userId;

    public FavoriteList(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
