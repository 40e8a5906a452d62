/*
 * Hosts the app's three main pages in a ViewPager that tab clicks drive. On first launch it also
 * adds a notice fragment into the page container. The notice records that it has been seen as soon
 * as its activity is created, so later launches skip it, and a tap on its background removes it.
 * Back presses are handed to ExitActivity.ExitAgent instead of finishing the activity directly.
 */
package cn.privivio.androidzqhua.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ExitActivity;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.util.PrefsUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import com.umeng.update.UmengUpdateAgent;

public class MainPagerActivity extends ZQHActivity {

    @InjectView(R.id.main_pager)
    ViewPager mPager;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_main_pager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengUpdateAgent.silentUpdate(this);
        // With three pages, a limit of 2 keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        huaNotice();
    }

    private void huaNotice() {
        if (PrefsUtils.isFirstIn()) {
            new HuaNoticeDialogFragment().show(getSupportFragmentManager(), R.id.zqhPageContainer);
        }
    }


    @OnClick({R.id.main_tabs_listing, R.id.main_tabs_zqhList, R.id.main_tabs_center})
    public void tabClick(View tab) {
        // Each tab's tag holds its page index as text; for example, a tag of "1" selects the
        // second page. Integer.parseInt throws if the tag is not a number. Passing false jumps
        // straight to the page without scrolling.
        final int position = Integer.parseInt(BeanUtils.parseString(tab.getTag()));
        mPager.setCurrentItem(position, false);
    }

    @Override
    public void onBackPressed() {
        ExitActivity.ExitAgent.exit(this);
    }

    private static class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Index 0 is the listing, 1 the ZQH listing and any other index the center page.
            // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
            return position == 0 ? new MainListingFragment() : (position == 1 ? new MainZQHListingFragment() : new MainCenterFragment());
        }

        @Override
        public int getCount() {
            return 3;
        }
    }


    public static class HuaNoticeDialogFragment extends ZQHFragment {

        @Override
        protected int obtainLayoutId() {
            return R.layout.layout_hua_notice;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The notice is marked as seen here, not when it is dismissed, so it does not show
            // again even if the user leaves without tapping it.
            PrefsUtils.setHasIn();
        }

        @OnClick(R.id.hua_notice_bg)
        public void onBgClick() {
            getFragmentManager().beginTransaction().remove(this).commit();
        }

        /**
         * Adds the notice into the container with the given id, with fade-in and fade-out
         * animations.
         */
        public void show(FragmentManager fm, int id) {
            fm.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .add(id, this)
                    .commit();
        }
    }
}
