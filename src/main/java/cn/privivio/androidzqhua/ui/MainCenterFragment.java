/*
 * Drives the user center tab: the avatar, a child fragment chosen by login state, a badge of new
 * information, and entry points to the profile, information, favorites and settings screens.
 * onStart refreshes the avatar and child fragment each time the fragment starts, so a login or
 * logout elsewhere shows on return. The count is requested only in onActivityCreated. The three
 * click handlers send a guest to login through LogicFrag.needLogin and a signed-in user to the
 * matching screen.
 */
package cn.privivio.androidzqhua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.NewPushCount;
import cn.privivio.androidzqhua.model.response.NewPushCountResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity;
import cn.privivio.androidzqhua.ui.center.CenterGuestFragment;
import cn.privivio.androidzqhua.ui.center.CenterInformationActivity;
import cn.privivio.androidzqhua.ui.center.CenterLoginedFragment;
import cn.privivio.androidzqhua.ui.center.CenterSettingsActivity;
import cn.privivio.androidzqhua.ui.center.CenterUserInfoActivity;
import cn.privivio.androidzqhua.zqh.LoadImageUtils;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainCenterFragment extends ZQHFragment {

  @InjectView(R.id.student_main_center_avatar)
  CircleImageView mAvatar;
  @InjectView(R.id.main_center_information_countLabel)
  TextView mInformationCountLabel;


  @Override
  protected int obtainLayoutId() {
    return R.layout.fragment_main_center;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_main_center_settings, menu);
    // The settings item is inflated before super is called, and onOptionsItemSelected consumes
    // only that item and passes any other to super.
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_main_center_settings) {
      settingsClick();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The count is not fetched again in onStart, so returning from another screen keeps the badge
    // as it was.
    requestNewPushCount();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    getActivity().setTitle(R.string.label_center);
  }

  private void requestNewPushCount() {
    // A guest sends no request, and the label keeps whatever visibility the layout gives it.
    if (UserBo.getInstance().isLogined()) {
      NewPushCount newPushCount = new NewPushCount(UserBo.getInstance().getUserId());
      ZQHApiProxy.request(this, newPushCount, NewPushCountResult.class, new ZQHApiProxy.BaseFutureCallback<NewPushCountResult>() {
        @Override
        public void onCompletedSuccess(NewPushCountResult result) {
          // An empty or missing display count leaves the label untouched. In this class the label
          // is shown only here and hidden only by notificationClick.
          if (result != null && !TextUtils.isEmpty(result.getDisplayCount())) {
            mInformationCountLabel.setText(result.getDisplayCount());
            mInformationCountLabel.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    fillFragments();
  }

  private void fillFragments() {
    if (UserBo.getInstance().isLogined()) {
      fillUserInfo();
    } else {
      mAvatar.setImageResource(R.drawable.center_avatar_default);
      // replaceToContainer runs on every start, so the child fragment is rebuilt each time, and a
      // guest's avatar is reset to the default image.
      replaceToContainer(R.id.main_center_container, new CenterGuestFragment());
    }
  }

  private void fillUserInfo() {
    // The default drawable serves both as the placeholder while loading and as the image on
    // failure.
    LoadImageUtils.loadImage(UserBo.getInstance().getAvatar(), R.drawable.center_avatar_default, R.drawable.center_avatar_default, mAvatar);
    // The logged-in fragment receives the user's name when it is created, so a name change appears
    // after the next start.
    replaceToContainer(R.id.main_center_container, CenterLoginedFragment.newInstance(UserBo.getInstance().getName()));
  }

  private void settingsClick() {
    ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), CenterSettingsActivity.class), null);
  }

  @OnClick(R.id.student_main_center_info)
  public void infoClick() {
    if (!UserBo.getInstance().isLogined()) {
      LogicFrag.needLogin(getZQHActivity());
    } else {
      ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), CenterUserInfoActivity.class), null);
    }
  }

  @OnClick(R.id.student_main_center_notification)
  public void notificationClick() {
    if (!UserBo.getInstance().isLogined()) {
      LogicFrag.needLogin(getZQHActivity());
    } else {
      // Hides the badge before opening the information screen. The badge stays hidden until
      // requestNewPushCount shows it after the next onActivityCreated.
      mInformationCountLabel.setVisibility(View.GONE);
      ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), CenterInformationActivity.class), null);
    }
  }

  @OnClick(R.id.student_main_center_favorite)
  public void favoriteClick() {
    if (!UserBo.getInstance().isLogined()) {
      LogicFrag.needLogin(getZQHActivity());
    } else {
      ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), CenterFavoriteActivity.class), null);
    }
  }

}
