package cn.privivio.androidzqhua.util;

import android.view.View;

public class UiUtils {

    private static final int ROTATION_DURATION = 200;

    /**
     * Turns a filter arrow to point up.
     */
    public static void rotationUp(View arrow) {
        arrow.animate().rotation(180f).setDuration(ROTATION_DURATION).start();
    }

    /**
     * Turns a filter arrow back to point down.
     */
    public static void rotationDown(View arrow) {
        arrow.animate().rotation(0f).setDuration(ROTATION_DURATION).start();
    }

    /**
     * True once the move from the down point passes the touch slop in the asked direction and
     * outweighs the other direction.
     */
    public static boolean isScrollStart(float downX, float downY, float x, float y, int touchSlop, boolean isHorizontal) {
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);
        return isHorizontal ? dx > touchSlop && dx > dy : dy > touchSlop && dy > dx;
    }
}
