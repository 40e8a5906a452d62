/*
 * Binds CountDownFragment to its view: the required countDownBtn is looked up in source and its
 * clicks go, through a debouncing listener, to target.buttonClick with the view cast to
 * ZQHCountdownButton. reset has nothing to clear, since no field is bound.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.widget.ZQHCountdownButton;

public class CountDownFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.choose.CountDownFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.countDownBtn, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick((ZQHCountdownButton) p0
          );
        }
      });
  }
  public static void reset(cn.privivio.androidzqhua.ui.sign.choose.CountDownFragment target) {
  }
}
