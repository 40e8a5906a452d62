/*
 * Base list of departments that lays rows out vertically with a DepartmentListAdapter and turns
 * off pull-to-refresh. When a row is tapped, the department string at that position is posted on
 * the default EventBus as a ReceiveCollegeEvent with an empty college name. The activity listening
 * for that event then finishes.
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
import cn.privivio.androidzqhua.ui.adapter.DepartmentListAdapter;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.greenrobot.event.EventBus;

/**
 * 选择学校 & 学院界面
 * 使用SwipeRefreshLayout来绑定RecyclerView
 */
public abstract class AbsDepartmentListFragment extends ZQHFragment {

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
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is turned off and no refresh listener is set, so the list can change
        // only through its adapter.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DepartmentListAdapter adapter = new DepartmentListAdapter();
        mList.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                // The adapter holds plain strings, so the item itself is the department name.
                String departmentName = ((DepartmentListAdapter) parent.getAdapter()).getItem(position);
                result(departmentName);
            }
        });
    }

    /**
     * 回传选择的学院信息
     */
    private void result(String departmentName) {
        // The college is sent as "", so the result keeps only the department.
        EventBus.getDefault().post(new ReceiveCollegeEvent("", departmentName));
    }
}
