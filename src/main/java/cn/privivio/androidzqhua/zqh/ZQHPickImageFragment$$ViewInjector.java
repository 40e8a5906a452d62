/*
 * Binds a ZQHPickImageFragment to its inflated views: inject looks up each view by id in source,
 * assigns the title and progress fields, and wires the close, take-photo and gallery buttons to
 * the fragment's click methods; reset nulls the two fields again.
 */
package cn.privivio.androidzqhua.zqh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class ZQHPickImageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.zqh.ZQHPickImageFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure.
    view = finder.findRequiredView(source, R.id.dialog_common_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pick_image_progressLayout, "field 'progressLayout'");
    target.progressLayout = view;
    view = finder.findRequiredView(source, R.id.dialog_common_close, "method 'closeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.closeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_pick_image_take, "method 'takePhotoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.takePhotoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_pick_image_gallery, "method 'pickFromGalleryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.pickFromGalleryClick();
        }
      });
  }

  public static void reset(cn.privivio.androidzqhua.zqh.ZQHPickImageFragment target) {
    target.mTitle = null;
    target.progressLayout = null;
  }
}
