/*
 * Binds the details fragment's grid container by its id in inject and nulls that field in reset.
 * If the id is missing, findRequiredView fails instead of leaving the field null.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class DetailsInfoFragment$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final DetailsInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userinfo_details_container, "field 'container'");
    target.container = (GridLayout) view;
  }

  public static void reset(DetailsInfoFragment target) {
    target.container = null;
  }
}
