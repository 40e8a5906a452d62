/*
 * Reads the checked radio button's label as the reason and the typed text as the content. It sends
 * them with the job id from the arguments and the current user id. The host activity's progress
 * indicator brackets the request, and the dialog closes only on success.
 */
package cn.privivio.androidzqhua.ui.job;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.SendComplaint;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.ZQHDialogFragment;

/**
 * Complaint about a job: one reason (the labels SendComplaint maps, or another reason) and a text,
 * sent with SendComplaint.
 */
public class ComplaintDialogFragment extends ZQHDialogFragment {
    /**
     * The job id is passed through the arguments, so it survives recreation of the fragment.
     */
    private static final String ARG_INFO_ID = "ARG_INFO_ID";

    private RadioGroup mReasons;
    private EditText mContent;

    public static ComplaintDialogFragment newInstance(String infoId) {
        ComplaintDialogFragment fragment = new ComplaintDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INFO_ID, infoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.dialog_complaint;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mReasons = (RadioGroup) view.findViewById(R.id.complaint_reasons);
        mContent = (EditText) view.findViewById(R.id.complaint_content);
        view.findViewById(R.id.complaint_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.complaint_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById(-1) returns
        // null, which the check below turns into a toast.
        RadioButton reason = (RadioButton) mReasons.findViewById(mReasons.getCheckedRadioButtonId());
        if (reason == null) {
            toastShort("请选择举报原因");
            return;
        }
        // The reason is sent as the button's visible text, so editing the labels in the layout
        // changes what is sent. An empty content text is allowed.
        SendComplaint complaint = new SendComplaint(getArguments().getString(ARG_INFO_ID),
                UserBo.getInstance().getUserId(), mContent.getText().toString(), reason.getText().toString());
        // The dialog must be hosted by a ZQHActivity. The activity is kept in a final local so the
        // callback can stop the progress even after the dialog is gone.
        final ZQHActivity activity = (ZQHActivity) getActivity();
        activity.startProgress();
        ZQHApiProxy.request(activity, complaint, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
                ToastManager.toastOperationSuccess("举报成功");
                // The reply may arrive after the host has saved its state, where a plain dismiss
                // would throw; this variant does not.
                dismissAllowingStateLoss();
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                activity.stopProgress();
            }
        });
    }
}
