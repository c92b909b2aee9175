/*
 * Drives UpdatePhoneNumberActivity against a Backend started fresh for each test, with account A1
 * signed in before the screen is built. Each test types a number into the screen, asks for a code
 * and then checks four things: the latest toast, whether the activity is finishing, the phone
 * number stored for A1 in the backend, and MyApplication's phone number. getCode and untilToast
 * are the two steps all tests share. untilToast looks only at the most recent toast.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.account.AccountTesting.account;
import static com.dranevo.etc.account.AccountTesting.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;
import com.dranevo.etc.activity.UpdatePhoneNumberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneNumberActivityTest {

    private static final String NEW_PHONE = "13900000002";
    private Backend backend;
    private UpdatePhoneNumberActivity screen;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, "A1");
        screen = Robolectric.buildActivity(UpdatePhoneNumberActivity.class).setup().get();
    }

    private void getCode(String phone) {
        // The number is typed before the click because the click acts on whatever is in
        // vcode_sjh_et at that moment.
        type(screen, R.id.vcode_sjh_et, phone);
        click(screen, R.id.get_vocde_tv);
    }

    private static void untilToast(String text) {
        // Only the latest toast counts, so a wait for one message is not satisfied by that message
        // if another toast followed it.
        Until.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesThePhoneNumber() {
        getCode(NEW_PHONE);
        untilToast("验证码已发送,请注意查收！");
        // The code is read back from the backend for this number, so the test types exactly the
        // code that was issued.
        type(screen, R.id.vcode_et, backend.smsCode(NEW_PHONE));
        click(screen, R.id.vcode_login_tv);

        // The asserts run only once the screen is finishing, so the toast, the store and
        // MyApplication are read after the bind has completed.
        Until.until("bound", screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, account(backend, "A1").getString("phoneNumber"));
        assertEquals(NEW_PHONE, MyApplication.getPhoneNumber());
    }

    @Test
    public void refusesTheCurrentNumber() {
        getCode("13800000000");
        assertEquals("请输入与当前账号手机号不同的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("checkCaptchaCodeFlag").isEmpty());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        getCode(NEW_PHONE);
        untilToast("验证码已发送,请注意查收！");
        // The chosen code always differs from the issued one: if the backend issued 000000 the
        // test types 000001, and otherwise it types 000000.
        String wrong = backend.smsCode(NEW_PHONE).equals("000000") ? "000001" : "000000";
        type(screen, R.id.vcode_et, wrong);
        click(screen, R.id.vcode_login_tv);

        untilToast("验证码错误或已失效");
        assertFalse(screen.isFinishing());
        assertEquals("13800000000", account(backend, "A1").getString("phoneNumber"));
    }

    /** Requests carry the session, so bindMobile (which sends no identity itself) reaches A1. */
    @Test
    public void requestsCarryTheSession() {
        getCode(NEW_PHONE);
        untilToast("验证码已发送,请注意查收！");
        assertEquals("A1", backend.requests("sendSmsCode").get(0).account.getString("account_id"));
    }

    @Test
    public void imageCaptchaIsAskedForWhenTheServerWantsIt() {
        // Setting captchaAfter to 0 in the smsSetting object makes the first send ask for an image
        // captcha, as the rest of this test expects.
        backend.store.object("smsSetting").put("captchaAfter", 0);
        getCode(NEW_PHONE);
        // The wait needs both the dialog and a captcha stored for MyApplication.deviceToken,
        // because the dialog can show before the captcha exists.
        Until.until("captcha dialog", () -> ShadowDialog.getLatestDialog() != null && backend.captcha(MyApplication.deviceToken) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String first = backend.captcha(MyApplication.deviceToken);

        ((TextView) dialog.findViewById(R.id.image_vcode_et)).setText("0000");
        clickText(dialog.getWindow().getDecorView(), "确定");
        untilToast("图形验证码错误");
        assertTrue(dialog.isShowing());

        // A refused answer is expected to produce a new captcha. Waiting until it differs from
        // first ensures that shown holds the replacement, not the stale one.
        Until.until("new captcha", () -> !first.equals(backend.captcha(MyApplication.deviceToken)));
        String shown = backend.captcha(MyApplication.deviceToken);
        ((TextView) dialog.findViewById(R.id.image_vcode_et)).setText(shown);
        clickText(dialog.getWindow().getDecorView(), "确定");
        untilToast("验证码已发送,请注意查收！");
        assertFalse(dialog.isShowing());
        // The accepted image answer is expected as the captcha parameter of the first sendSmsCode
        // request.
        assertEquals(shown, backend.requests("sendSmsCode").get(0).p("captcha"));
    }

    /** The 60 s countdown starts with the send, runs even when the send is refused, and ends in "重新获取". */
    @Test
    public void smsCountdown() {
        // This number has 11 digits but does not start with 1, and the screen rejects it. The
        // countdown starts anyway, as the test's comment states.
        getCode("23456789012");
        untilToast("手机号格式不正确");
        TextView label = screen.findViewById(R.id.get_vocde_tv);
        assertEquals("60秒", label.getText().toString());
        assertFalse(label.isClickable());

        // idleFor advances the main looper's clock by 30 seconds. Depending on how the one-second
        // ticks line up, the label may read 29 or 30, hence the regex.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(label.getText().toString().matches("(29|30)秒"));
        // 30 + 31 = 61 seconds in all, past the 60-second countdown, so the label must be back to
        // its clickable state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", label.getText().toString());
        assertTrue(label.isClickable());
    }
}
