/*
 * Launches whatever activity the manifest resolves for the launcher intent under Robolectric with
 * native graphics, lets four seconds of main-looper time pass, then builds the activity the splash
 * asked to start. It polls until HttpUtil lists no request tags, lays the window out at its own
 * size, prints each visible non-empty TextView depth-first and draws the window into
 * target/start-screen.png. The HTTP calls need a reachable server, which the command in the class
 * comment provides.
 */
package com.bradano.shanweitang;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.httpapi.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app from the manifest's launcher under Robolectric, with the shop
 * stand-in running, waits past the countdown, prints the texts of the main screen and saves a PNG of it.
 * Run: bash stubs/server/run-with-stand-in.sh mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first resolved launcher entry is used; if the manifest declares none, get(0) throws
        // IndexOutOfBoundsException before anything starts.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // the user allows the phone-state permission the splash asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The class is loaded by name so the test follows whatever the manifest names; setup()
        // runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // Robolectric only records the intent the splash starts, so the next activity has to be
        // built by hand from it below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);

        // Passing the recorded intent keeps any extras the splash put on it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // After the request list empties, one more second lets UI updates posted from the answers
        // run.
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        // Re-measuring at the current size with EXACTLY forces a layout pass, so views changed by
        // late answers have sizes before they are drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());

        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, which under Maven is the
        // module root.
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png + " ==");
    }

    private static void printTexts(View view) {
        // A hidden container is skipped with all its children, so texts inside it are not printed
        // even if they are themselves visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the output follows the view tree
            // depth-first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
