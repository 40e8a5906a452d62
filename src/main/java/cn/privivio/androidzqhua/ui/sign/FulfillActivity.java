/*
 * Collects a student's profile (real name, gender, college, department and enrollment date) and
 * submits it as an update for the current user, then opens FulfillIntentionActivity. College and
 * department come back from picker activities through onActivityResult, and the date arrives as a
 * SelectDateFragment event in onEvent. The department picker opens only once a college is set;
 * otherwise the college picker is opened instead. Validation failures show as toasts, and the back
 * key goes through ExitActivity's exit agent.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ExitActivity;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.UpdateUserInfo;
import cn.privivio.androidzqhua.presenter.DatePresenter;
import cn.privivio.androidzqhua.ui.Constants;
import cn.privivio.androidzqhua.ui.SelectDateFragment;
import cn.privivio.androidzqhua.ui.sign.choose.AbsChooseActivity;
import cn.privivio.androidzqhua.ui.sign.choose.CollegeActivity;
import cn.privivio.androidzqhua.ui.sign.choose.DepartmentActivity;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class FulfillActivity extends ZQHActivity {

    @InjectView(R.id.student_fulfill_accountEdit)
    EditText mNameEdit;
    @InjectView(R.id.student_fulfill_accountNotice)
    View mNameNotice;
    @InjectView(R.id.student_fulfill_genderMale)
    RadioButton mGenderMale;
    @InjectView(R.id.student_fulfill_collegeEdit)
    TextView mCollegeEdit;
    @InjectView(R.id.student_fulfill_collegeNotice)
    View mCollegeNotice;
    @InjectView(R.id.student_fulfill_departmentEdit)
    TextView mDepartmentEdit;
    @InjectView(R.id.student_fulfill_departmentNotice)
    View mDepartmentNotice;
    @InjectView(R.id.student_fulfill_AdDateEdit)
    TextView mAdmissionDateEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_fulfill_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent leaves the current choices untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == Constants.Fulfill.REQUEST_CODE_COLLEGE) {
            String college = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_COLLEGE);
            String department = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_DEPARTMENT);
            if (!TextUtils.isEmpty(college)) {
                //完全覆盖
                mCollegeEdit.setText(college);
            }
            if (!TextUtils.isEmpty(department)) {
                //完全覆盖
                mDepartmentEdit.setText(department);
            } else {
                // When the college picker returns no department, the department picker is opened
                // next so both fields can be filled in one pass. If the college field is still
                // empty at that point, departmentEditClick sends the user back to the college
                // picker.
                departmentEditClick();
            }
        } else if (requestCode == Constants.Fulfill.REQUEST_CODE_DEPARTMENT) {
            String department = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_DEPARTMENT);
            if (!TextUtils.isEmpty(department)) {
                mDepartmentEdit.setText(department);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notices are hidden again each time the screen resumes, for example after returning from
        // a picker.
        resetNotices();
    }

    @OnClick(R.id.student_fulfill_collegeEdit)
    public void collegeEditClick() {
        Intent intent = new Intent(this, CollegeActivity.class);
        ActivityCompat.startActivityForResult(this, intent, Constants.Fulfill.REQUEST_CODE_COLLEGE, null);
    }


    @OnClick(R.id.student_fulfill_departmentEdit)
    public void departmentEditClick() {
        String college = mCollegeEdit.getText().toString();
        // The department picker needs a school name. With no college chosen, it shows a toast and
        // opens the college picker instead.
        if (TextUtils.isEmpty(college)) {
            toastShort("请先选择学校");
            collegeEditClick();
        } else {
            Intent intent = new Intent(this, DepartmentActivity.class);
            intent.putExtra(DepartmentActivity.ARG_SCHOOL_NAME, college);
            ActivityCompat.startActivityForResult(this, intent, Constants.Fulfill.REQUEST_CODE_DEPARTMENT, null);
        }
    }

    @OnClick(R.id.student_fulfill_AdDateEdit)
    public void admissionEditClick() {
        // The chosen date is not returned from this call; its text arrives later through onEvent.
        SelectDateFragment.newInstance(
                DatePresenter.createEnrollmentArray(),
                DatePresenter.createMonthArray(),
                0)
                .showAtBottom(getSupportFragmentManager());
    }

    /**
     * Shows the picker's date text as it is; buttonClick only checks that it is non-empty, and
     * updateUserInfo parses it.
     */
    public void onEvent(SelectDateFragment.SelectedDateEvent event) {
        mAdmissionDateEdit.setText(event.dateText);
    }

    @OnClick(R.id.student_fulfill_button)
    public void buttonClick() {
        try {
            // Notices are cleared first. updateUserInfo runs only if none of the four checks
            // raises ParamIllegal. Gender is not checked: an unticked male button is sent as
            // false.
            resetNotices();
            RegularUtils.checkParam(TextUtils.isEmpty(mNameEdit.getText()),
                    "请输入真实姓名");
            RegularUtils.checkParam(TextUtils.isEmpty(mCollegeEdit.getText()),
                    "请选择学校");
            RegularUtils.checkParam(TextUtils.isEmpty(mDepartmentEdit.getText()),
                    "请选择院系");
            RegularUtils.checkParam(TextUtils.isEmpty(mAdmissionDateEdit.getText()),
                    "请选择入学时间");
            updateUserInfo();
        } catch (RegularUtils.ParamIllegal illegal) {
            //基础规则不符合
            toastShort(illegal.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen; it hands off to ExitActivity's exit agent.
        ExitActivity.ExitAgent.exit(this);
    }

    private void resetNotices() {
        mNameNotice.setVisibility(View.GONE);
        mCollegeNotice.setVisibility(View.GONE);
        mDepartmentNotice.setVisibility(View.GONE);
    }

    private void updateUserInfo() {
        // The user id here and the mobile below both come from the UserBo singleton, so a
        // logged-in user must already be held there.
        UpdateUserInfo updateRequest = new UpdateUserInfo(UserBo.getInstance().getUserId());
        final String name = mNameEdit.getText().toString();
        boolean gender = mGenderMale.isChecked();
        String college = mCollegeEdit.getText().toString();
        String department = mDepartmentEdit.getText().toString();
        String enrollment = mAdmissionDateEdit.getText().toString();
        // DatePresenter turns the enrollment text back into a year and a month; the pair's Integer
        // values are unboxed on the next two lines.
        Pair<Integer, Integer> yearAndMonth = DatePresenter.getEnrollmentYearAndMonth(enrollment);
        int year = yearAndMonth.first;
        int month = yearAndMonth.second;
        updateRequest.setMobile(UserBo.getInstance().getUserName());
        updateRequest.setName(name);
        updateRequest.setGender(gender);
        updateRequest.setSchool(college);
        updateRequest.setDepartment(department);
        updateRequest.setEnrolmentYear(year);
        updateRequest.setEnrolmentMonth(month);
        startProgress();
        ZQHApiProxy.request(this, updateRequest, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
                // Records the new name in UserBo before moving on to the intention step. This
                // activity is not finished here.
                UserBo.getInstance().byFulfill(name);
                Intent intent = new Intent(getBaseContext(), FulfillIntentionActivity.class);
                ActivityCompat.startActivity(FulfillActivity.this, intent, null);
            }

            @Override
            public void onPostCompleted() {
                // Hides the progress that was shown just before the request was sent.
                super.onPostCompleted();
                stopProgress();
            }
        });
    }
}
