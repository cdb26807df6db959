/*
 * Covers each outside route that pulls a book into the app: a deep link at start or while the app
 * runs, an Adjust campaign, a deferred deep link, the install referrer and the clipboard.
 * openedBook starts the splash with an intent, builds Main whenever it is started, and returns the
 * bookId of the first ChapterDetailActivity start, which must be marked as a single pull. Other
 * tests feed the attribution handlers directly and read the sticky "sticky_open_book_read" bus
 * event through sticky(), which also removes what it finds. The started list is shared with
 * tearDown.
 */
package com.obvenor.gostory.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.InstallReferrerClient;
import com.obvenor.gostory.AppContext;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

import app.AppGlobals;
import app.attribution.AdjustAttributionHandler;
import app.attribution.DeeplinkHandler;
import app.attribution.InstallReferrerHandler;
import app.core.ClickThrottle;
import app.prefs.AppPrefs;
import app.rxbus.EventRegistry;
import app.rxbus.RxBus;
import host.PlayStore;
import host.TestServer;

/** Books pulled in from outside: deep link, Adjust campaign, deferred deep link, install referrer, clipboard. */
@RunWith(RobolectricTestRunner.class)
public class PullBookTest {

    /**
     * An array so the poll lambda in openedBook can write it; JUnit builds a new instance for each
     * test, so it starts null every time.
     */
    private final String[] opened = new String[1];
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        ClickThrottle.recentCalls.clear(); // the last test's taps, on a clock that starts again
        AppGlobals.initialized = false; // each test is a new start of the app
    }

    /** Starts the app with the intent, follows it to Main and returns the book the app then opens. */
    private String openedBook(Intent launch) throws Exception {
        // setClass retargets the given intent at SplashActivity while keeping its action and data.
        started.add(Robolectric.buildActivity(SplashActivity.class, launch.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup());
        // Each poll takes one started intent: a Main start is built so Main can go on to open the
        // book, a book start must carry isSinglePull true and supplies the bookId, and any other
        // intent is dropped; the wait lasts up to 15 s.
        assertTrue(TestServer.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                started.add(Robolectric.buildActivity(MainActivity.class, next).setup());
            } else if (next != null && next.getComponent().getClassName().equals(ChapterDetailActivity.class.getName())) {
                assertTrue(next.getBooleanExtra("isSinglePull", false));
                opened[0] = next.getStringExtra("bookId");
            }
            return opened[0] != null;
        }, 15000));
        return opened[0];
    }

    @After
    public void tearDown() {
        // Each activity built is run down in lifecycle order.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /**
     * A launcher intent carries no book, so any book opened after it comes from state the test set
     * up beforehand.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void aDeepLinkStoresItsParametersAndOpensTheBook() throws Exception {
        // The link's parameters are checked below: bid is stored as tf.bid, channelCode as
        // tf.mchid, and the pull type as deeplink.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gostory://open?bid=10003&channelCode=CH42&token=t0k"));
        assertEquals("10003", openedBook(link));
        assertEquals("10003", AppPrefs.getString2("tf.bid"));
        assertEquals("CH42", AppPrefs.getString2("tf.mchid"));
        assertEquals("deeplink", AppPrefs.getString2("tf.mpull.type"));
    }

    @Test
    public void aDeepLinkWhileTheAppIsUpOpensTheBookOverIt() throws Exception {
        started.add(Robolectric.buildActivity(SplashActivity.class, launcher().setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup());
        Intent[] next = new Intent[1];
        assertTrue(TestServer.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000));
        // Main built from the first started intent stands for the app already running when the
        // link comes.
        started.add(Robolectric.buildActivity(MainActivity.class, next[0]).setup()); // the app is up
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gostory://open?bid=10003&channelCode=CH42"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        started.add(splash);
        // The splash leaves the book to Main and closes, instead of starting Main (singleTask), which closes the book.
        assertTrue(splash.get().isFinishing());
        // The book start comes from the Main that is already running, within 5 s.
        assertTrue(TestServer.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(ChapterDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("10003", next[0].getStringExtra("bookId"));
    }

    @Test
    public void aSecondDeepLinkAfterTheFirstStartsPopUpPauseLeavesPopUpsOn() throws Exception {
        AppPrefs.loginMode = 1; // the first start after install: a pulled book holds pop-ups for six seconds
        started.add(Robolectric.buildActivity(SplashActivity.class, launcher().setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup());
        Intent[] next = new Intent[1];
        assertTrue(TestServer.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        started.add(main);
        // Each link is followed by 7 s of main-looper time, one second more than the six-second
        // hold, so after the second link the hold has run out.
        for (String bid : new String[]{"10003", "10004"}) {
            started.add(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("gostory://open?bid=" + bid)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        }
        // Asks Main for its pop-ups again; a store-tab activity dialog arriving within 5 s shows
        // the links left pop-ups on.
        main.get().refreshMain();
        StoreFragment store = (StoreFragment) main.get().getSupportFragmentManager().findFragmentByTag("f" + main.get().pageAdapter.getItemId(0));
        assertTrue(TestServer.runUntil(() -> store.activityDialog != null, 5000));
    }

    @Test
    public void anAdjustCampaignOpensItsBookOnce() throws Exception {
        AdjustAttribution attribution = new AdjustAttribution();
        // The campaign name is split on underscores: the test expects CH7 as the channel and 10004
        // as the book.
        attribution.campaign = "gostory_x_CH7_10004_tk9";
        attribution.adid = "adj-1";
        // Called directly, as the Adjust SDK would call its attribution callback.
        AdjustAttributionHandler handler = new AdjustAttributionHandler(AppContext.getInstance());
        handler.onAttributionChanged(attribution);
        assertEquals("10004", openedBook(launcher()));
        assertEquals("CH7", AppPrefs.getString2("tf.mchid"));
        assertEquals("campaign", AppPrefs.getString2("tf.mpull.type"));

        // The pull is taken: neither a second attribution nor a deferred link pulls again.
        handler.onAttributionChanged(attribution);
        // Neither the repeated attribution nor this deferred link may leave a sticky book waiting.
        new DeeplinkHandler(AppContext.getInstance()).launchReceivedDeeplink(Uri.parse("gostory://open?bid=10005"));
        assertNull(sticky());
    }

    @Test
    public void aDeferredDeepLinkOpensItsBook() throws Exception {
        // launchReceivedDeeplink answers false for this deferred link, yet book 10006 is still
        // opened at the next start.
        assertFalse(new DeeplinkHandler(AppContext.getInstance()).launchReceivedDeeplink(Uri.parse("gostory://open?bid=10006&channelCode=CH8&ad=fb")));
        assertEquals("10006", openedBook(launcher()));
        assertEquals("delayed_deeplink", AppPrefs.getString2("tf.mpull.type"));
    }

    @Test
    public void theInstallReferrerIsSentAndItsBookOpened() throws Exception {
        // Sets the referrer string that the install referrer client below reports to
        // InstallReferrerHandler.
        PlayStore.install(RuntimeEnvironment.getApplication(), "utm_source=fb&bookId=10003&channelCode=CH77&campaign_id=c55");
        InstallReferrerClient client = InstallReferrerClient.newBuilder(RuntimeEnvironment.getApplication()).build();
        client.startConnection(new InstallReferrerHandler(AppContext.getInstance(), client));
        // Waits up to 5 s for the handler to store the referrer under sp.refer.data.
        assertTrue(TestServer.runUntil(() -> !AppPrefs.getString2("sp.refer.data").isEmpty(), 5000));

        assertEquals("10003", openedBook(launcher()));
        assertEquals("c55", AppPrefs.getString2("tf.pull.campaignid"));
        // The start consumes the stored referrer: campaign_id c55 is kept as tf.pull.campaignid,
        // and sp.refer.data is emptied.
        assertEquals("", AppPrefs.getString2("sp.refer.data"));
    }

    @Test
    public void aBookNamedOnTheClipboardIsOpened() throws Exception {
        // The clipboard holds only a book title in free text, and the app resolves it to book
        // 10002.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("text", "You have to read Crown of Ashes"));
        assertEquals("10002", openedBook(launcher()));
        assertEquals("clipboard", AppPrefs.getString2("tf.mpull.type"));
    }

    @Test
    public void linksAndCampaignsThatNameNoBookOfTheAppPullNothing() {
        DeeplinkHandler deeplinks = new DeeplinkHandler(AppContext.getInstance());
        // A link with a scheme other than the app's.
        deeplinks.launchReceivedDeeplink(Uri.parse("otherapp://open?bid=10001"));
        AdjustAttributionHandler campaigns = new AdjustAttributionHandler(AppContext.getInstance());
        // One campaign name lacks the app's prefix and the other has no book segment; neither may
        // pull a book.
        for (String campaign : new String[]{"spring_sale_CH1_10001", "gostory_x_CH1"}) {
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.campaign = campaign;
            campaigns.onAttributionChanged(attribution);
        }
        assertNull(sticky());
        // These inputs also leave attribution handling unfinished.
        assertFalse(AppContext.getInstance().initialized);

        // A link of the app's scheme without a bid ends attribution handling without a pull.
        deeplinks.launchReceivedDeeplink(Uri.parse("gostory://open?channelCode=CH1"));
        assertNull(sticky());
        assertTrue(AppContext.getInstance().initialized);
    }

    /** The pulled book waiting for Main, if any (taken off the bus). */
    private static PullUpStory sticky() {
        // Subscribes a throwaway owner to the sticky key, lets delivery run, then unregisters the
        // owner and removes the event it received, so a later check sees only new pulls.
        PullUpStory[] got = new PullUpStory[1];
        Object owner = new Object();
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(owner, "sticky_open_book_read", new RxBus.EventCallback<PullUpStory>() {
            @Override
            public void onEvent(PullUpStory story) {
                got[0] = story;
            }
        });
        // Runs whatever the subscription posted to the main looper before got is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EventRegistry.EventRegistryHolder.INSTANCE.unregister(owner);
        if (got[0] != null) {
            RxBus.RxBusHolder.INSTANCE.removeStickyEvent(got[0], "sticky_open_book_read");
        }
        return got[0];
    }
}
