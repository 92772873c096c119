/*
 * Exercises the receiving-address list and its edit form the way a user goes through them.
 * Addresses are added with add, which fills EditReceiveAddressActivity and chooses regions in the
 * pop-up pickers through pick. It then confirms, waits for the form to finish and returns to the
 * list with Screens.back, settling before the list is read again. Rows are found by the receiver
 * name in R.id.tv_name and checked through their detail text and default checkbox. The list opened
 * with type "1" acts as a picker and hands the chosen address back as its result. The form opened
 * with type "2" is checked field by field for what it refuses.
 */
package com.bradano.shanweitang.activity.userinfo;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.mine.MyInfoActivity;
import com.bradano.shanweitang.uitls.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Receiving addresses: add with the region pickers, edit, make one the default, delete, pick one for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceiveAddressActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void logOut() {
        // user_id is static on BaseApplication, so clearing it keeps the next test logged out.
        BaseApplication.user_id = "";
    }

    @Test
    public void theUserKeepsAddressesAndPicksOneForAnOrder() {
        // The list must start empty for user 15: two addresses are added, one is deleted, and
        // exactly one row is expected at the end.
        LoginUtil.LoginOK(app, "15");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Screens.settled();
        Touch.tap(info, info.findViewById(R.id.cl_receive_address));
        ReceiveAddressActivity list = Screens.next(info, ReceiveAddressActivity.class);
        Screens.settled();

        // The first address gets a province and a city only; the second also gets a district, so
        // three regions go to pick for it.
        add(list, "李四", "13900000000", "长安镇1号", "广东", "东莞");
        add(list, "王五", "13900000001", "建国路2号", "北京", "北京", "朝阳区");
        RecyclerView rows = list.findViewById(R.id.rv);
        // The detail line joins province, city, district and street with nothing between them: 北京
        // + 北京 + 朝阳区 + 建国路2号.
        assertEquals("北京北京朝阳区建国路2号", text(row(rows, "王五"), R.id.tv_detail_address));
        assertFalse(((CheckBox) row(rows, "王五").findViewById(R.id.cb_default)).isChecked());
        assertTrue("the first address is the default", ((CheckBox) row(rows, "李四").findViewById(R.id.cb_default)).isChecked());

        // Edit opens the form filled with the row's saved values, as the street field shows.
        Touch.tap(list, row(rows, "李四").findViewById(R.id.tv_edit));
        EditReceiveAddressActivity edit = Screens.next(list, EditReceiveAddressActivity.class);
        assertEquals("长安镇1号", ((EditText) edit.findViewById(R.id.et_detail_address)).getText().toString());
        // Only the name changes; the regions left alone keep 广东东莞 at the front of the detail line.
        Touch.type(edit, edit.findViewById(R.id.et_name), "李四四");
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        // The test waits for the form to finish before returning to the list, so the saved change
        // is there to read.
        Await.until(edit::isFinishing);
        Screens.back(list, edit);
        Screens.settled();
        // The row is looked up by its new name, which fails unless the rename was kept.
        assertEquals("广东东莞长安镇1号", text(row(rows, "李四四"), R.id.tv_detail_address));

        // Ticking another row's checkbox moves the default: after the reply, the new row is
        // checked and the old default is not, so the two never show as default together.
        Touch.tap(list, row(rows, "王五").findViewById(R.id.cb_default));
        Screens.settled();
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) row(rows, "王五").findViewById(R.id.cb_default)).isChecked());
        assertFalse(((CheckBox) row(rows, "李四四").findViewById(R.id.cb_default)).isChecked());

        // After the delete is answered, the window is laid out again so that getChildCount counts
        // only the rows that remain: 2 added minus 1 deleted leaves 1.
        Touch.tap(list, row(rows, "李四四").findViewById(R.id.tv_delete));
        Screens.settled();
        Touch.layout(list.getWindow().getDecorView());
        assertEquals(1, rows.getChildCount());

        // Type "1" opens the list for choosing an address for an order.
        Intent forOrder = new Intent(app, ReceiveAddressActivity.class).putExtra("type", "1");
        ReceiveAddressActivity pick = Robolectric.buildActivity(ReceiveAddressActivity.class, forOrder).setup().get();
        Screens.settled();
        // In picker mode, tapping a row's body (cl_rv) finishes the screen at once.
        Touch.tap(pick, row(pick.findViewById(R.id.rv), "王五").findViewById(R.id.cl_rv));
        assertTrue(pick.isFinishing());
        // The result code is AppConfig.RequestCode_UpdataAddress, and the result Intent carries
        // the chosen row's phone and its joined detail line.
        assertEquals(AppConfig.RequestCode_UpdataAddress, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("13900000001", picked.getStringExtra("phone"));
        assertEquals("北京北京朝阳区建国路2号", picked.getStringExtra("address_detail"));
    }

    @Test
    public void theFormChecksWhatTheUserLeftOutOrMistyped() {
        LoginUtil.LoginOK(app, "15");
        // The form is opened directly with type "2" and nothing filled in.
        EditReceiveAddressActivity edit = Robolectric.buildActivity(EditReceiveAddressActivity.class,
                new Intent(app, EditReceiveAddressActivity.class).putExtra("type", "2")).setup().get();
        Screens.settled();
        // The city picker is refused while no province has been chosen.
        Touch.tap(edit, edit.findViewById(R.id.ll_city));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // The checks run in form order (receiver, phone format, detail address), and each toast
        // appears only once the earlier fields pass.
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        Touch.type(edit, edit.findViewById(R.id.et_name), "赵六");
        // Ten digits starting with 2 fail the phone check; eleven digits starting with 13 pass it
        // below.
        Touch.type(edit, edit.findViewById(R.id.et_phone), "2390000000");
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        assertEquals("请正确填写手机号码", ShadowToast.getTextOfLatestToast());
        Touch.type(edit, edit.findViewById(R.id.et_phone), "13900000009");
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        Touch.type(edit, edit.findViewById(R.id.et_detail_address), "无区路1号");
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        // no province or city chosen: the shop refuses the address and the form stays
        Await.until(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the latest dialog is closed and the form stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anEditedAddressTakesOnlyTheNewlyPickedRegion() {
        // Using user 14 keeps this test's address out of the user 15 list that the other test
        // counts.
        LoginUtil.LoginOK(app, "14");
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        Screens.settled();
        add(list, "钱七", "13900000014", "建国路7号", "北京", "北京", "朝阳区");
        RecyclerView rows = list.findViewById(R.id.rv);

        Touch.tap(list, row(rows, "钱七").findViewById(R.id.tv_edit));
        EditReceiveAddressActivity edit = Screens.next(list, EditReceiveAddressActivity.class);
        Screens.settled();
        // Only a province and a city are picked, so the earlier district must not carry over: the
        // line becomes 广东东莞建国路7号, with no 朝阳区.
        pick(edit, "广东", "东莞");
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        Await.until(edit::isFinishing);
        Screens.back(list, edit);
        Screens.settled();
        assertEquals("广东东莞建国路7号", text(row(rows, "钱七"), R.id.tv_detail_address));
    }

    private static View row(RecyclerView rows, String name) {
        // Finds the row whose R.id.tv_name equals the receiver name.
        return Screens.row(rows, R.id.tv_name, name);
    }

    private static void add(ReceiveAddressActivity list, String name, String mobile, String street, String... regions) {
        // The regions go to pick in the order province, city, district, and fewer than three leave
        // the later pickers untouched.
        Touch.tap(list, list.findViewById(R.id.btn_add_receive_address));
        EditReceiveAddressActivity edit = Screens.next(list, EditReceiveAddressActivity.class);
        Screens.settled();
        Touch.type(edit, edit.findViewById(R.id.et_name), name);
        Touch.type(edit, edit.findViewById(R.id.et_phone), mobile);
        pick(edit, regions);
        Touch.type(edit, edit.findViewById(R.id.et_detail_address), street);
        Touch.tap(edit, edit.findViewById(R.id.btn_confirm));
        // Waits for the form to finish, returns to the list and settles, so the next add or lookup
        // sees the new row.
        Await.until(edit::isFinishing);
        Screens.back(list, edit);
        Screens.settled();
    }

    /** picks the province, then the city and the district, as far as given */
    private static void pick(EditReceiveAddressActivity edit, String... regions) {
        // pickers[i] and shown[i] line up, so the choice made through pickers[i] is checked in
        // shown[i]; at most three regions may be given, one per picker.
        int[] pickers = {R.id.ll_province, R.id.ll_city, R.id.ll_district};
        int[] shown = {R.id.tv_province, R.id.tv_city, R.id.tv_district};
        for (int i = 0; i < regions.length; i++) {
            Touch.tap(edit, edit.findViewById(pickers[i]));
            // Each picker opens a pop-up holding the ListView weindow_tuanlist, and the choice is
            // the row whose window_item_name equals the region.
            View popup = Screens.popup(R.id.weindow_tuanlist);
            ListView choices = popup.findViewById(R.id.weindow_tuanlist);
            Screens.tap(popup, Screens.row(choices, R.id.window_item_name, regions[i]));
            // The shown text must then equal the chosen region before the next picker is opened.
            assertEquals(regions[i], text(edit, shown[i]));
        }
    }
}
