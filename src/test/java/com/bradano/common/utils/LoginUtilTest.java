/*
 * Checks LoginUtil's login state, the job it holds back until login, and logout, plus ToastUtil
 * called from a background thread. Login state lives in the static BaseApplication.user_id and in
 * ShareUtil storage, so the tests set it explicitly instead of relying on what ran before.
 */
package com.bradano.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bradano.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login check that the screens put in front of their jobs, and the toast helper that they show replies with. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @Test
    public void aJobBehindTheLoginCheckRunsOnceAfterLoginAndNotAfterLogout() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};
        // user_id is static, so it is emptied here to start the test logged out.
        BaseApplication.user_id = "";
        assertFalse(LoginUtil.isLogin(screen));

        // openLoginActivity only starts the given screen and keeps the job. The job runs on the
        // next LoginOK, and a second LoginOK leaves the count at 1.
        LoginUtil.openLoginActivity(screen, Activity.class, () -> runs[0]++);
        assertEquals(Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, runs[0]);

        LoginUtil.LoginOK(screen, "7");
        assertTrue(LoginUtil.isLogin(screen));
        assertEquals(1, runs[0]);
        LoginUtil.LoginOK(screen, "7");
        assertEquals(1, runs[0]);

        LoginUtil.Logout(screen);
        assertFalse(LoginUtil.isLogin(screen));
        // Logout also clears the saved "userid" entry, the one a later start of the main screen
        // reads back.
        assertEquals("", new ShareUtil(screen).GetContent("userid"));
    }

    @Test
    public void aToastFromAWorkerThreadShowsAndTheWorkerGoesOn() throws Exception {
        // Clearing the cached toast makes ToastUtil create a new one in this test.
        ToastUtil.toast = null;
        Thread worker = new Thread(() -> ToastUtil.showToast(RuntimeEnvironment.getApplication(), "已保存"));
        worker.setDaemon(true);
        worker.start();
        // If the worker never returns, join gives up after 5 s and the assertion below reports it.
        // Because it is a daemon thread, a stuck worker can't keep the JVM alive.
        worker.join(5000);
        assertFalse("the worker is stuck in Looper.loop", worker.isAlive());
        // The toast is checked only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
