/*
 * Pages through school search hits, reusing SchoolListResult.School for each entry and extending
 * AbsPageResponseBean as the other paged lists do.
 */
package cn.privivio.androidzqhua.model.response;

import java.util.List;

public class SchoolSearchResult extends AbsPageResponseBean {


    private List<SchoolListResult.School> list;

    public List<SchoolListResult.School> getList() {
        return list;
    }

    public void setList(List<SchoolListResult.School> list) {
        this.list = list;
    }
}
