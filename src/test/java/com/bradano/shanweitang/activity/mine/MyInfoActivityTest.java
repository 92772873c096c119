/*
 * Walks a logged-in user from the main screen's fourth tab into the profile screen and changes the
 * avatar, sex, nickname, e-mail and birthday in turn. Each change goes through its own dialog,
 * popup or edit screen. One MyInfoActivity is kept for the whole test, so later checks also show
 * that earlier edits were not overwritten. A freshly built profile screen at the end reads every
 * value again, which shows the values were stored and not only displayed. The @After hook clears
 * the global user id so the next test starts logged out.
 */
package com.bradano.shanweitang.activity.mine;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.userinfo.EditInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** My info, opened from the mine tab: avatar, sex, nickname, e-mail and birthday, kept by the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyInfoActivityTest {
    /**
     * Application context used for logging in and for the cache directory that holds the picked
     * picture.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        // user_id is static state on BaseApplication; without this reset a later test in the same
        // JVM would start logged in as user 14.
        BaseApplication.user_id = "";
    }

    @Test
    public void theUserChangesTheProfileAndTheMineTabShowsIt() throws Exception {
        // User 14's nickname is expected to read "shopper14" below, both on the tab and on the
        // profile.
        LoginUtil.LoginOK(app, "14");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Touch.tap(main, main.findViewById(R.id.layout_main_4));
        // The fourth tab's fragment is found by tag "3" and its view is kept, so the nickname it
        // shows can be checked again after the edit.
        View tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        Await.until(() -> text(tab, R.id.tv_user_name).equals("shopper14"));
        Thread.sleep(500); // the tab ignores a second tap within half a second
        Touch.tap(main, tab.findViewById(R.id.circleImageView));
        MyInfoActivity info = Screens.next(main, MyInfoActivity.class);
        Await.until(() -> text(info, R.id.tv_nick_name).equals("shopper14"));

        Touch.tap(info, info.findViewById(R.id.cl_avatar));
        // The avatar row opens a dialog; laying out its window first gives the ListView children,
        // so getChildAt(0) finds the first choice.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Touch.layout(sheet.getWindow().getDecorView());
        Touch.tap(sheet, Screens.find(sheet.getWindow().getDecorView(), ListView.class).getChildAt(0));
        // Writes a small file for the picked image, so that the upload has a real file to read.
        File picture = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The gallery intent exists only after the list item is tapped; its GET_CONTENT action
        // shows that the first choice is the gallery.
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Returns the file URI as the user's pick; the screen then uploads it and shows the
        // success toast that is awaited next.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        Touch.tap(info, info.findViewById(R.id.cl_sex));
        // The sex popup is found by a view it contains; ticking the option alone changes nothing
        // until tv_sure commits it.
        View sexes = Screens.popup(R.id.ll_woman);
        Screens.tap(sexes, sexes.findViewById(R.id.ll_woman));
        Screens.tap(sexes, sexes.findViewById(R.id.tv_sure));
        Await.until(() -> text(info, R.id.tv_sex).equals("女"));

        Touch.tap(info, info.findViewById(R.id.cl_nickname));
        EditInfoActivity nickname = Screens.next(info, EditInfoActivity.class);
        assertEquals("修改昵称", text(nickname, R.id.tv_title));
        Touch.type(nickname, nickname.findViewById(R.id.et_username), "小林");
        Touch.tap(nickname, nickname.findViewById(R.id.btn_submit));
        // The edit screen finishes itself once the submit succeeds; Screens.back then returns to
        // the profile so it can show the new value.
        Await.until(nickname::isFinishing);
        Screens.back(info, nickname);
        assertEquals("小林", text(info, R.id.tv_nick_name));
        // The mine tab picks up the new nickname as well, so the change reaches both screens.
        Await.until(() -> text(tab, R.id.tv_user_name).equals("小林"));

        Touch.tap(info, info.findViewById(R.id.cl_email));
        EditInfoActivity email = Screens.next(info, EditInfoActivity.class);
        Touch.type(email, email.findViewById(R.id.et_username), "lin@example.com");
        Touch.tap(email, email.findViewById(R.id.btn_submit));
        Await.until(email::isFinishing);
        Screens.back(info, email);
        assertEquals("lin@example.com", text(info, R.id.tv_email));
        // Checks that saving the e-mail left the nickname set earlier untouched.
        assertEquals("小林", text(info, R.id.tv_nick_name));

        Touch.tap(info, info.findViewById(R.id.cl_birthday));
        EditInfoActivity birthday = Screens.next(info, EditInfoActivity.class);
        // The date picker is confirmed without moving it, so the birthday saved is the current
        // date.
        Touch.tap(birthday, birthday.findViewById(R.id.rl_br));
        Dialog picker = ShadowDialog.getLatestDialog();
        Touch.tap(picker, picker.findViewById(R.id.tv_date_picker_confirm));
        Touch.tap(birthday, birthday.findViewById(R.id.btn_submit));
        Await.until(birthday::isFinishing);
        Screens.back(info, birthday);
        // The same yyyy-MM-dd form the profile shows, computed when the check runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(info, R.id.tv_birthday));

        // A new instance has no state from the edits above, so these values come from what was
        // saved.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Await.until(() -> text(again, R.id.tv_nick_name).equals("小林"));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("lin@example.com", text(again, R.id.tv_email));
        assertEquals(today, text(again, R.id.tv_birthday));
    }
}
