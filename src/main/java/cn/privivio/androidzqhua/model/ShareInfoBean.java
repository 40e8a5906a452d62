/*
 * Holds one share link and the texts for each share channel: a title and content for wechat,
 * wechatCircle and qq, plus a default content. Every field is a private string whose getter and
 * setter store and return it unchanged. No method falls back from one channel's text to another or
 * to the default, so callers must fill each channel they use.
 */
package cn.privivio.androidzqhua.model;

public class ShareInfoBean {

    /**
     * The one link for all channels; each channel has only its own title and content.
     */
    private String url;
    private String wechatContent;
    private String wechatTitle;
    private String wechatCircleContent;
    private String wechatCircleTitle;
    private String qqContent;
    private String qqTitle;
    /**
     * Unlike the three channels, this has no matching title field.
     */
    private String defaultContent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWechatContent() {
        return wechatContent;
    }

    public void setWechatContent(String wechatContent) {
        this.wechatContent = wechatContent;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public void setWechatTitle(String wechatTitle) {
        this.wechatTitle = wechatTitle;
    }

    public String getWechatCircleContent() {
        return wechatCircleContent;
    }

    public void setWechatCircleContent(String wechatCircleContent) {
        this.wechatCircleContent = wechatCircleContent;
    }

    public String getWechatCircleTitle() {
        return wechatCircleTitle;
    }

    public void setWechatCircleTitle(String wechatCircleTitle) {
        this.wechatCircleTitle = wechatCircleTitle;
    }

    public String getQqContent() {
        return qqContent;
    }

    public void setQqContent(String qqContent) {
        this.qqContent = qqContent;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }
}
