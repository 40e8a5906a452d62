/*
 * Fills each type grid cell holder's label and check-mark fields from the item view and nulls both
 * on reset.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class IntentionTypeActivity$IntentionTypeHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.IntentionTypeActivity.IntentionTypeHolder target, Object source) {
    View view;
    // Both lookups use findRequiredView, so an item layout without either id fails when the holder
    // is bound rather than later.
    view = finder.findRequiredView(source, R.id.text_intention_type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_intention_typeIcon, "field 'icon'");
    target.icon = (ImageView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.IntentionTypeActivity.IntentionTypeHolder target) {
    target.type = null;
    target.icon = null;
  }
}
