/*
 * Request that carries one metadata type string, set by the constructor and changeable through the
 * setter. The constants name five values for it, but nothing checks that the string is one of
 * them.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

public class Meta extends BaseRequestBean {

    public static final String SALARY_UNITS = "salaryUnits";
    public static final String SALARY_TYPE = "salaryTypes";
    public static final String JOB_TYPE = "jobTypes";
    public static final String INFO_STATUS = "infoStatus";
    public static final String POSTER_TYPE = "posterTypes";

    private String metaType;

    public Meta(String metaType) {
        this.metaType = metaType;
    }

    public String getMetaType() {
        return metaType;
    }

    public void setMetaType(String metaType) {
        this.metaType = metaType;
    }
}
