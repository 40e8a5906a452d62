package cn.privivio.androidzqhua.model.request;

/**
 * The user's notifications, newest first and paged; the answer is InformationListResult.
 */
public class InformationList extends AbsPageRequestBean {

    private String userId;

    public InformationList(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
