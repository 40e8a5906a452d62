/*
 * Walks a newly registered account through profile completion and job intentions, driving the
 * screens with AppDriver and checking what the test server stored. Each test starts with
 * register(), which ends on FulfillActivity. From there the school picker, department picker and
 * enrolment dialog fill the profile, and 下一步 stores it and opens FulfillIntentionActivity, whose
 * three pickers fill the intentions. The tests also cover the order of the form's messages, the
 * school list's sticky groups, search paging, manual entry and where a later launch lands.
 */
package cn.privivio.androidzqhua.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.SplashActivity;
import cn.privivio.androidzqhua.ui.sign.choose.CollegeActivity;
import cn.privivio.androidzqhua.ui.sign.choose.DepartmentActivity;
import cn.privivio.androidzqhua.util.PrefsUtils;

import com.alibaba.fastjson.JSONObject;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class FulfillTest extends AppTestBase {

    /**
     * Every test uses this same number, and each one registers it afresh through register().
     */
    private static final String MOBILE = "13800000001";

    /** Registers a fresh account through the register screen, which leads to FulfillActivity. */
    private void register() {
        driver.launch(RegisterActivity.class);
        driver.type("请输入手机号", MOBILE);
        driver.click("获取验证码");
        // The captcha typed is the one the server recorded for this number, so registration needs
        // no message read from a phone.
        driver.until(() -> server.lastCaptcha(MOBILE) != null, 8000);
        driver.type("请输入验证码", server.lastCaptcha(MOBILE));
        driver.type("请输入密码（至少6位）", "secret1");
        driver.click("注册");
        await(FulfillActivity.class);
    }

    private void submitExpecting(String toast) {
        driver.click("下一步");
        awaitToast(toast);
    }

    /** The list a person sees: the picker's three fragments each have one. */
    private RecyclerView shownList() {
        return shownList(driver.root());
    }

    /**
     * Searches depth-first and returns the first RecyclerView that is shown, meaning it and every
     * ancestor are visible, so a list inside a hidden fragment is skipped. Returns null when no
     * list is shown.
     */
    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileGivesEachEmptyFieldItsMessageThenStoresItAndOpensIntentions() {
        register();
        // The empty form answers with one message at a time, in this order: name, school,
        // department, enrolment date.
        submitExpecting("请输入真实姓名");
        driver.type("请输入真实姓名", "张三");
        // Picking 女 is stored as gender false, as the profile check below shows.
        driver.click("女");
        submitExpecting("请选择学校");
        driver.click("请选择学校");
        await(CollegeActivity.class);
        awaitText("复旦大学");
        driver.click("复旦大学");
        // no department came back with the school: the department picker opens
        await(DepartmentActivity.class);
        // Backing out of the department picker leaves the department empty, so the next submit
        // asks for it.
        driver.back();
        await(FulfillActivity.class);
        submitExpecting("请选择院系");
        driver.click("请选择院系");
        await(DepartmentActivity.class);
        awaitText("新闻学院");
        driver.click("新闻学院");
        await(FulfillActivity.class);
        submitExpecting("请选择入学时间");

        driver.click("请选择入学时间");
        // The dialog refuses 确定 until a year and then a month are picked; 2010 and 5 then show as
        // 2010年5月.
        driver.click("确定");
        awaitToast("请选择年份");
        driver.click("2010");
        driver.click("确定");
        awaitToast("请选择月份");
        driver.click("5");
        driver.click("确定");
        awaitText("2010年5月");
        awaitText("复旦大学");
        awaitText("新闻学院");

        driver.click("下一步");
        await(FulfillIntentionActivity.class);
        // The stored profile holds the enrolment date as the two numbers 2010 and 5, and the user
        // singleton carries the new name as well.
        JSONObject profile = server.profile(MOBILE);
        assertEquals("张三", profile.getString("name"));
        assertFalse(profile.getBooleanValue("gender"));
        assertEquals("复旦大学", profile.getString("school"));
        assertEquals("新闻学院", profile.getString("department"));
        assertEquals(2010, profile.getIntValue("enrolmentYear"));
        assertEquals(5, profile.getIntValue("enrolmentMonth"));
        assertEquals("张三", UserBo.getInstance().getName());
    }

    /** Picks a listed job type, district and weekday, saves, and finds only the main pager. */
    @Test
    public void intentionsFromEveryPickerAreSavedAndLaterLaunchOpensMainPager() {
        register();
        driver.type("请输入真实姓名", "李四");
        // No department comes back with the school, so the department picker opens by itself and
        // returns to the form once a department is picked.
        driver.click("请选择学校");
        awaitText("同济大学");
        driver.click("同济大学");
        awaitText("汽车学院");
        driver.click("汽车学院");
        await(FulfillActivity.class);
        driver.click("请选择入学时间");
        driver.click("2011");
        driver.click("3");
        driver.click("确定");
        driver.click("下一步");
        await(FulfillIntentionActivity.class);

        // Every empty intention field shows 请选择 and find takes the first one on screen, so this
        // opens the type picker. Each filled field drops the placeholder, so the later clicks
        // reach the region picker and then the time picker.
        driver.click("请选择");
        await(IntentionTypeActivity.class);
        awaitText("家教");
        TextView tutor = (TextView) driver.find("家教");
        // The unselected chip's GradientDrawable fill is checked against a fixed ARGB value, and
        // its selection mark starts out hidden.
        assertEquals(0xFF64B5F6, ((GradientDrawable) tutor.getBackground()).getColor().getDefaultColor());
        View tutorMark = ((View) tutor.getParent()).findViewById(R.id.text_intention_typeIcon);
        assertEquals(View.GONE, tutorMark.getVisibility());
        driver.click("家教");
        // This label wraps over two lines, so its text holds a newline; the stored label is 传单派发
        // without it.
        driver.click("传单\n派发");
        assertEquals(View.VISIBLE, tutorMark.getVisibility());
        driver.menu("保存");
        await(FulfillIntentionActivity.class);
        TextView types = (TextView) driver.current().findViewById(R.id.common_intention_type);
        // Two picked types show as two comma-separated names.
        assertEquals(2, types.getText().toString().split(",").length);
        assertTrue(types.getText().toString().contains("家教"));

        // the picker preselects what the caller shows; back returns nothing
        driver.click(types);
        awaitText("家教");
        tutor = (TextView) driver.find("家教");
        assertEquals(View.VISIBLE, ((View) tutor.getParent()).findViewById(R.id.text_intention_typeIcon).getVisibility());
        // Deselecting 家教 and then pressing back discards the change, so the field still lists it.
        driver.click("家教");
        driver.back();
        await(FulfillIntentionActivity.class);
        assertTrue(types.getText().toString().contains("家教"));

        driver.click("请选择");
        await(IntentionRegionActivity.class);
        awaitText("杨浦区");
        driver.click("杨浦区");
        driver.menu("保存");
        awaitText("杨浦区");

        driver.click("请选择");
        await(IntentionTimeActivity.class);
        driver.click("周二");
        driver.menu("保存");
        awaitText("周二");

        driver.menu("保存");
        await(MainPagerActivity.class);
        // Saving finishes the profile screens, leaving MainPagerActivity alone on the stack.
        assertEquals(1, driver.activities().size());
        JSONObject profile = server.profile(MOBILE);
        // Keys and labels are parallel lists, so each label is read at its key's index and the
        // check holds in any stored order. TU gives 家教 and FD gives 传单派发.
        List<String> keys = profile.getJSONArray("jobTypesPrefer").toJavaList(String.class);
        List<String> labels = profile.getJSONArray("jobTypesPreferLabel").toJavaList(String.class);
        assertEquals(Arrays.asList("家教", "传单派发"), Arrays.asList(labels.get(keys.indexOf("TU")), labels.get(keys.indexOf("FD"))));
        assertEquals(Arrays.asList("杨浦区"), profile.getJSONArray("pcapPrefer"));
        // The one picked weekday is stored as three entries, 2-1, 2-2 and 2-3.
        assertEquals(Arrays.asList("2-1", "2-2", "2-3"), profile.getJSONArray("worktimePrefer"));

        // a later launch (the guide was seen on the first one)
        PrefsUtils.setHasIn();
        driver.launch(SplashActivity.class);
        await(MainPagerActivity.class);
        // The splash screen does not stay on the stack under the main pager.
        assertEquals(1, driver.activities().size());
    }

    @Test
    public void collegeListThenPagedSearchThenSchoolAndDepartmentTypedByHand() {
        register();
        driver.click("请选择学校");
        await(CollegeActivity.class);
        awaitText("上海交通大学");
        // nearby schools first, then popular ones, each group under its sticky header
        List<String> texts = driver.texts();
        // 复旦大学 appears in both groups and indexOf finds its first place, so the slice holds the
        // three nearby schools followed by the first two popular ones.
        assertEquals(Arrays.asList("复旦大学", "同济大学", "上海财经大学", "复旦大学", "上海交通大学"),
                texts.subList(texts.indexOf("复旦大学"), texts.indexOf("复旦大学") + 5));
        RecyclerView list = shownList();
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        // The headers at rows 0 and 3 name the two groups, which fits three nearby schools at rows
        // 0 to 2.
        assertEquals("附近学校", ((TextView) headers.getHeaderView(list, 0).findViewById(R.id.item_choose_college_group_text)).getText().toString());
        assertEquals("热门学校", ((TextView) headers.getHeaderView(list, 3).findViewById(R.id.item_choose_college_group_text)).getText().toString());
        // turned, the screen keeps one list, which the search then hides
        driver.rotate();
        awaitText("上海交通大学");

        // 复旦大学 does not contain 上海, so the search drops it.
        driver.type("输入名称搜索", "上海");
        awaitText("上海交通大学");
        assertNull(driver.find("复旦大学"));
        // the last school is on the second page, fetched when the list reaches its end
        RecyclerView results = shownList();
        // Reaching the last row makes the list fetch another page. The row count passing 20 shows
        // that page arrived, and the second scroll brings the new last row into view.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        driver.until(() -> results.getAdapter().getItemCount() > 20, 8000);
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        awaitText("上海健康医学院");

        driver.type("输入名称搜索", "火星大学");
        awaitText("手动输入学校");
        // find matches an edit field by its hint even while it holds text, so the manual school
        // field is found with the search text already in it.
        assertEquals("火星大学", ((TextView) driver.find("请输入学校名称")).getText().toString());
        driver.click("确定");
        awaitToast("请输入学院名称");
        driver.type("请输入院系名称", "天文系");
        driver.click("确定");
        // a department came back: no department picker
        await(FulfillActivity.class);
        // The settle gives a department picker time to open, and the check shows none did.
        driver.settle(500);
        assertTrue(driver.current() instanceof FulfillActivity);
        awaitText("火星大学");
        awaitText("天文系");
    }

    @Test
    public void departmentPickerFiltersTheSchoolsListAndTakesOneTypedByHand() {
        register();
        driver.click("请选择院系");
        // Asking for a department before any school shows a toast and opens the school picker.
        awaitToast("请先选择学校");
        await(CollegeActivity.class);
        awaitText("复旦大学");
        driver.click("复旦大学");
        await(DepartmentActivity.class);
        awaitText("哲学学院");
        driver.type("输入名称搜索", "经济");
        awaitText("经济学院");
        assertNull(driver.find("哲学学院"));
        driver.type("输入名称搜索", "天文");
        // No department matches 天文, so the hand-entry row appears with the search text in its
        // field.
        awaitText("其他院系");
        TextView typed = (TextView) driver.find("请输入院系名称");
        assertEquals("天文", typed.getText().toString());
        // Emptying the prefilled name shows that 确定 needs one.
        typed.setText("");
        driver.click("确定");
        awaitToast("请输入学院名称");
        driver.type("请输入院系名称", "天文系");
        driver.click("确定");
        await(FulfillActivity.class);
        awaitText("复旦大学");
        awaitText("天文系");
    }
}
