package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Lists the departments of a school; the answer is DepartmentListResult.
 */
public class DepartmentList extends BaseRequestBean {

    private String schoolName;

    public DepartmentList(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
