/*
 * Looks up the TextView with id item_choose_college_body_text in a source and stores it in
 * DepartmentHolder.departmentText; reset sets that reference back to null.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class DepartmentHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.adapter.DepartmentHolder target, Object source) {
    View view;
    // Fails with an error naming the field if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.item_choose_college_body_text, "field 'departmentText'");
    target.departmentText = (TextView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.adapter.DepartmentHolder target) {
    target.departmentText = null;
  }
}
