/*
 * Base for dialog fragments that inflate their own layout, bind views with ButterKnife and can sit
 * at the screen's center, top or bottom. A subclass supplies obtainLayoutId; onCreateView inflates
 * it, injects the fields and then calls onCreateViewInjected, and onDestroyView resets the
 * bindings. The show methods store a gravity in mGravity before showing, and onStart, once the
 * dialog window exists, reads it to place that window.
 */
package cn.privivio.androidzqhua.zqh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseDialogFragment;
import cn.privivio.androidzqhua.util.AppUtils;

public abstract class ZQHDialogFragment extends BaseDialogFragment {

    /**
     * Used as the transaction tag, so each subclass shows under its own class name;
     * getCanonicalName is null for anonymous or local classes.
     */
    public String getFragmentTag() {
        return getClass().getCanonicalName();
    }

    protected abstract int obtainLayoutId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = obtainContentView(inflater, container, savedInstanceState);
        // A layout id of 0 yields no view, so the dialog falls back to the superclass view and
        // nothing is injected.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            ButterKnife.inject(this, contentView);
            onCreateViewInjected();
        }

        return contentView;
    }

    protected View obtainContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return obtainLayoutId() != 0 ? inflater.inflate(obtainLayoutId(), container, false) : null;
    }

    protected void onCreateViewInjected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Locator Setting
     */
    private int mGravity = Gravity.CENTER;

    @Override
    public void onStart() {
        super.onStart();
        locateToGravity();
    }

    private void locateToGravity() {
        // Only top and bottom change the window: showAtBottom sets BOTTOM, so the window sticks to
        // the bottom edge, spans the full screen width and takes the OrderDialogAnim style, while
        // center keeps the theme's defaults.
        if (mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM) {
            Window window = getDialog().getWindow();
            window.setGravity(mGravity);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.OrderDialogAnim;
            layoutParams.width = AppUtils.getScreenWidth();
            window.setAttributes(layoutParams);
        }
    }

    private void show(FragmentManager fragmentManager, int gravity) {
        mGravity = gravity;
        // The String tag argument selects DialogFragment.show(FragmentManager, String), not this
        // int overload.
        show(fragmentManager, getFragmentTag());
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, Gravity.CENTER);
    }

    public void showAtBottom(FragmentManager fragmentManager) {
        show(fragmentManager, Gravity.BOTTOM);
    }

    public void showAtTop(FragmentManager fragmentManager) {
        show(fragmentManager, Gravity.TOP);
    }
}
