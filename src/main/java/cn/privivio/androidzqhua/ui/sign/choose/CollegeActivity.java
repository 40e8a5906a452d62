/*
 * Supplies the college chooser's three fragments (default list, search results and manual input),
 * each keyed by its own TAG constant so AbsChooseActivity can find and switch between them.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import cn.privivio.androidzqhua.zqh.ZQHFragment;

public class CollegeActivity extends AbsChooseActivity {

    @Override
    protected String getDefaultFragmentTag() {
        return CollegeDefaultFragment.TAG;
    }

    @Override
    protected String getSearchFragmentTag() {
        return CollegeSearchFragment.TAG;
    }

    @Override
    protected String getInputFragmentTag() {
        return CollegeInputFragment.TAG;
    }

    @Override
    protected ZQHFragment createDefaultFragment() {
        return new CollegeDefaultFragment();
    }

    @Override
    protected ZQHFragment createSearchFragment() {
        return new CollegeSearchFragment();
    }

    @Override
    protected ZQHFragment createInputFragment() {
        return new CollegeInputFragment();
    }
}
