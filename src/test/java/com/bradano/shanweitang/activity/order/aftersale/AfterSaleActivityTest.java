/*
 * Drives the after-sale screens under Robolectric, borrowing the order tests' helpers (app, open,
 * tapOpens, text, rows, button) and tearing down through a MyOrderActivityTest instance after each
 * test. A test moves from screen to screen by reading the intent the previous activity started and
 * opening it as a new activity. Results passed back to a screen, such as from the camera or the
 * photo preview, are handed over by hand with receiveResult. The records helper is the shared way
 * to read the after-sale list: it waits for data, lays the list out and keys its visible rows by
 * request number.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.app;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.open;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.tapOpens;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.MyOrderActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivityTest;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** After-sale: choosing the kind, applying with a photo, the records by state, cancelling, the detail and the return courier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AfterSaleActivityTest {
    private final MyOrderActivityTest screens = new MyOrderActivityTest();

    @After
    public void close() {
        // Teardown goes through the borrowed order-test instance, so this class shares that
        // class's closing and log-out steps rather than keeping its own list of open screens.
        screens.closeAndLogOut();
    }

    /** the after-sale records of the shown tab, by request number */
    private static Map<String, View> records(AfterSaleActivity records) {
        RecyclerView list = records.findViewById(R.id.rv);
        // The list loads asynchronously, so this polls until the adapter has at least one item and
        // the screen has not started finishing.
        Await.until(() -> list.getAdapter().getItemCount() > 0 && !records.isFinishing());
        // A RecyclerView only creates child views during layout, so without this getChildCount
        // would be 0. Only rows that fit the laid-out window become children, so rows further down
        // are not in the map.
        Touch.layout(records.getWindow().getDecorView());
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The label prefix is stripped so that the keys are the bare request numbers the tests
            // look up. The LinkedHashMap keeps the on-screen order, so the first value is the top
            // row.
            rows.put(text(list.getChildAt(i), R.id.tv_order_sn).replace("售后单号：", ""), list.getChildAt(i));
        }
        return rows;
    }

    private static AfterSaleActivity onTab(int tab) {
        AfterSaleActivity records = open(AfterSaleActivity.class, new Intent(app, AfterSaleActivity.class));
        // Waits for the first load before switching tabs, so the tab strip exists and the tap is
        // not lost while the list is still empty.
        records(records);
        // The TabLayout's first child is the strip that holds one view per tab, so the index given
        // to onTab selects the tab counting from 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tl)).getChildAt(0);
        Touch.tap(records, tabs.getChildAt(tab));
        return records;
    }

    @Test
    public void anExchangeIsChosenAndAppliedForAfterAPhotoIsTakenAndDropped() throws InterruptedException {
        Bundle all = new Bundle();
        // The "TagPage" value selects which tab the order list opens on. The row looked up below
        // must be in that tab's results.
        all.putString("TagPage", "4");
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("data", all));
        View row = MyOrderActivityTest.rows(orders).get("2026120100305");
        AfterSaleExplainActivity kinds = open(AfterSaleExplainActivity.class,
                tapOpens(orders, MyOrderActivityTest.button(row, R.id.btn_applyback), AfterSaleExplainActivity.class));

        RecyclerView types = kinds.findViewById(R.id.rv);
        // The kinds screen offers exactly three kinds. Index 1 is the exchange row that the test
        // taps.
        Await.until(() -> types.getAdapter().getItemCount() == 3);
        Touch.layout(kinds.getWindow().getDecorView());
        assertEquals("换货", text(types.getChildAt(1), R.id.TvAfterSalesType));
        Thread.sleep(600);
        // Tapping the row's inner layout, not the row itself, is what opens the goods dialog that
        // is awaited next.
        Touch.tap(kinds, types.getChildAt(1).findViewById(R.id.CLLayout));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog goods = ShadowDialog.getLatestDialog();
        ListView choices = goods.findViewById(R.id.listView);
        assertEquals("有机大米 5kg", text(choices.getChildAt(0), R.id.tv_goods_name));
        // Choosing goods in the dialog makes the kinds screen start the form. The bundle's
        // "type_id" of "2" is what the exchange row sends.
        Touch.tap(goods, choices.getChildAt(0));
        Intent form = shadowOf(kinds).getNextStartedActivity();
        assertEquals("2", form.getBundleExtra("data").getString("type_id"));
        ApplyAfterSaleActivity apply = open(ApplyAfterSaleActivity.class, form);

        View screen = apply.getWindow().getDecorView();
        // The form fills in its order number asynchronously. Once it appears, the form has loaded
        // and its kind radio is already checked.
        Await.until(() -> text(screen, R.id.tv_order_sn).equals("2026120100305"));
        RadioGroup kind = screen.findViewById(R.id.et_after_sale_type);
        assertEquals("换货", ((RadioButton) kind.findViewById(kind.getCheckedRadioButtonId())).getText().toString());
        Touch.type(apply, screen.findViewById(R.id.et_note_amount), "米袋破了");

        RecyclerView photos = screen.findViewById(R.id.rv);
        // Before any photo is added, child 0 of the photo grid is the add cell. Tapping it opens a
        // dialog listing the ways to get a picture, and the first way starts the picker for a
        // result.
        Touch.tap(apply, photos.getChildAt(0));
        Dialog ways = ShadowDialog.getLatestDialog();
        Touch.tap(ways, ((ListView) ways.findViewById(R.id.lv_select_dialog)).getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        ImageGridActivity camera = open(ImageGridActivity.class, picker.intent);
        // The picker itself starts a capture for a result. Feeding it RESULT_OK with an 8×8 bitmap
        // makes it finish.
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());
        // Robolectric does not carry a finished activity's result back to the activity that
        // started it, so the camera's code and intent are handed to the form manually.
        shadowOf(apply).receiveResult(picker.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Touch.layout(screen);
        // Two children means the one photo plus the add cell. After the delete below the count
        // falls back to 1, leaving only the add cell.
        assertEquals(2, photos.getChildCount());
        // The photo now sits at index 0, and the preview intent carries that index as
        // "selected_image_position".
        Intent preview = tapOpens(apply, photos.getChildAt(0), ImagePreviewDelActivity.class);
        assertEquals(0, preview.getIntExtra("selected_image_position", -1));
        ImagePreviewDelActivity shown = open(ImagePreviewDelActivity.class, preview);
        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found by its label because the test has no id for it in the
        // preview's layout.
        shown.getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(shown, delete.get(0));
        assertTrue(shown.isFinishing());
        // As with the camera, the preview's result is relayed by hand. This is what makes the form
        // drop the photo.
        shadowOf(apply).receiveResult(preview, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        Touch.layout(screen);
        assertEquals(1, photos.getChildCount());

        Touch.tap(apply, screen.findViewById(R.id.btn_submit));
        Await.until(apply::isFinishing);
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        // After submitting, the form starts the records screen. The newest request is its top row,
        // still pending review and still cancellable.
        AfterSaleActivity records = open(AfterSaleActivity.class, shadowOf(apply).getNextStartedActivity());
        View applied = records(records).values().iterator().next();
        assertEquals("退款类型：换货", text(applied, R.id.tv_after_sale_type));
        assertEquals("订单状态:待审核", text(applied, R.id.tv_order_status));
        assertEquals("有机大米 5kg", text(applied, R.id.tv_goods_name));
        assertTrue(applied.findViewById(R.id.btn_check_cancel).isShown());
    }

    @Test
    public void aPaidOrderIsOfferedOnlyARefund() throws InterruptedException {
        Bundle paid = new Bundle();
        paid.putString("TagPage", "2");
        // A different "TagPage" value and a different order. Here the apply button opens the form
        // directly, with no kinds screen in between.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("data", paid));
        View row = MyOrderActivityTest.rows(orders).get("2026120100303");
        ApplyAfterSaleActivity apply = open(ApplyAfterSaleActivity.class,
                tapOpens(orders, MyOrderActivityTest.button(row, R.id.btn_applyback), ApplyAfterSaleActivity.class));
        RadioGroup kind = apply.findViewById(R.id.et_after_sale_type);
        // The kinds are filled in asynchronously, so the test waits for the radio group to have
        // children before counting them.
        Await.until(() -> kind.getChildCount() > 0);
        assertEquals(1, kind.getChildCount());
        assertEquals("仅退款", ((RadioButton) kind.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) kind.getChildAt(0)).isChecked());
        // The submit succeeds with no note and no photo, so neither is required for this kind.
        Touch.tap(apply, apply.findViewById(R.id.btn_submit));
        Await.until(apply::isFinishing);
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /** the form as the after-sale kinds screen opens it for a kind other than an exchange */
    private static ApplyAfterSaleActivity applyFor(String order, String type, String title) {
        // These three keys match what the kinds screen puts in the "data" bundle, so the form
        // behaves as if it had been reached through that screen.
        Bundle data = new Bundle();
        data.putString("order_id", order);
        data.putString("type_id", type);
        data.putString("title_name", title);
        ApplyAfterSaleActivity apply = open(ApplyAfterSaleActivity.class, new Intent(app, ApplyAfterSaleActivity.class).putExtra("data", data));
        // Returns only once the radio group has been populated, so callers can read and tap the
        // kinds straight away.
        Await.until(() -> ((RadioGroup) apply.findViewById(R.id.et_after_sale_type)).getChildCount() > 0);
        return apply;
    }

    private static AfterSaleActivity submitted(ApplyAfterSaleActivity apply) {
        Touch.tap(apply, apply.findViewById(R.id.btn_submit));
        Await.until(apply::isFinishing);
        // The records screen the form starts on success is opened and returned, so the caller can
        // read the new request at the top.
        return open(AfterSaleActivity.class, shadowOf(apply).getNextStartedActivity());
    }

    @Test
    public void theKindTickedOnTheFormIsTheOneApplied() {
        ApplyAfterSaleActivity apply = applyFor("304", "1", "退货退款");
        RadioGroup kind = apply.findViewById(R.id.et_after_sale_type);
        assertEquals("退货退款", ((RadioButton) kind.findViewById(kind.getCheckedRadioButtonId())).getText().toString());
        // The pre-checked kind comes from the title passed in. The refund-only radio is taken as
        // the last child, and tapping it overrides the kind that gets applied.
        RadioButton refundOnly = (RadioButton) kind.getChildAt(kind.getChildCount() - 1);   // 换货 joins once received
        assertEquals("仅退款", refundOnly.getText().toString());
        Touch.tap(apply, refundOnly);
        View applied = records(submitted(apply)).values().iterator().next();
        assertEquals("退款类型：仅退款", text(applied, R.id.tv_after_sale_type));
    }

    @Test
    public void aRequestCancelledAfterAPullUpIsListedOnce() {
        AfterSaleActivity records = submitted(applyFor("305", "4", "仅退款"));
        RecyclerView list = records.findViewById(R.id.rv);
        Map<String, View> rows = records(records);
        // Count of items before the pull-up. The pull-up drags from the last laid-out row upwards
        // by 400 to load further rows.
        int before = list.getAdapter().getItemCount();
        Touch.dragUp(records.getWindow().getDecorView(), list.getChildAt(before - 1), 400);
        String sn = rows.keySet().iterator().next();
        Touch.tap(records, rows.get(sn).findViewById(R.id.btn_check_cancel));
        // records() is called again on each poll because the rows are rebound after the cancel, so
        // views captured earlier may no longer show the current state.
        Await.until(() -> text(records(records).get(sn), R.id.tv_order_status).equals("订单状态:已撤销"));
        // After the cancel the adapter holds the same number of items as before the pull-up.
        // Without this, rows reloaded by the cancel could sit beside the paged ones.
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void aWaitingRequestIsCancelledAndLeavesItsTab() {
        AfterSaleActivity records = onTab(1);
        Map<String, View> waiting = records(records);
        // Every visible row on tab 1 is pending review. A pending row hides the courier button but
        // keeps the cancel button.
        for (View row : waiting.values()) assertEquals("订单状态:待审核", text(row, R.id.tv_order_status));
        View row = waiting.get("T2026120500401");
        assertFalse(row.findViewById(R.id.btn_fill_information).isShown());
        Touch.tap(records, row.findViewById(R.id.btn_check_cancel));
        Await.until(() -> "售后申请已撤销".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled request leaves this tab's list, so the test waits for its key to disappear
        // on a fresh read.
        Await.until(() -> !records(records).containsKey("T2026120500401"));
    }

    @Test
    public void anApprovedReturnShowsItsDetailAndTakesTheReturnCourier() throws InterruptedException {
        AfterSaleActivity records = onTab(2);
        View row = records(records).get("T2026120500402");
        // An approved request can no longer be cancelled, but it still offers the detail and
        // courier buttons used below.
        assertFalse(row.findViewById(R.id.btn_check_cancel).isShown());

        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class,
                tapOpens(records, row.findViewById(R.id.btn_check_detail), AfterSaleDetailActivity.class));
        View shown = detail.getWindow().getDecorView();
        // The detail screen loads asynchronously. The matching request number marks the point from
        // which the other fields can be read.
        Await.until(() -> text(shown, R.id.tv_after_sale_sn).equals("T2026120500402"));
        assertEquals("审核通过", text(shown, R.id.tv_order_status));
        assertEquals("2026120100308", text(shown, R.id.tv_order_sn));
        assertEquals("退货退款", text(shown, R.id.tv_after_sale_type));
        assertEquals("￥48.00", text(shown, R.id.tv_return_amount));
        assertEquals("质量问题", text(shown, R.id.tv_after_sale_reason));

        FillInTheCourierInformationActivity courier = open(FillInTheCourierInformationActivity.class,
                tapOpens(records, row.findViewById(R.id.btn_fill_information), FillInTheCourierInformationActivity.class));
        View form = courier.getWindow().getDecorView();
        Touch.tap(courier, form.findViewById(R.id.btn_submit));
        // Submitting an empty courier form is refused with a toast about the missing company, and
        // the screen stays open.
        assertEquals("快递公司不能为空！", ShadowToast.getTextOfLatestToast());
        Touch.type(courier, form.findViewById(R.id.et_courier_company), "顺丰速运");
        Touch.type(courier, form.findViewById(R.id.et_tracking_number), "SF4020001");
        Touch.tap(courier, form.findViewById(R.id.btn_submit));
        Await.until(courier::isFinishing);
        assertEquals("物流信息已提交", ShadowToast.getTextOfLatestToast());
        // Once the courier details are in, the records screen that is still open drops the courier
        // button from that row without being reopened.
        Await.until(() -> !records(records).get("T2026120500402").findViewById(R.id.btn_fill_information).isShown());
    }
}
