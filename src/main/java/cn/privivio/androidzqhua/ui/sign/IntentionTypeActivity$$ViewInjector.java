/*
 * Binds the job-type screen's grid list from its layout into the activity's recyclerView field and
 * nulls that field on reset; a missing id makes findRequiredView throw.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class IntentionTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.IntentionTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fulfillintention_type_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.IntentionTypeActivity target) {
    target.recyclerView = null;
  }
}
