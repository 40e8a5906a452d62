/*
 * Stand-in for an Android device: starts the app as Android would (the Application from the
 * manifest, then the launcher SplashActivity) under Robolectric, against the API stand-in on
 * 127.0.0.1, and prints each screen's class and visible texts. Commands on standard input drive it:
 *   click TEXT | tap ID [corner] | type HINT = VALUE | menu TITLE | swipe [TEXT|ID] | back | scroll [top] | pull
 *   | answer PATH | rotate | restart | wait [MS] | push ACTION | show | quit
 *   (tap: the view with that resource id name, at its middle or top-right corner; scroll: the list
 *   on screen to its end or top, or else the scroll view a screenful down or to its top; pull: pull
 *   the list down to refresh; answer: give the other app open now (gallery, camera, crop) that
 *   picture file; rotate: turn the device, so the app's top screen is created again from its saved
 *   state; restart: end the app's process and launch it again)
 * With no argument it starts the API stand-in (stubs/server) in this process on a free port; with a
 * URL argument it uses a stand-in already running there.
 */
package cn.privivio.host;

import android.view.View;

import cn.privivio.androidzqhua.ui.SplashActivity;
import cn.privivio.androidzqhua.util.ConfigUtils;
import cn.privivio.stub.ApiStubServer;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) throws Exception {
        ApiStubServer server = null;
        String domain;
        if (args.length > 0) {
            domain = args[0];
        } else {
            server = new ApiStubServer(0, "stubs/data");
            server.start();
            domain = "http://127.0.0.1:" + server.getPort();
        }
        System.setProperty("api.domain", domain);
        System.setProperty("image.domain", domain);
        System.out.println("API stand-in at " + domain);
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Points the app's API and image-storage settings at the hosts given as system properties. */
    public static void pointSettings() {
        Properties properties = ConfigUtils.getInstance().getProperties();
        if (properties == null) {
            properties = new Properties();
            ConfigUtils.getInstance().setProperties(properties);
        }
        properties.setProperty("api.domain", System.getProperty("api.domain"));
        properties.setProperty("image.domain", System.getProperty("image.domain"));
    }

    @Test
    public void run() throws Exception {
        pointSettings();
        AppDriver driver = new AppDriver();
        String shown = start(driver, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String toast = driver.latestToast();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            String cmd = line.contains(" ") ? line.substring(0, line.indexOf(' ')) : line;
            try {
                switch (cmd) {
                    case "click": driver.click(arg); break;
                    case "tap":
                        String[] words = arg.split("\\s+");
                        driver.tap(view(driver, words[0]), words.length > 1 && "corner".equals(words[1]));
                        break;
                    case "type":
                        driver.type(arg.substring(0, arg.indexOf('=')).trim(), arg.substring(arg.indexOf('=') + 1).trim());
                        break;
                    case "menu": driver.menu(arg); break;
                    case "swipe":
                        View view = arg.isEmpty() ? driver.root() : view(driver, arg);
                        driver.swipe(view, -view.getRootView().getWidth() / 2f, 0);
                        break;
                    case "back": driver.back(); break;
                    case "wait": driver.settle(arg.isEmpty() ? 1000 : Long.parseLong(arg)); break;
                    case "scroll":
                        if ("top".equals(arg)) {
                            driver.scrollToTop();
                        } else {
                            driver.scrollToEnd();
                        }
                        break;
                    case "pull": driver.pull(); break;
                    case "answer": driver.answerOutside(new File(arg)); break;
                    case "rotate": driver.rotate(); break;
                    case "restart":
                        driver.endProcess();
                        shown = start(driver, shown);
                        break;
                    case "push":
                        UMessage message = new UMessage(null);
                        message.extra.put("i", arg);
                        PushAgent.getInstance(driver.app()).deliver(driver.app(), message);
                        break;
                    case "show": shown = null; break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("? click TEXT | tap ID [corner] | type HINT = VALUE | menu TITLE | swipe [TEXT|ID]"
                            + " | back | scroll [top] | pull | answer PATH | rotate | restart | wait [MS] | push ACTION | show | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            driver.settle(800);
            if (driver.latestToast() != null && !driver.latestToast().equals(toast)) {
                toast = driver.latestToast();
                System.out.println("(toast) " + toast);
            }
            shown = print(driver, shown);
            if (driver.current() == null) {
                System.out.println("(the app has closed)");
                return;
            }
        }
    }

    /** Launches the app from the launcher and prints its screens while it starts. */
    private static String start(AppDriver driver, String shown) {
        driver.launch(SplashActivity.class);
        for (int i = 0; i < 12; i++) {
            shown = print(driver, shown);
            driver.settle(500);
        }
        return shown;
    }

    /** The view with that resource id name, else the one that shows that text. */
    private static View view(AppDriver driver, String idOrText) {
        View view = driver.findById(idOrText);
        view = view != null ? view : driver.find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen has the id or shows \"" + idOrText + "\"");
        }
        return view;
    }

    private static String print(AppDriver driver, String before) {
        String now = driver.describe();
        if (!now.equals(before)) {
            System.out.print(now);
        }
        return now;
    }
}
