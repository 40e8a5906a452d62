/*
 * Lets the user type a department by hand, reusing the college input layout with the college field
 * hidden. While resumed it copies the text of each InputDefaultEvent into the department field,
 * and the ok button posts a ReceiveCollegeEvent with an empty college name and the typed
 * department.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.event.ReceiveCollegeEvent;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.greenrobot.event.EventBus;

public class DepartmentInputFragment extends ZQHFragment {

    public static final String TAG = "DepartmentInputFragment";

    @InjectView(R.id.item_choose_college_body_text)
    TextView mGroupLabel;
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Delivered only between onResume and onPause, so text posted while the fragment is paused is
     * not applied.
     */
    public void onEvent(AbsChooseActivity.InputDefaultEvent event) {
        mDepartmentEdit.setText(event.defaultText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // GONE removes the college field from the layout entirely, leaving only the department
        // field for input.
        mCollegeEdit.setVisibility(View.GONE);
        mGroupLabel.setText("其他院系");
    }

    @OnClick(R.id.student_choose_college_result_ok)
    public void okClick() {
        String departmentName = mDepartmentEdit.getText().toString();
        // An empty field shows a toast and posts nothing.
        if (TextUtils.isEmpty(departmentName)) {
            toastShort("请输入学院名称");
        } else {
            result(departmentName);
        }
    }

    private void result(String departmentName) {
        // The college part is an empty string because this screen collects only the department.
        EventBus.getDefault().post(new ReceiveCollegeEvent("", departmentName));
    }
}
