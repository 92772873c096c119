/*
 * Robolectric tests review a received item from order "305", attach a gallery image and find the
 * review under my reviews, and also check two refusals from the shop. The tests reuse
 * MyOrderActivityTest's static helpers for opening screens, building detail intents and reading
 * text. Through an instance of that class they call its closeAndLogOut(), which tears down the
 * screens opened here, since its list of opened controllers is static. find() searches a view tree
 * depth-first for the first view of a given class.
 */
package com.bradano.shanweitang.activity.order;

import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.app;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.detail;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.open;
import static com.bradano.shanweitang.activity.order.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.shanweitang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reviewing a received item, with a photo from the gallery, and the review in my reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderCommentActivityTest {
    /**
     * Used only to reach closeAndLogOut(); the state it cleans is static, so one instance is
     * enough.
     */
    private final MyOrderActivityTest screens = new MyOrderActivityTest();

    @After
    public void close() {
        screens.closeAndLogOut();
    }

    @Test
    public void aReceivedItemIsReviewedWithAPhotoAndShowsInMyReviews() throws Exception {
        // Grants CAMERA on the application's shadow before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OrderDetailActivity detail = open(OrderDetailActivity.class, detail("305"));
        Await.until(() -> detail.btn_evaluate.isShown());
        Touch.tap(detail, detail.btn_evaluate);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView goods = choose.findViewById(R.id.listView);
        // The goods list in the chooser dialog is read at child 1, and that child must show the
        // expected item.
        assertEquals("东北黑木耳 250g", text(goods.getChildAt(1), R.id.tv_goods_name));
        Touch.tap(choose, goods.getChildAt(1));
        Intent started = shadowOf(detail).getNextStartedActivity();
        // Picking the item starts the review screen with that goods line's rec_id, "3051".
        assertEquals("3051", started.getBundleExtra("data").getString("rec_id"));
        OrderCommentActivity review = open(OrderCommentActivity.class, started);

        // A single tap on crb1 is expected to give a rating that rounds to 3.
        Touch.tap(review, review.crb1);
        assertEquals(3, Math.round(review.crb1.getRating()));
        Touch.type(review, review.etComment, "木耳很干净，泡发后很多");
        // Tapping the first image slot brings up a sheet of ways to add a photo.
        Touch.tap(review, review.rv.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's list has no id to look it up by, so it is found by class.
        ListView ways = (ListView) find(sheet.getWindow().getDecorView(), ListView.class);
        Touch.tap(sheet, ways.getChildAt(0));
        ShadowActivity.IntentForResult gallery = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Hands the review screen a successful gallery result that points at the local file.
        shadowOf(review).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Touch.layout(review.getWindow().getDecorView());
        // The image list grows to two children once the photo has been added.
        assertEquals(2, review.rv.getChildCount());

        Touch.tap(review, review.btnSubmit);
        // A successful submit finishes the screen.
        Await.until(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        MyCommodityEvaluationPointActivity mine = myReviews();
        RecyclerView rows = mine.findViewById(R.id.rv);
        // Waits for data in the adapter before laying out, so row 0 exists.
        Await.until(() -> rows.getAdapter().getItemCount() > 0);
        Touch.layout(mine.getWindow().getDecorView());
        View row = rows.getChildAt(0);
        assertEquals("木耳很干净，泡发后很多", text(row, R.id.tv_content));
        assertEquals("东北黑木耳 250g", text(row, R.id.tv_goods_name));
        assertEquals(3, Math.round(((RatingBar) row.findViewById(R.id.custom_ratingbar)).getRating()));
        // The review carries exactly the one attached image.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        assertTrue(Touch.seen(mine.getWindow().getDecorView(), row).height() > 0);
    }

    @Test
    public void theShopRefusesAReviewWithoutWordsAndTheScreenStays() {
        Bundle data = new Bundle();
        data.putString("order_id", "305");
        // A complete set of ids but no words. The shop must refuse it, and the screen must stay
        // open.
        data.putString("goods_id", "1");
        data.putString("rec_id", "3050");
        OrderCommentActivity review = open(OrderCommentActivity.class, new Intent(app, OrderCommentActivity.class).putExtra("data", data));
        Touch.tap(review, review.btnSubmit);
        Await.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    @Test
    public void myReviewsShowTheShopsRefusal() {
        // User "99" is refused by the shop with a sign-in prompt.
        open(MyCommodityEvaluationPointActivity.class, new Intent(app, MyCommodityEvaluationPointActivity.class), "99");
        Await.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    private MyCommodityEvaluationPointActivity myReviews() {
        return open(MyCommodityEvaluationPointActivity.class, new Intent(app, MyCommodityEvaluationPointActivity.class));
    }

    private static File photo() throws IOException {
        // A new temp file on every call, never deleted here.
        File file = File.createTempFile("shelf", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes four fixed bytes, enough for a file the gallery result can point to.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    private static View find(View root, Class<?> type) {
        // Depth-first in child order, the root first; returns null if no view matches, which makes
        // the caller's cast produce null.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
