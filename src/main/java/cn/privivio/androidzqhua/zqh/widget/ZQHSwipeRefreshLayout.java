/*
 * SwipeRefreshLayout that stops intercepting touches for the rest of a gesture once
 * UiUtils.isScrollStart reports a scroll from the down point, leaving that gesture's later events
 * to its children. onInterceptTouchEvent clears mInterceptEnabled and dispatchTouchEvent sets it
 * again when the gesture ends with up or cancel.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.privivio.androidzqhua.util.UiUtils;

public class ZQHSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    private boolean mInterceptEnabled = true;

    public ZQHSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ZQHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // System touch slop in pixels, passed to UiUtils.isScrollStart.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event, including those that no longer reach
        // onInterceptTouchEvent, so the gesture's end is caught here.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mInterceptEnabled = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the children handle the event while the flag is off.
        if (!mInterceptEnabled) return false;
        super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates, compared with the raw move coordinates below.
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (UiUtils.isScrollStart(mDownX, mDownY, ev.getRawX(), ev.getRawY(), mTouchSlop, true)) {
                mInterceptEnabled = false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
