package com.bradano.shanweitang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.Touch;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.httpapi.http.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Follows the user from screen to screen: the screen a tap started, its result, and pop-up windows. */
public final class Screens {
    private Screens() {
    }

    /** the screen that `from` started last, opened as the system would */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** hands the finished screen's result back to the screen that opened it for one */
    public static void back(Activity from, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waits until every reply the screens asked the shop for (through Volley or Retrofit) is in */
    public static void settled() {
        okhttp3.Dispatcher retrofit = ((okhttp3.OkHttpClient) RetrofitUtils.getRetrofit().callFactory()).dispatcher();
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty() && retrofit.runningCallsCount() == 0
                && retrofit.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * forgets the last click that the app's fast-click guard (MyUtil) keeps: a test whose clock ran later would
     * otherwise hold up the next test's clicks
     */
    public static void forgetTheLastClick() {
        try {
            Field lastClick = com.bradano.common.utils.MyUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** what the shop tells the mine tab about user 1 */
    public static MineCenterBean.DataBean userInfo() {
        MineCenterBean[] reply = {null};
        new PersonalInformationActionImpl(RuntimeEnvironment.getApplication()).act_mine("1", "test", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                reply[0] = (MineCenterBean) data;
            }

            @Override
            public void onError(String message) {
            }
        });
        Await.until(() -> reply[0] != null);
        return reply[0].getData();
    }

    /** the row of a list that shows that text */
    public static View row(ViewGroup list, int id, String shown) {
        Touch.layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shown.equals(text(row, id))) return row;
        }
        fail("no row shows " + shown);
        return null;
    }

    /** the last code the shop texted to that phone, read from the stand-in as the phone would show it */
    public static String smsCode(String mobile) {
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(new java.net.URL(
                "https://www.shop-api.example/qdapi/?act=stand-in/sms_code&mobile_phone=" + mobile).openStream(),
                java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data")
                    .get("mobile_code").getAsString();
        } catch (java.io.IOException | RuntimeException e) {
            throw new AssertionError("no text to " + mobile, e);
        }
    }

    /** answers the gallery that the screen opened last with a picture of the device */
    public static void pickPicture(Activity screen, String name) {
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        java.io.File picture = new java.io.File(screen.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the first choice ("从相册选取") of the action sheet shown last */
    public static void chooseGallery() {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Touch.layout(sheet.getWindow().getDecorView());
        Touch.tap(sheet, find(sheet.getWindow().getDecorView(), android.widget.ListView.class).getChildAt(0));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** draws the screen for half a second of frames, as the phone does, so that scrolling (a pager's) runs on */
    public static void drawFrames(Activity screen) {
        View root = screen.getWindow().getDecorView();
        Touch.layout(root);
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        Touch.layout(root);
    }

    /** the first view of that type under root */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the HTML that the shown web views under root were given (or what was found, to tell why not) */
    public static String webPage(View root) {
        Touch.layout(root.getRootView());
        StringBuilder seen = new StringBuilder();
        for (android.webkit.WebView web : all(root, android.webkit.WebView.class)) {
            if (!web.isShown()) continue;
            if (shadowOf(web).getLastLoadData() != null) return shadowOf(web).getLastLoadData().data;
            if (shadowOf(web).getLastLoadDataWithBaseURL() != null) return shadowOf(web).getLastLoadDataWithBaseURL().data;
            seen.append(web.getClass().getName()).append(' ');
        }
        return "no page in: " + seen + all(root, View.class).size();
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** the list of a history tab (balance or points: pages of a ViewPager, each with its list) */
    private static android.support.v7.widget.RecyclerView historyList(Activity screen, int tab) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager);
        View page = ((com.bradano.common.adapter.ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : page.findViewById(R.id.quans_RecyclerView);
    }

    public static boolean historyRowsShown(Activity screen, int tab) {
        android.support.v7.widget.RecyclerView list = historyList(screen, tab);
        return list != null && list.getAdapter().getItemCount() > 0;
    }

    /** the rows of a history tab as "description ±amount" */
    public static List<String> historyRows(Activity screen, int tab) {
        Touch.layout(screen.getWindow().getDecorView());
        android.support.v7.widget.RecyclerView list = historyList(screen, tab);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_type_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_type_money)).getText());
        }
        return rows;
    }

    /** the roots of the windows on the screen (activities, dialogs, pop-ups), the newest last */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the root of the shown pop-up window that holds the view */
    public static View popup(int id) {
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.isShown() && root.findViewById(id) != null) return root;
        }
        fail("no pop-up shows it");
        return null;
    }

    /** taps the choice of a shown drop-down list (a pop-up window's list row) that shows that text */
    public static void choose(String shown) {
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.widget.ListView list = find(roots.get(i), android.widget.ListView.class);
            if (list == null || !roots.get(i).isShown()) continue;
            Touch.layout(roots.get(i));
            for (TextView row : all(list, TextView.class)) {
                if (shown.equals(row.getText().toString())) {
                    tap(roots.get(i), row);
                    return;
                }
            }
        }
        fail("no drop-down shows " + shown);
    }

    /** taps a view of a pop-up window as a finger does (see Touch) */
    public static void tap(View popupRoot, View view) {
        Rect seen = Touch.seen(popupRoot, view);
        long down = SystemClock.uptimeMillis();
        popupRoot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        popupRoot.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }
}
