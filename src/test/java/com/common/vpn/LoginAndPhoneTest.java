/*
 * Drives login and the change-phone screen against the local server from AppTestBase, whose
 * sentCodes and boundPhones maps record what the app asked for. Most tests log in as demo and open
 * ResetPhoneActivity with a valid number and the current captcha from CaptchaManager. They then
 * request an SMS code and submit it, and read toasts, the latest dialog, the send button's
 * countdown label and the server maps. Replies reach the screen asynchronously, so waitFor polls a
 * condition instead of assuming an order.
 */
package com.common.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.vpn.common.util.CaptchaManager;
import com.common.vpn.ui.activities.LoginActivity;
import com.common.vpn.ui.activities.MainActivity;
import com.common.vpn.ui.activities.ResetPhoneActivity;
import com.et.vpn.R;
import com.zhy.a.a.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Logging in and changing the bound phone number, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndPhoneTest extends AppTestBase {
    /**
     * An 11-digit number, which the screen accepts as a phone, unlike "12345" further down.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        // Each test needs the server running before it logs in or sends a code.
        startStandIn();
    }

    private static void type(ResetPhoneActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(ResetPhoneActivity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Logs in, opens the screen and fills the phone and the captcha. */
    private ResetPhoneActivity openFilled() throws InterruptedException {
        logIn("demo", "demo123");
        ResetPhoneActivity screen = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        type(screen, R.id.et_replace_phone, PHONE);
        // Reads the captcha CaptchaManager holds at this moment, so the field matches whatever
        // image the screen drew.
        type(screen, R.id.et_modify_code, CaptchaManager.getInstance().getCode());
        return screen;
    }

    private void askForCode(ResetPhoneActivity screen) throws InterruptedException {
        screen.findViewById(R.id.bt_send_code).performClick();
        // Both must hold: the server has recorded a code for the number and the screen has shown
        // its success toast; either can happen first.
        waitFor(() -> server.sentCodes.containsKey(PHONE) && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInFillsTheSessionAndGoesToTheStart() throws Exception {
        LoginActivity login = logIn("demo", "demo123");
        assertTrue(login.isFinishing());
        // 10001 is the user id the server gives demo; bindsANewPhoneWithTheSmsNumber later finds
        // it as the owner of the bound phone.
        assertEquals("10001", app().userSession.getUserId());
        assertNotNull(app().userSession.getSessionId());
        assertEquals("demo", app().getUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInRefusalsTellWhy() throws Exception {
        logIn("demo", "wrong");
        assertTrue(dialogText().contains("用户名或密码错误"));
        // A refused login leaves userSession null, so no half-filled session survives.
        assertNull(app().userSession);

        logIn("", "demo123");
        // An empty user name gets its own message, distinct from wrong credentials.
        assertTrue(dialogText().contains("请输入用户名"));

        // With the server stopped the connection itself fails, which gives a third message.
        server.stop();
        logIn("demo", "demo123");
        assertTrue(dialogText().contains("无法连接服务器"));
        server = null;
    }

    @Test
    public void bindsANewPhoneWithTheSmsNumber() throws Exception {
        ResetPhoneActivity screen = openFilled();
        assertEquals("更换手机号", text(screen, R.id.tv_generic_title));
        assertTrue(text(screen, R.id.tv_hotline).contains("400-555-0100"));
        assertEquals("获取验证码", text(screen, R.id.bt_send_code));
        String captcha = CaptchaManager.getInstance().getCode();
        screen.findViewById(R.id.iv_modify_code).performClick();
        // Tapping the image draws a new captcha, so the code must change and the field must be
        // refilled before sending.
        assertTrue(!captcha.equals(CaptchaManager.getInstance().getCode()));
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_modify_code)).getDrawable());
        type(screen, R.id.et_modify_code, CaptchaManager.getInstance().getCode());

        askForCode(screen);
        // The countdown starts at 180 and is shown as the number followed by its suffix; idling
        // one second of main-looper time turns 180 into 179.
        assertEquals("180s秒后重试", text(screen, R.id.bt_send_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("179s秒后重试", text(screen, R.id.bt_send_code));

        // Submits the exact code the server recorded for the number, so the bind succeeds.
        type(screen, R.id.et_replace_code, server.sentCodes.get(PHONE));
        screen.findViewById(R.id.tv_replace_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("绑定手机成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", server.boundPhones.get(PHONE));
    }

    @Test
    public void countdownEndsInGetCodeAgain() throws Exception {
        ResetPhoneActivity screen = openFilled();
        askForCode(screen);
        // each tick lands a frame late under Robolectric, so 180 ticks take a little longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        // Once the countdown ends, the button shows its starting label again.
        assertEquals("获取验证码", text(screen, R.id.bt_send_code));
    }

    @Test
    public void refusedBindShowsItsAlert() throws Exception {
        ResetPhoneActivity screen = openFilled();
        askForCode(screen);
        // The number is bound to another user only after the code was sent, so the submit fails
        // and the send does not.
        server.boundPhones.put(PHONE, "10002");
        type(screen, R.id.et_replace_code, server.sentCodes.get(PHONE));
        screen.findViewById(R.id.tv_replace_submit).performClick();
        waitFor(AppTestBase::dialogShowing);
        assertTrue(dialogText().contains("绑定手机异常！该手机号已绑定"));
        // A refused bind leaves the screen open for another attempt.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void phoneBoundAlreadyStopsTheCountdown() throws Exception {
        // The number is bound before the request, so the send itself is refused.
        server.boundPhones.put(PHONE, "10002");
        ResetPhoneActivity screen = openFilled();
        screen.findViewById(R.id.bt_send_code).performClick();
        waitFor(AppTestBase::dialogShowing);
        assertTrue(dialogText().contains("该手机号已绑定"));
        assertEquals("获取验证码", text(screen, R.id.bt_send_code));
        // The countdown never started, and the verify-code model holds no valid code.
        assertTrue(!app().verifyCodeModel.isValid());
    }

    @Test
    public void noAnswerFromTheServiceAlerts() throws Exception {
        ResetPhoneActivity screen = openFilled();
        // Points the request origin at port 1 on the loopback address, which the test expects to
        // get no answer from, so the send fails.
        System.setProperty(a_2.ORIGIN_PROPERTY, "http://127.0.0.1:1");
        screen.findViewById(R.id.bt_send_code).performClick();
        waitFor(AppTestBase::dialogShowing);
        assertTrue(dialogText().contains("发送验证码失败！请重新尝试"));
    }

    @Test
    public void fieldsAreCheckedBeforeSendingAndSubmitting() throws Exception {
        ResetPhoneActivity screen = openFilled();
        type(screen, R.id.et_modify_code, "zzzz");
        screen.findViewById(R.id.bt_send_code).performClick();
        assertTrue(dialogText().contains("验证码不正确"));
        // A wrong captcha is caught on the screen, so the server records no code.
        assertTrue(server.sentCodes.isEmpty());

        type(screen, R.id.et_replace_phone, "12345");
        screen.findViewById(R.id.tv_replace_submit).performClick();
        // Five digits fail the phone check with a toast rather than a dialog.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_replace_phone, PHONE);
        // the captcha is taken in either case
        type(screen, R.id.et_modify_code, CaptchaManager.getInstance().getCode().toUpperCase());
        askForCode(screen);
        type(screen, R.id.et_replace_code, "1");
        screen.findViewById(R.id.tv_replace_submit).performClick();
        // A wrong SMS code is refused and nothing is bound.
        assertEquals("绑定手机失败！短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.boundPhones.isEmpty());
    }
}
