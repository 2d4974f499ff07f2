/*
 * Robolectric tests for PlatformMI against the game SDK stub and a local HTTP server serving
 * /loginvalidate and /order. Payment callbacks go to a queue as "code message" text, and login and
 * real-name results go to their own queues. next waits up to 10 seconds for each entry, since pay
 * answers from a pool thread. setUp resets the shared MiCommplatform answers before every test,
 * because tests change them.
 */
package com.obtalor.PaymentSdkV2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiServerStub;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformMITest {
    /**
     * The key the local server verifies signatures with; the login test expects the platform's
     * signatures to match it.
     */
    private static final String SECRET = "REPLACE_WITH_YOUR_APP_SECRET";
    private final BlockingQueue<String> codes = new LinkedBlockingQueue<String>();
    private final BlockingQueue<ChannelLoginResult> logins = new LinkedBlockingQueue<ChannelLoginResult>();
    private final BlockingQueue<ChannelRealNameResult> realNames = new LinkedBlockingQueue<ChannelRealNameResult>();
    /**
     * Records each payment callback as its code and message, dropping data.
     */
    private final PaymentCallback callback = (code, msg, data) -> codes.add(code + " " + msg);
    private MiServerStub server;
    private PlatformMI platform;

    @Before
    public void setUp() throws Exception {
        server = new MiServerStub(SECRET);
        // Publishes the local server's endpoint URLs as system properties. The later order-id and
        // real-name checks depend on the platform sending its requests there.
        System.setProperty("mi.loginValidateUrl", server.url("/loginvalidate"));
        System.setProperty("mi.orderUrl", server.url("/order"));
        // MiCommplatform is one static instance whose fields persist across tests. They are reset
        // to a successful login with an account and an unpaid answer to payment.
        MiCommplatform.getInstance().loginCode = 0;
        MiCommplatform.getInstance().withAccount = true;
        MiCommplatform.getInstance().payCode = MiCommplatform.UNPAID;
        platform = new PlatformMI();
        platform.onAppCreate(RuntimeEnvironment.getApplication());
        // init stores the activity and runs onCreate with this test's callback, so the init result
        // becomes the first entry in codes.
        platform.init(Robolectric.buildActivity(Activity.class).setup().get(), callback);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        // poll returns null on timeout, and assertNotNull turns that into a test failure instead
        // of a hang.
        T value = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull(value);
        return value;
    }

    private String login() throws Exception {
        // Each stub login issues a new uid and session, so every call returns a fresh user name.
        platform.showChannelLogin(logins::add);
        return next(logins).username;
    }

    @Test
    public void startReadsSettingsAndInits() throws Exception {
        // Expects code 100 with the channel's init-success text.
        assertEquals("100 小米初始化成功", next(codes));
    }

    @Test
    public void loginSignsSessionOrReportsCancelAndFailure() throws Exception {
        platform.showChannelLogin(logins::add);
        ChannelLoginResult ok = next(logins);
        assertTrue(ok.isSuccess);
        assertEquals(ok.username, platform.getChannelUserName());
        // On success, msg is JSON carrying appId, uid, session and signature.
        JSONObject msg = new JSONObject(ok.msg);
        assertEquals("2882303761500000000", msg.getString("appId"));
        assertEquals(ok.username, msg.getString("uid"));
        // The signature must be hex HMAC-SHA1 over appId, session and uid joined in that order.
        // /loginvalidate rebuilds the same string to verify it.
        assertEquals(MiServerStub.sign("appId=" + msg.getString("appId") + "&session=" + msg.getString("session")
                + "&uid=" + ok.username, SECRET), msg.getString("signature"));

        // Login code -12 is expected to map to the cancel text, and -102 to the failure text. Code
        // 0 with no account is also expected to give the failure text.
        MiCommplatform.getInstance().loginCode = -12;
        platform.showChannelLogin(logins::add);
        ChannelLoginResult cancel = next(logins);
        assertFalse(cancel.isSuccess);
        assertEquals("登录取消", cancel.msg);
        MiCommplatform.getInstance().loginCode = -102;
        platform.showChannelLogin(logins::add);
        assertEquals("登录失败", next(logins).msg);
        MiCommplatform.getInstance().loginCode = 0;
        MiCommplatform.getInstance().withAccount = false;
        platform.showChannelLogin(logins::add);
        assertEquals("登录失败", next(logins).msg);
    }

    @Test
    public void realNameGivesAgeOfAdultsAndMinorsOnly() throws Exception {
        // The age is attached to the uid of the login just made. The server marks 30 as adult and
        // returns the age, expected as a success with age 30.
        server.setAge(login(), 30);
        platform.getRealNameResult("", realNames::add);
        ChannelRealNameResult adult = next(realNames);
        assertTrue(adult.isSuccess);
        assertEquals(30, adult.age);

        // An age of 12 is marked as a minor by the server and is expected back as age 12.
        server.setAge(login(), 12);
        platform.showChannelRealName("", realNames::add);
        assertEquals(12, next(realNames).age);

        // A fresh uid with no age set gets adult 406 and age 0 from the server, which is expected
        // as a failure.
        login();
        platform.getRealNameResult("", realNames::add);
        assertFalse(next(realNames).isSuccess);

        // A server with another secret fails the signature check with errcode 1525, and a stopped
        // server fails the request outright. Both are expected to give a failure.
        MiServerStub other = new MiServerStub("another secret");
        System.setProperty("mi.loginValidateUrl", other.url("/loginvalidate"));
        platform.getRealNameResult("", realNames::add);
        assertFalse(next(realNames).isSuccess);
        other.stop();
        platform.getRealNameResult("", realNames::add);
        assertFalse(next(realNames).isSuccess);
    }

    @Test
    public void payOrdersThenAsksChannel() throws Exception {
        // Consumes the init result so that codes then holds only payment answers.
        next(codes);
        PayParam param = new PayParam();
        param.price = 6;
        platform.pay(param, callback);
        // The order succeeds, but the stub's default UNPAID answer is expected as a 101 failure.
        // The buy info must carry the server's order id and an amount of 6.
        assertEquals("101 支付失败", next(codes));
        assertTrue(MiCommplatform.getInstance().lastBuyInfo.cpOrderId.startsWith("order"));
        assertEquals(6, MiCommplatform.getInstance().lastBuyInfo.amount);
        MiCommplatform.getInstance().payCode = 0;
        platform.pay(param, callback);
        assertEquals("100 支付成功", next(codes));
        // Answer -18004 is expected as 102, a cancel.
        MiCommplatform.getInstance().payCode = -18004;
        platform.pay(param, callback);
        assertEquals("102 支付取消", next(codes));

        // 0.5 passes the server's price check of greater than zero. The stub then answers -18005
        // for an amount below 1, which is expected as the unsupported-price failure.
        param.price = 0.5;
        platform.pay(param, callback);
        assertEquals("101 不支持计费点价钱", next(codes));
        // With the server stopped, the order request throws, so PlatformAdapter.pay reports 101
        // order failure before the channel is asked.
        server.stop();
        param.price = 6;
        platform.pay(param, callback);
        assertEquals("101 下单失败", next(codes));
    }

    @Test
    public void exitGameReportsDone() throws Exception {
        next(codes);
        // The stub answers exit with 10001, which is expected as code 100 with the exit-success
        // text.
        platform.exitGame(callback);
        assertEquals("100 成功退出", next(codes));
    }
}
