/*
 * Base list of schools. It sets a vertical layout manager once views are injected, then installs a
 * SchoolListAdapter when the activity is created. A tap posts the chosen school name on the
 * default EventBus, and a pull-to-refresh calls the subclass's requestRefresh. Subclasses read the
 * adapter back from mList, so they must call super.onActivityCreated first.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.event.ReceiveCollegeEvent;
import cn.privivio.androidzqhua.model.response.SchoolListResult;
import cn.privivio.androidzqhua.ui.adapter.SchoolListAdapter;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.greenrobot.event.EventBus;

/**
 * 选择学校 & 学院界面
 * 使用SwipeRefreshLayout来绑定RecyclerView
 */
public abstract class AbsCollegeListFragment extends ZQHFragment {

    @InjectView(R.id.list_common_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.list_common)
    RecyclerView mList;

    @Override
    protected int obtainLayoutId() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void onCreateViewInjected() {
        super.onCreateViewInjected();
        // Runs after injection, so mList is bound; without a layout manager the RecyclerView would
        // lay out no items.
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SchoolListAdapter adapter = new SchoolListAdapter();
        mList.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                // The item is looked up from the adapter at the tapped position, and only its
                // school name is passed on.
                SchoolListResult.School school = ((SchoolListAdapter) parent.getAdapter()).getItem(position);
                result(school.getSchoolName());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off right after the request starts, not when it completes.
                requestRefresh();//请求刷新
                swipeRefreshLayout.setRefreshing(false);//取消动画
            }
        });
    }

    /**
     * 请求刷新
     * 由子类实现
     */
    protected abstract void requestRefresh();

    /**
     * 回传选择的学校信息
     */
    private void result(String schoolName) {
        // The department is sent as "", so the choosing activity finishes with an empty department
        // extra.
        EventBus.getDefault().post(new ReceiveCollegeEvent(schoolName, ""));
    }
}
