/*
 * TextView that, when inflated, shows at most limitLines lines ending in an ellipsis and switches
 * between that limit and unlimited lines on each click of itself. The limit comes from the
 * limitLines styleable attribute, defaulting to 4, and mExpand records which of the two states was
 * applied last.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;

public class ZQHExpandableTextView extends TextView implements View.OnClickListener {

    private static final int DEFAULT_LIMIT_LINES = 4;

    /** Maximum lines shown while the text is collapsed. */
    private int limitLines = DEFAULT_LIMIT_LINES;

    /** Used to judge that whether the text state is expanded. */
    private boolean mExpand = false;

    /**
     * Skips init, so limitLines stays at DEFAULT_LIMIT_LINES.
     */
    public ZQHExpandableTextView(Context context) {
        super(context);
    }

    public ZQHExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ZQHExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray typedArray = null;
        try {
            // The finally block recycles the array even if reading the attribute throws.
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZQHExpandableTextView);

            // Falls back to DEFAULT_LIMIT_LINES when it is not set.
            this.limitLines = typedArray.getInteger(R.styleable.ZQHExpandableTextView_limitLines, DEFAULT_LIMIT_LINES);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, so a view built in code gets
        // neither the click toggle nor the line limit here.
        this.setOnClickListener(this);

        this.setMaxLines(limitLines);
        this.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setLimitLines(int lines){
        limitLines = lines;
        // Takes effect immediately, even while expanded, and the text counts as collapsed.
        this.setMaxLines(limitLines);
        mExpand = false;
    }

    @Override
    public void onClick(View v) {
        if (mExpand) {
            collapse();
        } else {
            expand();
        }
        // Flipped after the change, so mExpand describes the state just applied.
        mExpand = !mExpand;
    }

    private void collapse(){
        this.setMaxLines(limitLines);
    }

    private void expand(){
        // Integer.MAX_VALUE lets the text take all its lines.
        this.setMaxLines(Integer.MAX_VALUE);
    }
}
