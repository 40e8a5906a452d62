/*
 * Adds a top offset of base_row_gap pixels to each RecyclerView item except position 0; the size
 * is read once, when the decoration is built.
 */
package cn.privivio.androidzqhua.zqh;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.privivio.androidzqhua.R;

/**
 * A horizontal gap above every row but the first.
 */
public class GapHorizontalDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public GapHorizontalDecoration(Context context) {
        gap = context.getResources().getDimensionPixelSize(R.dimen.base_row_gap);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 (NO_POSITION) for a view being removed, so such a view
        // gets no gap either.
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? gap : 0, 0, 0);
    }
}
