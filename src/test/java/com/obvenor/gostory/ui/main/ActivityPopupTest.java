/*
 * Drives a later app start, not the first after install, against the test server. A launcher
 * intent into SplashActivity hands over to MainActivity, and the test waits there until the store
 * tab and the shelf tab each hold an activity pop-up and an open-screen entry has been cached in
 * the prefs. A second splash start then shows that cached open screen, and a tap on its logo goes
 * to Main and on to the book the entry names. Every activity built is recorded in started so
 * tearDown can run each one down.
 */
package com.obvenor.gostory.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.ui.splash.SplashActivity;
import com.obvenor.gostory.ui.store.StoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.ClickThrottle;
import app.dialog.GiftDialog;
import app.json.JsonConverter;
import app.prefs.AppPrefs;
import host.TestServer;

/** A later start (not the first after install): the ap001/activity pop-ups and the open screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopupTest {

    /**
     * Holds every controller the test builds, so tearDown can take each one from resumed to
     * destroyed.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        ClickThrottle.recentCalls.clear(); // the last test's taps, on a clock that starts again
    }

    @After
    public void tearDown() {
        // setup() left each activity resumed, so it is run down in lifecycle order: pause, then
        // stop, then destroy.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // Overwrites the sticky value on the splash-jump key with null, so an observer in a later
        // test does not receive what this run left there.
        LiveEventBus.get("sticky_splash_jump", DialogModelInfo.class).post(null);
    }

    /**
     * Takes the next queued started-activity intent off the application shadow, or null once the
     * queue is empty; each call consumes one intent, which is why loops over it drain the queue.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void popUpsReachTheTabsAndTheOpenScreenShowsAtTheNextStart() throws Exception {
        AppPrefs.loginMode = 3;
        AppPrefs.setString("splash.json.data", ""); // no open screen cached yet (the store outlives tests)
        started.add(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        // The splash hands over to Main (within its 5 s limit) before the start-up job runs, so
        // Main has laid out its tabs when the answers come.
        Intent first = null;
        // At most 120 polls with 50 ms of main-looper time between them, so the splash gets up to
        // 6000 ms of simulated time, more than its 5 s limit, to start Main.
        for (int i = 0; i < 120 && (first = next()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first).setup();
        started.add(main);
        // Runs the tasks Main's setup posted, so the pager has attached its fragments before they
        // are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MainPageAdapter pages = main.get().pageAdapter;
        // Each page fragment carries the tag "f" plus its item id; item 0 is the store tab and
        // item 1 the shelf tab.
        StoreFragment store = (StoreFragment) main.get().getSupportFragmentManager().findFragmentByTag("f" + pages.getItemId(0));
        ShelfFragment shelf = (ShelfFragment) main.get().getSupportFragmentManager().findFragmentByTag("f" + pages.getItemId(1));
        // Polls for up to 15 s until both tabs hold a dialog and the open-screen JSON is cached;
        // any GiftDialog found showing is dismissed on each poll.
        assertTrue(TestServer.runUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof GiftDialog && dialog.isShowing()) {
                    dialog.dismiss(); // the first-login gift, if this start has one
                }
            }
            return store.activityDialog != null && shelf.activityDialog != null && !AppPrefs.getSplashJson().isEmpty();
        }, 15000));
        assertEquals("act_summer", store.activityDialog.dialogId);
        assertEquals("act_velvet", shelf.activityDialog.dialogId);
        // The cached entry is parsed back: its action 10001 must come back later as the bookId of
        // the book screen, and its image must already be a file on disk.
        DialogModelInfo open = new JsonConverter().fromJson(AppPrefs.getSplashJson(), DialogModelInfo.class);
        assertEquals("10001", open.getAction());
        assertTrue(new File(open.getImgPath()).isFile());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        started.add(splash);
        // The second start finds the open screen cached, so the test waits up to 3 s for the
        // splash to show it.
        assertTrue(TestServer.runUntil(() -> splash.get().splashShown, 3000));
        assertEquals(View.VISIBLE, splash.get().binding.logoImage.getVisibility());
        // Drains the intents this start queued on its own, so the next() after the tap returns the
        // intent the tap caused.
        while (next() != null) {
            // the start's own work
        }
        splash.get().binding.logoImage.performClick();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Main built from the tap's intent then starts ChapterDetailActivity itself, with the open
        // screen's action 10001 as bookId.
        started.add(Robolectric.buildActivity(MainActivity.class, toMain).setup());
        Intent target = next();
        assertEquals(ChapterDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("10001", target.getStringExtra("bookId"));
    }
}
