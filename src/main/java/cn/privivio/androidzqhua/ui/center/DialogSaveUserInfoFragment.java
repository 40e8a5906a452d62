/*
 * Asks the user whether to save their info. Close only dismisses the dialog. Cancel and OK post a
 * SaveConfirmEvent on the default EventBus carrying false or true, and the subscriber decides what
 * happens next. The title text is set once in onActivityCreated.
 */
package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.ZQHDialogFragment;

import de.greenrobot.event.EventBus;

public class DialogSaveUserInfoFragment extends ZQHDialogFragment {

    @InjectView(R.id.dialog_common_title)
    TextView mTitle;

    @Override
    protected int obtainLayoutId() {
        return R.layout.dialog_center_userinfo_save;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitle.setText("挣钱花提醒你");
    }

    @OnClick(R.id.dialog_common_close)
    public void closeClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_center_userinfo_cancel)
    public void cancelClick() {
        // Posting does not dismiss the dialog; in this class only closeClick calls dismiss.
        EventBus.getDefault().post(new SaveConfirmEvent(false));
    }

    @OnClick(R.id.dialog_center_userinfo_ok)
    public void okClick() {
        EventBus.getDefault().post(new SaveConfirmEvent(true));
    }

    /**
     * Holds the user's answer: isNeedSave is true when it comes from the OK button and false when
     * it comes from cancel.
     */
    public static class SaveConfirmEvent {
        public final boolean isNeedSave;

        public SaveConfirmEvent(boolean isNeedSave) {
            this.isNeedSave = isNeedSave;
        }
    }
}
