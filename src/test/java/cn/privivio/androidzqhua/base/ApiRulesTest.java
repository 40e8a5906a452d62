/*
 * Sends requests through ZQHApiProxy as the app's screens do and checks the test server's answers:
 * codes, messages and the toasts shown for refused calls. Each call waits by running the driver's
 * main looper until the callback has answered. The tests cover the request hash and user token
 * checks, captcha-based registration and login, and paging and filtering of the job list. The user
 * session in UserBo is cleared or set between steps to pick which token a request carries.
 */
package cn.privivio.androidzqhua.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.AdList;
import cn.privivio.androidzqhua.model.request.Captcha;
import cn.privivio.androidzqhua.model.request.Login;
import cn.privivio.androidzqhua.model.request.Register;
import cn.privivio.androidzqhua.model.request.UserInfo;
import cn.privivio.androidzqhua.model.response.AdListResult;
import cn.privivio.androidzqhua.model.response.AdResult;
import cn.privivio.androidzqhua.model.response.LoginResult;
import cn.privivio.androidzqhua.model.response.MetaResult;
import cn.privivio.androidzqhua.model.response.PcapResult;
import cn.privivio.androidzqhua.model.response.RegisterResult;
import cn.privivio.androidzqhua.model.response.UserInfoResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The stand-in's rules, asked through the app's own ZQHApiProxy as the screens ask them. */
public class ApiRulesTest extends AppTestBase {

    /** Sends the bean through ZQHApiProxy; a non-zero code takes BaseFutureCallback's own path. */
    private <T extends BaseResponseBean> T call(BaseRequestBean bean, Class<T> resultClz) {
        // Lists hold the callback's values because the anonymous class can only capture
        // effectively final variables.
        List<T> answer = new ArrayList<>();
        List<Exception> failed = new ArrayList<>();
        ZQHApiProxy.request(driver.app(), bean, resultClz, new ZQHApiProxy.BaseFutureCallback<T>() {
            @Override
            public void onCompleted(Exception e, T result) {
                answer.add(result);
                // Both values are added on every answer, so index 0 of each list belongs to the
                // same call.
                failed.add(e);
                // BaseFutureCallback's own handling still runs; the tests check the toasts it
                // shows after refused calls.
                super.onCompleted(e, result);
            }

            // Left empty because results are read from answer rather than here.
            @Override
            public void onCompletedSuccess(T result) {
            }
        });
        // Runs the looper for up to 8 seconds. A null result then fails the test with the
        // exception recorded for it.
        assertTrue("no answer to " + bean.uriPath(), driver.until(() -> !answer.isEmpty(), 8000));
        assertNotNull("failed: " + failed.get(0), answer.get(0));
        return answer.get(0);
    }

    /**
     * Reads only the page the AdList currently points at, in the order the server returns.
     */
    private List<String> ids(AdList adList) {
        List<String> ids = new ArrayList<>();
        for (AdResult ad : call(adList, AdListResult.class).getList()) {
            ids.add(ad.getInfo().get_id());
        }
        return ids;
    }

    @Test
    public void wrongHashAndMissingOrWrongTokenAreRefused() throws Exception {
        // A raw connection bypasses ZQHApiProxy, so the test chooses the hash header itself.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + new Login(DEMO_MOBILE, DEMO_PASSWORD).uriPath()).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("UDID", "device");
        post.setRequestProperty("ZQHAPI-HASH", "0123456789abcdef0123456789abcdef");
        post.getOutputStream().write(JSON.toJSONString(new Login(DEMO_MOBILE, DEMO_PASSWORD))
                .getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so this only works because the refusal
        // arrives as a normal response with code 401 in its body.
        JSONObject refused = JSON.parseObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(401, refused.getIntValue("code"));
        assertEquals("请求校验失败", refused.getString("msg"));

        // With no id or token stored, login still succeeds, but the user info request that follows
        // gets 403.
        UserBo.getInstance().clearIdToken();
        LoginResult login = call(new Login(DEMO_MOBILE, DEMO_PASSWORD), LoginResult.class);
        assertEquals(0, login.getCode());
        assertEquals(403, call(new UserInfo(login.getUserId()), UserInfoResult.class).getCode());
        awaitToast("登录已失效，请重新登录");

        // Storing the login's id and token makes the next request carry a valid token.
        UserBo.getInstance().byLogin(login);
        UserInfoResult info = call(new UserInfo(login.getUserId()), UserInfoResult.class);
        assertEquals(0, info.getCode());
        assertEquals(DEMO_MOBILE, info.getMobile());

        // Appending "0" alters the token so it no longer matches, which again gives 403.
        login.setUserToken(login.getUserToken() + "0");
        UserBo.getInstance().byLogin(login);
        assertEquals(403, call(new UserInfo(login.getUserId()), UserInfoResult.class).getCode());
        UserBo.getInstance().clearIdToken();
    }

    @Test
    public void registerNeedsTheSentCaptchaAndAFreeMobileLoginTheRightPassword() {
        String mobile = "13800000009";
        assertEquals(0, call(new Captcha(mobile), NullDataResult.class).getCode());
        String captcha = server.lastCaptcha(mobile);
        // Picks a code that differs from the one sent: "111111" if the captcha happens to be
        // "000000", otherwise "000000".
        String wrong = "000000".equals(captcha) ? "111111" : "000000";
        assertEquals("验证码错误", call(new Register(mobile, wrong, "secret1"), RegisterResult.class).getMsg());
        awaitToast("验证码错误");
        RegisterResult registered = call(new Register(mobile, captcha, "secret1"), RegisterResult.class);
        assertEquals(0, registered.getCode());

        // A fresh captcha makes sure that the refusal below comes from the mobile number being
        // taken, not from a bad code.
        call(new Captcha(mobile), NullDataResult.class);
        assertEquals("该手机号已注册",
                call(new Register(mobile, server.lastCaptcha(mobile), "secret1"), RegisterResult.class).getMsg());
        awaitToast("该手机号已注册");

        assertEquals("密码错误", call(new Login(mobile, "secret2"), LoginResult.class).getMsg());
        awaitToast("密码错误");
        LoginResult login = call(new Login(mobile, "secret1"), LoginResult.class);
        assertEquals(0, login.getCode());
        // Logging in returns the same user id and token that registration gave.
        assertEquals(registered.getUserId(), login.getUserId());
        assertEquals(registered.getUserToken(), login.getUserToken());
    }

    @Test
    public void jobsPageByStartAndItemsAndFilterByRegionTypeAndPoster() {
        AdList adList = new AdList();
        List<Integer> sizes = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        AdListResult page;
        // A do-while loop fetches the first page before checking isHasMore, then advances one page
        // per call.
        do {
            page = call(adList, AdListResult.class);
            sizes.add(page.getList().size());
            for (AdResult ad : page.getList()) {
                seen.add(ad.getInfo().get_id());
            }
            adList.toNextPage();
        } while (page.isHasMore());
        // 50 jobs at 20 per page come back as pages of 20, 20 and 10, with no id repeated.
        assertEquals(Arrays.asList(20, 20, 10), sizes);
        assertEquals(50, seen.size());

        // Paging starts again from the beginning; filters set on the same AdList stack until they
        // are replaced.
        adList.resetPage();
        adList.setPcap("杨浦区");
        assertEquals(Arrays.asList("job001", "job014", "job019", "job032", "job037", "job042"), ids(adList));
        // The job type is combined with the district filter, leaving one job.
        adList.setJobType("PM");
        assertEquals(Arrays.asList("job001"), ids(adList));
        // The district is replaced by the first filter entry from PcapResult while the PM type
        // stays: seven jobs, every eighth id from job001.
        adList.setPcap(new PcapResult().getZqhFilterPcaps().get(0));
        assertEquals(Arrays.asList("job001", "job009", "job017", "job025", "job033", "job041", "job049"), ids(adList));
        // The type is replaced by the first type key from MetaResult and a poster filter is added:
        // five jobs, every eighth id from job012.
        adList.setJobType(new MetaResult().getZqhFilterTypes().get(0).getKey());
        adList.setPosterId("poster02");
        assertEquals(Arrays.asList("job012", "job020", "job028", "job036", "job044"), ids(adList));
    }
}
