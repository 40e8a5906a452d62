/*
 * Binds the time screen's week view from its layout into the activity's mWeekView field and nulls
 * it on reset; findRequiredView throws if the id is absent.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.widget.ZQHWeekView;

public class IntentionTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.IntentionTimeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fulfillintention_time_weekView, "field 'mWeekView'");
    target.mWeekView = (ZQHWeekView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.IntentionTimeActivity target) {
    target.mWeekView = null;
  }
}
