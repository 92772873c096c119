/*
 * Walks the merchant entry form under Robolectric: an individual reaches it from the settings, and
 * a company opens it directly. Each test logs in as its own user and grants the camera permission.
 * It then fills the form field by field and checks each refusal toast in the order the form raises
 * it, until a submit succeeds and the button shows the waiting label. Before each test the
 * HttpUtil request tags are cleared and after each test the static user id is blanked. A newly
 * built entry screen at the end checks that the submitted application is shown again.
 */
package com.bradano.shanweitang.activity.setting;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Merchant entry from the settings: an individual applies with a texted code and the ID photos, then waits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MerchantEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void logOut() {
        // Logging out here means only blanking the static user id that the next test's
        // LoginUtil.LoginOK sets again.
        BaseApplication.user_id = "";
    }

    @Test
    public void anIndividualAppliesAndWaitsForTheReview() {
        LoginUtil.LoginOK(app, "14");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Merchant entry is reached through the settings row with that label, and Screens.next
        // takes the activity that the tap started.
        Touch.tap(settings, Screens.row(settings.findViewById(R.id.rv), R.id.tv, "商家入驻"));
        MerchantEntryActivity entry = Screens.next(settings, MerchantEntryActivity.class);
        Screens.settled();
        TabLayout tabs = entry.findViewById(R.id.tablayout_order);
        assertEquals("个人", tabs.getTabAt(0).getText().toString());
        assertEquals("单位", tabs.getTabAt(1).getText().toString());
        // Each tab is a fragment. Index 0 holds the individual form, and index 1 the company form
        // once its tab is shown.
        View form = entry.getSupportFragmentManager().getFragments().get(0).getView();
        View submit = form.findViewById(R.id.bt_Submission);

        Touch.tap(entry, submit);
        // The refusals come one per missing item: first the name, then the code, then the ID
        // front, then the agreement. Each submit below adds the item that was just refused.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        Touch.type(entry, form.findViewById(R.id.et_money), "陈一");
        Touch.type(entry, form.findViewById(R.id.et_money2), "13700000014");
        Touch.type(entry, form.findViewById(R.id.et_money3), "chen@example.com");
        Touch.type(entry, form.findViewById(R.id.et_item7), "110101199001011234");
        Touch.tap(entry, submit);
        assertEquals("验证码不能为空不能为空", ShadowToast.getTextOfLatestToast());
        Touch.tap(entry, form.findViewById(R.id.btn_get_verify_code));
        Screens.settled();
        // Screens.smsCode supplies the code sent to that number after the get-code tap has
        // settled.
        Touch.type(entry, form.findViewById(R.id.et_verify_code_r), Screens.smsCode("13700000014"));
        Touch.tap(entry, submit);
        assertEquals("请选择身份证正面", ShadowToast.getTextOfLatestToast());

        Touch.tap(entry, form.findViewById(R.id.iv_add_1));
        Screens.chooseGallery();
        Screens.pickPicture(entry, "front.png");
        Touch.tap(entry, form.findViewById(R.id.iv_add_2));
        Screens.chooseGallery();
        Screens.pickPicture(entry, "back.png");
        Touch.tap(entry, submit);
        assertEquals("请同意入驻协议！", ShadowToast.getTextOfLatestToast());

        Touch.tap(entry, form.findViewById(R.id.tv_service_rules));
        Intent rules = shadowOf(entry).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens the article screen with "typeId" "9" and starts it without leaving
        // the form.
        assertEquals("9", rules.getStringExtra("typeId"));
        Touch.tap(entry, form.findViewById(R.id.cb_service_rules));
        Touch.tap(entry, submit);
        Await.until(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        Screens.settled();
        assertEquals("等待审核", text(form, R.id.bt_Submission));
        // After the submit, the verify-code row is hidden along with the label change, so the form
        // cannot be sent again.
        assertFalse(form.findViewById(R.id.LLVerifyCode).isShown());

        // A newly built screen shows the submitted name and the waiting label. This means the
        // application is loaded when the screen opens, not kept in the first screen.
        MerchantEntryActivity again = Robolectric.buildActivity(MerchantEntryActivity.class).setup().get();
        Screens.settled();
        View kept = again.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("陈一", text(kept, R.id.et_money));
        assertEquals("等待审核", text(kept, R.id.bt_Submission));
    }

    @Test
    public void aCompanyAppliesWithItsTypeAndPapers() {
        LoginUtil.LoginOK(app, "2");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MerchantEntryActivity entry = Robolectric.buildActivity(MerchantEntryActivity.class).setup().get();
        Screens.settled();
        // Tapping the tab's own view switches to the company form. drawFrames follows so its
        // fragment view is laid out before fields are typed in.
        Touch.tap(entry, ((TabLayout) entry.findViewById(R.id.tablayout_order)).getTabAt(1).view);
        Screens.drawFrames(entry);
        View form = entry.getSupportFragmentManager().getFragments().get(1).getView();
        View submit = form.findViewById(R.id.bt_Submission);
        Touch.type(entry, form.findViewById(R.id.et_money), "示例贸易有限公司");
        Touch.type(entry, form.findViewById(R.id.et_money2), "13700000002");
        Touch.type(entry, form.findViewById(R.id.et_money3), "周二");
        Touch.tap(entry, form.findViewById(R.id.btn_get_verify_code));
        Screens.settled();
        Touch.type(entry, form.findViewById(R.id.et_money4), Screens.smsCode("13700000002"));
        Touch.type(entry, form.findViewById(R.id.et_money5), "zhou@example.com");
        Touch.tap(entry, form.findViewById(R.id.iv_add_1));
        Screens.chooseGallery();
        Screens.pickPicture(entry, "licence.png");
        Touch.tap(entry, form.findViewById(R.id.iv_add_2));
        Screens.chooseGallery();
        Screens.pickPicture(entry, "taxpayer.png");
        Touch.tap(entry, submit);
        // With both papers given, the company type is the next item refused. It is picked from the
        // spinner by its label.
        assertEquals("请选择公司类型", ShadowToast.getTextOfLatestToast());
        Touch.tap(entry, form.findViewById(R.id.nice_spinner));
        Screens.choose("私营企业");
        assertEquals("私营企业", text(form, R.id.nice_spinner));
        Touch.tap(entry, form.findViewById(R.id.cb_service_rules));
        Touch.tap(entry, submit);
        Await.until(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        Screens.settled();
        assertEquals("等待审核", text(form, R.id.bt_Submission));

        MerchantEntryActivity again = Robolectric.buildActivity(MerchantEntryActivity.class).setup().get();
        Screens.settled();
        // Reopening for the same user lands on the company tab, so the screen picks the tab from
        // the stored application.
        assertEquals("the company's application opens on its tab", 1,
                ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager_order_list)).getCurrentItem());
    }

    @Test
    public void theUserPullsTheCompanyFormToRefreshAndLeaves() {
        LoginUtil.LoginOK(app, "2");
        ActivityController<MerchantEntryActivity> screen = Robolectric.buildActivity(MerchantEntryActivity.class).setup();
        MerchantEntryActivity entry = screen.get();
        Screens.settled();
        Touch.tap(entry, ((TabLayout) entry.findViewById(R.id.tablayout_order)).getTabAt(1).view);
        Screens.drawFrames(entry);
        View form = entry.getSupportFragmentManager().getFragments().get(1).getView();
        Touch.dragUp(entry.getWindow().getDecorView(), form.findViewById(R.id.pull_view), -600); // a pull down
        // Back is pressed and the controller is destroyed right after the pull, with the refresh
        // already started.
        entry.onBackPressed();
        screen.pause().stop().destroy();
        // Idling the main looper for three seconds runs any delayed work queued by the pull after
        // the screen is gone. The test passes if nothing throws and the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(entry.isDestroyed());
    }
}
