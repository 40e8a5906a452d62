/*
 * Frame layout that wraps a RecyclerView (its first XML child) with an optional header view (its
 * second child) and footer state views. The list is padded by the header's height on top and by
 * the footer slot's height below, and a scroll listener slides the header at a fraction of the
 * scroll speed while placing the current footer under the last adapter item. changeState picks the
 * current footer (bottom or loading), shows the full no-data view, or animates the header back
 * into place; the first pre-draw resets to the complete state.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.privivio.androidzqhua.R;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class RecyclerContainer extends FrameLayout {

    /**
     * UI states
     */
    public static final int STATE_UI_COMPLETE = 0x0001;
    /**
     * The codes are plain values compared in a switch, not bit flags: LOADING 0x5 equals BOTTOM |
     * COMPLETE. COMPLETE has no case, so it just hides the three footer views and leaves
     * footerView as it was.
     */
    public static final int STATE_UI_NODATA = 0x0002;
    public static final int STATE_UI_BOTTOM = 0x0004;
    public static final int STATE_UI_LOADING = 0x0005;

    public static final int STATE_UI_RESET = 0x0000;


    /**
     * For header
     */
    private View headerView;
    public View getHeaderView() {
        return headerView;
    }


    /**
     * Recycler view element
     */
    private RecyclerView contentView;
    public RecyclerView getContentView() {
        return contentView;
    }

    /**
     * For footer
     */
    private View footerView,
            uiNoDataView, uiBottomView, uiLoadingView;

    /**
     * Current footer, uiBottomView or uiLoadingView as set by changeState, or null after no-data;
     * the scroll listener positions it.
     */
    public View getFooterView() {
        return footerView;
    }


    public RecyclerContainer(Context context) {
        super(context);
    }

    public RecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //set content view
        contentView = (RecyclerView) getChildAt(0);

        // The first child must be a RecyclerView, since any other type throws ClassCastException
        // on the cast; with no children all setup is skipped.
        if (contentView != null) {
            //header
            headerView = getChildAt(1);

            //add scroll listener
            contentView.setOnScrollListener(new RecyclerContainerListener(this));

            //add ui views
            addUiViews();

            //go on pre draw
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the reset runs once; returning false cancels
                    // this draw pass, so the footer views are hidden before the first frame is
                    // drawn.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    changeState(STATE_UI_COMPLETE);
                    return false;
                }
            });
        }

    }

    /**
     * Add footer views. include:
     * no data
     * bottom
     * loading
     */
    private void addUiViews() {
        //no data view
        uiNoDataView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_nodata, this, false);
        int count = getChildCount();
        // Each view goes just before the last child, which keeps the header on top: [list, header]
        // becomes [list, no-data, bottom, loading, header]. Without a header the list is last, so
        // the three views sit under it and getChildAt(0) is no longer the list; contentView was
        // read before this.
        addViewInLayout(uiNoDataView, count - 1, createUiFullParams(), true);

        //bottom view
        uiBottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_bottom, this, false);
        count = getChildCount();
        addViewInLayout(uiBottomView, count - 1, createUiItemParams(), true);

        //loading view
        uiLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ui_loading_small, this, false);
        count = getChildCount();
        addViewInLayout(uiLoadingView, count - 1, createUiItemParams(), true);
    }

    private LayoutParams createUiFullParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private LayoutParams createUiItemParams() {
        // Same height as the bottom padding set in onMeasure, so a footer view matches the space
        // below the last item.
        final int height = getResources().getDimensionPixelSize(R.dimen.ui_small_layoutHeight);
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure, so the header height comes from this pass;
        // setClipToPadding(false) lets rows draw into the padding, under the header and in the
        // footer slot, while scrolling.
        if (contentView != null && headerView != null) {
            final int footHeight = getResources().getDimensionPixelSize(R.dimen.ui_small_layoutHeight);
            contentView.setPadding(0, headerView.getMeasuredHeight(), 0, footHeight);
            contentView.setClipToPadding(false);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Asks the inner list, so code checking this container sees whether the list itself can
        // scroll that way (negative up, positive down).
        return ViewCompat.canScrollVertically(contentView, direction);
    }

    public void changeState(int uiState) {
        uiNoDataView.setVisibility(GONE);
        uiBottomView.setVisibility(GONE);
        uiLoadingView.setVisibility(GONE);

        switch (uiState) {
            // RESET hides the footer views without clearing footerView, so a later scroll can show
            // it again, and slides the header back to y 0 above the other children.
            case STATE_UI_RESET:
                if (headerView != null) {
                    resetHeader();
                    bringChildToFront(headerView);
                }
                break;
            case STATE_UI_NODATA:
                uiNoDataView.setVisibility(VISIBLE);
                bringChildToFront(uiNoDataView);
                footerView = null;
                break;
            case STATE_UI_BOTTOM:
                // BOTTOM and LOADING only pick the footer and raise it; it stays hidden until
                // layoutFooter finds the last item on screen.
                footerView = uiBottomView;
                bringChildToFront(uiBottomView);
                break;
            case STATE_UI_LOADING:
                footerView = uiLoadingView;
                bringChildToFront(uiLoadingView);
                break;
        }
    }

    private void resetHeader() {
        // Animates from the header's current y back to 0 over the platform's short animation time,
        // through the nineoldandroids property animator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(headerView, "y", ViewHelper.getY(headerView), 0f);
        objectAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        objectAnimator.start();
    }

    private static class RecyclerContainerListener extends RecyclerView.OnScrollListener {

        /**
         * Divisor for dy, so the header moves one pixel per three scrolled by default; it must not
         * be 0.
         */
        private static final int SCROLL_SCALE = 3;
        private int scrollScale = SCROLL_SCALE;
        private final RecyclerContainer recyclerContainer;

        public RecyclerContainerListener(RecyclerContainer recyclerContainer) {
            this.recyclerContainer = recyclerContainer;
        }

        public int getScrollScale() {
            return scrollScale;
        }

        public void setScrollScale(int scrollScale) {
            this.scrollScale = scrollScale;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final RecyclerView contentView = recyclerContainer.getContentView();
            final View headerView = recyclerContainer.getHeaderView();
            final View footerView = recyclerContainer.getFooterView();

            /**
             * Header scroll
             */
            moveHeader(headerView, dy);

            /**
             * Footer scroll
             */
            layoutFooter(contentView, footerView);
        }

        private void moveHeader(View headerView, int dy) {
            if (headerView != null) {
                // Header y is kept in [-height, 0]. With height 120, y -118 and dy 9: 9 / 3 = 3
                // gives -121, clamped to -120. Integer division drops small steps (dy 2 moves
                // nothing) and truncates toward zero upward (dy -10 moves the header down 3); dy 0
                // leaves y unchanged.
                final float limit = -headerView.getMeasuredHeight();
                if (dy > 0) {
                    if (ViewHelper.getY(headerView) >= limit) {
                        float newPosition = ViewHelper.getY(headerView) - dy / scrollScale;
                        if (!(newPosition >= limit)) {
                            newPosition = limit;
                        }
                        ViewHelper.setY(headerView, newPosition);
                    }
                } else {
                    if (ViewHelper.getY(headerView) <= 0) {
                        float newPosition = ViewHelper.getY(headerView) - dy / scrollScale;
                        if (!(newPosition <= 0)) {
                            newPosition = 0;
                        }
                        ViewHelper.setY(headerView, newPosition);
                    }
                }
            }
        }

        private void layoutFooter(RecyclerView contentView, View footerView) {
            // Works with LinearLayoutManager and its subclasses; other managers leave the footer
            // untouched.
            if (footerView != null
                    && contentView.getLayoutManager() != null
                    && contentView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) contentView.getLayoutManager();
                int last = linearLayoutManager.findLastVisibleItemPosition();

                if (contentView.getAdapter() != null) {
                    final int count = contentView.getAdapter().getItemCount();
                    // The footer is shown while the adapter's last item is on screen: with 20
                    // items, last visible position 19 places it at that item's decorated bottom
                    // (bottom edge plus decoration), while any earlier position or an empty
                    // adapter hides it.
                    if (count > 0 && last == count - 1) {
                        View lastView = linearLayoutManager.findViewByPosition(last);

                        if (lastView != null) {
                            final int lastViewBottom = linearLayoutManager.getDecoratedBottom(lastView);

                            footerView.setY(lastViewBottom);
                            footerView.setVisibility(VISIBLE);
                        }
                    } else {
                        footerView.setVisibility(GONE);
                    }
                }
            }
        }
    }
}
