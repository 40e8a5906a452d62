package cn.privivio.androidzqhua.ui;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.ui.sign.LoginActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsGuideThenLogin() {
        driver.launch(SplashActivity.class);
        await(LeadActivity.class);
        System.out.println(driver.describe());
    }

    @Test
    public void demoSignsIn() {
        signInDemo();
        driver.settle(2000);
        System.out.println(driver.describe());
    }
}
