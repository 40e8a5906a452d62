/*
 * Runs multi-step flows that end by opening another screen after server calls, using the signed-in
 * user's id and name from UserBo. toDetail fetches a listing and opens one of two detail screens.
 * toFulfilled posts device info, then checks whether the profile is complete and routes either to
 * the main pager or to the profile form. Each flow calls startProgress before its first request
 * and stopProgress in the last request's onPostCompleted, so the indicator covers the whole chain.
 */
package cn.privivio.androidzqhua.presenter;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.UpdateDeviceInfo;
import cn.privivio.androidzqhua.model.request.UserInfoFulfilled;
import cn.privivio.androidzqhua.model.request.Vad;
import cn.privivio.androidzqhua.model.response.UserInfoFulfilledResult;
import cn.privivio.androidzqhua.model.response.VadResult;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.job.DetailOriginalActivity;
import cn.privivio.androidzqhua.ui.job.DetailZqhActivity;
import cn.privivio.androidzqhua.ui.sign.FulfillActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import com.alibaba.fastjson.JSON;

public class LogicFrag {

  private static void toDetailInternal(ZQHActivity activity, VadResult result) {
    // A proxy-hire listing opens DetailZqhActivity and any other listing opens
    // DetailOriginalActivity. The whole response travels as a fastjson string under ARG_JOB_DATA,
    // so the receiving screen must parse the same VadResult shape.
    boolean proxyHire = result.getInfo().isProxyHire();
    Intent intent = new Intent(activity, DetailOriginalActivity.class);
    if (proxyHire) {
      intent.setClass(activity, DetailZqhActivity.class);
    }
    intent.putExtra("ARG_JOB_DATA", JSON.toJSONString(result));
    ActivityCompat.startActivity(activity, intent, null);
  }

  public static void toDetail(final ZQHActivity activity, String infoId) {
    activity.startProgress();
    Vad vad = new Vad(infoId, UserBo.getInstance().getUserId());
    ZQHApiProxy.request(activity, vad, VadResult.class, new ZQHApiProxy.BaseFutureCallback<VadResult>() {
      @Override
      public void onCompletedSuccess(VadResult result) {
        // toDetailInternal reads info without checking it, so a response missing info or poster
        // opens nothing, and the spinner is still stopped in onPostCompleted.
        if ((result != null) && (result.getInfo() != null) && (result.getPoster() != null)) {
          toDetailInternal(activity, result);
        }
      }

      @Override
      public void onPostCompleted() {
        super.onPostCompleted();
        activity.stopProgress();
      }
    });
  }

  public static void toFulfilled(final ZQHActivity activity) {
    activity.startProgress();
    UpdateDeviceInfo updateDeviceInfo = new UpdateDeviceInfo(UserBo.getInstance().getUserName(), UserBo.getInstance().getUserId());
    // The response body is ignored. onPostCompleted chains to checkFulfilled, so the profile check
    // runs after this call finishes, and the progress started here is left running for
    // checkFulfilled to stop.
    ZQHApiProxy.request(activity, updateDeviceInfo, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
      @Override
      public void onCompletedSuccess(NullDataResult result) {

      }

      @Override
      public void onPostCompleted() {
        super.onPostCompleted();
        checkFulfilled(activity);
      }
    });
  }

  private static void checkFulfilled(final ZQHActivity activity) {
    UserInfoFulfilled infoFulfilled = new UserInfoFulfilled(UserBo.getInstance().getUserId());
    ZQHApiProxy.request(activity, infoFulfilled, UserInfoFulfilledResult.class, new ZQHApiProxy.BaseFutureCallback<UserInfoFulfilledResult>() {
      @Override
      public void onCompletedSuccess(UserInfoFulfilledResult result) {
        if (result != null) {
          // A complete profile opens the main pager through IntentUtils.buildClearTaskIntent,
          // while an incomplete one stacks FulfillActivity on top. A null result starts neither
          // screen.
          if (result.isFullfillFlag()) {
            Intent intent = IntentUtils.buildClearTaskIntent(new Intent(activity, MainPagerActivity.class));
            ActivityCompat.startActivity(activity, intent, null);
          } else {
            ActivityCompat.startActivity(activity, new Intent(activity, FulfillActivity.class), null);
          }
        }
      }

      @Override
      public void onPostCompleted() {
        super.onPostCompleted();
        activity.stopProgress();
      }
    });
  }

  public static void needLogin(ZQHActivity activity) {
    Intent intent = new Intent(activity, LoginActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }
}
