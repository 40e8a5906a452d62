/*
 * Filters the department names kept in DepartmentActivity by each SearchKeywordEvent and shows the
 * matches without any network request. When nothing matches, it posts UiNoDataEvent instead of
 * updating the list.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import cn.privivio.androidzqhua.event.SearchKeywordEvent;
import cn.privivio.androidzqhua.ui.adapter.DepartmentListAdapter;
import cn.privivio.androidzqhua.util.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSearchFragment extends AbsDepartmentListFragment {

    public static final String TAG = "DepartmentSearchFragment";

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void onEvent(SearchKeywordEvent event) {
        List<String> list = new ArrayList<String>();
        // The cast requires DepartmentActivity as host; its list is null until the default
        // fragment's request succeeds.
        List<String> departmentNames = ((DepartmentActivity)getActivity()).getDepartmentNames();
        if (!ListUtils.isEmpty(departmentNames)) {
            for (String departmentName : departmentNames) {
                // A case-sensitive substring test: the keyword "Art" matches "Fine Arts" but not
                // "art history", and an empty keyword matches every name.
                if (departmentName.contains(event.keywords)) {
                    list.add(departmentName);
                }
            }
        }

        // Reached both when no names have been loaded and when none contain the keyword.
        if (ListUtils.isEmpty(list)) {
            EventBus.getDefault().post(new AbsChooseActivity.UiNoDataEvent());
        } else {
            ((DepartmentListAdapter)mList.getAdapter()).setDataWithNotify(list);
        }
    }
}
