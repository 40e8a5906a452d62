/*
 * Drives the app through its launch paths against the test server: a first start through splash,
 * guide and login, a push message that opens a job, leaving the main pager with two back presses,
 * the one-time notice, and the silent update check. Each test starts an activity through driver,
 * then waits for the next screen or text with the await helpers inherited from AppTestBase.
 */
package cn.privivio.androidzqhua.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.ui.job.DetailOriginalActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsSplashThenGuideThenLogin() {
        driver.launch(SplashActivity.class);
        await(LeadActivity.class);
        // The splash registers the device before the guide shows, so exactly one device record
        // must be stored, and it must carry the push registration id.
        List<JSONObject> devices = server.stored("device");
        assertEquals(1, devices.size());
        assertEquals(UmengRegistrar.getRegistrationId(driver.app()), devices.get(0).getString("pushToken"));

        // The entry button is only on the third guide page, so it is absent until the second
        // half-width leftward swipe.
        assertNull(driver.find("立即体验"));
        driver.swipe(driver.root(), -driver.root().getWidth() / 2f, 0);
        assertNull(driver.find("立即体验"));
        driver.swipe(driver.root(), -driver.root().getWidth() / 2f, 0);
        driver.click("立即体验");
        await(LoginActivity.class);
        // the splash is gone: back leads through the guide out of the app
        driver.back();
        await(LeadActivity.class);
        driver.back();
        assertNull(driver.current());
    }

    @Test
    public void pushMessageOpensTheJobItNames() {
        driver.launch(LoginActivity.class);
        // The payload's "i" key carries an app link to a job; the message must open the job detail
        // directly and leave no NotificationLogicActivity behind.
        PushAgent.getInstance(driver.app()).deliver(driver.app(),
                new UMessage(Collections.singletonMap("i", "privivio://info?id=job001")));
        await(DetailOriginalActivity.class);
        awaitText("车展礼仪模特");
        assertFalse(driver.activities().stream().anyMatch(a -> a instanceof NotificationLogicActivity));
    }

    @Test
    public void backTwiceLeavesTheMainPager() {
        signInDemo();
        driver.back();
        // The first back press only warns with a toast; the second finishes the pager and leaves
        // no activity.
        assertEquals("再按一次退出程序", driver.latestToast());
        driver.back();
        assertNull(driver.current());
    }

    @Test
    public void noticeShowsOnFirstLaunchOnly() throws Exception {
        signInDemo();
        awaitText("代招职位说明");
        driver.click("点击任意处关闭");
        assertNull(driver.find("代招职位说明"));

        // After the restart the notice must stay hidden, even after half a second of settling.
        restart();
        driver.launch(SplashActivity.class);
        await(MainPagerActivity.class);
        driver.settle(500);
        assertNull(driver.find("代招职位说明"));
    }

    @Test
    public void mainPagerChecksForUpdatesSilently() {
        driver.launch(LoginActivity.class);
        driver.click("先逛逛");
        await(MainPagerActivity.class);
        // The check is silent: after a second of settling there is neither a toast nor a dialog.
        driver.settle(1000);
        assertNull(driver.latestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
