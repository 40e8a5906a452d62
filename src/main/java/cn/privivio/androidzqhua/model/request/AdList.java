/*
 * Paged ad request with optional job type, area and poster filters. Its setters turn the
 * all-category and all-area labels into null.
 */
package cn.privivio.androidzqhua.model.request;

import android.text.TextUtils;

public class AdList extends AbsPageRequestBean {

    private String jobType;
    private String pcap;
    private String posterId;

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        // Only the all-categories label becomes null; an empty string is kept as it is, unlike in
        // setPcap.
        if("全部分类".equals(jobType)) {
            this.jobType = null;
        } else {
            this.jobType = jobType;
        }
    }

    public String getPcap() {
        return pcap;
    }

    public void setPcap(String pcap) {
        // Empty input or the all-area label clears the filter; any other area gets the prefix, so
        // "杨浦" becomes "/上海/上海/杨浦".
        if("全部区域".equals(pcap) || TextUtils.isEmpty(pcap)) {
            this.pcap = null;
        } else {
            this.pcap = "/上海/上海/" + pcap;
        }
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

}
