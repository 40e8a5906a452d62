/*
 * Lists the signed-in user's favourites in a paged RecyclerView with pull-to-refresh, and keeps
 * the list in step with changes made on the detail page. resetFavorite reloads from the first page
 * and replaces the adapter's rows, while loadMoreFavorite appends rows when the adapter asks for
 * more. Both send the same FavoriteList request object. Opening an item records it and its
 * position, and the next onStart asks the server whether it is still a favourite, dropping the row
 * if not. A row's remove button posts a DeleteFavoriteEvent, which onEvent turns into a delete
 * request followed by removal of the row.
 */
package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.DeleteFavorite;
import cn.privivio.androidzqhua.model.request.FavoriteList;
import cn.privivio.androidzqhua.model.request.IsFavorite;
import cn.privivio.androidzqhua.model.response.AdResult;
import cn.privivio.androidzqhua.model.response.FavoriteListResult;
import cn.privivio.androidzqhua.model.response.IsFavoriteResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.widget.ZQHSwipeRemoveScroller;

import de.greenrobot.event.EventBus;

/** 用户收藏列表 */
public class CenterFavoriteActivity extends ZQHActivity {

    @InjectView(R.id.list_common_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.list_common)
    RecyclerView mList;

    /**
     * The list request is built once in onCreate with the current user id and reused for every
     * page; resetFavorite rewinds it with resetPage before a full reload.
     */
    private FavoriteList mFavoriteList;
    /**
     * The item last opened on the detail page and its list position. When nothing is pending, the
     * bean is null and the position is RecyclerView.NO_POSITION.
     */
    private AdResult perhapsChangedBean;
    /**
     * The int starts at 0, not NO_POSITION, but onStart also checks that the bean is non-null, so
     * that initial 0 is never acted on.
     */
    private int perhapsChangedItemPosition;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new GapHorizontalDecoration(this));
        // Other methods get this adapter back by casting mList.getAdapter(), so the list's adapter
        // must stay a FavoriteAdapter.
        final FavoriteAdapter adapter = new FavoriteAdapter();
        mList.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {

            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                // Any exception, such as a null info on the bean, ends in a short toast, and in
                // that case the item is not recorded as pending.
                try {
                    AdResult bean = adapter.getItem(position);
                    LogicFrag.toDetail(CenterFavoriteActivity.this.getZQHActivity(), bean.getInfo().get_id());
                    // The item is recorded after the detail page is launched, so the next onStart,
                    // which runs when this screen shows again, can recheck it.
                    setPerhapsChangedData(bean, position);
                } catch (Exception e) {
                    toastShort("数据有问题");
                }
            }
        });
        adapter.setOnNeedLoadMoreListener(new BaseRecyclerAdapter.OnNeedLoadMoreListener() {
            @Override
            public void onNeedLoadMore() {
                loadMoreFavorite();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFavorite();
            }
        });

        // The request must exist before resetFavorite runs, because that method calls resetPage on
        // it. The user id is read only here, so every page request carries that id.
        mFavoriteList = new FavoriteList(UserBo.getInstance().getUserId());
        resetFavorite();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail page: drop the item if it is no longer a favorite
        if (perhapsChangedBean != null && perhapsChangedItemPosition != RecyclerView.NO_POSITION) {
            // This asks the server about the recorded item. startProgress here is paired with
            // stopProgress in onPostCompleted.
            IsFavorite isFavorite = new IsFavorite(perhapsChangedBean.getInfo().get_id(), UserBo.getInstance().getUserId());
            startProgress();
            ZQHApiProxy.request(this, isFavorite, IsFavoriteResult.class, new ZQHApiProxy.BaseFutureCallback<IsFavoriteResult>() {
                @Override
                public void onCompletedSuccess(IsFavoriteResult result) {
                    // A null result leaves the item recorded, so the next onStart checks it again.
                    if (result == null) {
                        return;
                    }
                    if (!result.isFavorite()) {
                        FavoriteAdapter adapter = (FavoriteAdapter) mList.getAdapter();
                        // This uses the position captured at tap time. For example, if row 3 was
                        // opened and unfavourited on the detail page, row 3 is removed here.
                        adapter.removeItem(perhapsChangedItemPosition);
                    }
                    // Clearing the record makes later onStart calls skip the check until another
                    // item is opened.
                    resetPerhapsChangedData();
                }

                @Override
                public void onPostCompleted() {
                    super.onPostCompleted();
                    stopProgress();
                }
            });
        }
    }

    private void setPerhapsChangedData(AdResult bean, int position) {
        perhapsChangedBean = bean;
        perhapsChangedItemPosition = position;
    }

    private void resetPerhapsChangedData() {
        perhapsChangedBean = null;
        perhapsChangedItemPosition = RecyclerView.NO_POSITION;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFavoriteList = null;
    }

    private void loadMoreFavorite() {
        // Unlike resetFavorite, this passes the page container and false to the proxy.
        // addDataLoadMoreNotify appends the result's list and also receives the request and the
        // result. A null result adds nothing.
        ZQHApiProxy.request(this, mFavoriteList, FavoriteListResult.class, getZQHActivity().findPageContainer(), false, new ZQHApiProxy.BaseFutureCallback<FavoriteListResult>() {
            @Override
            public void onCompletedSuccess(FavoriteListResult result) {
                FavoriteAdapter adapter = (FavoriteAdapter) mList.getAdapter();
                if (result != null) {
                    adapter.addDataLoadMoreNotify(result.getList(), mFavoriteList, result);
                }
                // Any completed page load clears the pending item, so onStart skips its check
                // afterwards.
                resetPerhapsChangedData();
            }
        });
    }

    private void resetFavorite() {
        // The swipe spinner is hidden at once, and the page container's loading state shows
        // instead; the success callback turns that state off again.
        mRefreshLayout.setRefreshing(false);
        getZQHActivity().findPageContainer().setLoading(true);
        // This rewinds paging so the request asks for the first page again, and
        // setDataLoadMoreNotify then replaces the rows rather than appending them.
        mFavoriteList.resetPage();

        ZQHApiProxy.request(this, mFavoriteList, FavoriteListResult.class,
                new ZQHApiProxy.BaseFutureCallback<FavoriteListResult>() {
                    @Override
                    public void onCompletedSuccess(FavoriteListResult result) {
                        FavoriteAdapter adapter = (FavoriteAdapter) mList.getAdapter();
                        if (result != null) {
                            adapter.setDataLoadMoreNotify(result.getList(), mFavoriteList, result);
                        }
                        getZQHActivity().findPageContainer().setLoading(false);
                        // The rows were just replaced, and a recorded position may now point at a
                        // different item, so the record is dropped.
                        resetPerhapsChangedData();
                    }
                }
        );
    }

    /**
     * greenrobot EventBus calls a method named onEvent whose parameter type matches the posted
     * event, once this activity is registered. The position is the row's position when its button
     * was tapped.
     */
    public void onEvent(DeleteFavoriteEvent event) {
        deleteFavorite(event.infoId, event.position);
    }

    private void deleteFavorite(String infoId, final int position) {
        DeleteFavorite deleteFavorite = new DeleteFavorite(infoId, UserBo.getInstance().getUserId());
        startProgress();
        ZQHApiProxy.request(this, deleteFavorite, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
                toastShort("取消收藏成功");

                FavoriteAdapter adapter = (FavoriteAdapter) mList.getAdapter();
                // If the row's holder is on screen, this closes its remove layout, then removes
                // the row at the captured position.
                adapter.removeWithClose(position);
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                stopProgress();
            }
        });
    }

    /**
     * Adds swipe-to-reveal removal to the favourites list. Each row's item layout sits inside a
     * ZQHSwipeRemoveScroller, and a down touch first closes any open row. List touches are
     * intercepted while any row is still settling. Rows come from BaseRecyclerAdapter through
     * getItem and removeItem.
     */
    public static class FavoriteAdapter extends BaseRecyclerAdapter<AdResult, FavoriteAdapter.FavoriteHolder> {

        // Blocks touches on the list while a remove layout is still settling
        private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true makes the RecyclerView take the gesture, so neither the rows nor
                // their scrollers see it; returning false lets the touch pass on as usual.
                return consumeTouch();
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The listener is added on attach and removed on detach, so it watches only the list
            // this adapter is bound to.
            recyclerView.addOnItemTouchListener(itemTouchListener);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            recyclerView.removeOnItemTouchListener(itemTouchListener);
            itemTouchListener = null;
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_center_favorite;
        }

        @Override
        protected FavoriteHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
            return new FavoriteHolder(contentView);
        }

        @Override
        protected View onHolderInjected(final FavoriteHolder holder, int viewType) {
            // Only ACTION_DOWN is checked. If a row was open, closing it consumes that down, so
            // the tap does not reach the row's other handlers. Every other action returns false.
            holder.itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            if (closeAll()) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it reflects rows that
                    // were removed earlier.
                    int position = holder.getPosition();
                    final String infoId = getItem(position).getInfo().get_id();
                    // The event is posted because this static adapter holds no reference to the
                    // activity that sends the delete request.
                    EventBus.getDefault().post(new DeleteFavoriteEvent(infoId, position));
                }
            });
            return holder.itemLayout;
        }

        @Override
        protected void onHolderRefresh(FavoriteHolder holder, int position, AdResult itemData) {
            holder.onRefreshItem(itemData);
        }

        public void removeWithClose(int position) {
            FavoriteHolder favoriteHolder = ((FavoriteHolder)getRecyclerView().findViewHolderForPosition(position));
            // A row scrolled off screen has no holder, and nothing of it is shown to close.
            if (null != favoriteHolder) {
                favoriteHolder.closeRemoveLayout();
            }
            removeItem(position);
        }

        public boolean consumeTouch() {
            // Only attached child views are scanned, and the first settling row ends the loop with
            // true. With no children the method returns false.
            int count = getRecyclerView().getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getRecyclerView().getChildAt(i);
                // The cast holds because onHolderCreated builds only FavoriteHolder instances.
                FavoriteHolder holder = (FavoriteHolder) getRecyclerView().getChildViewHolder(child);
                if (holder.isSettling()) {
                    return true;
                }
            }
            return false;
        }

        private boolean closeAll() {
            int count = getRecyclerView().getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getRecyclerView().getChildAt(i);
                FavoriteHolder holder = (FavoriteHolder) getRecyclerView().getChildViewHolder(child);
                // At most one open row is closed before returning true, which lets the caller
                // consume the down touch. When no row is open the method returns false and the
                // touch carries on.
                if (holder.isRemoveLayoutOpened()) {
                    holder.closeRemoveLayout();
                    return true;
                }
            }
            return false;
        }


        /**
         * Extends the listing holder with the swipe container and its two children, and exposes
         * the container's open, settling and close operations to the adapter.
         */
        public static class FavoriteHolder extends MainListingAdapter.MainListingHolder {

            @InjectView(R.id.center_favorite_removeContainer)
            ZQHSwipeRemoveScroller removeLayout;
            @InjectView(R.id.center_favorite_removeBtn)
            View removeBtn;
            @InjectView(R.id.center_favorite_itemLayout)
            View itemLayout;


            public FavoriteHolder(View itemView) {
                super(itemView);
            }


            public boolean isSettling() {
                return removeLayout.isSettling();
            }

            public boolean isRemoveLayoutOpened() {
                return removeLayout.isOpened();
            }

            public void closeRemoveLayout() {
                removeLayout.close();
            }

        }

    }


    /**
     * Carries the tapped row's info id and position from the adapter to onEvent. The private
     * constructor can still be called from the adapter because both classes are nested in the same
     * outer class.
     */
    private static class DeleteFavoriteEvent {
        public String infoId;
        public int position;

        private DeleteFavoriteEvent(String infoId, int position) {
            this.infoId = infoId;
            this.position = position;
        }
    }

}
