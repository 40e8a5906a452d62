/*
 * Configures the shared choose screen for departments: it names and creates its default, search
 * and input fragments and keeps the department names fetched by the default fragment.
 * DepartmentSearchFragment filters that list, so a search finds nothing until the default list has
 * loaded.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import cn.privivio.androidzqhua.zqh.ZQHFragment;

import java.util.List;

public class DepartmentActivity extends AbsChooseActivity {

    public static final String ARG_SCHOOL_NAME = "ARG_SCHOOL_NAME";

    /**
     * Set by DepartmentDefaultFragment after a successful fetch and null until then.
     */
    private List<String> departmentNames;

    public List<String> getDepartmentNames() {
        return departmentNames;
    }

    public void setDepartmentNames(List<String> departmentNames) {
        this.departmentNames = departmentNames;
    }

    @Override
    protected String getDefaultFragmentTag() {
        return DepartmentDefaultFragment.TAG;
    }

    @Override
    protected String getSearchFragmentTag() {
        return DepartmentSearchFragment.TAG;
    }

    @Override
    protected String getInputFragmentTag() {
        return DepartmentInputFragment.TAG;
    }

    @Override
    protected ZQHFragment createDefaultFragment() {
        // The college name comes from the launching intent under ARG_SCHOOL_NAME and is passed on
        // into the fragment's arguments.
        String collegeName = getIntent().getStringExtra(ARG_SCHOOL_NAME);
        return DepartmentDefaultFragment.newInstance(collegeName);

    }

    @Override
    protected ZQHFragment createSearchFragment() {
        return new DepartmentSearchFragment();
    }

    @Override
    protected ZQHFragment createInputFragment() {
        return new DepartmentInputFragment();
    }
}
