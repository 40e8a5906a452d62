/*
 * Horizontal LinearLayout whose first child is the content and second a remove panel, revealed by
 * dragging left: the view scrolls its contents between 0 and the panel's width.
 * onInterceptTouchEvent records the down point and takes the gesture once UiUtils.isScrollStart
 * reports a scroll; onTouchEvent then scrolls by each move's horizontal distance and, on release,
 * settles open or closed through the ScrollerCompat, which computeScroll steps each frame while
 * marking the state as settling. onFinishInflate must run before any touch or open/close call,
 * since it creates the scroller and caches both children.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import cn.privivio.androidzqhua.util.UiUtils;

public class ZQHSwipeRemoveScroller extends LinearLayout implements Openable {

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    /**
     * Last x used for drag deltas; -1 between gestures.
     */
    private float mLastScrollX;

    private ScrollerCompat scrollerCompat;
    /**
     * STATE_SETTLING and STATE_IDLE are only compared with each other; computeScroll sets them.
     */
    private int state = STATE_IDLE;
    private static final int STATE_SETTLING = 0x1234;
    private static final int STATE_IDLE = 0x1235;

    private View mContentLayout;
    private View mRemoveLayout;


    public ZQHSwipeRemoveScroller(Context context) {
        super(context);
    }

    public ZQHSwipeRemoveScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scrollerCompat = ScrollerCompat.create(getContext(), new DecelerateInterpolator());

        mContentLayout = getChildAt(0);
        mRemoveLayout = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isScrollStart = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isScrollStart = UiUtils.isScrollStart(mDownX, mDownY, ev.getX(), ev.getY(), mTouchSlop, true);
                // Kept current while intercepting, so the first move in onTouchEvent measures only
                // from the point where the gesture was taken.
                mLastScrollX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mDownX = -1;
                mDownY = -1;
                mLastScrollX = -1;
                break;
            }
        }

        // True hands this and later events of the gesture to onTouchEvent.
        return isScrollStart;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A gesture that no child takes starts here, so the first move measures from it.
                mLastScrollX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Dragging left gives a negative offset and a larger scroll: last x 200, now 170
                // gives offsetX -30 and dx +30, revealing more of the remove panel.
                final int offsetX = (int) (event.getX() - mLastScrollX);
                scrollWithinLimits(-offsetX);
                mLastScrollX = event.getX();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // A second finger lifting also settles the row.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                settlingScroll();
                mDownX = -1;
                mDownY = -1;
                mLastScrollX = -1;
                break;
            }
        }
        // Always consumes, so this view keeps receiving the gesture's moves and its release.
        return true;
    }

    private void scrollWithinLimits(int dx) {
        int targetX = getScrollX() + dx;

        // Clamps to [0, panel width]: with width 120 and scrollX 100, dx 30 gives 130, stored as
        // 120.
        if (targetX < closedEdge()) {
            targetX = closedEdge();
        } else if (targetX > openedEdge()) {
            targetX = openedEdge();
        }

        scrollTo(targetX, getScrollY());
    }

    private int closedEdge() {
        return 0;
    }

    private int openedEdge() {
        return mRemoveLayout.getWidth();
    }

    private void settlingScroll() {
        if (isSettlingOpen()) {
            open();
        } else {
            close();
        }
    }

    private boolean isSettlingOpen() {
        // Strictly more than half: with width 120 the threshold is 60, so scrollX 61 opens and 60
        // closes.
        return getScrollX() > openedEdge()/2;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // True while the animation runs; each step scrolls and requests another frame, so the
        // settle continues until it ends.
        if (scrollerCompat.computeScrollOffset()) {
            scrollTo(scrollerCompat.getCurrX(), scrollerCompat.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
            state = STATE_SETTLING;
        } else {
            state = STATE_IDLE;
        }

    }

    //-************ openable methods ************-//
    @Override
    public boolean isSettling() {
        return state == STATE_SETTLING;
    }

    @Override
    public boolean isOpened() {
        // Open only when no settle is running and the scroll sits exactly on the panel width.
        return state == STATE_IDLE && openedEdge() == getScrollX();
    }

    @Override
    public boolean isClosed() {
        return state == STATE_IDLE && closedEdge() == getScrollX();
    }

    @Override
    public void open() {
        // Animates from the current offset by the distance left to the edge, so it works from any
        // partly dragged position.
        scrollerCompat.startScroll(getScrollX(), 0, openedEdge() - getScrollX(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void close() {
        scrollerCompat.startScroll(getScrollX(), 0, closedEdge() - getScrollX(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
