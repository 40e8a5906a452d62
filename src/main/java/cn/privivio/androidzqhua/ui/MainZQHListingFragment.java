/*
 * Shows a banner carousel above a paged ad listing, and pull-to-refresh reloads both.
 * onActivityCreated wires the list and the banner, then calls requestBanners. Only a non-null
 * banner result leads on to resetListing, which rewinds the shared mProxyAdList and replaces the
 * list. The adapter's load-more callback sends that same request object again to append the next
 * page. The page container's loading flag is set in requestBanners and cleared in resetListing's
 * success callback, and the banner loop runs only while the fragment is visible.
 */
package cn.privivio.androidzqhua.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.BannerList;
import cn.privivio.androidzqhua.model.request.ProxyAdList;
import cn.privivio.androidzqhua.model.response.AdListResult;
import cn.privivio.androidzqhua.model.response.AdResult;
import cn.privivio.androidzqhua.model.response.BannerListResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.presenter.ToTopic;
import cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.ZQHFragment;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerIndicator;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

public class MainZQHListingFragment extends ZQHFragment {

    @InjectView(R.id.common_banner_listing_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.common_banner_listing_list)
    RecyclerView mList;
    @InjectView(R.id.common_banner_listing_banner)
    ZQHBannerPager<BannerListResult.Banner> mBanner;
    @InjectView(R.id.common_banner_listing_bannerIndicator)
    ZQHBannerIndicator mBannerIndicator;
    /**
     * One request object is shared by resetListing and loadMoreListing, so its paging state
     * carries from one call to the next. resetListing rewinds it with resetPage before fetching.
     */
    private ProxyAdList mProxyAdList;

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_main_zqhlisting;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
        initBanner();
        // A pull only reloads banners; the list is refreshed afterwards, and only once the banner
        // request succeeds with a non-null result.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestBanners();
            }
        });
        // Must exist before requestBanners below, because its success path calls resetListing,
        // which uses mProxyAdList.
        mProxyAdList = new ProxyAdList();

        requestBanners();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getActivity().setTitle(R.string.label_zqhlisting);
        // The loop restarts each time the fragment becomes visible and is cancelled in
        // onInvisible, so it does not keep running off-screen.
        mBanner.startLoop(0);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mBanner.cancelLoop();
    }

    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.addItemDecoration(new GapHorizontalDecoration(getActivity()));
        mList.setAdapter(new MainListingAdapter());
        ((MainListingAdapter)mList.getAdapter()).setOnNeedLoadMoreListener(new BaseRecyclerAdapter.OnNeedLoadMoreListener() {
            @Override
            public void onNeedLoadMore() {
                // 请求加载更多
                loadMoreListing();
            }
        });
        ((MainListingAdapter)mList.getAdapter()).setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                // The clicked position is mapped to its AdResult, and that item's info id is
                // passed to LogicFrag.toDetail.
                AdResult adResult = ((MainListingAdapter)mList.getAdapter()).getItem(position);
                LogicFrag.toDetail(getZQHActivity(), adResult.getInfo().get_id());
            }
        });
    }

    private void initBanner() {
        mBanner.setOnBannerItemClickListener(new ZQHBannerPager.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(ZQHBannerPager.BannerItem banner) {
                // This cast depends on the banners handed to setBanners in requestBanners, which
                // come from BannerListResult.
                BannerListResult.Banner bannerResult = (BannerListResult.Banner) banner;
                String action = bannerResult.getActionUrl();
                ToTopic.toTopic(getZQHActivity(), action);
            }
        });
    }

    private void requestBanners() {
        // The swipe spinner is stopped at once, and the page container's loading state stands in
        // for it while the requests run.
        swipeRefreshLayout.setRefreshing(false);
        getZQHActivity().findPageContainer().setLoading(true);
        BannerList bannerList = new BannerList(false);
        ZQHApiProxy.request(this, bannerList, BannerListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<BannerListResult>() {
            @Override
            public void onCompletedSuccess(BannerListResult result) {
                // With a null result, the old banners and list stay as they were and resetListing
                // is not called.
                if (result != null) {
                    mBanner.setBanners(getChildFragmentManager(), result.getList());
                    // The indicator is attached again after every setBanners call, so it follows
                    // the newly set banner pages.
                    mBannerIndicator.setViewPager(mBanner);

                    resetListing();
                }
            }
        });
    }

    private void resetListing() {
        // Rewinds the shared request's paging, so this request fetches the first page instead of
        // the next one.
        mProxyAdList.resetPage();
        ZQHApiProxy.request(this, mProxyAdList, AdListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<AdListResult>() {
            @Override
            public void onCompletedSuccess(AdListResult result) {
                MainListingAdapter adapter = (MainListingAdapter)mList.getAdapter();
                if (result != null) {

                    // Replaces the adapter's data rather than appending to it. The request and the
                    // result are passed along with the items.
                    adapter.setDataLoadMoreNotify(result.getList(), mProxyAdList, result);
                }
                // Loading ends after any successful callback, including one with a null result.
                getZQHActivity().findPageContainer().setLoading(false);
            }
        });
    }

    private void loadMoreListing() {
        // mProxyAdList is sent without resetPage, so the paging state left by the previous request
        // applies. The loading flag is not touched here.
        ZQHApiProxy.request(this, mProxyAdList, AdListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<AdListResult>() {
            @Override
            public void onCompletedSuccess(AdListResult result) {
                MainListingAdapter adapter = (MainListingAdapter)mList.getAdapter();
                if (result != null) {
                    // Appends to the existing items, unlike resetListing, which replaces them.
                    adapter.addDataLoadMoreNotify(result.getList(), mProxyAdList, result);
                }
            }
        });
    }
}
