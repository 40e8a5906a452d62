package cn.privivio.androidzqhua.ui;

import android.os.Bundle;
import android.text.TextUtils;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.presenter.ToTopic;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * Opened by a push message click with the message's action under "action". It hands the action to
 * ToTopic and closes.
 */
public class NotificationLogicActivity extends ZQHActivity {

    /** Set while LogicFrag.toDetail asks the server for the job before opening its detail. */
    private boolean mWaitingDetail;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_notification_logic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            ToTopic.toTopic(this, action);
        }
        // Web page, topic list and notifications open at once; a job detail opens from the
        // request's answer, so that path closes in stopProgress.
        if (!mWaitingDetail) {
            finish();
        }
    }

    @Override
    public void startProgress() {
        super.startProgress();
        mWaitingDetail = true;
    }

    /**
     * LogicFrag.toDetail stops the progress last, after the detail has been started (or the
     * request failed).
     */
    @Override
    public void stopProgress() {
        super.stopProgress();
        if (mWaitingDetail) {
            finish();
        }
    }
}
