/*
 * Holds app-wide constants: a page count, two pairs of app id and secret for external services,
 * and integer request codes grouped into nested classes by the screen that uses them.
 */
package cn.privivio.androidzqhua.ui;

public class Constants {

  /**
   * This field is not final, so an assignment anywhere changes the value for every reader.
   */
  public static int PAGE_COUNT = 20;

  public static final class QQ {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    public static final String APP_SECRET = "YOUR_QQ_APP_SECRET";
  }

  public static final class Wechat {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
  }

  public static final class PickImage {
    /**
     * All request codes across these nested classes are distinct, so a screen that receives
     * several results can tell them apart by code alone. A new code should keep that property.
     */
    public static final int REQUEST_CODE_TAKE = 4386;
    public static final int REQUEST_CODE_PICK = 4387;
  }

  public static final class FulfillIntention {
    public static final int REQUEST_CODE_TYPE = 4377;
    public static final int REQUEST_CODE_REGION = 4384;
    public static final int REQUEST_CODE_TIME = 4385;
  }

  public static final class Fulfill {
    public static final int REQUEST_CODE_COLLEGE = 4375;
    public static final int REQUEST_CODE_DEPARTMENT = 4376;
  }

  public static final class JobDetailApply {
    public static final int REQUEST_CODE_FILLUP = 4374;
  }

  public static final class DetailsInfo {
    public static final int REQUEST_CODE_CHOOSE_MULTI = 4372;
    public static final int REQUEST_CODE_EDIT_MULTI = 4373;
  }

  public static final class CenterUserInfo {
    public static final int REQUEST_CODE_COLLEGE = 4369;
    public static final int REQUEST_CODE_DEPARTMENT = 4370;
    public static final int REQUEST_CODE_EDIT_MULTI = 4371;
  }

}
