/*
 * Paged request whose job type and area are stored exactly as given, with none of the label
 * mapping or prefixing that AdList applies.
 */
package cn.privivio.androidzqhua.model.request;

public class ProxyAdList extends AbsPageRequestBean {

    private String jobType;
    private String pcap;

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getPcap() {
        return pcap;
    }

    public void setPcap(String pcap) {
        this.pcap = pcap;
    }

}
