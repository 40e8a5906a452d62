/*
 * Searches schools by keyword and pages the results into the list adapter inherited from
 * AbsCollegeListFragment. A SearchKeywordEvent from EventBus cancels any pending request, stores
 * the keyword and starts a fresh first-page search; a pull-to-refresh does the same with the
 * stored keyword. The adapter's load-more callback fetches further pages through the same
 * SchoolSearch object, so the reset and load-more paths share its page state and mCurrentFuture.
 * onActivityCreated must run before any search, because it creates that request object.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.os.Bundle;
import android.text.TextUtils;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.event.SearchKeywordEvent;
import cn.privivio.androidzqhua.model.request.SchoolSearch;
import cn.privivio.androidzqhua.model.response.SchoolSearchResult;
import cn.privivio.androidzqhua.ui.adapter.SchoolListAdapter;
import cn.privivio.androidzqhua.util.ListUtils;

import com.koushikdutta.async.future.Future;

import de.greenrobot.event.EventBus;

public class CollegeSearchFragment extends AbsCollegeListFragment {

    public static final String TAG = "CollegeSearchFragment";
    /**
     * Starts empty, so refresh and load-more both do nothing until a keyword event has arrived.
     */
    private String mCurrentKeyword = "";

    /**
     * Holds the latest request so a new keyword or onDestroy can cancel it; both search paths
     * overwrite it.
     */
    private Future mCurrentFuture;

    /**
     * One request object shared by both paths: a new search resets its page, and load-more sends
     * it again through the adapter.
     */
    private SchoolSearch schoolSearch;

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_college_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SchoolListAdapter adapter = (SchoolListAdapter)mList.getAdapter();
        adapter.setOnNeedLoadMoreListener(new BaseRecyclerAdapter.OnNeedLoadMoreListener() {
            @Override
            public void onNeedLoadMore() {
                loadMoreSearchSchool();
            }
        });
        // Built with the current keyword, but each search calls setQ again before sending, so the
        // request always carries the latest keyword.
        schoolSearch = new SchoolSearch(mCurrentKeyword);
    }

    @Override
    protected void requestRefresh() {
        resetSearchSchool();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means keyword events reach only the
        // visible fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCurrentFuture();
    }

    public void onEvent(SearchKeywordEvent event) {

        cancelCurrentFuture();

        mCurrentKeyword = event.keywords;
        resetSearchSchool();
    }

    private void cancelCurrentFuture() {
        if (mCurrentFuture != null
                && !mCurrentFuture.isDone()
                && !mCurrentFuture.isCancelled()) {
            mCurrentFuture.cancel();
            mCurrentFuture = null;
        }
    }

    private void resetSearchSchool() {

        // An empty keyword returns before the loading state is shown or anything is sent.
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }

        getZQHActivity().findPageContainer().setLoading(true);

        // Resetting the page makes a new keyword start at its first page instead of continuing the
        // previous search's paging.
        schoolSearch.resetPage();
        schoolSearch.setQ(mCurrentKeyword);
        mCurrentFuture = ZQHApiProxy.request(this,
                schoolSearch,
                SchoolSearchResult.class,
                getZQHActivity().findPageContainer(),
                new ZQHApiProxy.BaseFutureCallback<SchoolSearchResult>() {

                    @Override
                    public void onCompletedSuccess(SchoolSearchResult result) {

                        SchoolListAdapter adapter = (SchoolListAdapter)mList.getAdapter();
                        if (result != null) {
                            // An empty first page posts UiNoDataEvent to the hosting screen and
                            // leaves the adapter's current data in place.
                            if (ListUtils.isEmpty(result.getList())) {
                                EventBus.getDefault().post(new AbsChooseActivity.UiNoDataEvent());
                            } else {
                                adapter.setDataLoadMoreNotify(
                                        result.getList(), schoolSearch, result);
                            }
                        }

                        getZQHActivity().findPageContainer().setLoading(false);
                    }
                });
    }

    private void loadMoreSearchSchool() {

        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }

        schoolSearch.setQ(mCurrentKeyword);
        // Unlike the reset path, this call passes an extra false argument and never switches the
        // page container into its loading state.
        mCurrentFuture = ZQHApiProxy.request(this,
                schoolSearch,
                SchoolSearchResult.class,
                getZQHActivity().findPageContainer(),
                false,
                new ZQHApiProxy.BaseFutureCallback<SchoolSearchResult>() {

                    @Override
                    public void onCompletedSuccess(SchoolSearchResult result) {
                        SchoolListAdapter adapter = (SchoolListAdapter)mList.getAdapter();
                        if (result != null) {
                            // Appends to the existing rows instead of replacing them, handing the
                            // adapter both the request and the reply.
                            adapter.addDataLoadMoreNotify(result.getList(), schoolSearch, result);
                        }
                    }
                });
    }
}
