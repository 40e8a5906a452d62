/*
 * Binds the feedback EditText into a CenterFeedbackActivity by id, failing if source lacks it.
 * reset clears the field so the activity no longer references the view.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class CenterFeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.CenterFeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_feedback_edit, "field 'mEdit'");
    target.mEdit = (EditText) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.center.CenterFeedbackActivity target) {
    target.mEdit = null;
  }
}
