/*
 * Carries one boolean read from the key fullfillFlag, spelled exactly so; it stays false when the
 * key is absent.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

public class UserInfoFulfilledResult extends BaseResponseBean {

    /**
     * fullfillFlag : false
     */


    private boolean fullfillFlag;

    public boolean isFullfillFlag() {
        return fullfillFlag;
    }

    public void setFullfillFlag(boolean fullfillFlag) {
        this.fullfillFlag = fullfillFlag;
    }
}
