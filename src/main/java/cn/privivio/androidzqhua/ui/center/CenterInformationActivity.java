/*
 * On create, builds the paging request for the current user, loads the first page and asks the
 * server to mark everything read. Swipe-to-refresh rewinds the request and replaces the list. The
 * adapter calls back for further pages, which are appended. The single mInformationList is both
 * sent and advanced, so reset and load-more must share this instance. Item taps open the row's
 * action via ToTopic.
 */
package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.CenterNotificationBean;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.InformationList;
import cn.privivio.androidzqhua.model.request.ReadInformation;
import cn.privivio.androidzqhua.model.response.InformationListResult;
import cn.privivio.androidzqhua.presenter.ToTopic;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * The signed-in user's notifications, paged and refreshable, in the server's order (newest first).
 * Opening the list marks them all read on the server; a row with an action hands it to ToTopic.
 */
public class CenterInformationActivity extends ZQHActivity {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mList;

    /**
     * Carries the user id and the paging state; resetInformation rewinds it and the adapter
     * advances it on each load.
     */
    private InformationList mInformationList;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.center_information_title);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_common_refreshLayout);
        mList = (RecyclerView) findViewById(R.id.list_common);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new GapHorizontalDecoration(this));
        final InformationAdapter adapter = new InformationAdapter();
        mList.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View v, int position) {
                // Guards against a missing bean and an empty action; a tap on such a row does
                // nothing.
                CenterNotificationBean bean = adapter.getItem(position);
                if (bean != null && !TextUtils.isEmpty(bean.getAction())) {
                    ToTopic.toTopic(getZQHActivity(), bean.getAction());
                }
            }
        });
        // Called by the adapter when it wants the next page; loadMoreInformation appends what
        // comes back.
        adapter.setOnNeedLoadMoreListener(new BaseRecyclerAdapter.OnNeedLoadMoreListener() {
            @Override
            public void onNeedLoadMore() {
                loadMoreInformation();
            }
        });
        // Pull-to-refresh starts again from the first page instead of appending.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetInformation();
            }
        });

        // Must exist before resetInformation, which rewinds and sends it; the user id is read
        // once, here.
        mInformationList = new InformationList(UserBo.getInstance().getUserId());
        resetInformation();
        // Sent right after the first page request without waiting for it; the two requests have
        // independent callbacks.
        readInformation();
    }

    /**
     * Marks every notification read, so the unread badge falls. Nothing is shown on success.
     */
    private void readInformation() {
        // A separate request object with the same user id; it does not touch the paging state.
        ReadInformation readInformation = new ReadInformation(UserBo.getInstance().getUserId());
        // Success needs no UI change, so the callback body is empty.
        ZQHApiProxy.request(this, readInformation, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
            }
        });
    }

    private void loadMoreInformation() {
        // Sends the same mInformationList the adapter advanced after the previous page.
        // addDataLoadMoreNotify receives the rows plus the request and result, so it can append
        // and move paging on.
        ZQHApiProxy.request(this, mInformationList, InformationListResult.class, findPageContainer(), false, new ZQHApiProxy.BaseFutureCallback<InformationListResult>() {
            @Override
            public void onCompletedSuccess(InformationListResult result) {
                // A null result adds nothing and leaves paging where it was.
                if (result != null) {
                    ((InformationAdapter) mList.getAdapter()).addDataLoadMoreNotify(result.getList(), mInformationList, result);
                }
            }
        });
    }

    private void resetInformation() {
        // As in the favourites list, the page container shows the loading state instead of the
        // swipe spinner, and the first page replaces the list.
        mRefreshLayout.setRefreshing(false);
        findPageContainer().setLoading(true);
        // Rewinds to the first page before sending; without it a refresh would fetch whatever page
        // load-more had reached.
        mInformationList.resetPage();
        ZQHApiProxy.request(this, mInformationList, InformationListResult.class, new ZQHApiProxy.BaseFutureCallback<InformationListResult>() {
            @Override
            public void onCompletedSuccess(InformationListResult result) {
                // setData replaces instead of appending, so a refresh drops every earlier page.
                if (result != null) {
                    ((InformationAdapter) mList.getAdapter()).setDataLoadMoreNotify(result.getList(), mInformationList, result);
                }
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                // Cleared in onPostCompleted, the hook these requests use to undo their progress
                // state, not inside the success branch, so a null result still ends the loading
                // state.
                findPageContainer().setLoading(false);
            }
        });
    }

    /**
     * Looks up the three text views once per row view, so binding does no lookups.
     */
    static class InformationHolder extends BaseRecyclerHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        InformationHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.center_information_item_title);
            content = (TextView) itemView.findViewById(R.id.center_information_item_content);
            time = (TextView) itemView.findViewById(R.id.center_information_item_time);
        }
    }

    /**
     * Supplies only the layout, holder and binding; paging, item lookup and clicks come from
     * BaseRecyclerAdapter.
     */
    private static class InformationAdapter extends BaseRecyclerAdapter<CenterNotificationBean, InformationHolder> {

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_center_information;
        }

        @Override
        protected InformationHolder onHolderCreated(ViewGroup parent, int viewType, View itemView) {
            return new InformationHolder(itemView);
        }

        @Override
        protected void onHolderRefresh(InformationHolder holder, int position, CenterNotificationBean bean) {
            // Title, content and time are shown exactly as the bean holds them; the time is not
            // reformatted.
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
            holder.time.setText(bean.getTime());
        }
    }
}
