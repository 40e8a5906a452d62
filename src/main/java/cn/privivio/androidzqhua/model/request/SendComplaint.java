/*
 * Complaint request holding an info id, a user id, content and a category code. The constructor
 * and setCategory both turn the category label into a code through switchCategory, so the stored
 * value is one of "0" to "4".
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

public class SendComplaint extends BaseRequestBean {

    private String infoId, userId, content, category;

    public SendComplaint(String infoId, String userId, String content, String category) {
        this.infoId = infoId;
        this.userId = userId;
        this.content = content;
        this.category = switchCategory(category);
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = switchCategory(category);
    }

    private String switchCategory(String category) {
        // A switch on a null string throws NullPointerException, so the label must not be null.
        // Any label not listed, including an already converted code such as "2", becomes "4".
        switch (category) {
            case "该职位已经招满了":
                category = "0";
                break;
            case "该职位信息虚假":
                category = "1";
                break;
            case "商家拖欠工资":
                category = "2";
                break;
            case "商家收取费用":
                category = "3";
                break;
            default:
                category = "4";
                break;
        }
        return category;
    }
}
