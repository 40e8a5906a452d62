/*
 * Fills each region grid cell holder's label and check-mark fields from the inflated item view,
 * and nulls both on reset.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class IntentionRegionActivity$IntentionRegionHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.IntentionRegionActivity.IntentionRegionHolder target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so an item layout
    // lacking either view fails at bind time.
    view = finder.findRequiredView(source, R.id.text_intention_region, "field 'region'");
    target.region = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_intention_regionIcon, "field 'icon'");
    target.icon = (ImageView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.IntentionRegionActivity.IntentionRegionHolder target) {
    target.region = null;
    target.icon = null;
  }
}
