/*
 * Binds the date row holder's single TextView by id, and reset clears it again.
 */
package cn.privivio.androidzqhua.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class SelectDateFragment$DateHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.SelectDateFragment.DateHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_select_date_TEXT, "field 'textView'");
    target.textView = (android.widget.TextView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.SelectDateFragment.DateHolder target) {
    target.textView = null;
  }
}
