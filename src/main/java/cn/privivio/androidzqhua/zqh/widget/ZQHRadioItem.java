/*
 * RadioButton that hides the standard round indicator, uses a fixed background and marks the
 * checked state with a drawable on its right side.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cn.privivio.androidzqhua.R;

public class ZQHRadioItem extends RadioButton {
    public ZQHRadioItem(Context context) {
        super(context);
    }

    public ZQHRadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZQHRadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An empty ColorDrawable draws nothing, so the round button image disappears.
        this.setButtonDrawable(new ColorDrawable());
        this.setBackgroundResource(R.drawable.checkitem_gray_white);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The array is ordered left, top, right, bottom; only the right slot is replaced and the
        // others are kept.
        Drawable[] drawables = getCompoundDrawables();
        // Null removes the right-side mark when unchecked.
        Drawable rightDrawable = checked ? getResources().getDrawable(R.drawable.complain_item_checked) : null;
        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], rightDrawable, drawables[3]);
    }
}
