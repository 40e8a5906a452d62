/*
 * Collects feedback text and sends it with the current user id when the submit menu item is
 * picked. submit rejects empty input with a toast. Otherwise it shows progress, sends a Feedback
 * request and, on success, shows a success toast and closes the activity. stopProgress runs from
 * onPostCompleted.
 */
package cn.privivio.androidzqhua.ui.center;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.Feedback;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class CenterFeedbackActivity extends ZQHActivity {

    @InjectView(R.id.center_feedback_edit)
    EditText mEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_center_feedback;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        // The submit item is inflated first, then the superclass adds its own items and decides
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            submit();
            // Returning true marks the click as handled; any other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        String content = mEdit.getText().toString();
        // isEmpty counts only a zero-length string as empty. For example, three spaces pass this
        // check and are sent as they are.
        if (TextUtils.isEmpty(content)) {
            toastShort("请输入反馈内容");
        } else {
            Feedback feedback = new Feedback();
            feedback.setUserId(UserBo.getInstance().getUserId());
            feedback.setContent(content);

            startProgress();
            ZQHApiProxy.request(this, feedback, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
                @Override
                public void onCompletedSuccess(NullDataResult result) {
                    ToastManager.toastOperationSuccess("提交成功\n感谢您的反馈");
                    // finish is called only in the success callback, so on any other outcome the
                    // screen and its typed text stay open.
                    CenterFeedbackActivity.this.finish();
                }

                @Override
                public void onPostCompleted() {
                    super.onPostCompleted();
                    stopProgress();
                }
            });

        }
    }

}
