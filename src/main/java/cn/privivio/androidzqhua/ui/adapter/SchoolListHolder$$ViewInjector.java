/*
 * Looks up the TextView with id item_choose_college_body_text in a source and stores it in
 * SchoolListHolder.collegeText; reset sets it back to null.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class SchoolListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.adapter.SchoolListHolder target, Object source) {
    View view;
    // Fails with an error naming collegeText if the id is missing.
    view = finder.findRequiredView(source, R.id.item_choose_college_body_text, "field 'collegeText'");
    target.collegeText = (TextView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.adapter.SchoolListHolder target) {
    target.collegeText = null;
  }
}
