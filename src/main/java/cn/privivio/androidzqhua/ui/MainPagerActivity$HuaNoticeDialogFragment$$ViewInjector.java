/*
 * Wires the notice's background view to onBgClick, so a tap on it removes the notice. No fields
 * are bound, so reset has nothing to clear.
 */
package cn.privivio.androidzqhua.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class MainPagerActivity$HuaNoticeDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainPagerActivity.HuaNoticeDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hua_notice_bg, "method 'onBgClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBgClick();
        }
      });
  }

  public static void reset(MainPagerActivity.HuaNoticeDialogFragment target) {
  }
}
