/*
 * A ViewPager that shows one image page per banner. setBanners keeps the list and installs an
 * adapter whose fragments hold only their position; each fragment then asks the pager that
 * contains it for its url and reports clicks back to it. Turning pages on its own runs on a
 * main-thread Handler. scheduleNext always removes the pending loopRunnable before posting it
 * again, so at most one turn is pending. A turn is posted only while looping is true and there are
 * at least two banners. Detaching from the window drops the pending turn, and attaching schedules
 * it again.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one image page per banner, built through the FragmentManager given to setBanners.
 * Between startLoop and cancelLoop it turns to the next page on its own, wrapping to the first.
 */
public class ZQHBannerPager<T extends ZQHBannerPager.BannerItem> extends ViewPager {

    public interface BannerItem {
        String getImageUrl();
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(BannerItem banner);
    }

    /**
     * Bound to the main looper, so loopRunnable changes pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds, the unit postDelayed expects.
     */
    private final long loopInterval;
    private List<T> banners = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;
    private boolean looping;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The list is read again on each run. With 3 banners on page 2, (2 + 1) % 3 = 0
            // returns to the first page with a smooth scroll.
            int count = banners.size();
            if (looping && count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            // The runnable reschedules itself; if onPageSelected also calls scheduleNext, the
            // remove in scheduleNext still leaves only one pending run.
            scheduleNext();
        }
    };

    public ZQHBannerPager(Context context) {
        this(context, null);
    }

    public ZQHBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        loopInterval = getResources().getInteger(R.integer.widget_banner_loop_interval);
        // A page turned by hand waits a full interval before the next automatic turn.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scheduleNext();
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setBanners(FragmentManager fragmentManager, List<T> banners) {
        // A null list becomes an empty one: the adapter gets zero pages and no turn is scheduled.
        this.banners = banners == null ? new ArrayList<T>() : banners;
        // The adapter fixes its page count here, so this must be called again whenever the number
        // of banners changes.
        setAdapter(new BannerAdapter(fragmentManager, this.banners.size()));
        // The new size may start or stop automatic turning.
        scheduleNext();
    }

    /**
     * Shows the page at startIndex (when there is one) and starts turning pages.
     */
    public void startLoop(int startIndex) {
        // The flag is set before scheduleNext, which checks it. An index out of range, such as -1,
        // leaves the current page as it is.
        looping = true;
        if (startIndex >= 0 && startIndex < banners.size()) {
            setCurrentItem(startIndex, false);
        }
        scheduleNext();
    }

    public void cancelLoop() {
        // Clearing the flag also keeps onAttachedToWindow and setBanners from restarting the loop.
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    private void scheduleNext() {
        handler.removeCallbacks(loopRunnable);
        if (looping && banners.size() > 1) {
            handler.postDelayed(loopRunnable, loopInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending run is dropped; looping stays true, so onAttachedToWindow resumes
        // turning.
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    private void onPageClick(int position) {
        // Nothing happens when there is no listener or the position lies outside the current list.
        if (onBannerItemClickListener != null && position >= 0 && position < banners.size()) {
            onBannerItemClickListener.onBannerItemClick(banners.get(position));
        }
    }

    private String imageUrlAt(int position) {
        // Null for a position outside the list; the fragment then loads no image.
        return position >= 0 && position < banners.size() ? banners.get(position).getImageUrl() : null;
    }

    private static class BannerAdapter extends FragmentStatePagerAdapter {
        private final int count;

        BannerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Only the position goes into the fragment; the banner is looked up through the pager
            // when the view is created.
            return BannerPageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return count;
        }
    }

    /**
     * One banner image. It reads its url from, and reports clicks to, the pager holding it.
     */
    public static class BannerPageFragment extends Fragment {
        private static final String ARG_POSITION = "position";

        static BannerPageFragment newInstance(int position) {
            BannerPageFragment fragment = new BannerPageFragment();
            Bundle args = new Bundle();
            // Kept in the arguments, so the position is still there when the FragmentManager
            // creates the fragment again from saved state.
            args.putInt(ARG_POSITION, position);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final int position = getArguments().getInt(ARG_POSITION);
            ImageView imageView = (ImageView) inflater.inflate(R.layout.widget_banner_page, container, false);
            // Only inside a ZQHBannerPager does the page get its image and click handler; anywhere
            // else it is just the inflated view.
            if (container instanceof ZQHBannerPager) {
                final ZQHBannerPager<?> pager = (ZQHBannerPager<?>) container;
                String url = pager.imageUrlAt(position);
                if (url != null) {
                    LoadImageUtils.loadImage(url, R.drawable.widget_banner_placeholder, imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager turns the position into the banner from its current list.
                        pager.onPageClick(position);
                    }
                });
            }
            return imageView;
        }
    }
}
