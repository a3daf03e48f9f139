/*
 * Drives the login screens against one local ApiServer shared by the whole run. account registers
 * users through UserApi, reading the SMS code back from the server. Each user gets a fresh mobile
 * number and is confirmed either on "dev-1", the id this phone stores, or on "dev-2", so a
 * password login opens WebViewActivity or goes to SmsVerifyActivity. await advances the main
 * looper and its clock while replies arrive on other threads. sendCode walks the send-code text
 * through its countdown.
 */
package cn.telsalin.jf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.api.UserApi;
import app.http.RetrofitClient;
import app.storage.PrefsUtil;
import cn.telsalin.jf.R;
import cn.telsalin.jf.data.bean.UserBean;
import example.api.ApiServer;

/**
 * The login front against the stand-in API server; this phone's device id is "dev-1".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFrontTest {
    // One server for the run: ServiceHolder keeps the first UserApi it builds.
    private static ApiServer server;
    /**
     * Numbers the mobiles account hands out; static so they stay distinct across all tests that
     * share the one server.
     */
    private static int accounts;

    @Before
    public void setUp() throws Exception {
        // Only the first test starts the server and sets the property to its base URL; later tests
        // reuse both.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.baseUrl", server.baseUrl());
        }
        // Stored again before each test so the app presents itself as device dev-1.
        PrefsUtil.putString("device_id", "dev-1");
    }

    /** Registers an account with password "pw", confirmed on the given device. */
    private static String account(String device) {
        // Seven fixed digits plus a four-digit counter give an 11-digit number, e.g. the third
        // call returns "13900000003".
        String mobile = "1390000" + String.format("%04d", ++accounts);
        UserApi api = UserApi.Client.instance();
        // blockingFirst waits for each reply, so the server has issued the code before smsCode
        // reads it on the next line.
        api.sendSms(mobile).blockingFirst();
        api.register(UserBean.builder().mobile(mobile).password("pw").name("Li").smsCode(server.smsCode(mobile)).deviceId(device).build()).blockingFirst();
        return mobile;
    }

    /** Runs the main looper (its clock too) until the value is there. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // A 30-second real-time limit; each round advances the looper clock by 100 ms, then sleeps
        // 20 ms of real time.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            // Both null and Boolean.FALSE count as not ready, so one helper serves value suppliers
            // and condition lambdas alike; a condition returns TRUE when met.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        // Carries the latest toast because the screens report failures by toast.
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the send-code text next to the code field and returns the code the server sent: the text offers
     * 发送短信 at first, counts down once the code is sent, and offers 重新发送 a minute later.
     */
    private static String sendCode(Activity activity, String mobile) throws InterruptedException {
        // Finds the send-code text by position, as the second child of the code field's parent,
        // not by id.
        TextView button = (TextView) ((ViewGroup) activity.findViewById(R.id.et_sms_code).getParent()).getChildAt(1);
        assertEquals("发送短信", button.getText().toString());
        assertTrue(button.isClickable());
        button.performClick();
        String code = await(() -> server.smsCode(mobile));
        // Waits for a seconds count such as "59s" while the text is not clickable.
        await(() -> button.getText().toString().matches("\\d+s") && !button.isClickable());
        // Moving the clock 60 seconds runs the countdown out, which brings back 重新发送 and
        // clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isClickable());
        return code;
    }

    private static LoginActivity login(String mobile, String password, boolean agreed) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(agreed);
        // Only starts the login; callers await the started screen or toast that follows.
        login.findViewById(R.id.pb_next_step).performClick();
        return login;
    }

    private static String started(Activity activity) throws InterruptedException {
        // Waits for the next intent the activity started and returns its target class name.
        return await(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
    }

    @Test
    public void passwordLoginStoresTokenAndOpensWebApp() throws Exception {
        // The account is confirmed on dev-1, the device this phone reports, so the password alone
        // logs in.
        LoginActivity login = login(account("dev-1"), "pw", true);
        Intent web = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives RetrofitClient.webUrl as its url extra.
        assertEquals(RetrofitClient.webUrl, web.getStringExtra("url"));
        assertTrue(PrefsUtil.getString("authorization", "").length() > 0);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = login(account("dev-1"), "bad", true);
        // The toast shows the server's message text as it came back.
        assertEquals("手机号或密码错误", await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void untickedAgreementStopsLogin() throws Exception {
        // No account is made here: the agreement check stops the login before any request.
        LoginActivity login = login("13900009999", "pw", false);
        assertEquals("请先勾选同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time give any delayed start its chance, so the null below means
        // none came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unconfirmedDeviceGoesToSmsCodeLogin() throws Exception {
        // Confirmed on dev-2 while this phone is dev-1, so the password login must be routed to
        // code verification.
        String mobile = account("dev-2");
        LoginActivity login = login(mobile, "pw", true);
        Intent sms = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(SmsVerifyActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(mobile, sms.getStringExtra("mobile"));
    }

    @Test
    public void smsCodeLoginStoresTokenAndOpensWebApp() throws Exception {
        String mobile = account("dev-2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsVerifyActivity.class).putExtra("mobile", mobile);
        SmsVerifyActivity sms = Robolectric.buildActivity(SmsVerifyActivity.class, intent).setup().get();
        // Typing the whole code into vv_code is enough to submit it; no button is pressed.
        type(sms, R.id.vv_code, await(() -> server.smsCode(mobile)));
        assertEquals(WebViewActivity.class.getName(), started(sms));
        assertTrue(PrefsUtil.getString("authorization", "").length() > 0);
        // The code confirmed this device: the password now logs in here.
        assertEquals(WebViewActivity.class.getName(), started(login(mobile, "pw", true)));
    }

    @Test
    public void fingerprintLogsInWithSavedCredentials() throws Exception {
        PrefsUtil.putString("account", account("dev-1"));
        PrefsUtil.putString("password", "pw");
        // With hardware reported and one fingerprint enrolled, LoginActivity can offer fingerprint
        // login using the saved account and password.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // One second of looper time lets the activity start its authentication before success is
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fingerprints.authenticationSucceeds();
        assertEquals(WebViewActivity.class.getName(), started(login));
    }

    @Test
    public void registeredMobileFillsLoginField() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        // The register screen is built from the intent the login screen started, as the tap would
        // launch it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String mobile = "13700000001";
        type(register, R.id.et_mobile, mobile);
        type(register, R.id.et_sms_code, sendCode(register, mobile));
        type(register, R.id.et_name, "Wang");
        type(register, R.id.et_password, "pw");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        register.findViewById(R.id.pb_register).performClick();
        // Success shows as the new mobile appearing in the login screen's field, with the register
        // screen finishing.
        await(() -> mobile.equals(((TextView) login.findViewById(R.id.et_mobile)).getText().toString()));
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetPasswordThenNewPasswordLogsIn() throws Exception {
        String mobile = account("dev-1");
        ResetPwdActivity reset = Robolectric.setupActivity(ResetPwdActivity.class);
        type(reset, R.id.et_mobile, mobile);
        type(reset, R.id.et_sms_code, sendCode(reset, mobile));
        type(reset, R.id.et_password, "new-pw");
        reset.findViewById(R.id.pb_reset_pwd).performClick();
        // The reset screen finishing marks success; the login that follows proves the new password
        // took effect.
        await(reset::isFinishing);
        assertEquals(WebViewActivity.class.getName(), started(login(mobile, "new-pw", true)));
    }

    @Test
    public void legalLinksOpenTheirPages() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_policy).performClick();
        // Each legal link opens the page named after it under RetrofitClient.h5Url.
        assertEquals(RetrofitClient.h5Url + "privacyPolicy", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.findViewById(R.id.tv_agreement).performClick();
        assertEquals(RetrofitClient.h5Url + "userAgreement", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }
}
