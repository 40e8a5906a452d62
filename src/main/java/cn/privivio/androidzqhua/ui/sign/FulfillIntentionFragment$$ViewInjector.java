/*
 * Binds the fragment's type, region and time text views and makes each one clickable, calling
 * typeClick, regionClick or timeClick. reset nulls the three fields while the listeners stay set
 * on the views. All three ids are looked up with findRequiredView, so the source must contain each
 * of them.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

/**
 * Field view injector for {@link cn.privivio.androidzqhua.ui.sign.FulfillIntentionFragment}.
 *
 * @see cn.privivio.androidzqhua.ui.sign.FulfillIntentionFragment
 */
public class FulfillIntentionFragment$$ViewInjector {
  /**
   * Inject views for fields into {@link cn.privivio.androidzqhua.ui.sign.FulfillIntentionFragment}.
   */
  public static void inject(ButterKnife.Finder finder, FulfillIntentionFragment target, Object source) {
    View view;
    // Each view is bound both as a field and as a click target, so the same lookup serves both.
    view = finder.findRequiredView(source, R.id.common_intention_type, "field 'typeText' and method 'typeClick'");
    target.typeText = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.typeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.common_intention_region, "field 'regionText' and method 'regionClick'");
    target.regionText = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.regionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.common_intention_time, "field 'timeText' and method 'timeClick'");
    target.timeText = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.timeClick();
        }
      });
  }

  /**
   * Unbind all {@link cn.privivio.androidzqhua.ui.sign.FulfillIntentionFragment} view fields.
   */
  public static void reset(FulfillIntentionFragment target) {
    target.typeText = null;
    target.regionText = null;
    target.timeText = null;
  }
}
