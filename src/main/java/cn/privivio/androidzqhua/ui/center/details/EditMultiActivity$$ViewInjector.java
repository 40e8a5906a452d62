/*
 * Binds EditMultiActivity's edit box by the center_feedback_edit id in inject, and nulls that
 * field in reset.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class EditMultiActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final EditMultiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_feedback_edit, "field 'contentEdit'");
    target.contentEdit = (EditText) view;
  }

  public static void reset(EditMultiActivity target) {
    target.contentEdit = null;
  }
}
