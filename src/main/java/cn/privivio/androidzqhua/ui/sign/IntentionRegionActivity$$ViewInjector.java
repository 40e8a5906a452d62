/*
 * Wires the region-picking screen's grid list from its layout into the activity's recyclerView
 * field, and clears that field again on reset so the activity no longer holds the view.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class IntentionRegionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.IntentionRegionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fulfillintention_region_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.IntentionRegionActivity target) {
    target.recyclerView = null;
  }
}
