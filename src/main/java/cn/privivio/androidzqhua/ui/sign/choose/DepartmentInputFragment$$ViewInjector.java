/*
 * Binds DepartmentInputFragment to its inflated view: three required views are looked up by id and
 * cast into mGroupLabel, mCollegeEdit and mDepartmentEdit, and clicks on the ok button go through
 * a debouncing listener to okClick. reset nulls those three fields so the fragment stops referring
 * to the views; the click listener stays on the button.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class DepartmentInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.choose.DepartmentInputFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_choose_college_body_text, "field 'mGroupLabel'");
    target.mGroupLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_collegeName, "field 'mCollegeEdit'");
    target.mCollegeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_departmentName, "field 'mDepartmentEdit'");
    target.mDepartmentEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_ok, "method 'okClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.okClick();
        }
      });
  }
  public static void reset(cn.privivio.androidzqhua.ui.sign.choose.DepartmentInputFragment target) {
    target.mGroupLabel = null;
    target.mCollegeEdit = null;
    target.mDepartmentEdit = null;
  }
}
