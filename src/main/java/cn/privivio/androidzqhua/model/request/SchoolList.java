package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

/**
 * Lists schools near the given place and popular ones; "0", "0" when the place is unknown. The answer is SchoolListResult.
 */
public class SchoolList extends BaseRequestBean {

    private String latitude;
    private String longitude;

    public SchoolList(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
