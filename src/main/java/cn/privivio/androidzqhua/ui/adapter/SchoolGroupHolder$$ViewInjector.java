/*
 * Looks up the TextView with id item_choose_college_group_text in a source and stores it in
 * SchoolGroupHolder.groupText; reset sets it back to null.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class SchoolGroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.adapter.SchoolGroupHolder target, Object source) {
    View view;
    // Fails with an error naming groupText if the id is missing.
    view = finder.findRequiredView(source, R.id.item_choose_college_group_text, "field 'groupText'");
    target.groupText = (TextView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.adapter.SchoolGroupHolder target) {
    target.groupText = null;
  }
}
