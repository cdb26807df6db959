/*
 * Checks three parts of starting the app against the test server. A launcher intent into
 * SplashActivity must end in MainActivity, with the server's guest stored in the prefs.
 * StartUpService's work, run on its own, must write the bootstrap answer to the prefs. A back
 * press on MainActivity must only warn, and a second press must exit the process.
 */
package com.obvenor.gostory.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obvenor.gostory.service.StartUpService;
import com.obvenor.gostory.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import app.prefs.AppPrefs;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchEndsInMainActivityWithTheStoredGuestUser() throws Exception {
        TestServer.use();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // A one-element array, because a lambda can only capture effectively final locals; each
        // poll that finds an intent overwrites it, so the assertion below checks the last activity
        // seen.
        String[] started = new String[1];
        assertTrue(TestServer.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started[0] = next.getComponent().getClassName();
            }
            // The wait ends only when an activity has started and a user id is stored, whichever
            // comes later, with up to 15 s allowed.
            return started[0] != null && !AppPrefs.getUserId().isEmpty();
        }, 15000));
        assertEquals(MainActivity.class.getName(), started[0]);
        // The user id 100001 and the coin count 120 are the values the shared guest is expected to
        // carry on the test server.
        assertEquals("100001", AppPrefs.getUserId());
        assertEquals("120", AppPrefs.getString2("user.money.coins"));
    }

    @Test
    public void bootstrapAnswerLandsInThePrefs() throws Exception {
        TestServer.use();
        // Calls onHandleWork directly on a created service rather than enqueuing work, so the
        // start-up job runs with no splash involved.
        Robolectric.buildService(StartUpService.class).create().get().onHandleWork(new Intent());

        assertTrue(TestServer.runUntil(() -> !AppPrefs.getToken().isEmpty(), 10000));
        assertTrue(AppPrefs.getToken().startsWith("Bearer "));
        assertEquals("255", AppPrefs.getString2("user.money.g.coins"));
        assertFalse(AppPrefs.getString2("sp.guide.book").isEmpty());
    }

    @Test
    public void onlyASecondBackWithinTwoSecondsLeavesTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first press only warns; idle runs the posted toast so its text can be read.
        main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.get().isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());

        // During the second press, checkExit throws instead of letting the JVM stop, and
        // checkPermission allows everything else; the previous manager is put back in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.get().onBackPressed();
            // Reached only if the second press made no exit call.
            fail("the app should have exited");
        } catch (SecurityException expected) {
            // The activity must already be finishing when the exit call is made.
            assertTrue(main.get().isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
