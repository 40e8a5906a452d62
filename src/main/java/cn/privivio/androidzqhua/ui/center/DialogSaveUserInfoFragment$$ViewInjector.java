/*
 * Binds the save-confirmation dialog to its layout. It finds the title view and stores it in
 * mTitle. It then attaches click listeners to the close, cancel and OK views, and these call
 * closeClick, cancelClick and okClick on the target. reset clears only mTitle, because the
 * listeners are held by the views themselves.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class DialogSaveUserInfoFragment$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final DialogSaveUserInfoFragment target, Object source) {
        View view;
        // findRequiredView fails when source has no view with the id, so the layout must contain
        // all four ids used here. The quoted text names the field or method in that failure
        // message.
        view = finder.findRequiredView(source, R.id.dialog_common_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.dialog_common_close, "method 'closeClick'");
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on
        // close triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_center_userinfo_cancel, "method 'cancelClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_center_userinfo_ok, "method 'okClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    public static void reset(DialogSaveUserInfoFragment target) {
        target.mTitle = null;
    }
}
