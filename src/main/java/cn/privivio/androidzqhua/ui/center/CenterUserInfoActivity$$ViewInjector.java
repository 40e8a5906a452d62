/*
 * Binds the user info screen's views into CenterUserInfoActivity. inject finds each required view
 * in source and casts it to the field's widget type. The avatar, birthday, college, department,
 * enrollment and description views also get a DebouncingOnClickListener that calls the matching
 * activity method. reset sets all fifteen bound fields back to null. Because the casts follow the
 * field types, a layout view of another class under one of these ids makes inject throw
 * ClassCastException.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.privivio.androidzqhua.R;

public class CenterUserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.CenterUserInfoActivity target, Object source) {
    View view;
    // mContainer is kept as a plain View with no cast, because the activity only searches it for
    // the focused child.
    view = finder.findRequiredView(source, R.id.center_userinfo_container, "field 'mContainer'");
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.center_userinfo_avatar, "field 'mAvatar' and method 'avatarClick'");
    target.mAvatar = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // avatarClick receives the tapped view itself, cast again to ImageView, and the activity
          // hands it to the image picker.
          target.avatarClick((android.widget.ImageView) view);
        }
      });
    view = finder.findRequiredView(source, R.id.center_userinfo_avatarText, "field 'mAvatarText'");
    target.mAvatarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_gender_male, "field 'mMale'");
    target.mMale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_gender_female, "field 'mFemale'");
    target.mFemale = (RadioButton) view;
    // Birthday, college, department, enrollment and description are both stored and given a
    // listener, so each is a tappable label whose text the activity later reads back when saving.
    view = finder.findRequiredView(source, R.id.center_userinfo_birthday, "field 'mBirthday' and method 'birthdayClick'");
    target.mBirthday = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.birthdayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_userinfo_college, "field 'mCollege' and method 'collegeClick'");
    target.mCollege = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.collegeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_userinfo_department, "field 'mDepartment' and method 'departmentClick'");
    target.mDepartment = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.departmentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_userinfo_enrollment, "field 'mEnrollment' and method 'enrollmentClick'");
    target.mEnrollment = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.enrollmentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.center_userinfo_desc, "field 'mDescription' and method 'descriptionClick'");
    target.mDescription = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.descriptionClick();
        }
      });
    // Mobile, email and the two details views get no listener, so only the activity's own code
    // sets their content.
    view = finder.findRequiredView(source, R.id.center_userinfo_mobile, "field 'mMobile'");
    target.mMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_email, "field 'mEmail'");
    target.mEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_detailsLabel, "field 'mDetailsLabel'");
    target.mDetailsLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_userinfo_detailsDesc, "field 'mDetailsDesc'");
    target.mDetailsDesc = (TextView) view;
  }

  /**
   * After this, activity code that touches any of these fields, such as onStop's
   * mContainer.findFocus, would throw NullPointerException.
   */
  public static void reset(cn.privivio.androidzqhua.ui.center.CenterUserInfoActivity target) {
    target.mContainer = null;
    target.mAvatar = null;
    target.mAvatarText = null;
    target.mName = null;
    target.mMale = null;
    target.mFemale = null;
    target.mBirthday = null;
    target.mCollege = null;
    target.mDepartment = null;
    target.mEnrollment = null;
    target.mDescription = null;
    target.mMobile = null;
    target.mEmail = null;
    target.mDetailsLabel = null;
    target.mDetailsDesc = null;
  }
}
