/*
 * Exercises the user centre tab for a guest and for the demo user: redirects to login, the unread
 * badge, notifications, favourites with swipe-to-remove, settings, feedback, and changing mobile
 * and password. Helpers open the centre, read the badge, open settings from the centre's menu, and
 * sign out and type credentials on the login screen. Changes that reach the server, such as
 * removed favourites or read notifications, are checked again after the screen is reopened or the
 * pager relaunched.
 */
package cn.privivio.androidzqhua.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.job.DetailOriginalActivity;
import cn.privivio.androidzqhua.ui.job.TopicListingActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.androidzqhua.ui.sign.RegisterActivity;

import org.junit.Test;

import java.util.List;

/** The user centre tab and the screens it opens: jobs 13, 15, 16 and 17. */
public class CenterTest extends AppTestBase {

    /**
     * The number the demo account moves to: the server's captcha is looked up under it, and it
     * becomes the login name.
     */
    private static final String NEW_MOBILE = "13700000007";

    private void openCenter() {
        driver.click("我的");
        awaitText("个人中心");
    }

    /** The unread badge on the centre tab, or null when it is hidden. */
    private String badge() {
        // A hidden label gives null, so asserting null means no unread count is on show.
        TextView label = (TextView) driver.current().findViewById(R.id.main_center_information_countLabel);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }

    private void openSettings() {
        openCenter();
        driver.menu("设置");
        await(CenterSettingsActivity.class);
    }

    /** Drags the row showing the text leftwards, as a finger would, to reveal its remove button. */
    private void swipeOpen(String rowText) {
        // A leftward drag of half the root width, starting on the row's view, reveals the remove
        // button.
        driver.swipe(driver.find(rowText), -driver.root().getWidth() / 2f, 0);
    }

    private void signOutAndLogin(String mobile, String password) {
        driver.click("退出登录");
        await(LoginActivity.class);
        // Signing out must clear the stack down to the login screen alone.
        assertEquals(1, driver.activities().size());
        driver.type("请输入手机号", mobile);
        driver.type("请输入密码（至少6位）", password);
        driver.click("登录");
    }

    @Test
    public void guestIsSentToLoginFromEachEntryAndSeesTheirNameOnceSignedIn() {
        driver.launch(LoginActivity.class);
        driver.click("先逛逛");
        await(MainPagerActivity.class);
        openCenter();
        awaitText("登录后可查看个人资料、消息和收藏");
        // Each protected entry sends a guest to login; back returns to the pager before the next
        // entry is tried.
        for (String entry : new String[]{"个人资料", "我的消息", "我的收藏"}) {
            driver.click(entry);
            await(LoginActivity.class);
            driver.back();
            await(MainPagerActivity.class);
        }
        driver.click("注册");
        await(RegisterActivity.class);
        driver.back();
        driver.menu("设置");
        await(CenterSettingsActivity.class);
        // For a guest, settings hides the account rows, and feedback still redirects to login.
        assertNull(driver.find("修改手机号"));
        assertNull(driver.find("修改密码"));
        assertNull(driver.find("退出登录"));
        driver.click("意见反馈");
        await(LoginActivity.class);
        driver.back();
        driver.back();

        driver.click("登录");
        await(LoginActivity.class);
        driver.type("请输入手机号", DEMO_MOBILE);
        driver.type("请输入密码（至少6位）", DEMO_PASSWORD);
        driver.click("登录");
        await(MainPagerActivity.class);
        openCenter();
        awaitText("张同学");
        assertNull(driver.find("登录后可查看个人资料、消息和收藏"));
        // The seed account starts with 5 unread notifications; the avatar may load later than the
        // name.
        assertTrue(driver.until(() -> "5".equals(badge()), 8000));
        // the seed avatar (stubs/data/img/avatar_demo.png) is 32 px square
        ImageView avatar = (ImageView) driver.current().findViewById(R.id.student_main_center_avatar);
        assertTrue(driver.until(() -> avatar.getDrawable().getIntrinsicWidth() == 32, 8000));
    }

    @Test
    public void notificationsAreReadNewestFirstAndTheBadgeFalls() {
        signInDemo();
        openCenter();
        assertTrue(driver.until(() -> "5".equals(badge()), 8000));
        driver.click("我的消息");
        await(CenterInformationActivity.class);
        awaitText("安全提醒");
        List<String> texts = driver.texts();
        // Newest first: the later notice comes before the earlier one in on-screen text order.
        assertTrue(texts.indexOf("安全提醒") < texts.indexOf("代招专场说明"));
        assertTrue(texts.contains("兼职不收取任何费用，遇到收费请举报。"));
        assertTrue(texts.contains("2025-07-08 08:05"));

        // Opening a notification leads to the topic list it names.
        driver.click("暑期兼职上线啦");
        await(TopicListingActivity.class);
        assertEquals("暑期专题", driver.current().getTitle().toString());
        driver.back();
        driver.back();
        await(MainPagerActivity.class);
        // After visiting the notifications the badge is hidden altogether, not lowered from 5; a
        // fresh pager launch must not bring it back.
        assertNull(badge());

        // a new start asks the server again: nothing unread is left
        driver.launch(MainPagerActivity.class);
        openCenter();
        driver.settle(1500);
        assertNull(badge());
    }

    @Test
    public void swipedFavouriteIsRemovedAndOneUnfavouritedInTheDetailDropsOut() {
        signInDemo();
        openCenter();
        driver.click("我的收藏");
        await(CenterFavoriteActivity.class);
        awaitText("车展礼仪模特");
        // The remove button stays hidden until its row is swiped open.
        assertFalse(driver.texts().contains("取消收藏"));
        swipeOpen("车展礼仪模特");
        driver.click("取消收藏");
        awaitToast("取消收藏成功");
        assertNull(driver.find("车展礼仪模特"));
        assertNotNull(driver.find("超市饮料促销"));

        driver.click("超市饮料促销");
        await(DetailOriginalActivity.class);
        // The favourite menu item toggles; once it no longer reads as favourited, the removal has
        // gone through, and the list drops the job on return.
        driver.menu("已收藏");
        assertTrue(driver.until(() -> driver.find("已收藏") == null, 8000));
        driver.back();
        await(CenterFavoriteActivity.class);
        assertTrue(driver.until(() -> driver.find("超市饮料促销") == null, 8000));
        assertNotNull(driver.find("地铁口传单派发"));

        // the server kept both removals
        driver.back();
        driver.click("我的收藏");
        await(CenterFavoriteActivity.class);
        awaitText("地铁口传单派发");
        assertNull(driver.find("车展礼仪模特"));
        assertNull(driver.find("超市饮料促销"));
    }

    @Test
    public void tapOnARowWhileAnotherIsOpenOnlyClosesIt() {
        signInDemo();
        openCenter();
        driver.click("我的收藏");
        await(CenterFavoriteActivity.class);
        awaitText("车展礼仪模特");
        swipeOpen("车展礼仪模特");
        assertTrue(driver.texts().contains("取消收藏"));
        // A zero-length swipe acts as a tap; with another row open it only closes that row and
        // does not open the job.
        driver.swipe(driver.find("超市饮料促销"), 0, 0);
        assertTrue(driver.until(() -> !driver.texts().contains("取消收藏"), 8000));
        assertTrue(driver.current() instanceof CenterFavoriteActivity);
    }

    @Test
    public void settingsSendFeedbackCheckVersionShowAboutAndSignOut() {
        signInDemo();
        openSettings();
        driver.click("意见反馈");
        await(CenterFeedbackActivity.class);
        // Empty feedback is refused on the device: a toast and no stored record.
        driver.menu("提交");
        awaitToast("请输入反馈内容");
        assertTrue(server.stored("feedback").isEmpty());
        driver.type("请输入您的意见或建议", "希望多些周末兼职");
        driver.menu("提交");
        // A successful submit closes the feedback screen back to settings.
        awaitToast("提交成功\n感谢您的反馈");
        await(CenterSettingsActivity.class);
        assertEquals("希望多些周末兼职", server.stored("feedback").get(0).getString("content"));

        driver.click("检查更新");
        awaitToast("您使用的已经是最新版本");
        driver.click("关于我们");
        await(AboutActivity.class);
        awaitText("最安全靠谱的大学生兼职平台");
        driver.back();

        driver.click("退出登录");
        await(LoginActivity.class);
        assertEquals(1, driver.activities().size());
        assertFalse(signedIn());
        driver.click("先逛逛");
        await(MainPagerActivity.class);
        openCenter();
        awaitText("登录后可查看个人资料、消息和收藏");
    }

    @Test
    public void changedMobileLogsIn() {
        signInDemo();
        openSettings();
        driver.click("修改手机号");
        await(CenterModifyMobileActivity.class);
        driver.type("请输入新手机号", NEW_MOBILE);
        driver.click("获取验证码");
        awaitToast("验证码已发送，请注意查收");
        // The captcha is read from the server's record for the new number, as a text message would
        // deliver it.
        driver.type("请输入验证码", server.lastCaptcha(NEW_MOBILE));
        driver.click("确认修改");
        awaitToast("修改手机号成功");
        await(CenterSettingsActivity.class);

        signOutAndLogin(NEW_MOBILE, DEMO_PASSWORD);
        await(MainPagerActivity.class);
        assertEquals(NEW_MOBILE, UserBo.getInstance().getUserName());
    }

    @Test
    public void changeMobileRefusesMissingOrBadInputAndAWrongCaptcha() {
        signInDemo();
        openSettings();
        driver.click("修改手机号");
        await(CenterModifyMobileActivity.class);
        // Checks run in this order: mobile missing, captcha missing, mobile format (seven digits
        // fail), then the server's captcha check; the account keeps the demo mobile throughout.
        driver.click("确认修改");
        awaitToast("请输入手机号");
        driver.type("请输入新手机号", NEW_MOBILE);
        driver.click("确认修改");
        awaitToast("请输入验证码");
        driver.type("请输入新手机号", "1370000");
        driver.type("请输入验证码", "123456");
        driver.click("确认修改");
        awaitToast("您输入的手机号格式不正确");
        driver.type("请输入新手机号", NEW_MOBILE);
        driver.click("确认修改");
        awaitToast("验证码错误");
        assertTrue(driver.current() instanceof CenterModifyMobileActivity);
        assertEquals(DEMO_MOBILE, UserBo.getInstance().getUserName());
    }

    @Test
    public void changedPasswordLogsIn() {
        signInDemo();
        openSettings();
        driver.click("修改密码");
        await(CenterModifyPwdActivity.class);
        awaitText(DEMO_MOBILE);
        // resetPassword comes from AppTestBase and fills the change-password form for the demo
        // mobile.
        resetPassword(DEMO_MOBILE, "654321");
        await(CenterSettingsActivity.class);

        // The old password is now refused, and the login screen stays so the new one can be typed.
        signOutAndLogin(DEMO_MOBILE, DEMO_PASSWORD);
        awaitToast("密码错误");
        driver.type("请输入密码（至少6位）", "654321");
        driver.click("登录");
        await(MainPagerActivity.class);
    }
}
