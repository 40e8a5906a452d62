/*
 * Checks the two listing tabs of the main pager against the test server: region and type filters,
 * paging by scrolling to the end, pull-to-refresh and opening a job, plus what each of the four
 * banner pages opens when tapped. awaitJobs polls the adapter until it holds an exact count, then
 * checks every job with a predicate. tapBanner turns a banner pager to a page and taps the child
 * on screen once its picture has loaded. Tests that compare counts depend on the page sizes the
 * server returns: 20 per page here.
 */
package cn.privivio.androidzqhua.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.AdInfo;
import cn.privivio.androidzqhua.model.response.AdResult;
import cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter;
import cn.privivio.androidzqhua.ui.center.CenterInformationActivity;
import cn.privivio.androidzqhua.ui.job.DetailOriginalActivity;
import cn.privivio.androidzqhua.ui.job.DetailZqhActivity;
import cn.privivio.androidzqhua.ui.job.TopicListingActivity;
import cn.privivio.androidzqhua.ui.job.TopicWebActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.zqh.widget.ZQHBannerPager;

import org.junit.Test;

import java.util.function.Predicate;

/** The two listing tabs of the main pager, their banners and the banner and topic actions. */
public class ListingTest extends AppTestBase {

    /**
     * Waits for a known seed title so the first page of the listing has arrived before a test
     * reads it.
     */
    private MainPagerActivity enterAsGuest() {
        driver.launch(LoginActivity.class);
        driver.click("先逛逛");
        MainPagerActivity main = await(MainPagerActivity.class);
        awaitText("车展礼仪模特");
        return main;
    }

    /** Waits until the list holds that many jobs, each passing the check. */
    private void awaitJobs(RecyclerView list, int count, Predicate<AdInfo> check) {
        // Both listings are read through MainListingAdapter, so this cast must hold for the
        // proxy-hire list as well.
        MainListingAdapter adapter = (MainListingAdapter) list.getAdapter();
        // Polls up to 8 seconds for the exact count, then tests every job; the job's title is the
        // failure message, so a failing job is named.
        assertTrue("expected " + count + " jobs, saw " + adapter.getItemCount(),
                driver.until(() -> adapter.getItemCount() == count, 8000));
        for (int i = 0; i < count; i++) {
            AdResult job = adapter.getItem(i);
            assertTrue(job.getInfo().getInfoTitle(), check.test(job.getInfo()));
        }
    }

    /** Turns the banner to the page and taps its picture, which must have arrived. */
    private void tapBanner(int pagerId, int page) {
        ZQHBannerPager<?> pager = (ZQHBannerPager<?>) driver.current().findViewById(pagerId);
        // Each banner in these tests has four pages; turning without animation and settling 200 ms
        // lets layout place the chosen page.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(page, false);
        driver.settle(200);
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other children are neighbouring pages the pager keeps laid out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView picture = (ImageView) pager.getChildAt(i);
            if (picture.getLeft() == pager.getScrollX()) {
                // The banner pictures the server sends are 64 px wide, so that width means the
                // real picture, not a placeholder, has loaded and can be tapped.
                assertTrue(driver.until(() -> picture.getDrawable().getIntrinsicWidth() == 64, 5000));
                driver.click(picture);
                return;
            }
        }
        throw new AssertionError("banner page " + page + " is not on screen");
    }

    @Test
    public void mainListingFiltersPagesRefreshesAndOpensAJob() {
        MainPagerActivity main = enterAsGuest();
        assertEquals("挣钱花", main.getTitle().toString());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.student_main_listing_content);
        View arrow = main.findViewById(R.id.main_listing_filter_region_arrow);

        // Opening the region picker turns the arrow to 180 degrees; picking a region turns it back
        // to 0 and reloads 6 jobs from that area.
        driver.click("全部区域");
        awaitText("普陀区");
        assertTrue(driver.until(() -> arrow.getRotation() == 180f, 2000));
        driver.click("杨浦区");
        assertTrue(driver.until(() -> arrow.getRotation() == 0f, 2000));
        awaitJobs(list, 6, job -> "杨浦区".equals(job.get_infoPcapArea()));

        // With both region and type set there are no jobs; the filter headers now show the chosen
        // values, so clicking them reopens their pickers to clear one filter at a time.
        driver.click("全部类型");
        driver.click("家教");
        awaitText("暂无数据");
        driver.click("杨浦区");
        driver.click("全部区域");
        awaitJobs(list, 6, job -> "TU".equals(job.getJobType()));
        driver.click("家教");
        driver.click("全部分类");
        awaitJobs(list, 20, job -> true);

        // Paging adds 20 jobs per scroll up to the 50 the server holds: 20, then 40, then 50; a
        // further scroll adds nothing.
        driver.scrollToEnd();
        awaitJobs(list, 40, job -> true);
        driver.scrollToEnd();
        awaitJobs(list, 50, job -> true);
        driver.scrollToEnd();
        driver.settle(1000);
        assertEquals(50, list.getAdapter().getItemCount());

        // Pull-to-refresh from the top drops the loaded pages and leaves the first 20 jobs.
        driver.scrollToTop();
        driver.pull();
        awaitJobs(list, 20, job -> true);
        driver.click("车展礼仪模特");
        await(DetailOriginalActivity.class);
        awaitText("杨浦区 - 五角场 - 杨浦区国定路100号");
    }

    @Test
    public void proxyHireListingLoopsItsBannersPagesRefreshesAndOpensAJob() {
        MainPagerActivity main = signInDemo();
        driver.click("代招");
        assertEquals("挣钱花代招", main.getTitle().toString());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.common_banner_listing_list);
        // The proxy-hire tab has its own list and banner views, and every job in it must be a
        // proxy hire.
        awaitJobs(list, 20, AdInfo::isProxyHire);
        awaitText("地铁口传单派发（代招）");

        // only the banner of the tab on screen turns by itself
        ZQHBannerPager<?> banner = (ZQHBannerPager<?>) main.findViewById(R.id.common_banner_listing_banner);
        ZQHBannerPager<?> hidden = (ZQHBannerPager<?>) main.findViewById(R.id.student_main_banner_pager);
        assertEquals(4, banner.getAdapter().getCount());
        // Auto-turning can take up to 20 seconds to reach page 1, while the hidden tab's banner
        // must still sit on page 0.
        assertTrue(driver.until(() -> banner.getCurrentItem() == 1, 20000));
        assertEquals(4, hidden.getAdapter().getCount());
        assertEquals(0, hidden.getCurrentItem());

        // The proxy-hire listing holds 25 jobs, so one scroll to the end loads all of them.
        driver.scrollToEnd();
        awaitJobs(list, 25, AdInfo::isProxyHire);
        driver.scrollToTop();
        driver.pull();
        awaitJobs(list, 20, AdInfo::isProxyHire);
        driver.click("初中数学家教（代招）");
        await(DetailZqhActivity.class);
        awaitText("徐汇区 - 徐家汇 - 徐汇区漕溪北路103号");
    }

    @Test
    public void bannersOpenAPageATopicListAJobAndTheNotifications() {
        enterAsGuest();
        // Banner 0 links a page on the test server, loaded into the WebView placed first in the
        // topic container.
        String base = "http://127.0.0.1:" + server.getPort();

        tapBanner(R.id.student_main_banner_pager, 0);
        TopicWebActivity web = await(TopicWebActivity.class);
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.topic_webContainer)).getChildAt(0);
        assertEquals(base + "/pages/summer.html", shadowOf(page).getLastLoadedUrl());
        driver.back();

        tapBanner(R.id.student_main_banner_pager, 1);
        TopicListingActivity topics = await(TopicListingActivity.class);
        assertEquals("暑期专题", topics.getTitle().toString());
        awaitText("暑期兼职大集合");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("2025-07-01 - 2025-08-31", "上海市各区")));
        ImageView cover = (ImageView) topics.findViewById(R.id.topic_listing_item_banner);
        // The topic cover is 48 px wide once loaded; two back presses then leave the job detail
        // and the topic list.
        assertTrue(driver.until(() -> cover.getDrawable().getIntrinsicWidth() == 48, 5000));
        driver.click("车展礼仪招募");
        await(DetailOriginalActivity.class);
        awaitText("车展礼仪模特");
        driver.back();
        driver.back();

        // Banner 2 links a job straight to its detail screen.
        tapBanner(R.id.student_main_banner_pager, 2);
        await(DetailOriginalActivity.class);
        awaitText("杨浦区 - 五角场 - 杨浦区国定路100号");
        driver.back();

        // a guest's notifications: the screen opens and the server asks for a sign-in
        tapBanner(R.id.student_main_banner_pager, 3);
        await(CenterInformationActivity.class);
        awaitToast("请先登录");
    }
}
