package com.bradano;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradano.common.utils.MyUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Taps as a finger does (reference: a 360x640 dp phone, `@Config(qualifiers = "w360dp-h640dp-xhdpi")`): the view
 * must be shown with a size, is scrolled into sight, and the touch goes to the middle of what is seen, so that
 * whatever lies on top there gets it. A control that a user can't reach fails the test.
 */
public final class Touch {
    private Touch() {
    }

    /** the application of the test that tapped last */
    private static Object tappedIn;

    /** Taps a view of the activity's window and lets the click (and a list row's delayed click) run. */
    public static void tap(Activity activity, View view) {
        tap(activity.getWindow().getDecorView(), view, activity::dispatchTouchEvent);
    }

    /** Taps a view of a dialog's own window. */
    public static void tap(Dialog dialog, View view) {
        tap(dialog.getWindow().getDecorView(), view, dialog::dispatchTouchEvent);
    }

    /** Types into a field that the user can reach. */
    public static void type(Activity activity, EditText field, CharSequence text) {
        seen(activity.getWindow().getDecorView(), field);
        field.setText(text);
        idle(Duration.ZERO);
    }

    private interface Dispatch {
        boolean send(MotionEvent event);
    }

    private static void tap(View root, View view, Dispatch dispatch) {
        Rect seen = seen(root, view);
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        dispatch.send(event);
        event.recycle();
        idle(Duration.ofMillis(30));
        long up = SystemClock.uptimeMillis();
        event = MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0);
        dispatch.send(event);
        event.recycle();
        idle(Duration.ofMillis(150));
    }

    /**
     * Each test has its own application and a clock that starts anew, while the app's fast-click guard (MyUtil) keeps
     * the time of an earlier test's last click and would drop this test's first taps: a new test forgets it.
     */
    private static void forgetTheClicksOfEarlierTests() {
        if (tappedIn == RuntimeEnvironment.getApplication()) return;
        tappedIn = RuntimeEnvironment.getApplication();
        try {
            Field lastClick = MyUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the window out, brings the view into sight and returns the part of the screen it shows on. */
    public static Rect seen(View root, View view) {
        forgetTheClicksOfEarlierTests();
        layout(root);
        assertTrue("not shown: " + name(view), view.isShown());
        assertTrue("no size: " + name(view), view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(Duration.ZERO);
        layout(root);
        Rect seen = new Rect();
        assertTrue("out of sight: " + name(view), view.getGlobalVisibleRect(seen));
        assertTrue("off the screen: " + name(view), seen.intersect(0, 0, root.getWidth(), root.getHeight())
                && seen.width() > 2 && seen.height() > 2);
        return seen;
    }

    /** a finger drags up over the view by dy pixels (a list then scrolls down) */
    public static void dragUp(View root, View view, int dy) {
        Rect seen = Touch.seen(root, view);
        float x = seen.exactCenterX();
        float y = seen.bottom - 10;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            idle(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - dy, 0));
        idle(Duration.ofMillis(500));
    }

    /** Measures and lays out the window at its size, as the phone does before drawing. */
    public static void layout(View root) {
        idle(Duration.ZERO);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.toString();
        }
    }
}
