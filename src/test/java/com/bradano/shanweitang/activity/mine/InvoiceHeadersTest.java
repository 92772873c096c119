/*
 * Walks the invoice header list and its add and edit form in one test, building a form screen from
 * each intent the list starts. The list shows a refresh header row plus one row per invoice
 * header, so its item count is one more than the number of headers. openForm destroys any earlier
 * form before tapping, so only one form controller is held at a time, and the @After method
 * destroys the form and then the list before logging out.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.InvoiceInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invoice headers: listed, made the default, added (the shop refuses a header without a name or a unit's taxpayer number), edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvoiceHeadersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InvoiceInformationListActivity> listScreen;
    private ActivityController<InvoiceInfoActivity> formScreen;

    @After
    public void closeAndLogOut() {
        for (ActivityController<?> screen : new ActivityController<?>[]{formScreen, listScreen}) {
            if (screen != null) screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    @Test
    public void headersAreAddedEditedMadeDefaultAndDeleted() {
        LoginUtil.LoginOK(app, "25");
        listScreen = Robolectric.buildActivity(InvoiceInformationListActivity.class).setup();
        InvoiceInformationListActivity headers = listScreen.get();
        RecyclerView list = headers.findViewById(R.id.pull_RecyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 3);   // the refresh header and two headers
        View unit = row(headers, list, "北京好物科技有限公司");
        // The unit header shows its taxpayer number on its row.
        assertEquals("91110105MA00000001", text(unit, R.id.tv_taxpayer_identification_number));
        // The personal header starts as the default.
        assertTrue(isDefault(row(headers, list, "个人")));

        // Tapping ll_check on the unit row moves the default; the wait needs both boxes to change.
        Touch.tap(headers, unit.findViewById(R.id.ll_check));
        Await.until(() -> isDefault(row(headers, list, "北京好物科技有限公司")) && !isDefault(row(headers, list, "个人")));

        InvoiceInfoActivity form = openForm(headers, headers.findViewById(R.id.btn_add_invoice));
        // Submitting an empty form is refused with the missing-title toast.
        Touch.tap(form, form.findViewById(R.id.btn_edit_invoice));
        Await.until(() -> "请填写发票抬头".equals(ShadowToast.getTextOfLatestToast()));
        // With a unit header chosen, a three-digit taxpayer number is refused.
        Touch.tap(form, form.findViewById(R.id.rb_organization));
        Touch.type(form, form.findViewById(R.id.et_name), "上海新物有限公司");
        Touch.type(form, form.findViewById(R.id.et_invoice_number), "123");
        Touch.tap(form, form.findViewById(R.id.btn_edit_invoice));
        Await.until(() -> "请填写正确的纳税人识别号".equals(ShadowToast.getTextOfLatestToast()));
        // The full 18-character number is typed into the same field before the form is submitted
        // again.
        Touch.type(form, form.findViewById(R.id.et_invoice_number), "91310000MA00000002");
        Touch.tap(form, form.findViewById(R.id.btn_edit_invoice));
        // The form finishes on success; only then does the list grow from 3 to 4 items.
        Await.until(form::isFinishing);
        Await.until(() -> list.getAdapter().getItemCount() == 4);

        // tv_edit opens the same form filled with that header's values.
        form = openForm(headers, row(headers, list, "上海新物有限公司").findViewById(R.id.tv_edit));
        assertEquals("91310000MA00000002", ((EditText) form.findViewById(R.id.et_invoice_number)).getText().toString());
        Touch.type(form, form.findViewById(R.id.et_name), "上海新物科技有限公司");
        Touch.tap(form, form.findViewById(R.id.btn_edit_invoice));
        Await.until(form::isFinishing);
        // Editing renames in place: the count stays at 4 and the header type stays unit.
        Await.until(() -> findRow(headers, list, "上海新物科技有限公司") != null);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("单位", text(row(headers, list, "上海新物科技有限公司"), R.id.tv_invoice_look_up));

        // Deleting the personal header takes the count from 4 back to 3.
        Touch.tap(headers, row(headers, list, "个人").findViewById(R.id.btn_delete));
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(null, findRow(headers, list, "个人"));
    }

    private InvoiceInfoActivity openForm(InvoiceInformationListActivity headers, View button) {
        // The earlier form is destroyed before another is opened, so the field never holds a
        // controller that is still live.
        if (formScreen != null) formScreen.pause().stop().destroy();
        Touch.tap(headers, button);
        // Robolectric only records the started intent; the form is built by hand from it.
        Intent open = shadowOf(headers).getNextStartedActivity();
        assertEquals(InvoiceInfoActivity.class.getName(), open.getComponent().getClassName());
        formScreen = Robolectric.buildActivity(InvoiceInfoActivity.class, open).setup();
        return formScreen.get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean isDefault(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_default)).isChecked();
    }

    /**
     * Throws rather than returning null, for callers that need the row to exist.
     */
    private static View row(InvoiceInformationListActivity screen, RecyclerView list, String name) {
        View row = findRow(screen, list, name);
        if (row == null) throw new AssertionError("no header " + name);
        return row;
    }

    private static View findRow(InvoiceInformationListActivity screen, RecyclerView list, String name) {
        // Lays out the window so the list's children are bound before they are searched.
        Touch.layout(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_personal_name);
            // The refresh header row has no tv_personal_name, so a null title is skipped.
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
