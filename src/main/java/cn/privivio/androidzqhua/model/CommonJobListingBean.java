package cn.privivio.androidzqhua.model;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 * 兼职列表bean
 */
public class CommonJobListingBean extends BaseResponseBean{
    /**
     * 五角场大学路咖啡店短兼职
     */
    public String title = "五角场大学路咖啡店短兼职";
    /**
     * 17元/小时
     */
    public String price = "17元/小时";
    /**
     * 月结
     */
    public String payment = "月结";
    /**
     * 杨浦-五角场
     */
    public String region = "杨浦－五角场";
    /**
     * 今天11:49
     */
    public String time = "今天11:49";
}
