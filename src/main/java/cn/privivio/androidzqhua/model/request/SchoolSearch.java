package cn.privivio.androidzqhua.model.request;

/**
 * Schools whose name contains q, paged; the answer is SchoolSearchResult.
 */
public class SchoolSearch extends AbsPageRequestBean {

    private String q;

    public SchoolSearch(String q) {
        this.q = q;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
