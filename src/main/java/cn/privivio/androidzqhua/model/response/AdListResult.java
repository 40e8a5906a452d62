package cn.privivio.androidzqhua.model.response;

import java.util.List;

/**
 * 响应 : {
 code: 0,
 msg: 'SUCCESS',
 page: 1,
 hasMore: false, //表示是否还有下一页
 jobType: 'labor',
 pcap: null //表示查询的地区
 list:
 [{
                poster:
 }, {
                poster:
 }]
 }
 */
public class AdListResult extends AbsPageResponseBean {

    private String pcap;
    private String jobType;
    /**
     * Each entry is an AdResult. The list is null when the key is absent, so check it before
     * iterating.
     */
    private List<AdResult> list;

    public String getPcap() {
        return pcap;
    }

    public void setPcap(String pcap) {
        this.pcap = pcap;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public List<AdResult> getList() {
        return list;
    }

    public void setList(List<AdResult> list) {
        this.list = list;
    }
}
