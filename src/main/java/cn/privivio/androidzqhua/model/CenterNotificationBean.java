/*
 * Holds one notification as private fields with paired getters and setters, which store and return
 * values unchanged and check nothing. The read flag marks whether the notification has been seen.
 */
package cn.privivio.androidzqhua.model;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * One notification of the user centre's list (InformationListResult).
 */
public class CenterNotificationBean extends BaseResponseBean {

    private String id;
    private String title;
    private String content;
    /**
     * "yyyy-MM-dd HH:mm"
     */
    private String time;
    /**
     * An action for presenter.ToTopic, or null.
     */
    private String action;
    /**
     * A new instance starts unread, because boolean fields default to false until setRead is
     * called.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stores the string as given; nothing here checks that it follows the format in the field's
     * comment.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
