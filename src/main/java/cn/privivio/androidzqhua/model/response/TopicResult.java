/*
 * One topic as an answer of its own: a title, begin and end, an address, a cover image url, body
 * text and an action url. Every field is a plain string that stays null unless set, and begin and
 * end are kept exactly as they arrive, with no parsing in this class.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * One topic of TopicListResult.
 */
public class TopicResult extends BaseResponseBean {

    private String title;
    private String begin;
    private String end;
    private String address;
    /**
     * Cover image url.
     */
    private String banner;
    /**
     * Body text of the topic, kept apart from the cover in banner and the action in url.
     */
    private String content;
    /**
     * Action url, handed to presenter.ToTopic.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
