package com.obvenor.gostory.ui.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.device2.DeviceHeaders;
import app.prefs.AppPrefs;
import host.AppHost;
import host.TestServer;

/** Test steps shared by the detail tests: open the pager as the store and shelf do, wait, tap. */
public final class DetailRun {

    private DetailRun() {
    }

    /** The intent PageNavigator builds for a book tapped in the store (detailType 0 or 1). */
    public static ActivityController<ChapterDetailActivity> open(String bookId, List<String> pages, int detailType) throws Exception {
        TestServer.use();
        AppHost.bindDownloadService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterId", 0L).putExtra("isSinglePull", false)
                .putExtra("detailType", detailType);
        if (pages != null) {
            ArrayList<StoreItemInfo> list = new ArrayList<>();
            for (String id : pages) {
                StoreItemInfo item = new StoreItemInfo();
                item.setBookId(id);
                item.setAction(id);
                item.setActionType("BOOK");
                list.add(item);
            }
            intent.putExtra("bookList", (Serializable) list);
        }
        ActivityController<ChapterDetailActivity> c = build(ChapterDetailActivity.class, intent);
        until(() -> page(c).chapter != null);
        return c;
    }

    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Starts an activity for a test; end() closes it again. */
    public static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c;
    }

    /**
     * Closes the test's activities, so that their pages leave the app-wide bus (RxBus, whose
     * events a later test's page waits for), and goes back to the user the app had before newUser:
     * the app's prefs outlive a test too.
     */
    public static void end() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        built.clear();
        if (saved != null) {
            AppPrefs.setString("user.token", saved);
            DeviceHeaders.initHeaders();
            saved = null;
        }
    }

    public static ChapterDetailFragment page(ActivityController<ChapterDetailActivity> c) {
        return ChapterDetailActivity.pagerAdapter.getFragment(ChapterDetailActivity.currentPosition);
    }

    public static void until(java.util.function.BooleanSupplier done) throws Exception {
        if (!TestServer.runUntil(done, 15000)) {
            throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for the app to start an activity and answers its intent. */
    public static Intent started(Class<? extends Activity> cls) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A tap, after the app's click throttle (500 ms a call site) has let go. */
    public static void tap(View view) throws Exception {
        TestServer.runUntil(() -> false, 550);
        view.performClick();
    }

    /** Makes the app a server user of its own (the new-user balance and the daily award). */
    public static void newUser() throws Exception {
        TestServer.use();
        saved = AppPrefs.getString2("user.token");
        com.obvenor.gostory.ui.login.TestUser.newGuest();
    }

    private static String saved;
}
