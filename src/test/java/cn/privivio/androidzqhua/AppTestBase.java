package cn.privivio.androidzqhua;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;
import cn.privivio.host.AppDriver;
import cn.privivio.host.AppHost;
import cn.privivio.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test gets a fresh API stand-in on a free port and a device (AppDriver) pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String DEMO_MOBILE = "13900000000";
    protected static final String DEMO_PASSWORD = "123456";

    protected ApiStubServer server;
    protected AppDriver driver;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer(0, "stubs/data");
        server.start();
        String domain = "http://127.0.0.1:" + server.getPort();
        System.setProperty("api.domain", domain);
        System.setProperty("image.domain", domain);
        AppHost.pointSettings();
        driver = new AppDriver();
        // tests share one process: each starts as a new one would, with no session in memory
        driver.endProcess();
    }

    @After
    public void stopServer() {
        driver.closeAll();
        server.stop();
    }

    /** Waits until the screen on top is of the given class. */
    protected <T extends Activity> T await(Class<T> cls) {
        assertTrue("expected " + cls.getSimpleName() + " but saw " + driver.describe(),
                driver.until(() -> cls.isInstance(driver.current()), 8000));
        return cls.cast(driver.current());
    }

    /** Waits until the screen on top shows the text. */
    protected void awaitText(String text) {
        assertTrue("expected \"" + text + "\" on " + driver.describe(),
                driver.until(() -> driver.find(text) != null, 8000));
    }

    /** Waits until the latest toast says the text. */
    protected void awaitToast(String text) {
        assertTrue("expected toast \"" + text + "\", latest: " + driver.latestToast(),
                driver.until(() -> text.equals(driver.latestToast()), 8000));
    }

    /** Signs the seed account (complete profile) in through the login screen. */
    protected MainPagerActivity signInDemo() {
        driver.launch(LoginActivity.class);
        driver.type("请输入手机号", DEMO_MOBILE);
        driver.type("请输入密码（至少6位）", DEMO_PASSWORD);
        driver.click("登录");
        return await(MainPagerActivity.class);
    }

    /** As after the process was killed: the session is only what UserBo persisted, no screen is left. */
    protected void restart() {
        driver.settle(200);
        driver.endProcess();
    }

    /** On the password-reset screen: asks for a captcha and sets the new password with it. */
    protected void resetPassword(String mobile, String password) {
        driver.click("获取验证码");
        awaitToast("验证码已发送，请注意查收");
        driver.type("请输入验证码", server.lastCaptcha(mobile));
        driver.type("请输入新密码（至少6位）", password);
        driver.type("请再次输入新密码", password);
        driver.click("重置密码");
        awaitToast("重置密码成功");
    }

    protected boolean signedIn() {
        return UserBo.getInstance().getUserId() != null && !UserBo.getInstance().getUserId().isEmpty();
    }
}
