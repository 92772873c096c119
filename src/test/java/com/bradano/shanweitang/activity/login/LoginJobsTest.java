/*
 * Runs the app's account flows by typing and tapping into Robolectric screens while waiting on
 * real replies from the shop service: password and SMS-code login, third-party sign-in and phone
 * binding, password change, registration, password reset and logout. Every screen built through
 * open has its controller recorded, so closeAndLogOut can end each one and log out after every
 * test, and no test starts with a user left by another. follow takes the intent a screen started
 * and opens that screen with it, which chains the flows screen to screen. smsCode, tapForToast and
 * logsIn block on service answers through Await, and logsIn reports whether a password is accepted
 * by whether the login screen finishes.
 */
package com.bradano.shanweitang.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.MyInfoActivity;
import com.bradano.shanweitang.activity.setting.SettingActivity;
import com.bradano.shanweitang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Log in, register and passwords, by touch against the shop stand-in, which keeps users and sends SMS codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens built through open, in opening order. Screens built any other way
     * are not ended by closeAndLogOut.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeAndLogOut() {
        // Each recorded screen goes through pause, stop and destroy in that lifecycle order before
        // the next test.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Logging out here clears the user that a test saved in the preferences and in
        // BaseApplication.user_id, so the next test starts logged out.
        LoginUtil.Logout(app);
    }

    private <T extends Activity> T open(Class<T> screen, Intent launch) {
        // setup runs create, start, resume and visible, so the screen returned can be typed into
        // and tapped straight away.
        ActivityController<T> controller = Robolectric.buildActivity(screen, launch).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the activity started, checking which one it is. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The intent is removed from the screen's queue as it is read. A screen that started
        // nothing gives null, and the next line then fails with a NullPointerException rather than
        // a failed assertion.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    private static void type(Activity screen, int field, String text) {
        Touch.type(screen, (EditText) screen.findViewById(field), text);
    }

    private static void tap(Activity screen, int view) {
        Touch.tap(screen, screen.findViewById(view));
    }

    /** Taps a button that sends a request and waits for the shop's answer: a new toast. */
    private static String tapForToast(Activity screen, int view) {
        // Clearing old toasts first makes the wait stop on the reply to this tap, not on an
        // earlier toast such as a local input check.
        ShadowToast.reset();
        tap(screen, view);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for an SMS code with the screen's code button, and reads it from the stand-in as the phone would. */
    private static String smsCode(Activity screen, String phone) throws Exception {
        View button = screen.findViewById(R.id.btn_get_verify_code);
        tap(screen, R.id.btn_get_verify_code);
        Await.until(() -> !button.isEnabled());   // the countdown runs once the code is sent
        // The code is read back from the service by phone number over HTTP, so these tests need
        // the network. The reply is JSON that holds the code under data.mobile_code.
        URL read = new URL("https://www.shop-api.example/qdapi/?act=stand-in/sms_code&mobile_phone=" + phone);
        try (InputStreamReader in = new InputStreamReader(read.openStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            return reply.getAsJsonObject("data").get("mobile_code").getAsString();
        }
    }

    private static String newPhone() {
        // Gives an 11-digit number: 139 plus eight zero-padded digits. For example, nextInt
        // returning 4217 gives 13900004217. Registration and binding use these so they get numbers
        // the service has not seen.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Logs in on the login screen; true when the screen closes on a login. */
    private boolean logsIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        // Clearing toasts stops a wrong-password toast from an earlier call ending this wait at
        // once.
        ShadowToast.reset();
        tap(login, R.id.btn_login);
        // The wait ends on either outcome: the screen finishing means logged in, and the
        // wrong-password toast means refused. Any other reply does not end it.
        Await.until(() -> login.isFinishing() || "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    private static MainListItemDialog giftDialog() {
        // Returns the first listed dialog that is a MainListItemDialog and still showing, or null
        // when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MainListItemDialog && dialog.isShowing()) return (MainListItemDialog) dialog;
        }
        return null;
    }

    @Test
    public void job1_aPasswordLoginSavesTheUserAndTheScreenThatAskedGoesOn() {
        // A bare Activity plays the screen that asks for a login. openLoginActivity starts
        // LoginActivity from it, and follow opens that.
        Activity asking = open(Activity.class, new Intent(app, Activity.class));
        // A one-element array lets the lambda count its calls. The count must end at exactly 1, so
        // the callback runs once after the login.
        int[] after = {0};
        LoginUtil.openLoginActivity(asking, LoginActivity.class, () -> after[0]++);
        LoginActivity login = follow(asking, LoginActivity.class);

        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        Await.until(login::isFinishing);

        assertEquals(1, after[0]);
        // The service answers phone 13800000001 with user id 1, and the login stores it both in
        // memory and in the preferences.
        assertEquals("1", BaseApplication.user_id);
        assertEquals("1", new ShareUtil(app).GetContent("userid"));
        assertEquals("13800000001", new ShareUtil(app).GetContent("mobile_phone"));
        assertNull("the screen that asked goes on, nothing else opens", shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void job1_aNewMembersGiftPackFromTheLoginShowsOnTheMineTab() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With type set to logout, a finished login starts MainActivity, which follow opens below.
        // In the first test the login starts nothing.
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("type", "logout"));
        type(login, R.id.et_username, "13800000009");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        Await.until(login::isFinishing);

        MainActivity main = follow(login, MainActivity.class);
        // Opening the fourth tab of the main screen is what brings up the gift-pack dialog for
        // this user.
        tap(main, R.id.layout_main_4);
        MainListItemDialog gift = giftDialog();
        assertNotNull("the gift pack shows", gift);
        assertEquals("积分:100", ((TextView) gift.findViewById(R.id.tv_integral)).getText().toString());
        RecyclerView coupons = gift.findViewById(R.id.rv);
        // The coupon rows exist only after the main looper runs, so half a second of looper time
        // passes before the first row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("新人券", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_quans_limit)).getText().toString());
    }

    @Test
    public void job2_aLoginWithAnSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.tv_login_fast);
        PhoneLoginActivity quick = follow(login, PhoneLoginActivity.class);

        type(quick, R.id.et_username, "13800000002");
        type(quick, R.id.et_verify_code, smsCode(quick, "13800000002"));
        tap(quick, R.id.btn_login);
        Await.until(quick::isFinishing);

        assertEquals("2", BaseApplication.user_id);
        assertEquals("2", new ShareUtil(app).GetContent("userid"));
        // Finishing the SMS-code login also finishes the password login that opened it.
        assertTrue("the password login closes too", login.isFinishing());
    }

    @Test
    public void job3_thirdPartySignInReportsItsFailureAndBindingAPhoneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The WeChat and Alipay taps start no screen, keep the login open and leave the user
        // logged out. The QQ tap opens the phone login instead.
        tap(login, R.id.iv_wechat_login);
        tap(login, R.id.iv_alipay_login);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(LoginUtil.isLogin(app));
        tap(login, R.id.iv_qq_login);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // what LoginActivity opens when the service knows an account that has no phone yet
        ChangePwdTestMobileActivity bind = open(ChangePwdTestMobileActivity.class,
                new Intent(app, ChangePwdTestMobileActivity.class).putExtra("nickname", "微信用户")
                        .putExtra("headimg", "").putExtra("uid", "union-" + newPhone()).putExtra("type", "WeChat"));
        // With type WeChat the old-password field is hidden, so binding needs only a phone and its
        // code. A random uid and phone make the service treat both as new.
        assertFalse(bind.findViewById(R.id.et_old_password).isShown());
        String phone = newPhone();
        type(bind, R.id.et_phone_number, phone);
        type(bind, R.id.et_verify_code, smsCode(bind, phone));
        tap(bind, R.id.btn_confirm);
        // The wait is on the login state rather than on the screen closing. The bind screen then
        // starts MainActivity.
        Await.until(() -> LoginUtil.isLogin(app));

        assertEquals(phone, new ShareUtil(app).GetContent("mobile_phone"));
        assertEquals(BaseApplication.user_id, new ShareUtil(app).GetContent("userid"));
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job3_aPasswordChangedFromMyInfoLogsInAndTheOldOneNoLonger() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Saving the phone and calling LoginOK logs user 11 in without the login screen, so
        // MyInfoActivity opens for that user and the change screen comes prefilled with the phone.
        new ShareUtil(app).SetContent("mobile_phone", "13800000011");
        LoginUtil.LoginOK(app, "11");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(app, MyInfoActivity.class));
        tap(info, R.id.cl_change_password);
        ChangePwdTestMobileActivity change = follow(info, ChangePwdTestMobileActivity.class);

        assertEquals("13800000011", ((EditText) change.findViewById(R.id.et_phone_number)).getText().toString());
        type(change, R.id.et_verify_code, smsCode(change, "13800000011"));
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "abc123");
        tap(change, R.id.btn_confirm);
        Await.until(change::isFinishing);

        // Logging out first gives logsIn a logged-out start. The old password must then be refused
        // and the new one accepted.
        LoginUtil.Logout(app);
        assertFalse(logsIn("13800000011", "123456"));
        assertTrue(logsIn("13800000011", "abc123"));
        assertEquals("11", BaseApplication.user_id);
    }

    @Test
    public void job4_registerWithAnSmsCodeAndTheNewUserIsLoggedIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);

        String phone = newPhone();
        type(register, R.id.et_username, phone);
        type(register, R.id.et_verify_code, smsCode(register, phone));
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_confirm_password, "pass1234");
        // The terms box has to be ticked, or registering stops at a local toast, as the last test
        // checks.
        tap(register, R.id.cb_service_rules);
        tap(register, R.id.btn_register);
        Await.until(register::isFinishing);

        assertTrue(LoginUtil.isLogin(app));
        assertEquals(phone, new ShareUtil(app).GetContent("mobile_phone"));
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After registering, the app passes isGiftPackage as 1 to MainActivity; the default of 0
        // makes a missing extra fail the check.
        assertEquals(1, main.getIntExtra("isGiftPackage", 0));
        LoginUtil.Logout(app);
        assertTrue("the new user logs in", logsIn(phone, "pass1234"));
    }

    @Test
    public void job5_aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.tv_forget_password);
        RetrievePasswordActivity retrieve = follow(login, RetrievePasswordActivity.class);

        type(retrieve, R.id.et_phone_number, "13800000010");
        type(retrieve, R.id.et_verify_code, smsCode(retrieve, "13800000010"));
        tap(retrieve, R.id.btn_confirm);
        Await.until(retrieve::isFinishing);
        ResetPasswordActivity reset = follow(retrieve, ResetPasswordActivity.class);

        // The new password is "new" plus a fresh random number, so each run sets one the account
        // has not had.
        String password = "new" + newPhone();
        type(reset, R.id.et_password, password);
        type(reset, R.id.et_repeat_password, password);
        tap(reset, R.id.btn_confirm);
        Await.until(reset::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // Each logsIn opens its own login screen, so the refused attempt leaves nothing behind for
        // the accepted one.
        assertFalse(logsIn("13800000010", "123456"));
        assertTrue(logsIn("13800000010", password));
    }

    @Test
    public void job6_logOutFromTheSettingsClearsTheUserAndOpensTheLogin() {
        // Two passes log out in two ways: pass 0 taps the logout row of the settings list and pass
        // 1 the commit button. Each pass logs user 1 in again, since the previous pass logged out.
        for (int way = 0; way < 2; way++) {
            new ShareUtil(app).SetContent("mobile_phone", "13800000001");
            LoginUtil.LoginOK(app, "1");
            SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
            if (way == 0) {
                RecyclerView rows = settings.findViewById(R.id.rv);
                // Laying out the window makes the RecyclerView create its rows. Before that
                // getChildCount is 0 and no row would be found.
                Touch.layout(settings.getWindow().getDecorView());
                View logout = null;
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView name = rows.getChildAt(i).findViewById(R.id.tv);
                    // The row is matched by its label text; if several rows match, the last one is
                    // kept.
                    if ("退出登录".contentEquals(name.getText())) logout = rows.getChildAt(i);
                }
                Touch.tap(settings, logout);
            } else {
                tap(settings, R.id.btn_commit);
            }

            assertFalse(LoginUtil.isLogin(app));
            // After logout the stored user id reads as an empty string.
            assertEquals("", new ShareUtil(app).GetContent("userid"));
            assertTrue(settings.isFinishing());
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The login opened by a logout carries type logout, the same extra the gift-pack test
            // uses to have a login start MainActivity.
            assertEquals("logout", next.getStringExtra("type"));
        }
    }

    @Test
    public void theInputChecksStopAWrongFormAndTheShopRefusesAWrongCodeOrPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Local input checks fire before any request, so their toasts are read at once. Only
        // service replies go through tapForToast, which waits.
        tap(login, R.id.btn_login);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "wrong-password");
        assertEquals("密码错误", tapForToast(login, R.id.btn_login));
        assertFalse(login.isFinishing());

        tap(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        tap(register, R.id.btn_get_verify_code);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_username, newPhone());
        // With the code 000000 the local checks run in order: the password mismatch, then the
        // unticked terms, and only then does the service refuse the code.
        type(register, R.id.et_verify_code, "000000");
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_confirm_password, "pass4321");
        tap(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm_password, "pass1234");
        tap(register, R.id.btn_register);
        assertEquals("请同意服务条款！", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.cb_service_rules);
        assertEquals("验证码错误", tapForToast(register, R.id.btn_register));
        assertFalse(register.isFinishing());

        // The login screen is still open, so it also starts the SMS-code and forgotten-password
        // screens here.
        tap(login, R.id.tv_login_fast);
        PhoneLoginActivity quick = follow(login, PhoneLoginActivity.class);
        type(quick, R.id.et_username, "13800000003");
        tap(quick, R.id.btn_login);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // A code is really requested so that the refusal is of a wrong code, not of one never
        // sent. The code returned is not used.
        smsCode(quick, "13800000003");
        type(quick, R.id.et_verify_code, "000000");
        assertEquals("验证码错误", tapForToast(quick, R.id.btn_login));
        assertFalse(LoginUtil.isLogin(app));

        tap(login, R.id.tv_forget_password);
        RetrievePasswordActivity retrieve = follow(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_phone_number, "13800000003");
        type(retrieve, R.id.et_verify_code, "000000");
        assertEquals("验证码错误", tapForToast(retrieve, R.id.btn_confirm));
        // The retrieve step above was refused, so the reset screen is opened directly with a code
        // the service never issued. The mismatch check comes first, and then the service rejects
        // the code.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, new Intent(app, ResetPasswordActivity.class)
                .putExtra("Phone", "13800000003").putExtra("Code", "not-verified"));
        type(reset, R.id.et_password, "pass1234");
        type(reset, R.id.et_repeat_password, "pass12345");
        tap(reset, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_repeat_password, "pass1234");
        assertEquals("验证码已失效，请重新验证手机号", tapForToast(reset, R.id.btn_confirm));
        assertFalse(reset.isFinishing());
    }
}
