package cn.privivio.androidzqhua.ui.job;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

/**
 * Field view injector for {@link cn.privivio.androidzqhua.ui.job.TopicWebActivity}.
 *
 * @see cn.privivio.androidzqhua.ui.job.TopicWebActivity
 */
public class TopicWebActivity$$ViewInjector {
  /**
   * Inject views for fields into {@link cn.privivio.androidzqhua.ui.job.TopicWebActivity}.
   */
  public static void inject(ButterKnife.Finder finder, TopicWebActivity target, Object source) {
    View view;
    // findRequiredView fails if topic_webContainer is missing from the layout, so mContainer is
    // non-null after inject.
    view = finder.findRequiredView(source, R.id.topic_webContainer, "field 'mContainer'");
    target.mContainer = (ViewGroup) view;
  }

  /**
   * Unbind all {@link cn.privivio.androidzqhua.ui.job.TopicWebActivity} view fields.
   */
  public static void reset(TopicWebActivity target) {
    // Only the field reference is dropped. The container view itself is left untouched.
    target.mContainer = null;
  }
}
