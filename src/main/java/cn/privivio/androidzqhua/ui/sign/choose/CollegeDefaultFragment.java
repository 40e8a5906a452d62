/*
 * Default school list that loads schools as soon as it is attached and again on each
 * pull-to-refresh. It adds sticky headers built from the shared SchoolListAdapter. A SchoolList
 * request goes through ZQHApiProxy while the page container shows a loading state. On success, the
 * near and hot lists are concatenated into the adapter, and the near count tells the adapter where
 * the first group ends.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.os.Bundle;

import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.SchoolList;
import cn.privivio.androidzqhua.model.response.SchoolListResult;
import cn.privivio.androidzqhua.ui.adapter.SchoolListAdapter;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认界面
 * 在此界面获取学校信息
 */
public class CollegeDefaultFragment extends AbsCollegeListFragment {

    public static final String TAG = "CollegeDefaultFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super must run first, because it creates the adapter that the cast below reads from
        // mList.
        super.onActivityCreated(savedInstanceState);

        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration((SchoolListAdapter) mList.getAdapter());
        mList.addItemDecoration(decoration);
        request();//请求学校信息
    }

    @Override
    protected void requestRefresh() {
        request();
    }

    /**
     * 请求学校数据
     * 列表中最近数据(near)在前, 热门数据(hot)在后
     */
    private void request() {
        getZQHActivity().findPageContainer().setLoading(true);
        // Also clears any spinner left by a pull, since the page container now shows loading
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        SchoolList schoolList = new SchoolList("0", "0");
        ZQHApiProxy.request(this, schoolList, SchoolListResult.class, getZQHActivity().findPageContainer(), new ZQHApiProxy.BaseFutureCallback<SchoolListResult>() {
            @Override
            public void onCompletedSuccess(SchoolListResult result) {
                // If the result or either list is null, the adapter keeps its old data, but
                // loading is still cleared below.
                if (result != null && result.getNear() != null && result.getHot() != null) {
                    List<SchoolListResult.School> list = new ArrayList<SchoolListResult.School>();//最近 + 热门
                    // Near comes first: 3 near and 5 hot give 8 rows, and setFirstGroupCount(3)
                    // marks positions 0 to 2 as the first group.
                    list.addAll(result.getNear());
                    list.addAll(result.getHot());
                    ((SchoolListAdapter) mList.getAdapter()).setDataWithNotify(list);
                    ((SchoolListAdapter) mList.getAdapter()).setFirstGroupCount(result.getNear().size());//设置FirstGroup(最近)的数量
                }
                getZQHActivity().findPageContainer().setLoading(false);
            }
        });
    }
}
