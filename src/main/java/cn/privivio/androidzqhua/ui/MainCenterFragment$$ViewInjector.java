/*
 * Binds MainCenterFragment's avatar and count label, and attaches debounced click listeners to
 * three more views that call infoClick, notificationClick and favoriteClick. Those three views are
 * not stored in fields, so reset clears only the two bound fields.
 */
package cn.privivio.androidzqhua.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainCenterFragment target, Object source) {
    View view;
    // Each lookup fails if its id is absent from the layout and names the field or method in the
    // message, so a layout change must keep all five ids.
    view = finder.findRequiredView(source, R.id.student_main_center_avatar, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.main_center_information_countLabel, "field 'mInformationCountLabel'");
    target.mInformationCountLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.student_main_center_info, "method 'infoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.infoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_main_center_notification, "method 'notificationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.notificationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.student_main_center_favorite, "method 'favoriteClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.favoriteClick();
        }
      });
  }

  public static void reset(MainCenterFragment target) {
    target.mAvatar = null;
    target.mInformationCountLabel = null;
  }
}
