/*
 * Draws a row of dots, one per page of the attached ViewPager. The page count and the current page
 * are read from the pager each time the view measures or draws, and a page change listener only
 * invalidates. Width fits all the dots and the gaps between them plus padding, and height is one
 * dot plus padding. setViewPager moves the listener from the previous pager to the new one.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.privivio.androidzqhua.R;

/**
 * A row of dots, one per page of the pager given to setViewPager, the current page's dot
 * highlighted. Nothing is drawn for fewer than two pages.
 */
public class ZQHBannerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int dotGap;
    private final int normalColor;
    private final int selectedColor;
    private ViewPager viewPager;

    /**
     * Selecting a page only asks for a redraw; onDraw reads the current item again.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public ZQHBannerIndicator(Context context) {
        this(context, null);
    }

    public ZQHBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = getResources().getDimensionPixelSize(R.dimen.widget_indicator_dot_size);
        dotGap = getResources().getDimensionPixelSize(R.dimen.widget_indicator_dot_gap);
        normalColor = getResources().getColor(R.color.widget_indicator_normal);
        selectedColor = getResources().getColor(R.color.widget_indicator_selected);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its page changes from redrawing this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // The pager must not be null; it is used here without a check.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The measured width depends on the page count, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // With no pager or no adapter, the count is zero.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private int getCurrentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // For 5 pages, dotSize 10 and dotGap 6 this is 5*10 + 4*6 = 74 plus horizontal padding;
        // with no pages, padding only.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * dotSize + (count - 1) * dotGap : 0);
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page still reserves room for one dot in onMeasure but draws nothing.
        if (count < 2) {
            return;
        }
        int current = getCurrentItem();
        float radius = dotSize / 2f;
        // The dots are centred in the view, whatever size the layout gives it.
        float left = (getWidth() - count * dotSize - (count - 1) * dotGap) / 2f;
        // The vertical centre lies between the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            // For width 100 with 5 dots of size 10 and gap 6, left = 13 and the dot centres are at
            // 18, 34, 50, 66 and 82.
            canvas.drawCircle(left + radius + i * (dotSize + dotGap), cy, radius, paint);
        }
    }
}
