/*
 * An image view used as a picture slot: while it has a tag, it draws a round remove mark in its
 * top right corner and claims any touch that starts there. A touch that goes down and comes up
 * inside the mark restores the drawable the view had when it was built, clears the tag and calls
 * the listener. setTag invalidates, so the mark appears and disappears as soon as the tag changes.
 * removePressed carries the armed state from ACTION_DOWN to ACTION_UP or ACTION_CANCEL, and any
 * other touch gets the usual ImageView handling.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.privivio.androidzqhua.R;

/**
 * An image slot whose picture is named by its tag. While the tag is set, a remove mark shows in
 * the top right corner; tapping it puts back the image from the layout, clears the tag and tells
 * the OnRemoveImageListener. A tap elsewhere is an ordinary click.
 */
public class RemovableImageView extends ImageView {

    public interface OnRemoveImageListener {
        void onRemoveImage(ImageView imageView);
    }

    /**
     * One paint serves both the circle and the cross; onDraw sets its style and colour before each
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of the square touch area and diameter of the drawn circle, in pixels.
     */
    private final int removeSize;
    private final Drawable emptyDrawable;
    private OnRemoveImageListener onRemoveImageListener;
    private boolean removePressed;

    public RemovableImageView(Context context) {
        this(context, null);
    }

    public RemovableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemovableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeSize = getResources().getDimensionPixelSize(R.dimen.widget_remove_size);
        // Read after super has applied the layout's attributes, so this is the layout's own image,
        // or null when it sets none; removeImage puts it back.
        emptyDrawable = getDrawable();
    }

    public void setOnRemoveImageListener(OnRemoveImageListener onRemoveImageListener) {
        this.onRemoveImageListener = onRemoveImageListener;
    }

    @Override
    public void setTag(Object tag) {
        // Invalidating here lets onDraw add or drop the mark whenever the tag changes.
        super.setTag(tag);
        invalidate();
    }

    private boolean isRemovable() {
        return getTag() != null;
    }

    private boolean inRemoveMark(MotionEvent event) {
        // A square removeSize wide in the top right corner: with width 200 and removeSize 40, a
        // touch counts when x >= 160 and y <= 40.
        return event.getX() >= getWidth() - removeSize && event.getY() <= removeSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Removal is armed only when a tag is set and the finger comes down inside the
                // mark.
                removePressed = isRemovable() && inRemoveMark(event);
                break;
            case MotionEvent.ACTION_UP:
                // An armed release is always consumed, so no click fires; the image is removed
                // only if the finger is still on the mark.
                if (removePressed) {
                    removePressed = false;
                    if (inRemoveMark(event)) {
                        removeImage();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture disarms, so a later ACTION_UP cannot remove the image.
                removePressed = false;
                break;
        }
        // While armed, events are claimed and never reach ImageView, so there is no pressed state
        // and no click for a touch on the mark.
        return removePressed || super.onTouchEvent(event);
    }

    private void removeImage() {
        // The slot is emptied and the tag cleared before the listener runs, so the listener sees
        // the view already reset.
        setImageDrawable(emptyDrawable);
        setTag(null);
        if (onRemoveImageListener != null) {
            onRemoveImageListener.onRemoveImage(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRemovable()) {
            return;
        }
        // With removeSize 40: radius 20, centre (width - 20, 20), so the circle touches the top
        // and right edges; arm 8 and stroke width 5.
        float radius = removeSize / 2f;
        float cx = getWidth() - radius;
        float cy = radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.widget_remove_bg));
        canvas.drawCircle(cx, cy, radius, paint);
        // the cross
        float arm = radius / 2.5f;
        // Two diagonals through the centre draw the cross.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 4f);
        paint.setColor(getResources().getColor(R.color.widget_remove_mark));
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, paint);
    }
}
