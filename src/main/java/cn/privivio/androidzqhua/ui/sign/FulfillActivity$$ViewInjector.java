/*
 * Binds FulfillActivity's name, gender, college, department and admission-date views, plus three
 * notice views. Clicks on the college, department and date fields and on the submit button are
 * routed to the matching activity methods. Every id is looked up with findRequiredView, so a
 * layout missing any of them fails at injection time.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

/**
 * Field view injector for {@link cn.privivio.androidzqhua.ui.sign.FulfillActivity}.
 *
 * @see cn.privivio.androidzqhua.ui.sign.FulfillActivity
 */
public class FulfillActivity$$ViewInjector {
  /**
   * Inject views for fields into {@link cn.privivio.androidzqhua.ui.sign.FulfillActivity}.
   */
  public static void inject(ButterKnife.Finder finder, FulfillActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_fulfill_accountEdit, "field 'mNameEdit'");
    target.mNameEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.student_fulfill_accountNotice, "field 'mNameNotice'");
    // Notice views are stored as plain View with no cast, and the activity only toggles their
    // visibility.
    target.mNameNotice = view;
    view = finder.findRequiredView(source, R.id.student_fulfill_genderMale, "field 'mGenderMale'");
    target.mGenderMale = (RadioButton) view;
    // The college field is both a bound TextView and a click target; tapping it runs
    // collegeEditClick, which opens the college picker.
    view = finder.findRequiredView(source, R.id.student_fulfill_collegeEdit, "field 'mCollegeEdit' and method 'collegeEditClick'");
    target.mCollegeEdit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.collegeEditClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_fulfill_collegeNotice, "field 'mCollegeNotice'");
    target.mCollegeNotice = view;
    view = finder.findRequiredView(source, R.id.student_fulfill_departmentEdit, "field 'mDepartmentEdit' and method 'departmentEditClick'");
    target.mDepartmentEdit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.departmentEditClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_fulfill_departmentNotice, "field 'mDepartmentNotice'");
    target.mDepartmentNotice = view;
    view = finder.findRequiredView(source, R.id.student_fulfill_AdDateEdit, "field 'mAdmissionDateEdit' and method 'admissionEditClick'");
    target.mAdmissionDateEdit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.admissionEditClick();
        }
      });
    // The submit button gets only a handler and no field.
    view = finder.findRequiredView(source, R.id.student_fulfill_button, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick();
        }
      });
  }

  /**
   * Unbind all {@link cn.privivio.androidzqhua.ui.sign.FulfillActivity} view fields.
   */
  public static void reset(FulfillActivity target) {
    // Only the eight field references are dropped; the click listeners set in inject stay on their
    // views.
    target.mNameEdit = null;
    target.mNameNotice = null;
    target.mGenderMale = null;
    target.mCollegeEdit = null;
    target.mCollegeNotice = null;
    target.mDepartmentEdit = null;
    target.mDepartmentNotice = null;
    target.mAdmissionDateEdit = null;
  }
}
