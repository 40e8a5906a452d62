/*
 * Binds the manual input fragment's college and department edit fields by id. It also gives the
 * confirm view a DebouncingOnClickListener that calls okClick, so that rapid repeated taps do not
 * post the result twice. reset nulls only the two edit fields and leaves the listener on the view.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class CollegeInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.choose.CollegeInputFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_collegeName, "field 'mCollegeEdit'");
    target.mCollegeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_departmentName, "field 'mDepartmentEdit'");
    target.mDepartmentEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_choose_college_result_ok, "method 'okClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.okClick();
        }
      });
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.choose.CollegeInputFragment target) {
    target.mCollegeEdit = null;
    target.mDepartmentEdit = null;
  }
}
