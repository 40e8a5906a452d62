/*
 * Manual entry form shown when a search returns no data. While resumed, it listens on the default
 * EventBus for an InputDefaultEvent, which prefills the college field with the typed search text.
 * On confirm it requires both names and posts them as a ReceiveCollegeEvent, which the choosing
 * activity turns into its result.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.event.ReceiveCollegeEvent;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.greenrobot.event.EventBus;

/**
 * 当搜索UI搜索无结果的情况下, 进行手动输入
 */
public class CollegeInputFragment extends ZQHFragment {

    public static final String TAG = "CollegeInputFragment";

    @InjectView(R.id.student_choose_college_result_collegeName)
    EditText mCollegeEdit;
    @InjectView(R.id.student_choose_college_result_departmentName)
    EditText mDepartmentEdit;

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_college_input;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows resume and pause rather than show and hide, so a hidden fragment
        // still receives the default-text event while the activity is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * 父Activity跳转到本界面时,
     * 设置默认的学校名称
     *
     * @param event
     */
    public void onEvent(AbsChooseActivity.InputDefaultEvent event) {
        // Only the college field is overwritten; any department text already typed is kept.
        mCollegeEdit.setText(event.defaultText);
    }

    /**
     * 点击完成
     */
    @OnClick(R.id.student_choose_college_result_ok)
    public void okClick() {
        String collegeName = mCollegeEdit.getText().toString();
        String departmentName = mDepartmentEdit.getText().toString();

        // The college is checked first, so with both fields empty only the college prompt is
        // shown.
        if (TextUtils.isEmpty(collegeName)) {
            toastShort("请输入学校名称");
        } else if (TextUtils.isEmpty(departmentName)) {
            toastShort("请输入学院名称");
        } else {
            setResult(collegeName, departmentName);
        }
    }

    /**
     * 回传数据到注册界面
     *
     * @param schoolName
     * @param departmentName
     */
    private void setResult(String schoolName, String departmentName) {
        // No result is set here; AbsChooseActivity receives this event, puts both names in its
        // result and finishes.
        EventBus.getDefault().post(new ReceiveCollegeEvent(schoolName, departmentName));
    }
}
