package com.bradano.shanweitang.activity.goods;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.Touch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the goods screens' tests look up: texts shown under a view, and taps in popup windows. */
final class GoodsScreens {
    private GoodsScreens() {
    }

    /** the texts of the shown views with that id under the view, in screen order */
    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view.getId() == id && view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** the shown text view under the view that says exactly this */
    static TextView withText(View view, String text) {
        TextView found = find(view, text);
        assertNotNull("no view says " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** taps a view of a popup window (root: its decor view) as a finger does */
    static void tapIn(View root, View view) {
        Rect seen = Touch.seen(root, view);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        idle(30);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        idle(150);
    }

    /** lets a second of frames run, drawn as the phone draws them (a pager's smooth scroll moves as it is drawn) */
    static void frames(View root) {
        Bitmap screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            Touch.layout(root);
            root.draw(new Canvas(screen));
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
