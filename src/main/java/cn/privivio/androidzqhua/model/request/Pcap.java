/*
 * Request holding a region root path that defaults to the prefix AdList.setPcap adds.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

public class Pcap extends BaseRequestBean {
    private String root = "/上海/上海/";

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }
}
