/*
 * Shows the job listing screen: a banner carousel, two filter tabs (region and job type) that open
 * one shared drop-down list, and a paged ad list with pull-to-refresh. On start and on each
 * refresh, requests run in a fixed chain: region filters, then job-type metadata, then banners,
 * then the first listing page. Each request is started only from the previous one's success
 * callback, and only when that callback got a usable result. The page container's loading state is
 * switched on at the start of the chain or of a filter change, and switched off when a first-page
 * listing response arrives. adList holds the current region, type and page, and both first-page
 * and load-more requests share it.
 */
package cn.privivio.androidzqhua.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.AdList;
import cn.privivio.androidzqhua.model.request.BannerList;
import cn.privivio.androidzqhua.model.request.Meta;
import cn.privivio.androidzqhua.model.request.Pcap;
import cn.privivio.androidzqhua.model.response.AdListResult;
import cn.privivio.androidzqhua.model.response.AdResult;
import cn.privivio.androidzqhua.model.response.BannerListResult;
import cn.privivio.androidzqhua.model.response.MetaResult;
import cn.privivio.androidzqhua.model.response.PcapResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.presenter.ToTopic;
import cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter;
import cn.privivio.androidzqhua.ui.adapter.job.MainRegionFilterAdapter;
import cn.privivio.androidzqhua.ui.adapter.job.MainTypeFilterAdapter;
import cn.privivio.androidzqhua.util.ListUtils;
import cn.privivio.androidzqhua.util.UiUtils;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.ZQHFragment;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerIndicator;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

public class MainListingFragment extends ZQHFragment {

    @InjectView(R.id.student_main_filter_container)
    View mTabs;
    @InjectView(R.id.main_filter_dividerLine)
    View filterDividerLine;
    @InjectView(R.id.student_main_banner_pager)
    ZQHBannerPager<BannerListResult.Banner> mBanner;
    @InjectView(R.id.main_listing_bannerIndicator)
    ZQHBannerIndicator mIndicator;
    @InjectView(R.id.main_listing_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.student_main_listing_content)
    RecyclerView mList;
    @InjectView(R.id.main_listing_tab_region)
    TextView mTabRegionFilterView;
    @InjectView(R.id.main_listing_tab_type)
    TextView mTabTypeFilterView;
    @InjectView(R.id.pop_main_listing_filter_left_arrow)
    View filterLeftArrow;
    @InjectView(R.id.main_listing_filter_region_arrow)
    View tabRegionArrow;
    @InjectView(R.id.pop_main_listing_filter_right_arrow)
    View filterRightArrow;
    @InjectView(R.id.main_listing_filter_type_arrow)
    View tabTypeArrow;
    /**
     * One PopupWindow and ListView serve both filter tabs; each tab click swaps in its own adapter
     * and item listener before showing the popup.
     */
    private PopupWindow popupWindow;

    private ListView mPopList;

    private MainRegionFilterAdapter mRegionFilterAdapter;

    private MainTypeFilterAdapter mTypeFilterAdapter;

    /**
     * Region value sent with each listing request and also shown as the tab text; null until the
     * user picks a region.
     */
    private String mSelectedRegion;

    /**
     * Job-type key sent with each listing request; the tab shows the node's label instead, so the
     * two can differ. Null until chosen.
     */
    private String mSelectedType;

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_main_listing;
    }

    @Override
    protected void onCreateViewInjected() {
        super.onCreateViewInjected();
        // Set as soon as the views are bound, because a RecyclerView lays out nothing without a
        // layout manager.
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initFilter creates the popup and both adapters that the pcap and meta
        // callbacks fill, and initContent creates adList and the list adapter that resetListing
        // uses. Both must therefore run before requestPcap.
        initFilter();
        initBanner();
        initContent();
        // A pull restarts the whole request chain, not just the listing, so filters and banners
        // are reloaded too.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPcap();
            }
        });
        requestPcap();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getActivity().setTitle(R.string.ZQHAppName);
        // The carousel auto-advances only while the fragment is visible; onInvisible cancels the
        // loop.
        mBanner.startLoop(0);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mBanner.cancelLoop();
    }

    @Override
    public void onDestroy() {
        // Releases the popup, its list and the two filter adapters created in initFilter.
        popupWindow = null;
        mPopList = null;
        mRegionFilterAdapter = null;
        mTypeFilterAdapter = null;
        super.onDestroy();
    }

    @OnClick(R.id.student_main_filter_region)
    public void filterRegionClick() {
        // Both adapters start empty and are filled by requestPcap's chain, so a tap before the
        // region data arrives does nothing.
        if (mRegionFilterAdapter.getCount() >= 1) {
            UiUtils.rotationUp(tabRegionArrow);
            // true shows the left pointer and hides the right one; the divider line is shown
            // either way.
            changeFilterArrow(true);
            mPopList.setOnItemClickListener(mRegionClickListener);
            mPopList.setAdapter(mRegionFilterAdapter);
            // The popup is anchored below the whole tab bar, not the tapped tab, so both filters
            // drop down in the same place.
            popupWindow.showAsDropDown(mTabs);
        }
    }

    private AdapterView.OnItemClickListener mRegionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The region item is a plain string, used both as the request value and as the tab
            // text.
            mSelectedRegion = mRegionFilterAdapter.getItem(position);
            mTabRegionFilterView.setText(mSelectedRegion);
            // Loading is switched on here and cleared by resetListing's callback once the first
            // page arrives.
            getZQHActivity().findPageContainer().setLoading(true);
            // Re-queries from page one with the new region and the current type. Dismissing
            // afterwards runs the dismiss listener, which rotates the arrows back.
            resetListing();
            popupWindow.dismiss();
        }
    };

    @OnClick(R.id.student_main_filter_type)
    public void filterTypeClick() {
        // Same guard as the region tab; the type adapter is filled in requestMeta's callback.
        if (mTypeFilterAdapter.getCount() >= 1) {
            UiUtils.rotationUp(tabTypeArrow);
            changeFilterArrow(false);
            mPopList.setOnItemClickListener(mTypeClickListener);
            mPopList.setAdapter(mTypeFilterAdapter);
            popupWindow.showAsDropDown(mTabs);
        }
    }

    private AdapterView.OnItemClickListener mTypeClickListener = new AdapterView.OnItemClickListener() {////items点击
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the key for the request and the label for the tab text from the same node.
            MetaResult.MetaNode item = mTypeFilterAdapter.getItem(position);
            mSelectedType = item.getKey();
            mTabTypeFilterView.setText(item.getLabel());
            getZQHActivity().findPageContainer().setLoading(true);
            resetListing();
            popupWindow.dismiss();
        }
    };


    /**
     * Example: the type tab passes false, so filterLeftArrow becomes INVISIBLE and
     * filterRightArrow VISIBLE. INVISIBLE, unlike GONE, keeps each arrow's space in the layout.
     */
    private void changeFilterArrow(boolean isShowLeft) {
        filterLeftArrow.setVisibility(isShowLeft ? View.VISIBLE : View.INVISIBLE);
        filterRightArrow.setVisibility(!isShowLeft ? View.VISIBLE : View.INVISIBLE);
        filterDividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * The request object is reused for every listing call, so its pcap, job type and page state
     * carry over between first-page and load-more requests.
     */
    AdList adList;


    private void initFilter() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_listing_filter, null);
        // Matches the parent in both directions and is focusable, so it takes touches away from
        // the screen beneath it while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(R.style.FilterAnim);
        popupWindow.setOutsideTouchable(true);
        mPopList = (ListView) view.findViewById(R.id.list_job_filterList);
        // A tap on the background closes the popup and also hides the divider line that
        // changeFilterArrow showed.
        view.findViewById(R.id.list_job_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                filterDividerLine.setVisibility(View.GONE);
            }
        });
        // Runs on every dismissal, however it happens. Both tab arrows rotate down and both
        // pointers are hidden, since either tab may have opened the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.rotationDown(tabRegionArrow);
                UiUtils.rotationDown(tabTypeArrow);
                filterLeftArrow.setVisibility(View.INVISIBLE);
                filterRightArrow.setVisibility(View.INVISIBLE);
            }
        });

        // Created empty; requestPcap and requestMeta fill them through setDataWithNotify.
        mRegionFilterAdapter = new MainRegionFilterAdapter();
        mTypeFilterAdapter = new MainTypeFilterAdapter();
    }

    private void initBanner() {
        mBanner.setOnBannerItemClickListener(new ZQHBannerPager.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(ZQHBannerPager.BannerItem banner) {
                // The pager is typed with BannerListResult.Banner, so each clicked item is cast
                // back to it and its action url is handed to ToTopic.
                BannerListResult.Banner bannerResult = (BannerListResult.Banner) banner;
                String action = bannerResult.getActionUrl();
                ToTopic.toTopic(getZQHActivity(), action);
            }
        });
    }


    private void initContent() {
        adList = new AdList();

        // Final so that the click listener can read items from it; resetListing and
        // loadMoreListing reach it again through mList.getAdapter().
        final MainListingAdapter listAdapter = new MainListingAdapter();
        mList.setAdapter(listAdapter);

        listAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                // Any exception while reading the item or its info, such as a null info object,
                // ends in a short toast instead of a crash.
                try{
                    AdResult bean = listAdapter.getItem(position);
                    LogicFrag.toDetail(getZQHActivity(), bean.getInfo().get_id());
                }catch(Exception e){
                    toastShort("数据有问题");
                }
            }
        });
        // The adapter calls this when it needs the next page, and loadMoreListing appends that
        // page.
        listAdapter.setOnNeedLoadMoreListener(new BaseRecyclerAdapter.OnNeedLoadMoreListener() {
            @Override
            public void onNeedLoadMore() {
                loadMoreListing();
            }
        });
        mList.addItemDecoration(new GapHorizontalDecoration(getActivity()));
    }

    private void requestPcap() {
        // The loading state set here is cleared only in resetListing's callback. If an earlier
        // step stops the chain, it is not cleared there.
        getZQHActivity().findPageContainer().setLoading(true);
        // The swipe spinner stops at once; progress is shown through the page container instead.
        swipeRefreshLayout.setRefreshing(false);
        final Pcap pcap = new Pcap();
        ZQHApiProxy.request(this, pcap, PcapResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<PcapResult>() {
            @Override
            public void onCompletedSuccess(PcapResult result) {
                // The chain goes on only when the result is non-null and its list is non-empty;
                // otherwise no later request is made.
                if (result != null && !ListUtils.isEmpty(result.getList())) {
                    mRegionFilterAdapter.setDataWithNotify(result.getZqhFilterPcaps());
                    requestMeta();
                }
            }
        });
    }

    private void requestMeta() {
        // Asks for the metadata named jobTypes, which fills the type filter.
        Meta meta = new Meta("jobTypes");
        ZQHApiProxy.request(this, meta, MetaResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<MetaResult>() {
            @Override
            public void onCompletedSuccess(MetaResult result) {
                if (result != null && !ListUtils.isEmpty(result.getList())) {
                    mTypeFilterAdapter.setDataWithNotify(result.getZqhFilterTypes());
                    requestBanner();
                }
            }

        });
    }

    private void requestBanner() {
        BannerList bannerList = new BannerList(true);
        ZQHApiProxy.request(this, bannerList, BannerListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<BannerListResult>() {
            @Override
            public void onCompletedSuccess(BannerListResult result) {
                // Banners need only a non-null result. Even a result with an empty list goes on to
                // load the listing.
                if (result != null) {
                    mBanner.setBanners(getChildFragmentManager(), result.getList());
                    mIndicator.setViewPager(mBanner);
                    resetListing();
                }
            }
        });
    }

    private void resetListing() {
        // Both filters are copied in before each request; a null value means that filter was never
        // chosen.
        adList.setPcap(mSelectedRegion);
        adList.setJobType(mSelectedType);
        // Starts again from the first page. adList is passed to the adapter along with the result,
        // so the adapter sees the same paging state.
        adList.resetPage();
        ZQHApiProxy.request(this, adList, AdListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<AdListResult>() {
            @Override
            public void onCompletedSuccess(AdListResult result) {
                MainListingAdapter adapter = (MainListingAdapter) mList.getAdapter();
                if (result != null) {
                    // setDataLoadMoreNotify replaces the list contents, and scrolling to position
                    // 0 puts the new first page at the top.
                    adapter.setDataLoadMoreNotify(result.getList(), adList, result);
                    mList.scrollToPosition(0);
                }
                // Cleared whether or not result is null.
                getZQHActivity().findPageContainer().setLoading(false);
            }
        });
    }

    /**
     * Unlike resetListing, this neither resets the page nor touches the loading state, and it
     * passes an extra false argument to request.
     */
    private void loadMoreListing() {
        adList.setPcap(mSelectedRegion);
        adList.setJobType(mSelectedType);
        ZQHApiProxy.request(this, adList, AdListResult.class, getZQHActivity().findPageContainer(), false, new ZQHApiProxy.BaseFutureCallback<AdListResult>() {
            @Override
            public void onCompletedSuccess(AdListResult result) {
                MainListingAdapter adapter = (MainListingAdapter) mList.getAdapter();
                if (result != null) {
                    // Appends the next page to what is shown; a null result adds nothing.
                    adapter.addDataLoadMoreNotify(result.getList(), adList, result);
                }
            }
        });
    }
}
