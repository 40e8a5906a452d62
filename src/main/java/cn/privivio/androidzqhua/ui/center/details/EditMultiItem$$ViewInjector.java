/*
 * Binds EditMultiItem's text view and attaches a click listener that calls editMultiClick. Because
 * the listener is a DebouncingOnClickListener, rapid repeated taps trigger it once. reset nulls
 * the field but leaves the listener on the view.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class EditMultiItem$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final EditMultiItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailInfoItem_editMulti, "field 'contentText' and method 'editMultiClick'");
    target.contentText = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editMultiClick();
        }
      });
  }

  public static void reset(EditMultiItem target) {
    target.contentText = null;
  }
}
