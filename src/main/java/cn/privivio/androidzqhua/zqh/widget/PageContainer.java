/*
 * Frame layout that lays three full-size state screens, loading, failed and progress, over the
 * content declared in XML and shows at most one at a time. onFinishInflate gives the container a
 * default id if it has none, then init inflates the three views, wires the failed view's retry
 * button and hides them all. Every public state call goes through changeState, which hides all
 * three, then shows and raises the one asked for; idle shows none. The retry listener set with
 * setFailed is dropped on detach.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.privivio.androidzqhua.R;

/**
 * A container with loading，loading failed，progressing three states.
 */
public class PageContainer extends FrameLayout implements Progress {

    /**
     * Null until onFinishInflate, cleared on detach and looked up again by id on attach.
     */
    private View uiLoadingView, uiFailedView, uiProgressView;

    private OnRetryClickListener onRetryClickListener;

    /**
     * Private codes passed to changeState; STATE_IDLE matches no case, so it leaves every state
     * view hidden.
     */
    private static final int STATE_IDLE = 0x1110;
    private static final int STATE_LOADING = 0x1111;
    private static final int STATE_FAILED = 0x1112;
    private static final int STATE_PROGRESS = 0x1113;

    public PageContainer(Context context) {
        super(context);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The state views stay children after a detach: their references are found again.
        if (null == uiLoadingView) {
            uiLoadingView = findViewById(R.id.ui_loading_layout);
            uiFailedView = findViewById(R.id.ui_failed_layout);
            uiProgressView = findViewById(R.id.ui_progress_layout);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // References are dropped on detach and found again on attach; resetViews null-checks
        // each view.
        uiLoadingView = null;
        uiFailedView = null;
        uiProgressView = null;
        onRetryClickListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (View.NO_ID == getId()) {
            setId(R.id.zqhPageContainer);
        }
        init();
    }

    /**
     * Inflate views
     */
    private void init() {
        uiLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_loading_big, this, false);
        uiLoadingView.setLayoutParams(createUiFullParams());
        int count = getChildCount();
        // Index count-1 puts each view just before the last existing child: with one content child
        // the order ends as progress, loading, failed, content, so a state view stays behind the
        // content until changeState brings it to the front. With no children, -1 appends at the
        // end. addViewInLayout adds without requesting a new layout pass.
        addViewInLayout(uiLoadingView, count - 1, createUiFullParams(), true);

        uiFailedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_failed, this, false);
        uiFailedView.setLayoutParams(createUiFullParams());
        count = getChildCount();
        addViewInLayout(uiFailedView, count - 1, createUiFullParams(), false);

        uiProgressView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_progress, this, false);
        uiProgressView.setLayoutParams(createUiFullParams());
        addViewInLayout(uiProgressView, 0, createUiFullParams(), false);

        uiFailedView.findViewById(R.id.ui_failed_retryBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry first returns to idle, hiding the failed view, then calls the listener,
                // which may set a new state.
                setFailed(false);

                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick(getContext());
                }
            }
        });

        resetViews();
    }

    private void resetViews() {
        if (uiLoadingView != null) {
            uiLoadingView.setVisibility(View.GONE);
        }
        if (uiFailedView != null) {
            uiFailedView.setVisibility(View.GONE);
        }
        if (uiProgressView != null) {
            uiProgressView.setVisibility(View.GONE);
        }
    }

    private FrameLayout.LayoutParams createUiFullParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Change container ui state
     * @param uiState   one of the STATE_ values
     */
    public void changeState(int uiState) {
        // Hiding all three first means a call never leaves two state views visible; an unknown
        // code ends with none shown.
        resetViews();

        switch (uiState) {
            case STATE_LOADING:
                uiLoadingView.setVisibility(View.VISIBLE);
                // bringChildToFront moves the view to the end of the child list, so it draws over
                // the content.
                bringChildToFront(uiLoadingView);
                break;
            case STATE_FAILED:
                uiFailedView.setVisibility(View.VISIBLE);
                bringChildToFront(uiFailedView);
                break;
            case STATE_PROGRESS:
                uiProgressView.setVisibility(View.VISIBLE);
                bringChildToFront(uiProgressView);
                break;
        }
    }

    @Override
    public void startProgress() {
        changeState(STATE_PROGRESS);
    }

    @Override
    public void stopProgress() {
        changeState(STATE_IDLE);
    }

    public void setLoading(boolean isStart) {
        if (isStart) {
            changeState(STATE_LOADING);
        } else {
            changeState(STATE_IDLE);
        }
    }

    public void setFailed(boolean isStart) {
        if (isStart) {
            changeState(STATE_FAILED);
        } else {
            changeState(STATE_IDLE);
        }
    }

    public void setFailed(boolean isStart, OnRetryClickListener listener) {
        // The listener is stored before the state changes and is kept until it is replaced or the
        // view detaches.
        onRetryClickListener = listener;
        setFailed(isStart);
    }

    public interface OnRetryClickListener {
        void onRetryClick(Context context);
    }
}
