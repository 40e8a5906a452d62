/*
 * Drives the job detail screens through AppDriver, signed in with the demo account or as a guest,
 * and checks them against the test server. One test opens the plain detail from a listing row and
 * the platform-recruited detail from the third banner page of the 代招 tab, then checks each
 * screen's texts. The other tests cover three things: toggling the favourite and checking the
 * favourites list, sending a complaint and reading what the server stored, and confirming that a
 * guest's menu taps lead to the login screen. clickBanner moves a banner pager to a page and taps
 * the page in view.
 */
package cn.privivio.androidzqhua.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job detail (job 12): both screens from a listing row and a banner, favourite, complaint. */
@Config(qualifiers = "h1000dp")
public class DetailTest extends AppTestBase {

    /**
     * Title of the job opened from the listing and from the favourites list; the complaint test
     * expects its stored id to be "job001".
     */
    private static final String JOB001 = "车展礼仪模特";

    @Test
    public void bothKindsOpenFromRowAndBannerWithTheirData() {
        signInDemo();
        awaitText(JOB001);
        driver.click(JOB001);
        await(DetailOriginalActivity.class);
        // Each text is awaited in turn, so the check passes whatever order the texts appear in on
        // screen.
        for (String text : new String[]{"150元/天", "日结", "已报名", "杨浦区 - 五角场 - 杨浦区国定路100号",
                "工作时间：周末两天，9:00-17:00", "招聘人数：2 人", "申城会展服务有限公司", "已发布 11 个职位",
                "执照认证", "如发现职位信息虚假"}) {
            awaitText(text);
        }
        // This runs only after the awaits above, so the page has loaded and the platform note's
        // absence is real.
        assertNull(driver.find("本职位由平台代招"));
        TextView description = (TextView) driver.current().findViewById(R.id.detail_job_description);
        // The description starts clipped to four lines, and a tap lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(4, description.getMaxLines());
        driver.click(description);
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        driver.back();

        driver.click("代招");
        // Page 2 is the third banner page, so clickBanner first waits for the adapter to hold at
        // least three pages.
        clickBanner(R.id.common_banner_listing_banner, 2);
        await(DetailZqhActivity.class);
        awaitText("地铁口传单派发（代招）");
        awaitText("35元/小时");
        awaitText("本职位由平台代招");
        // The platform-recruited detail shows neither the complaint notice nor the applied status
        // that the plain detail shows.
        assertNull(driver.find("如发现职位信息虚假"));
        assertNull(driver.find("已报名"));
    }

    @Test
    public void favouriteOffAndOnShowInFavouritesList() {
        signInDemo();
        driver.click("我的");
        driver.click("我的收藏");
        await(CenterFavoriteActivity.class);
        awaitText(JOB001);
        driver.click(JOB001);
        await(DetailOriginalActivity.class);
        // The job starts out favourited, so its menu item reads 已收藏. driver.menu matches titles by
        // contains, so this text picks that item and not a plain 收藏 one.
        driver.menu("已收藏");
        awaitToast("取消收藏成功");
        driver.back();
        await(CenterFavoriteActivity.class);
        // until keeps running the looper for up to 8 seconds, which gives the list time to reload
        // and drop the row.
        assertTrue(driver.until(() -> driver.find(JOB001) == null, 8000));

        driver.back();
        driver.click("兼职");
        driver.click(JOB001);
        await(DetailOriginalActivity.class);
        driver.menu("收藏");
        awaitToast("收藏成功");
        // After favouriting, the item's title is 已收藏 again, which describe() lists as "(menu)
        // 已收藏".
        assertTrue(driver.describe().contains("(menu) 已收藏"));
        driver.back();
        driver.click("我的");
        driver.click("我的收藏");
        await(CenterFavoriteActivity.class);
        awaitText(JOB001);
    }

    @Test
    public void complaintIsStoredOnceAReasonIsPicked() {
        signInDemo();
        awaitText(JOB001);
        driver.click(JOB001);
        await(DetailOriginalActivity.class);
        driver.menu("举报");
        driver.click("发送");
        // With no reason picked, sending shows a toast and nothing reaches the server.
        awaitToast("请选择举报原因");
        assertTrue(server.stored("complaint").isEmpty());

        driver.click("商家收取费用");
        driver.type("补充说明（选填）", "要先交押金");
        driver.click("发送");
        awaitToast("举报成功");
        List<JSONObject> stored = server.stored("complaint");
        // Exactly one complaint is stored, carrying the job's id, the category sent for the picked
        // reason and the typed note.
        assertEquals(1, stored.size());
        assertEquals("job001", stored.get(0).getString("infoId"));
        assertEquals("3", stored.get(0).getString("category"));
        assertEquals("要先交押金", stored.get(0).getString("content"));
        // The complaint form's title is gone once the complaint succeeds.
        assertNull(driver.find("举报该职位"));
    }

    @Test
    public void guestIsSentToLoginFromBothMenuItems() {
        // 先逛逛 enters the app without an account, so the detail's menu actions ask for a login.
        driver.launch(LoginActivity.class);
        driver.click("先逛逛");
        await(MainPagerActivity.class);
        awaitText(JOB001);
        driver.click(JOB001);
        await(DetailOriginalActivity.class);
        awaitText("收藏");
        driver.menu("收藏");
        await(LoginActivity.class);
        // Back from the login screen returns to the detail, which AppDriver restarts and resumes,
        // so the second menu item can be tried.
        driver.back();
        await(DetailOriginalActivity.class);
        driver.menu("举报");
        await(LoginActivity.class);
    }

    /** Turns the banner to the page and taps it, as a person would. */
    private void clickBanner(int pagerId, int page) {
        // Waits up to 8 seconds for the adapter to hold more than `page` items; for example, page
        // 2 needs at least three.
        assertTrue(driver.until(() -> {
            ZQHBannerPager<?> pager = (ZQHBannerPager<?>) driver.current().findViewById(pagerId);
            return pager.getAdapter() != null && pager.getAdapter().getCount() > page;
        }, 8000));
        ZQHBannerPager<?> pager = (ZQHBannerPager<?>) driver.current().findViewById(pagerId);
        // The jump is made without animation, so after a short settle the pager's scroll already
        // rests on the page.
        pager.setCurrentItem(page, false);
        driver.settle(200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The child whose left edge equals the pager's horizontal scroll is the page in view.
            // If that child is not clickable itself, driver.click climbs to its clickable parent.
            if (child.getLeft() == pager.getScrollX()) {
                driver.click(child);
                return;
            }
        }
        // No child sits at the scroll position, which means the page never came into view.
        throw new AssertionError("banner page " + page + " not shown");
    }
}
