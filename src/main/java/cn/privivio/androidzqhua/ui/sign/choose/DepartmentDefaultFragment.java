/*
 * Loads the departments of the college named in its arguments as soon as its activity is created,
 * shows them in the list and copies them into DepartmentActivity for the search fragment.
 * newInstance is the way to build it, because request reads the name back from the arguments
 * bundle under ARG_SCHOOL_NAME.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.os.Bundle;

import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.DepartmentList;
import cn.privivio.androidzqhua.model.response.DepartmentListResult;
import cn.privivio.androidzqhua.ui.adapter.DepartmentListAdapter;

import java.util.List;

public class DepartmentDefaultFragment extends AbsDepartmentListFragment {

    public static final String TAG = "DepartmentDefaultFragment";

    /**
     * Uses the same key the activity reads from its intent, so one constant links intent,
     * arguments and request.
     */
    public static DepartmentDefaultFragment newInstance(String collegeName) {
        DepartmentDefaultFragment fragment = new DepartmentDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DepartmentActivity.ARG_SCHOOL_NAME, collegeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        request();
    }

    private void request() {

        // The bundle is set only by newInstance; a fragment built with the plain constructor has
        // no arguments here.
        String collegeName = getArguments().getString(DepartmentActivity.ARG_SCHOOL_NAME);

        getZQHActivity().startProgress();
        DepartmentList departmentList = new DepartmentList(collegeName);
        ZQHApiProxy.request(this, departmentList, DepartmentListResult.class, new ZQHApiProxy.BaseFutureCallback<DepartmentListResult>() {

            @Override
            public void onCompletedSuccess(DepartmentListResult result) {
                if (result != null) {
                    List<String> departmentNames = result.getDepartmentNames();
                    ((DepartmentListAdapter)mList.getAdapter()).setDataWithNotify(departmentNames);

                    // Keeping the names in the activity lets DepartmentSearchFragment filter
                    // locally without another request.
                    saveDepartmentNames(departmentNames);
                }
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                // The refresh indicator is cleared here, after any reply.
                swipeRefreshLayout.setRefreshing(false);
                getZQHActivity().stopProgress();
            }
        });
    }

    private void saveDepartmentNames(List<String> departmentNames) {
        // The reply can arrive after the fragment has left its activity, so the cast is guarded by
        // this null check; a non-null host must be a DepartmentActivity.
        if (getActivity() != null) {
            ((DepartmentActivity)getActivity()).setDepartmentNames(departmentNames);
        }
    }
}
