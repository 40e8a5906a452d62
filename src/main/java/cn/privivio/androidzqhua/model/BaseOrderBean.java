/*
 * Adds a shop name and a numeric order state to the listing fields.
 */
package cn.privivio.androidzqhua.model;

public class BaseOrderBean extends CommonJobListingBean{
    public static final int STATE_TO_PAY = 4387;
    public static final int STATE_TO_EVALUATE = 4388;
    public static final int STATE_DONE = 4389;


    public String shopName = "示例商贸"+"youxiangongsi ";

    /**
     * The starting value 0 matches none of the three STATE constants.
     */
    public int state = 0;
}
