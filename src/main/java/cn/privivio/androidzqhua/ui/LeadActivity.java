/*
 * Shows an intro pager of full-screen images and a button that opens the login screen. LeadAdapter
 * builds one LeadItemFragment per IMGS entry, each given only its index, and the page listener
 * shows the button only on the last page. The pager and button fields must be bound by the time
 * super.onCreate returns, because onCreate uses them right after.
 */
package cn.privivio.androidzqhua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

public class LeadActivity extends ZQHActivity {

  /**
   * Sets both the page count and the image each page shows. Adding an entry adds a page and moves
   * the button to the new last page.
   */
  private static int[] IMGS = {R.drawable.lead_pic_one, R.drawable.lead_pic_two, R.drawable.lead_pic_three};

  @InjectView(R.id.lead_pager)
  ViewPager mLeadPager;
  @InjectView(R.id.lead_button)
  View button;

  @Override
  protected int onObtainLayoutId() {
    return R.layout.activity_lead;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLeadPager.setAdapter(new LeadAdapter(getSupportFragmentManager()));
    mLeadPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // With three images, the button is visible only at position 2 and is hidden on any other
        // selected page.
        button.setVisibility(position == IMGS.length - 1 ? View.VISIBLE : View.GONE);
      }
    });
  }

  @OnClick(R.id.lead_button)
  public void toLogin() {
    // Login is started on top of this screen rather than replacing it.
    Intent intent = new Intent(getZQHActivity(), LoginActivity.class);
    ActivityCompat.startActivity(getZQHActivity(), intent, null);
  }

  private static final class LeadAdapter extends FragmentStatePagerAdapter {

    public LeadAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return LeadItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
      return IMGS.length;
    }
  }

  public static final class LeadItemFragment extends ZQHFragment {

    private static final String ARG_POSITION = "ARG_POSITION";

    public static LeadItemFragment newInstance(int position) {
      LeadItemFragment fragment = new LeadItemFragment();

      Bundle bundle = new Bundle();
      bundle.putInt(ARG_POSITION, position);
      fragment.setArguments(bundle);

      return fragment;
    }

    @Override
    protected int obtainLayoutId() {
      // Returns no layout because onCreateView builds the view itself.
      return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The position comes from the arguments bundle, so it survives recreation by the state
      // adapter. It stays within IMGS because getCount bounds the pager's positions.
      int position = getArguments().getInt(ARG_POSITION, 0);

      ImageView imageView = new ImageView(getActivity());
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setImageResource(IMGS[position]);

      return imageView;
    }
  }
}
