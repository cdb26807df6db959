/*
 * Runs the app under Robolectric against TestServer and feeds push payloads straight into
 * FCMService.onMessageReceived. It then follows the posted notification, its tap intent and the
 * activities started from it. Every activity controller a test builds goes into started so
 * tearDown can pause, stop and destroy it. The closed-app paths set AppGlobals.initialized to
 * false before a splash is built. Routing is also driven directly through
 * PageNavigator.handlePushNotification, using payloads built by push.
 */
package com.obvenor.gostory.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.bean.PushNotification;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.recharge.RechargeListActivity;
import com.obvenor.gostory.ui.splash.SplashActivity;
import com.obvenor.gostory.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.AppGlobals;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import app.json.JsonConverter;
import app.prefs.AppPrefs;
import host.TestServer;

/** Push messages: shown as notifications, routed when opened, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * These are the controllers started by the current test, torn down after it so that no
     * activity outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        ClickThrottle.recentCalls.clear(); // the last test's taps, on a clock that starts again
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Launches the app and returns Main once the splash has handed over and the user is stored. */
    private MainActivity startApp() throws Exception {
        started.add(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        // main keeps the first started intent across polls. getNextStartedActivity hands each
        // intent out only once, so once one arrives it is held, and the loop then only waits for a
        // stored user id.
        Intent[] main = new Intent[1];
        assertTrue(TestServer.runUntil(() -> (main[0] == null ? main[0] = next() : main[0]) != null
                && !AppPrefs.getUserId().isEmpty(), 15000));
        // Main is built from the intent the splash started so it receives the same extras.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Pops the next activity intent recorded on the application, or returns null when none is
     * left. A popped intent is not returned again.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the notifications currently posted through the app's NotificationManager.
     */
    private static StatusBarNotification[] shown() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications();
    }

    /**
     * Builds a data message as if sent from topic_all, with the JSON under payload, and hands it
     * to a freshly created FCMService without going through Firebase delivery.
     */
    private static void receive(String payload) {
        Bundle data = new Bundle();
        data.putString("from", "/topics/topic_all");
        data.putString("payload", payload);
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aBookPushShowsANotificationWhoseTapOpensTheBook() throws Exception {
        startApp();
        receive("{\"messageId\":\"m1\",\"actionType\":\"BOOK\",\"action\":\"10002\",\"notiTitle\":\"New chapter\",\"content\":\"Out now\"}");
        receive("{\"messageId\":\"m0\",\"notiTitle\":\"No action type\"}");

        // Two messages were received, but the one without an actionType posts nothing, so exactly
        // one notification is shown.
        assertEquals(1, shown().length);
        Notification notification = shown()[0].getNotification();
        assertEquals("activity", notification.getChannelId());
        assertEquals("New chapter", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the content intent starts the splash rather than the book page. The splash reads
        // the push, starts the detail page with the book id and finishes itself.
        notification.contentIntent.send();
        Intent tap = next();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, tap).setup();
        started.add(splash);
        Intent opened = next();
        assertEquals(ChapterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("bookId"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aNotificationTappedWhileTheAppIsClosedIsRoutedOnceMainIsUp() throws Exception {
        // With initialized cleared, the tap goes through the splash and then Main before the book
        // opens, as the helper asserts.
        AppGlobals.initialized = false;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Bundle bundle = new Bundle();
        // The push is packed the way a tap intent carries it: a serialized PushNotification under
        // notification, inside a bundle under the FCM extra.
        bundle.putSerializable("notification", push("BOOK", "10006"));
        tap.putExtra("FCM", bundle);
        assertTheSplashOpensTheBookOnceMainIsUp(tap, "10006");
    }

    /** A splash started with the tap goes on to Main, which then opens the book. */
    private void assertTheSplashOpensTheBookOnceMainIsUp(Intent tap, String bookId) throws Exception {
        started.add(Robolectric.buildActivity(SplashActivity.class, tap).setup());
        Intent[] main = new Intent[1];
        // Here main[0] is overwritten on each poll until an intent appears, because the first one
        // started is expected to be Main.
        assertTrue(TestServer.runUntil(() -> (main[0] = next()) != null, 15000));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        started.add(Robolectric.buildActivity(MainActivity.class, main[0]).setup());
        assertEquals(bookId, next().getStringExtra("bookId"));
        // The pending push is kept on this sticky channel. Posting null overwrites it so that a
        // Main built in a later test has nothing left to route.
        LiveEventBus.get("fcm_sticky_notification_data", PushNotification.class).post(null);
    }

    @Test
    public void aNotificationTappedWhileTheSplashShowsReplacesItAndOpensTheBook() throws Exception {
        AppGlobals.initialized = false;
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        receive("{\"messageId\":\"m2\",\"actionType\":\"BOOK\",\"action\":\"10006\",\"notiTitle\":\"New chapter\"}");
        // The notification arrives while the first splash is still up, and its tap intent is
        // captured before that splash is closed below.
        shown()[0].getNotification().contentIntent.send();
        Intent tap = next();
        // The system's part: a standard splash is cleared by the tap and a new one reads it (a
        // singleTask one would only get onNewIntent, which the splash doesn't read).
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(tap.getComponent(), 0).launchMode);
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The test plays the system's step itself: it finishes and destroys the first splash
        // before the new one reads the tap.
        first.get().finish();
        first.pause().stop().destroy();
        assertTheSplashOpensTheBookOnceMainIsUp(tap, "10006");
    }

    /**
     * Builds a PushNotification through the app's JsonConverter from the fields that routing
     * reads. The values are spliced into the JSON as they are, so they must not contain quotes.
     */
    private static PushNotification push(String actionType, String action) {
        return new JsonConverter().fromJson("{\"messageId\":\"m\",\"actionType\":\"" + actionType + "\",\"action\":\"" + action
                + "\",\"notiTitle\":\"t\"}", PushNotification.class);
    }

    @Test
    public void eachPushTypeGoesWhereItsActionSays() throws Exception {
        MainActivity main = startApp();
        // This drains every intent the start produced, so each later next() returns only what the
        // handler opened.
        while (next() != null) {
            // what the start opened is not this test's
        }
        PageNavigator.handlePushNotification(main, push("RECHARGE_LIST", "COINS_LIST"));
        Intent coins = next();
        assertEquals(RechargeListActivity.class.getName(), coins.getComponent().getClassName());
        // COINS_LIST opens the recharge list with isDiamondsFirst false, while DIAMONDS_LIST below
        // sets it true.
        assertFalse(coins.getBooleanExtra("isDiamondsFirst", false));

        PageNavigator.handlePushNotification(main, push("URL", "http://127.0.0.1/other/sign/sign.html"));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A URL push opens WebActivity with the action passed unchanged as the url extra.
        assertEquals("http://127.0.0.1/other/sign/sign.html", web.getStringExtra("url"));

        // The same page again within the 500 ms tap window is dropped; after it, it opens.
        PageNavigator.handlePushNotification(main, push("RECHARGE_LIST", "DIAMONDS_LIST"));
        assertTrue(next().getBooleanExtra("isDiamondsFirst", false));
        PageNavigator.handlePushNotification(main, push("RECHARGE_LIST", "DIAMONDS_LIST"));
        assertNull(next());
        // The sleep is real time because the throttle measures elapsed time, so 600 ms clears the
        // 500 ms window with 100 ms to spare.
        Thread.sleep(600);
        PageNavigator.handlePushNotification(main, push("RECHARGE_LIST", "DIAMONDS_LIST"));
        assertTrue(next().getBooleanExtra("isDiamondsFirst", false));

        PageNavigator.handlePushNotification(main, push("OPEN_APP", ""));
        // OPEN_APP only shows a toast.
        assertEquals("The app is already open", ShadowToast.getTextOfLatestToast());
        PageNavigator.handlePushNotification(main, push("SOMETHING_NEW", "x"));
        PageNavigator.handlePushNotification(main, push("PAGE_LIST", "7"));
        // Neither an unknown type nor PAGE_LIST starts anything.
        assertNull(next());

        // On the recharge page a recharge push only says so.
        AppPrefs.setString("sp.top.activity.name", RechargeListActivity.class.getSimpleName());
        PageNavigator.handlePushNotification(main, push("RECHARGE_LIST", "COINS_LIST"));
        assertNull(next());
        assertEquals("You are already on the recharge page", ShadowToast.getTextOfLatestToast());

        // In the reader a book push puts the book on the shelf instead of leaving the reader.
        Book book = new Book();
        book.bookId = "10005";
        book.bookName = "Wolf Moon Pact";
        DBUtils.getBookInstance().insertBook(book);
        // The same pref set to ReadActivity makes the handler treat the reader as the top screen.
        AppPrefs.setString("sp.top.activity.name", "ReadActivity");
        PageNavigator.handlePushNotification(main, push("BOOK", "10005"));
        assertNull(next());
        // Instead of navigating, the handler sets isAddBook on the stored book.
        assertEquals(1, DBUtils.getBookInstance().findBookInfoByUid("10005").isAddBook);
        assertEquals("Added to your shelf", ShadowToast.getTextOfLatestToast());
        PageNavigator.handlePushNotification(main, push("READER", "10005"));
        // A READER push for a book already on the shelf gets its own toast.
        assertEquals("This book is already on your shelf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTokenIsStoredAndReportedAndMainSendsItAgainOnStart() throws Exception {
        startApp();
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("tok-1");
        // onNewToken stores the token before returning, while the report to the server completes
        // later.
        assertEquals("tok-1", AppPrefs.getFcmClientId());
        // The test takes fcm.client.is_push turning true as the sign that the token was reported.
        assertTrue(TestServer.runUntil(() -> AppPrefs.getBooleanWithDefault("fcm.client.is_push", false), 5000));

        // Clearing the flag and starting a fresh Main shows that Main sends the stored token again
        // when it starts.
        AppPrefs.setBoolean("fcm.client.is_push", false);
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        assertTrue(TestServer.runUntil(() -> AppPrefs.getBooleanWithDefault("fcm.client.is_push", false), 5000));
    }
}
