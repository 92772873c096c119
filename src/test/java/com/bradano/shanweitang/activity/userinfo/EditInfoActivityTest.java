/*
 * Runs the phone-change flow end to end. From MyInfoActivity, the phone row opens
 * EditInfoActivity, which needs a texted code for the current number. ChangeMobileActivity then
 * takes the new number, and a fresh LoginActivity proves that the new number signs in as the same
 * user. A second test opens EditInfoActivity directly with the "type" extra, where "1", "3" and
 * "2" bring up the nickname, email and phone forms, as their toasts show. It checks that each form
 * refuses to go on with its field empty. Each test clears the pending request tags first and logs
 * out at the end.
 */
package com.bradano.shanweitang.activity.userinfo;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.ChangeMobileActivity;
import com.bradano.shanweitang.activity.mine.MyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Changing the mobile number with a texted code, and the editor's checks of empty fields. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void logOut() {
        // The static user id would otherwise carry user 15 into the next test.
        BaseApplication.user_id = "";
    }

    @Test
    public void theUserVerifiesThePhoneThenChangesItAndTheNewNumberLogsIn() {
        // User 15 is logged in; the verify screen shows this user's current number, 13800000015.
        LoginUtil.LoginOK(app, "15");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Screens.settled();
        Touch.tap(info, info.findViewById(R.id.cl_phone));
        EditInfoActivity verify = Screens.next(info, EditInfoActivity.class);
        assertEquals("更换手机号", text(verify, R.id.tv_title));
        assertEquals("13800000015", text(verify, R.id.et_username));
        // Submitting before any code is asked for only raises the code toast.
        Touch.tap(verify, verify.findViewById(R.id.btn_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Asking for the code goes out as a request, so the test settles before reading the sent
        // toast.
        Touch.tap(verify, verify.findViewById(R.id.btn_get_verify_code));
        Screens.settled();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code typed is the one Screens.smsCode returns for the number it was sent to.
        Touch.type(verify, verify.findViewById(R.id.et_verify_code), Screens.smsCode("13800000015"));
        Touch.tap(verify, verify.findViewById(R.id.btn_submit));
        Screens.settled();

        // A correct code leads on to ChangeMobileActivity, where the new number is entered.
        ChangeMobileActivity change = Screens.next(verify, ChangeMobileActivity.class);
        Touch.type(change, change.findViewById(R.id.et_username), "13900000015");
        Touch.tap(change, change.findViewById(R.id.btn_submit));
        Screens.settled();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A new LoginActivity is built from an explicit Intent; the login must succeed with the
        // new number and the existing password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().get();
        Touch.type(login, login.findViewById(R.id.et_username), "13900000015");
        Touch.type(login, login.findViewById(R.id.et_password), "123456");
        Touch.tap(login, login.findViewById(R.id.btn_login));
        // The login screen finishing marks a successful login, and the user id staying 15 shows
        // the new number belongs to the same account.
        Await.until(login::isFinishing);
        assertEquals("15", BaseApplication.user_id);
    }

    @Test
    public void theEditorRefusesEmptyFields() {
        LoginUtil.LoginOK(app, "15");
        EditInfoActivity nickname = open("1");
        // The nickname field is emptied before submitting, so the check sees it empty whatever the
        // form started with.
        Touch.type(nickname, nickname.findViewById(R.id.et_username), "");
        Touch.tap(nickname, nickname.findViewById(R.id.btn_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The email form is submitted untouched, so its field must start empty for this toast to
        // appear.
        EditInfoActivity email = open("3");
        Touch.tap(email, email.findViewById(R.id.btn_submit));
        assertEquals("请输入您的电子邮箱", ShadowToast.getTextOfLatestToast());
        EditInfoActivity phone = open("2");
        // On the phone form, asking for a code with no number typed is refused first.
        Touch.tap(phone, phone.findViewById(R.id.btn_get_verify_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A code alone does not get past the number check: the same toast appears, the screen
        // stays open and the number field stays empty.
        Touch.type(phone, phone.findViewById(R.id.et_verify_code), "123456");
        Touch.tap(phone, phone.findViewById(R.id.btn_submit));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertEquals("", ((EditText) phone.findViewById(R.id.et_username)).getText().toString());
    }

    /**
     * Builds a new EditInfoActivity for each call, with the "type" extra choosing which field it
     * edits, so earlier forms in the test stay as they were.
     */
    private EditInfoActivity open(String type) {
        return Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(app, EditInfoActivity.class).putExtra("type", type)).setup().get();
    }
}
