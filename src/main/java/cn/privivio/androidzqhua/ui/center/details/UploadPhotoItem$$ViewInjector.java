/*
 * Attaches a debounced click listener to each of the three photo slots, which calls photoClick
 * with the clicked view cast to RemovableImageView. It also collects the same three views into
 * photos. reset nulls only photos; the click listeners stay on the views.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.widget.RemovableImageView;

public class UploadPhotoItem$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final UploadPhotoItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item1, "method 'photoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, so photoClick receives the exact slot that was tapped.
          target.photoClick((RemovableImageView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item2, "method 'photoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.photoClick((RemovableImageView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item3, "method 'photoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.photoClick((RemovableImageView) p0);
        }
      });
    // The order item1, item2, item3 fixes each slot's index in photos. UploadPhotoItem matches
    // that index against positions in the stored URL array.
    target.photos = ButterKnife.Finder.listOf(
      (RemovableImageView) finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item1, "photos")
    , (RemovableImageView) finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item2, "photos")
    , (RemovableImageView) finder.findRequiredView(source, R.id.detailInfoItem_uploadPhoto_item3, "photos")
    );
  }

  public static void reset(UploadPhotoItem target) {
    target.photos = null;
  }
}
