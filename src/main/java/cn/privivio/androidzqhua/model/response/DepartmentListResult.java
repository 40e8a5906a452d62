package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.List;

/**
 * departmentNames: the names of the school's departments, empty for an unknown school.
 */
public class DepartmentListResult extends BaseResponseBean {

    private List<String> departmentNames;

    public List<String> getDepartmentNames() {
        return departmentNames;
    }

    public void setDepartmentNames(List<String> departmentNames) {
        this.departmentNames = departmentNames;
    }
}
