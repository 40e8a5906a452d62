/*
 * Base screen for choosing a college, which stacks three fragments in one container: a default
 * list, search results and manual input. A subclass supplies their tags and factories. Typing in
 * the search box switches between the default and search fragments and broadcasts the keyword on
 * the default EventBus. A UiNoDataEvent switches to manual input, seeded with the typed text. A
 * ReceiveCollegeEvent from any fragment ends the screen with RESULT_OK and both names as extras.
 * Switching works only by tag lookup, so the three tags must differ and the fragments must already
 * be added.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.event.ReceiveCollegeEvent;
import cn.privivio.androidzqhua.event.SearchKeywordEvent;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

import de.greenrobot.event.EventBus;

public abstract class AbsChooseActivity extends ZQHActivity {

    /**
     * Extra keys under which onEvent(ReceiveCollegeEvent) stores the chosen college and department
     * names in the result intent.
     */
    public static final String RESULT_SELECTED_COLLEGE = "RESULT_SELECTED_COLLEGE";
    public static final String RESULT_SELECTED_DEPARTMENT = "RESULT_SELECTED_DEPARTMENT";

    @InjectView(R.id.student_college_search)
    EditText mSearchEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_select_college;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated screen gets its three fragments back from the saved state.
        if (null == savedInstanceState) {
            initFragment();
        }

        // The watcher is attached on every create, including a recreation, because views are
        // rebuilt even when the fragments are restored.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Clearing the box back to "" shows the default list but posts no event, so the
                // search fragment keeps its last keyword. Typing "a" shows search results and
                // posts "a".
                if (TextUtils.isEmpty(keyword)) {
                    showFragmentByTag(getDefaultFragmentTag());//显示默认Fragment
                } else {
                    showFragmentByTag(getSearchFragmentTag());//显示搜索结果Fragment
                    EventBus.getDefault().post(new SearchKeywordEvent(keyword));//通知搜索结果Fragment, 搜索关键字, 获取搜索结果
                }
            }
        });

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // All three fragments are added in one transaction so that later tag lookups find them;
        // only the default one starts visible.
        ZQHFragment defaultFragment = createDefaultFragment();
        ZQHFragment searchFragment = createSearchFragment();
        ZQHFragment inputFragment = createInputFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.student_college_container, defaultFragment, getDefaultFragmentTag())//添加默认Fragment
                .add(R.id.student_college_container, searchFragment, getSearchFragmentTag())//添加搜索结果
                .add(R.id.student_college_container, inputFragment, getInputFragmentTag())//添加输入结果
                .hide(searchFragment)//隐藏搜索结果Fragment
                .hide(inputFragment)//隐藏输入结果Fragment
                .commit();
    }

    /**
     * 根据Tag, 展示对应的Fragment
     *
     * @param showByTag
     */
    private void showFragmentByTag(String showByTag) {
        // Every added fragment of the three is hidden and then the target is shown in the same
        // transaction, so the target ends up visible even if it was among those hidden. If no
        // fragment is added under the tag, no transaction is made and the current view stays.
        FragmentManager fm = getSupportFragmentManager();
        Fragment defaultFragment = fm.findFragmentByTag(getDefaultFragmentTag());
        Fragment searchFragment = fm.findFragmentByTag(getSearchFragmentTag());
        Fragment inputFragment = fm.findFragmentByTag(getInputFragmentTag());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(showByTag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so every transition
            // fades.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            if (defaultFragment != null && defaultFragment.isAdded()) {
                transaction.hide(defaultFragment);
            }
            if (searchFragment != null && searchFragment.isAdded()) {
                transaction.hide(searchFragment);
            }
            if (inputFragment != null && inputFragment.isAdded()) {
                transaction.hide(inputFragment);
            }
            transaction.show(fragment);
            transaction.commit();
        }
    }

    /**
     * 获取选择的学校
     *
     * @param event
     */
    public void onEvent(ReceiveCollegeEvent event) {
        // The list fragments post only one non-empty name: college lists send department "" and
        // department lists send college "". So one extra may be an empty string.
        Intent data = new Intent();
        data.putExtra(RESULT_SELECTED_COLLEGE, event.collegeName);//学校Name
        data.putExtra(RESULT_SELECTED_DEPARTMENT, event.departmentName);//学院名Name
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 数据为空
     * 跳转到手动输入的UI
     *
     * @param event
     */
    public void onEvent(UiNoDataEvent event) {
        // The input fragment is shown before the event is posted; it receives the event because
        // its bus registration follows resume rather than visibility.
        showFragmentByTag(getInputFragmentTag());
        //把当前输入的文字作为默认值, 向手动输入回传
        EventBus.getDefault().post(new InputDefaultEvent(mSearchEdit.getText().toString()));
    }

    /**
     * 默认输入的值
     * for InputFragment
     */
    public static class InputDefaultEvent {

        /**
         * Text of the search box at the moment no data was reported; it becomes the manual college
         * name.
         */
        public final String defaultText;

        public InputDefaultEvent(String defaultText) {
            this.defaultText = defaultText;
        }
    }

    /**
     * 数据为空, 显示输入界面
     */
    public static class UiNoDataEvent {

    }

    /**
     * @return 默认Fragment的Tag, 用于展示Fragment时寻找Fragment
     */
    protected abstract String getDefaultFragmentTag();

    /**
     * @return 搜索Fragment的Tag, 用于搜索时切换到返回结果的Fragment
     */
    protected abstract String getSearchFragmentTag();

    /**
     * @return 数据为空, 跳转到手动输入的UI的Tag, 用于切换到手动解决界面
     */
    protected abstract String getInputFragmentTag();

    /**
     * @return 默认界面Fragment
     */
    protected abstract ZQHFragment createDefaultFragment();

    /**
     * @return 搜索结果界面Fragment
     */
    protected abstract ZQHFragment createSearchFragment();

    /**
     * @return 搜索无结果, 手动输入界面Fragment
     */
    protected abstract ZQHFragment createInputFragment();
}
