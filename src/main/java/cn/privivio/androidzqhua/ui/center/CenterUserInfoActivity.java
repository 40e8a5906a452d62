/*
 * Profile editing screen: onCreate loads the user's info from the server into the views, and the
 * user then edits fields through choosers, date pickers, an image picker and a multi-line editor.
 * The views themselves hold the edited state. Results come back through onActivityResult for the
 * college, department and description screens, and through onEvent for the two date pickers and
 * the save dialog. Saving starts from the save menu item or from the back-press dialog. It gathers
 * every view's value into an UpdateUserInfo request, and on success it updates the cached user in
 * UserBo and closes the screen. Two child fragments hold the details and job intention parts and
 * are reached through findDetailsFragment and findIntentionFragment.
 */
package cn.privivio.androidzqhua.ui.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.UpdateUserInfo;
import cn.privivio.androidzqhua.model.request.UserInfo;
import cn.privivio.androidzqhua.model.response.UserInfoResult;
import cn.privivio.androidzqhua.presenter.DatePresenter;
import cn.privivio.androidzqhua.ui.Constants;
import cn.privivio.androidzqhua.ui.SelectDateFragment;
import cn.privivio.androidzqhua.ui.center.details.DetailsInfoFragment;
import cn.privivio.androidzqhua.ui.center.details.EditMultiActivity;
import cn.privivio.androidzqhua.ui.sign.FulfillIntentionFragment;
import cn.privivio.androidzqhua.ui.sign.choose.AbsChooseActivity;
import cn.privivio.androidzqhua.ui.sign.choose.CollegeActivity;
import cn.privivio.androidzqhua.ui.sign.choose.DepartmentActivity;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.util.ListUtils;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.LoadImageUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.ZQHPickImageFragment;

import java.util.Map;

/**
 * 个人中心，编辑个人资料
 */
public class CenterUserInfoActivity extends ZQHActivity {

    /**
     * These codes come back in SelectDateFragment events and are compared in onEvent. They are
     * separate from the activity request codes in Constants.CenterUserInfo.
     */
    private static final int REQUEST_CODE_BIRTHDAY = 0x9001;
    private static final int REQUEST_CODE_ENROLLMENT = 0x9002;

    /**
     * Searched in onStop for a focused child whose focus must be cleared.
     */
    @InjectView(R.id.center_userinfo_container) View mContainer;

    @InjectView(R.id.center_userinfo_avatar) ImageView mAvatar;
    @InjectView(R.id.center_userinfo_avatarText) TextView mAvatarText;
    @InjectView(R.id.center_userinfo_name) TextView mName;
    @InjectView(R.id.center_userinfo_gender_male) RadioButton mMale;
    @InjectView(R.id.center_userinfo_gender_female) RadioButton mFemale;

    @InjectView(R.id.center_userinfo_birthday) TextView mBirthday;
    @InjectView(R.id.center_userinfo_college) TextView mCollege;
    @InjectView(R.id.center_userinfo_department) TextView mDepartment;
    @InjectView(R.id.center_userinfo_enrollment) TextView mEnrollment;
    @InjectView(R.id.center_userinfo_desc) TextView mDescription;

    @InjectView(R.id.center_userinfo_mobile) TextView mMobile;
    @InjectView(R.id.center_userinfo_email) TextView mEmail;

    @InjectView(R.id.center_userinfo_detailsLabel) TextView mDetailsLabel;
    @InjectView(R.id.center_userinfo_detailsDesc) TextView mDetailsDesc;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_center_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs after super.onCreate, because its callback writes straight into the
        // bound views.
        requestUserInfo();
    }

    @Override
    protected void onStop() {
        // Only a view that has focus inside mContainer is cleared, and this happens before
        // super.onStop runs.
        View view = mContainer.findFocus();
        if (view != null){
            view.clearFocus();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, or results with no data, leave every view unchanged.
        if (resultCode == Activity.RESULT_OK && data != null){
            // If the college chooser returns no department, the department chooser
            // opens at once with the new college text.
            if (requestCode == Constants.CenterUserInfo.REQUEST_CODE_COLLEGE){
                String college = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_COLLEGE);
                String department = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_DEPARTMENT);
                // An empty college returned by the chooser keeps the old text instead of blanking
                // it.
                if (!TextUtils.isEmpty(college)){
                    mCollege.setText(college);
                }
                if (!TextUtils.isEmpty(department)){
                    mDepartment.setText(department);
                }else{
                    departmentClick();
                }
            }else if (requestCode == Constants.CenterUserInfo.REQUEST_CODE_DEPARTMENT){
                String department = data.getStringExtra(AbsChooseActivity.RESULT_SELECTED_DEPARTMENT);
                if (!TextUtils.isEmpty(department)){
                    mDepartment.setText(department);
                }
            }else if (requestCode == Constants.CenterUserInfo.REQUEST_CODE_EDIT_MULTI){
                String content = data.getStringExtra(EditMultiActivity.RESULT_CONTENT);
                // Unlike the chooser results, the content is written even when it is empty or
                // missing, so the description can be cleared this way.
                mDescription.setText(content);
            }
        }
    }

    @OnClick(R.id.center_userinfo_avatar)
    public void avatarClick(ImageView target){
        // The avatar view is handed to the picker. The avatar value that gets saved is read later
        // from this view's tag, not from here.
        ZQHPickImageFragment.newInstance(target, true).showAtBottom(getSupportFragmentManager());
    }

    @OnClick(R.id.center_userinfo_birthday)
    public void birthdayClick(){
        // The chosen date does not come back as an activity result. It arrives as a
        // SelectedDateEvent in onEvent, matched by REQUEST_CODE_BIRTHDAY.
        SelectDateFragment
                .newInstance(DatePresenter.createBirthdayArray(), DatePresenter.createMonthArray(), REQUEST_CODE_BIRTHDAY)
                .showAtBottom(getSupportFragmentManager());
    }

    @OnClick(R.id.center_userinfo_college)
    public void collegeClick(){
        ActivityCompat.startActivityForResult(this, new Intent(this , CollegeActivity.class) , Constants.CenterUserInfo.REQUEST_CODE_COLLEGE , null);
    }

    @OnClick(R.id.center_userinfo_department)
    public void departmentClick(){
        Intent intent = new Intent(this , DepartmentActivity.class);
        // The department list is keyed by the college text now shown, so it reflects a college
        // just set in onActivityResult before this method is called from there.
        intent.putExtra(DepartmentActivity.ARG_SCHOOL_NAME , mCollege.getText().toString());
        ActivityCompat.startActivityForResult(this , intent , Constants.CenterUserInfo.REQUEST_CODE_DEPARTMENT , null);
    }

    @OnClick(R.id.center_userinfo_enrollment)
    public void enrollmentClick(){
        SelectDateFragment
                .newInstance(DatePresenter.createEnrollmentArray(), DatePresenter.createMonthArray(), REQUEST_CODE_ENROLLMENT)
                .showAtBottom(getSupportFragmentManager());
    }

    @OnClick(R.id.center_userinfo_desc)
    public void descriptionClick(){
        Intent intent = new Intent(this , EditMultiActivity.class);
        ActivityCompat.startActivityForResult(this , intent , Constants.CenterUserInfo.REQUEST_CODE_EDIT_MULTI , null);
    }

    private void requestUserInfo(){
        UserInfo infoRequest = new UserInfo(UserBo.getInstance().getUserId());

        // Loading is switched off in onCompletedSuccess even when the result is null, and in that
        // case the views keep their layout defaults.
        ZQHApiProxy.request(this, infoRequest, UserInfoResult.class, findPageContainer(),new ZQHApiProxy.BaseFutureCallback<UserInfoResult>() {
            @Override
            public void onCompletedSuccess(UserInfoResult result) {
                if (result != null){
                    parseUserInfoToUI(result);
                }
                findPageContainer().setLoading(false);
            }
        });
        findPageContainer().setLoading(true);
    }

    private void parseUserInfoToUI(UserInfoResult result){
        String avatar = result.getAvatar();
        // The tag keeps the avatar value so that collectValuesAndRequest sends it back unchanged
        // unless something replaces the tag.
        mAvatar.setTag(avatar);
        // An empty or null avatar shows the add-avatar label, otherwise the change-avatar label,
        // and the takephoto drawable is passed to loadImage as the placeholder.
        mAvatarText.setText(TextUtils.isEmpty(avatar) ? "添加头像" : "修改头像");
        LoadImageUtils.loadImage(avatar, R.drawable.center_userinfo_avatar_takephoto, mAvatar);
        mName.setText(result.getName());
        // Each radio button is set from its own flag, so a result that reports neither leaves both
        // unchecked, and saving then sends male as false.
        mMale.setChecked(result.isMale());
        mFemale.setChecked(result.isFemale());
        String birthdayData = result.getBirthday();
        // The birthday is shown as a label and converted back with getBirthdayDataByLabel when
        // saving, so these two DatePresenter methods must stay inverses of each other.
        String birthdayLabel = DatePresenter.getBirthdayLabelByData(birthdayData);
        mBirthday.setText(birthdayLabel);
        mCollege.setText(result.getSchool());
        mDepartment.setText(result.getDepartment());
        // The same round trip applies to enrollment: the label built here from year and month is
        // split back by getEnrollmentYearAndMonth when saving.
        String enrollmentLabel = DatePresenter.getEnrollmentText(result.getEnrolmentYear(), result.getEnrolmentMonth());
        mEnrollment.setText(enrollmentLabel);
        mDescription.setText(result.getDescription());
        mMobile.setText(result.getMobile());
        mEmail.setText(result.getEmail());

        findIntentionFragment().fillIntentions(
                result.getJobTypesPreferLabel(),
                result.getJobTypesPrefer(),
                result.getPcapPrefer(),
                result.getWorktimePrefer());

        boolean isEmptyDetails = ListUtils.isEmpty(result.getDetailsInfos());
        // The details label and description are hidden together whenever ListUtils reports the
        // details list empty, and the fragment still receives that list.
        mDetailsLabel.setVisibility(isEmptyDetails ? View.GONE : View.VISIBLE);
        mDetailsDesc.setVisibility(isEmptyDetails ? View.GONE : View.VISIBLE);

        findDetailsFragment().parseDetailsInfo(result.getDetailsInfos());//设置详细信息
    }

    private DetailsInfoFragment findDetailsFragment(){
        return (DetailsInfoFragment) getSupportFragmentManager().findFragmentById(R.id.center_userinfo_detailsFragment);
    }
    private FulfillIntentionFragment findIntentionFragment(){
        return (FulfillIntentionFragment) getSupportFragmentManager().findFragmentById(R.id.center_userinfo_fulfillFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item returns true without calling super, and every other item defers to the
        // base class.
        boolean handle = true;
        if (item.getItemId() == R.id.menu__save){
            performSave();
        }else{
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    private void performSave(){
        String email = mEmail.getText().toString();
        // An empty email passes. A non-empty one must satisfy RegularUtils.isEmail, and a failing
        // one stops the save before any request or progress starts.
        if (!TextUtils.isEmpty(email) && !RegularUtils.isEmail(email)){
            toastShort("请输入正确的电子邮箱");
            return ;
        }

        // Declared final so the success callback can read back the avatar and name that were sent.
        final UpdateUserInfo updateUserInfo = new UpdateUserInfo(UserBo.getInstance().getUserId());
        collectValuesAndRequest(updateUserInfo);
        // This progress is stopped in onPostCompleted.
        startProgress();
        ZQHApiProxy.request(this, updateUserInfo, NullDataResult.class,new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
                // The cached avatar and name come from the request just sent, because the result
                // is never read.
                UserBo.getInstance().byCenterUserinfo(updateUserInfo.getAvatar(), updateUserInfo.getName());
                toastShort("保存成功");

                finish();
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                stopProgress();
            }
        });

    }

    private void collectValuesAndRequest(UpdateUserInfo updateUserInfo){
        // BeanUtils.parseString turns the tag object set in parseUserInfoToUI into the avatar
        // string to send.
        String avatar = BeanUtils.parseString(mAvatar.getTag());
        String name = mName.getText().toString();
        boolean male = mMale.isChecked();
        String birthday = mBirthday.getText().toString();
        birthday = DatePresenter.getBirthdayDataByLabel(birthday);
        String college = mCollege.getText().toString();
        String department = mDepartment.getText().toString();
        String enrollment = mEnrollment.getText().toString();
        Pair<Integer ,Integer> yearAndMonth = DatePresenter.getEnrollmentYearAndMonth(enrollment);
        // Both Pair fields are Integer and are unboxed here, so a null year or month would throw
        // NullPointerException.
        int enrollYear = yearAndMonth.first;
        int enrollMonth = yearAndMonth.second;
        String description = mDescription.getText().toString();
        String mobile = mMobile.getText().toString();
        String email = mEmail.getText().toString();

        updateUserInfo.setAvatar(avatar);
        updateUserInfo.setName(name);
        // Gender is sent only as the male flag, so mFemale's state is never read.
        updateUserInfo.setGender(male);
        updateUserInfo.setBirthday(birthday);
        updateUserInfo.setSchool(college);
        updateUserInfo.setDepartment(department);
        updateUserInfo.setEnrolmentYear(enrollYear);
        updateUserInfo.setEnrolmentMonth(enrollMonth);
        updateUserInfo.setDescription(description);
        updateUserInfo.setMobile(mobile);
        updateUserInfo.setEmail(email);

        //detailsinfo
        Map<String , Object> details = findDetailsFragment().obtainDetailsAllowNull();
        updateUserInfo.setDetails(details);
        //intentions
        FulfillIntentionFragment intentionFragment = findIntentionFragment();
        // All four intention values are read from the same fragment that parseUserInfoToUI filled.
        updateUserInfo.setJobTypesPreferLabel(intentionFragment.getTypeLabels());
        updateUserInfo.setJobTypesPrefer(intentionFragment.getTypes());
        updateUserInfo.setPcapPrefer(intentionFragment.getRegions());
        updateUserInfo.setWorktimePrefer(intentionFragment.getTimes());
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly: it shows the save dialog, and the answer
        // returns as a SaveConfirmEvent to onEvent.
        DialogSaveUserInfoFragment saveUserinfoDialogFragment = new DialogSaveUserInfoFragment();
        saveUserinfoDialogFragment.showAtBottom(getSupportFragmentManager());
    }

    /**
     * Events whose request code matches neither picker are ignored, so date pickers opened with
     * other codes leave these views alone.
     */
    public void onEvent(SelectDateFragment.SelectedDateEvent event){
        if (event.requestCode == REQUEST_CODE_BIRTHDAY){
            mBirthday.setText(event.dateText);
        }else if (event.requestCode == REQUEST_CODE_ENROLLMENT){
            mEnrollment.setText(event.dateText);
        }
    }

    public void onEvent(DialogSaveUserInfoFragment.SaveConfirmEvent event){
        // Choosing save goes through performSave, so an invalid email keeps the user on this
        // screen. Declining closes the screen without saving.
        if (event.isNeedSave){
            performSave();
        }else{
            finish();
        }
    }


}
