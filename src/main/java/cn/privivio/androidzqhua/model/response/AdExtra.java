/*
 * Carries a favorite flag, a job status code and two description texts parsed by fastjson, and
 * derives a yes/no applied answer from the status code.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 templateJsonStr = {
 	"code": 0,
	"msg": "SUCCESS",
 	"data": {
 		"isFavorite": true,
 		"jobStatus" : 0
 	}
 }
 */
public class AdExtra extends BaseResponseBean{

    private boolean isFavorite;

    /**
     * 0-已报名
     */
    private String jobStatus;

    /**
     * 举报描述
     */
    private String complaintDesc;

    /**
     * 代招描述
     */
    private String proxyDesc;

    /**
     * Binds the exact key isFavorite on both accessors; without it fastjson would name the
     * property favorite from isFavorite().
     */
    @JSONField(name = "isFavorite")
    public boolean isFavorite() {
        return isFavorite;
    }

    @JSONField(name = "isFavorite")
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * 是否已报名
     */
    public boolean isJobApplied() {
        // Only the exact string "0" counts as applied: jobStatus "0" gives true, while null, "1"
        // or " 0" give false.
        if ("0".equals(jobStatus)) {
            return true;
        }
        return false;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getComplaintDesc() {
        return complaintDesc;
    }

    public void setComplaintDesc(String complaintDesc) {
        this.complaintDesc = complaintDesc;
    }

    public String getProxyDesc() {
        return proxyDesc;
    }

    public void setProxyDesc(String proxyDesc) {
        this.proxyDesc = proxyDesc;
    }
}
