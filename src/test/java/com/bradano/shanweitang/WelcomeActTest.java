/*
 * Drives WelcomeAct under Robolectric with frames tied to the clock, granting or withholding
 * READ_PHONE_STATE through the application shadow and moving main-looper time in one-second steps
 * (second) or a 100 ms step (frame). The permission tests first open the splash without the
 * permission and check that the system prompt was started. answer then plays the user's reply by
 * pausing, setting the grant and rationale flag, calling onRequestPermissionsResult and resuming.
 * Each test then reads the tv_timer text, the latest dialog and the next started intent to check
 * the countdown, the dialog and where the app goes.
 */
package com.bradano.shanweitang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.bradano.Touch;
import com.bradano.shanweitang.activity.WelcomeAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher: a 3-second countdown behind the phone-state permission, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelcomeActTest {

    /** Frames follow the clock, as on a phone (else the 2 s fade-in would run its frames at once, moving time on). */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the splash without the permission: Android's prompt comes up at once (recorded as a started activity), uncovered. */
    private static ActivityController<WelcomeAct> openWithoutPermission() {
        ActivityController<WelcomeAct> splash = Robolectric.buildActivity(WelcomeAct.class).setup();
        // The shadow records each requestPermissions call; the first requested entry must be the
        // phone-state permission.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Reading the prompt here also consumes it, so later getNextStartedActivity calls only see
        // intents started after the prompt.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash.get()).getNextStartedActivity().getAction());
        assertNull("no dialog over the prompt", ShadowDialog.getLatestDialog());
        return splash;
    }

    /** The user answers the prompt, which paused the splash; after a plain denial (no "don't ask again") Android shows a rationale. */
    private static void answer(ActivityController<WelcomeAct> splash, int result, boolean rationale) {
        Application app = RuntimeEnvironment.getApplication();
        // Pausing before and resuming after mirrors the prompt covering the splash, so any work
        // the activity does on resume sees the new permission state.
        splash.pause();
        // A denial needs no revoke, because openWithoutPermission never granted the permission.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // true models a plain denial and false the "don't ask again" case; the dialog tests depend
        // on which one is set.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, rationale);
        // Called directly, because Robolectric does not deliver a result for the recorded prompt
        // on its own.
        splash.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
        splash.resume();
    }

    /**
     * One countdown step: the first test shows each call lowers the timer text by one.
     */
    private static void second() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the screen draw its first frame, as the user sees it before a tap. */
    private static void frame() {
        // Kept well under a second, so no countdown step passes before the tap that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void withThePermissionItCountsDownAndOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The manifest's launcher must resolve to WelcomeAct; its intent is then handed to the
        // splash as its launch intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeAct.class.getName(), launcher.getComponent().getClassName());
        WelcomeAct splash = Robolectric.buildActivity(WelcomeAct.class, launcher).setup().get();
        TextView timer = splash.findViewById(R.id.tv_timer);

        // Trace: "3s" at setup, "2s" after one second, "1s" after two, and only after the third
        // second is MainActivity started and the splash finishing.
        assertEquals("3s", timer.getText().toString());
        second();
        assertEquals("2s", timer.getText().toString());
        second();
        assertEquals("1s", timer.getText().toString());
        // null here shows nothing was started before the countdown ended.
        assertNull(shadowOf(splash).getNextStartedActivity());
        second();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterAPlainDenialTheCountdownWaitsAndTheDialogOffersTheAppSettingsWithoutAskingAgain() {
        ActivityController<WelcomeAct> opened = openWithoutPermission();
        WelcomeAct splash = opened.get();
        answer(opened, PackageManager.PERMISSION_DENIED, true);
        assertNull("the prompt is not asked again at once", shadowOf(splash).getNextStartedActivity());
        TextView timer = splash.findViewById(R.id.tv_timer);

        // After a plain denial the splash shows its own dialog instead of prompting again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("暂无权限", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("请允许APP读取您的手机状态权限。", ((TextView) dialog.findViewById(R.id.edit_name)).getText().toString());
        // Three seconds pass while the timer stays at "3s" with nothing started, so the countdown
        // does not run while the permission is missing.
        second();
        second();
        second();
        assertEquals("3s", timer.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Confirming opens this package's details page in the system settings, closes the dialog
        // and leaves the splash open.
        Touch.tap(dialog, dialog.findViewById(R.id.text_confirm));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The expected data is the "package:" URI built from the app's own package name.
        assertEquals(Uri.fromParts("package", splash.getPackageName(), null), settings.getData());
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void cancellingTheDialogAfterDontAskAgainClosesTheApp() {
        ActivityController<WelcomeAct> opened = openWithoutPermission();
        WelcomeAct splash = opened.get();
        // false models "don't ask again", the case in which cancelling closes the app.
        answer(opened, PackageManager.PERMISSION_DENIED, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is drawn and laid out first, so the tap lands on a measured view.
        frame();
        Touch.tap(dialog, dialog.findViewById(R.id.text_cancel));

        // getLatestDialog still returns the dismissed dialog, so isShowing() being false shows it
        // was closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(splash.isFinishing());
        // The splash finishes without starting anything, so the app closes instead of reaching the
        // main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantingInThePromptShowsNoDialogAndTheCountdownRuns() {
        ActivityController<WelcomeAct> opened = openWithoutPermission();
        TextView timer = opened.get().findViewById(R.id.tv_timer);

        answer(opened, PackageManager.PERMISSION_GRANTED, false);

        // Granting in the prompt leads to no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        // The countdown starts once the permission is granted: one second takes it from "3s" to
        // "2s".
        second();
        assertEquals("2s", timer.getText().toString());
    }

    @Test
    public void aTapOnTheTimerSkipsTheCountdown() {
        // Granted before setup, so no prompt is started and the countdown runs at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeAct splash = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        frame();

        // The tap starts MainActivity without waiting for the countdown.
        Touch.tap(splash, splash.findViewById(R.id.tv_timer));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After another second nothing else is started, so the pending countdown does not open the
        // main screen a second time.
        second();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
