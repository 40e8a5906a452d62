/*
 * Holds two lists of schools, near and hot, each entry a School that wraps one schoolName. School
 * is also the element type of SchoolSearchResult.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.List;

public class SchoolListResult extends BaseResponseBean {


    /**
     * near : [{"schoolName":"长江大学工程技术学院"},{"schoolName":"非无忌·長大文化創意工作室"}]
     * hot : [{"schoolName":"武汉大学"},{"schoolName":"华中科技大学"},{"schoolName":"中南财经政法大学"},{"schoolName":"武汉理工大学"},{"schoolName":"中国地质大学（武汉）"},{"schoolName":"华中农业大学"},{"schoolName":"华中师范大学"},{"schoolName":"湖北大学"},{"schoolName":"武汉工程大学"},{"schoolName":"华中家乡农业大学"}]
     */

    private List<School> near;
    /**
     * Either list stays null when its key is absent; no empty list is put in its place.
     */
    private List<School> hot;

    public List<School> getNear() {
        return near;
    }

    public void setNear(List<School> near) {
        this.near = near;
    }

    public List<School> getHot() {
        return hot;
    }

    public void setHot(List<School> hot) {
        this.hot = hot;
    }

    /**
     * Static, so fastjson can create it without an enclosing SchoolListResult instance.
     */
    public static class School {
        /**
         * schoolName : 长江大学工程技术学院
         */
        private String schoolName;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}
