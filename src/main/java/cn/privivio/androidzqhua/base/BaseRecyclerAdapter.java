package cn.privivio.androidzqhua.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.model.request.AbsPageRequestBean;
import cn.privivio.androidzqhua.model.response.AbsPageResponseBean;
import cn.privivio.androidzqhua.zqh.widget.RecyclerContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Adapter of RecyclerView，General adapter for unified data structures
 *
 * @param <BEAN> Adapter displays data objects
 * @param <HOLDER> Adapter ViewHolder
 */
public abstract class BaseRecyclerAdapter<BEAN, HOLDER extends BaseRecyclerHolder>
        extends RecyclerView.Adapter<HOLDER> {
    private final List<BEAN> data;
    // Is there any data that can be requested
    private boolean hasMoreToLoad = false;

    private OnItemViewClickListener itemViewClickListener;
    private OnNeedLoadMoreListener onNeedLoadMoreListener;

    private RecyclerView recyclerView;
    private RecyclerContainer recyclerContainer;

    private RecyclerView.AdapterDataObserver dataObserver =
        new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                onItemChanged();
            }

            private void onItemChanged() {
                // if no data in adapter, show NoData
                if (getItemCount() == 0) {
                    uiNoData();
                    // if has more to load, show LoadComplete
                } else if (hasMoreToLoad) {
                    uiLoadComplete();
                    // if no more to load, show ItemBottom
                } else {
                    uiItemBottom();
                }
            }
        };

    public BaseRecyclerAdapter() {
        this.data = new ArrayList<>();
    }

    public BaseRecyclerAdapter(List<BEAN> data) {
        this.data = data;
    }

    /**
     * rebind the callback of ItemView click
     * @param onItemViewClickListener listener
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.itemViewClickListener = onItemViewClickListener;
    }

    /**
     * rebind the callback of LoadMore
     * @param onNeedLoadMoreListener listener
     */
    public void setOnNeedLoadMoreListener(OnNeedLoadMoreListener onNeedLoadMoreListener) {
        if (null != onNeedLoadMoreListener) {
            this.onNeedLoadMoreListener = onNeedLoadMoreListener;
        }
    }

    /**
     * get the recyclerView that relative to the adapter
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        try {
            this.recyclerContainer = (RecyclerContainer) recyclerView.getParent();
        } catch (Exception e) {
            this.recyclerContainer = null;
        }
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        unregisterAdapterDataObserver(dataObserver);
        if (null != this.data) {
            this.data.clear();
        }
        this.itemViewClickListener = null;
        this.onNeedLoadMoreListener = null;
        this.recyclerView = null;
        this.recyclerContainer = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public HOLDER onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // create View and bind id
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(obtainLayoutId(viewType), parent, false);
        final HOLDER holder = onHolderCreated(parent, viewType, view);
        ButterKnife.inject(holder, holder.itemView);
        // inject holder
        final View clickableItem = onHolderInjected(holder, viewType);
        // deal the onTouch and dispatch the callback
        clickableItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(recyclerView, holder.itemView, holder.getPosition());
                performItemClickInternal(holder.itemView, holder.getPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HOLDER holder, int position) {
        try {
            onHolderRefresh(holder, position, data.get(position));
            checkNeedLoadMore(position);
        } catch (Exception e) {
            // Do not throw, not interrupt
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void performItemClickInternal(View itemView,int position) {
        if (null != itemViewClickListener) {
            itemViewClickListener.onItemViewClick(recyclerView, itemView, position);
        }
    }

    protected void onItemViewClick(RecyclerView parent, View itemView, int position) {
        // do something can callback
    }

    /**
     * inject, design to result some special situation,
     * such as a holder that is needed to assign multiple clickable ItemView
     *
     * @param holder holder
     * @param viewType viewType
     * @return return specific ItemView that you want to bind callback
     */
    protected View onHolderInjected(HOLDER holder, int viewType) {
        return holder.itemView;
    }

    /**
     * layoutId associated with viewType
     *
     * @param viewType viewType
     * @return layoutId
     */
    protected abstract int obtainLayoutId(int viewType);

    /**
     * create and customize the holder
     *
     * @param parent parent
     * @param viewType viewType
     * @param itemView view
     * @return create a holder
     */
    protected abstract HOLDER onHolderCreated(ViewGroup parent, int viewType, View itemView);

    /**
     * data refresh into the view, binding data with view
     *
     * @param holder holder
     * @param position position
     * @param data bean
     */
    protected abstract void onHolderRefresh(HOLDER holder, int position, BEAN data);

    /**
     * @param position position
     */
    private void checkNeedLoadMore(int position) {
        if (getItemCount() > 0
                && position == getItemCount() - 1
                && hasMoreToLoad) {
            performLoadMore();
        }
    }

    /**
     * Perform an operation outside, that is the method loads more
     */
    public void performLoadMore() {
        if (null != onNeedLoadMoreListener) {
            uiItemLoading();
            onNeedLoadMoreListener.onNeedLoadMore();
            this.hasMoreToLoad = false;
        }
    }

    public BEAN getItem(int location) {
        return location >= 0 && location < data.size() ? data.get(location) : null;
    }

    /**
     * Remove item
     *
     * @param position position
     */
    public void removeItem(int position) {
        if (null != data && data.size() >= 1) {
            if (position >= 0 && position < data.size()) {
                data.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Add individual data, this function is usually used for paging load
     *
     * @param appendData appendData
     */
    public void addDataWithNotify(List<BEAN> appendData) {
        addData(appendData);
        notifyDataSetChanged();
    }

    /**
     * Add individual data, this function is usually used for paging load
     *
     * @param appendData appendData
     * @param pageRequestBean pageRequestBean
     * @param pageResponseBean pageResponseBean
     */
    public void addDataLoadMoreNotify(List<BEAN> appendData,
                                      AbsPageRequestBean pageRequestBean,
                                      AbsPageResponseBean pageResponseBean) {
        addData(appendData, pageRequestBean, pageResponseBean);
        notifyDataSetChanged();
    }

    /**
     * Refresh data, this function is usually used for down push refresh
     *
     * @param newData newData
     */
    public void setDataWithNotify(List<BEAN> newData) {
        setData(newData);
        notifyDataSetChanged();
    }

    /**
     * Refresh data, this function is usually used for down push refresh
     *
     * @param newData newData
     * @param pageRequestBean pageRequestBean
     * @param pageResponseBean pageResponseBean
     */
    public void setDataLoadMoreNotify(List<BEAN> newData,
                                      AbsPageRequestBean pageRequestBean,
                                      AbsPageResponseBean pageResponseBean) {
        setData(newData, pageRequestBean, pageResponseBean);
        notifyDataSetChanged();
    }

    /**
     * Add individual data, this function is usually used for paging load
     *
     * @param data data
     */
    public void addData(List<BEAN> data) {
        addData(data, null, null);
    }

    /**
     * Add individual data, this function is usually used for paging load
     *
     * @param data data
     * @param pageRequestBean pageRequestBean
     * @param pageResponseBean pageResponseBean
     */
    public void addData(List<BEAN> data,
                        AbsPageRequestBean pageRequestBean,
                        AbsPageResponseBean pageResponseBean) {
        if (null != data) {
            this.data.addAll(data);
        }
        checkHasMore(pageRequestBean, pageResponseBean);
    }

    /**
     * Refresh data, this function is usually used for down push refresh
     *
     * @param newData newData
     */
    public void setData(List<BEAN> newData) {
        setData(newData, null, null);
    }

    /**
     * Refresh data, this function is usually used for down push refresh
     *
     * @param newData newData
     * @param pageRequestBean pageRequestBean
     * @param pageResponseBean pageResponseBean
     */
    public void setData(List<BEAN> newData, AbsPageRequestBean pageRequestBean,
                        AbsPageResponseBean pageResponseBean) {
        if (null != newData) {
            this.data.clear();
            this.data.addAll(newData);
        }
        uiReset();
        checkHasMore(pageRequestBean, pageResponseBean);
    }

    /**
     * @param pageRequestBean pageRequestBean
     * @param pageResponseBean pageResponseBean
     */
    //  set PageBeans
    private void checkHasMore(AbsPageRequestBean pageRequestBean,
                              AbsPageResponseBean pageResponseBean) {
        if (null != pageResponseBean) {
            hasMoreToLoad = pageResponseBean.isHasMore();
        }
        if (hasMoreToLoad && null != pageRequestBean) {
            // to next page
            pageRequestBean.toNextPage();
        }
    }

    /**
     * notify reset，reset to the initialization state
     */
    public void uiReset() {
        if (null != recyclerContainer) {
            recyclerContainer.changeState(RecyclerContainer.STATE_UI_RESET);
        }
    }

    /**
     * notify LoadComplete
     */
    public void uiLoadComplete() {
        if (null != recyclerContainer) {
            recyclerContainer.changeState(RecyclerContainer.STATE_UI_COMPLETE);
        }
    }

    public void uiItemBottom() {
        if (null != recyclerContainer) {
            recyclerContainer.changeState(RecyclerContainer.STATE_UI_BOTTOM);
        }
    }

    public void uiItemLoading() {
        if (null != recyclerContainer) {
            recyclerContainer.changeState(RecyclerContainer.STATE_UI_LOADING);
        }
    }

    /**
     * notify NoData
     */
    public void uiNoData() {
        if (null != recyclerContainer) {
            recyclerContainer.changeState(RecyclerContainer.STATE_UI_NODATA);
        }
    }


    public interface OnItemViewClickListener {
        void onItemViewClick(RecyclerView parent, View v, int position);
    }

    public interface OnNeedLoadMoreListener {
        void onNeedLoadMore();
    }
}
