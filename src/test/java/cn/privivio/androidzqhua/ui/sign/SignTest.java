/*
 * Checks sign-in, registration, password reset and where later launches go. It drives the sign
 * screens with AppDriver and reads the server's records, the persisted user and the user
 * singleton. checks() replays a table of field, value and expected-toast triples against one
 * button, so each form's messages are covered in the order the form tests its fields.
 */
package cn.privivio.androidzqhua.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.SplashActivity;
import cn.privivio.androidzqhua.util.PersistUtils;

import org.junit.Test;

public class SignTest extends AppTestBase {

    /**
     * This is the same number FulfillTest uses, and it is registered afresh here.
     */
    private static final String NEW_MOBILE = "13800000001";

    @Test
    public void loginStoresTheSessionAndUploadsTheDevice() {
        signInDemo();
        // The persisted user and the in-memory singleton hold the same id, and the first device
        // record on the server carries it too.
        assertTrue(signedIn());
        UserBo stored = PersistUtils.load(UserBo.class);
        assertEquals(UserBo.getInstance().getUserId(), stored.getUserId());
        assertEquals(UserBo.getInstance().getUserId(), server.stored("device").get(0).getString("userId"));
    }

    @Test
    public void registerWithTheSentCaptchaReachesProfileCompletion() {
        driver.launch(LoginActivity.class);
        register();
        assertTrue(signedIn());
        assertEquals(NEW_MOBILE, UserBo.getInstance().getUserName());
    }

    private void register() {
        driver.click("注册新账号");
        await(RegisterActivity.class);
        driver.type("请输入手机号", NEW_MOBILE);
        driver.click("获取验证码");
        // Sending a captcha starts the resend countdown, shown as 59秒后重试.
        awaitToast("验证码已发送，请注意查收");
        awaitText("59秒后重试");
        driver.type("请输入验证码", server.lastCaptcha(NEW_MOBILE));
        driver.type("请输入密码（至少6位）", "secret1");
        driver.click("注册");
        await(FulfillActivity.class);
    }

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() {
        driver.launch(LoginActivity.class);
        driver.click("忘记密码？");
        await(ForgetActivity.class);
        driver.type("请输入手机号", DEMO_MOBILE);
        resetPassword(DEMO_MOBILE, "654321");
        await(LoginActivity.class);

        driver.type("请输入手机号", DEMO_MOBILE);
        driver.type("请输入密码（至少6位）", DEMO_PASSWORD);
        driver.click("登录");
        // After the reset the old password is refused, and the new one logs in.
        awaitToast("密码错误");
        driver.type("请输入密码（至少6位）", "654321");
        driver.click("登录");
        await(MainPagerActivity.class);
    }

    @Test
    public void eachCheckShowsItsMessage() {
        driver.launch(LoginActivity.class);
        // Typed values stay in their fields, so each step sees the earlier ones. With a 10-digit
        // number and a 5-character password, the phone format is reported first; once the demo
        // number is typed, the short password is reported.
        checks("登录", "请输入手机号",
                "请输入手机号", "1390000000", "请输入密码",
                "请输入密码（至少6位）", "12345", "您输入的手机号格式不正确",
                "请输入手机号", DEMO_MOBILE, "密码太短了");
        driver.click("忘记密码？");
        await(ForgetActivity.class);
        // Asks for a captcha with no number typed.
        checks("获取验证码", "请输入正确的电话号码!");
        // Confirming 1234 against the new 12345 gives the mismatch message. Once the two match,
        // the 10-digit number is reported, and after that the short password.
        checks("重置密码", "请输入手机号",
                "请输入手机号", "1390000000", "请输入验证码",
                "请输入验证码", "1234", "请输入密码",
                "请输入新密码（至少6位）", "12345", "请再次输入密码",
                "请再次输入新密码", "1234", "两次密码输入不一致",
                "请再次输入新密码", "12345", "您输入的手机号格式不正确",
                "请输入手机号", DEMO_MOBILE, "密码太短了");
    }

    /** Clicks the button, expects the first message, then for each field, value, message: types and expects. */
    private void checks(String button, String first, String... steps) {
        driver.click(button);
        awaitToast(first);
        // Steps come in triples of field, value and message, so their count must be a multiple of
        // three.
        for (int i = 0; i < steps.length; i += 3) {
            driver.type(steps[i], steps[i + 1]);
            driver.click(button);
            awaitToast(steps[i + 2]);
        }
    }

    @Test
    public void laterLaunchesFollowTheStoredSession() throws Exception {
        driver.launch(LoginActivity.class);
        driver.click("先逛逛");
        await(MainPagerActivity.class);
        // A guest who skips login holds no session, so after the restart the splash opens the
        // login screen.
        assertFalse(signedIn());
        restart();
        driver.launch(SplashActivity.class);
        await(LoginActivity.class);
        register();

        restart();
        driver.launch(SplashActivity.class);
        // The registered account has not finished its profile, so the splash reopens profile
        // completion.
        await(FulfillActivity.class);
        driver.back();
        // The first back only shows the exit toast; the second finishes the screen and leaves no
        // activity.
        assertEquals("再按一次退出程序", driver.latestToast());
        driver.back();
        assertNull(driver.current());
    }
}
