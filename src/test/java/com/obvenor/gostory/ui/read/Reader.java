package com.obvenor.gostory.ui.read;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dz.unity.UnityBridgeInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.api.BookRepository;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import host.TestServer;
import story.loader.ChapterLoader;
import story.loader.ChapterManager2;

/**
 * A reader opened the way the detail page opens it: the book and its chapter rows stored from the
 * server, the chapter package downloaded by the app's downloader, then ReadActivity started with
 * the intent PageNavigator builds. The test plays the Unity scene through the bridge.
 */
final class Reader {

    final ActivityController<ReadActivity> controller;
    final ReadActivity activity;
    final Chapter chapter;
    private int index;

    private Reader(Chapter chapter, Intent intent) {
        this.chapter = chapter;
        UnityPlayer.sentMessages.clear();
        ClickThrottle.recentCalls.clear(); // no taps yet in this run of the app

        controller = build(ReadActivity.class, intent);
        activity = controller.get();
    }

    static Reader open(String bookId, long chapterId) throws Exception {
        TestServer.use();
        Chapter chapter = detail(bookId, chapterId);
        DBUtils.getBookInstance().quietDetailAddBook(chapter);
        // the app keeps its book folder in a static path: start each test without earlier downloads
        File folder = new File(ChapterLoader.BOOK_BASE_URL + bookId);
        for (File file : folder.exists() ? folder.listFiles() : new File[0]) {
            file.delete();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        List<Chapter> list = BookRepository.SingletonHolder.INSTANCE.api.getChapterListMode(map).blockingFirst().getData().list;
        DBUtils.getChapterInstance().insertChapters(list);
        ChapterManager2.downloadChapters(ChapterManager2.getInstance(), Collections.singletonList(chapter));
        assertTrue(TestServer.runUntil(() -> DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId).isAvailable(), 10000));
        return start(chapter);
    }

    /** Opens the reader on a stored, downloaded chapter, as the detail page's play does. */
    static Reader start(Chapter chapter) {
        return new Reader(chapter, intentFor(chapter));
    }

    static Chapter detail(String bookId, long chapterId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("chapterId", chapterId);
        return BookRepository.SingletonHolder.INSTANCE.api.getChapterDetail(map).blockingFirst().getData();
    }

    static Intent intentFor(Chapter chapter) {
        Activity from = build(Activity.class, null).get();
        PageNavigator.openReadActivityFromChapter(from, chapter);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity for the test; closeAll() closes it. */
    static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    /** Closes the activities the test opened, so that none of them hears a later test's events. */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            c.close();
        }
        opened.clear();
    }

    /** The scene calls the app: {"API":api,"Index":n,"Data":data}; what the app sent before is dropped. */
    void scene(String api, String data) {
        UnityPlayer.sentMessages.clear();
        JsonObject call = new JsonObject();
        call.addProperty("API", api);
        call.addProperty("Index", ++index);
        call.addProperty("Data", data);
        UnityBridgeInterface.getInstance().unityCallNative(call.toString());
    }

    /** The app's answer to the scene's latest call of api (its Result), waiting for the server. */
    JsonObject answer(String api) throws Exception {
        JsonObject[] found = new JsonObject[1];
        TestServer.runUntil(() -> (found[0] = sent("Common", api)) != null, 5000);
        assertTrue("no answer to " + api, found[0] != null);
        return found[0].getAsJsonObject("Result");
    }

    /** The latest message sent to the scene's object with that API name, or null. */
    static JsonObject sent(String object, String api) {
        synchronized (UnityPlayer.sentMessages) {
            for (int i = UnityPlayer.sentMessages.size() - 1; i >= 0; i--) {
                UnityPlayer.Message m = UnityPlayer.sentMessages.get(i);
                JsonObject json = JsonParser.parseString(m.message).getAsJsonObject();
                if (m.gameObject.equals(object) && api.equals(json.get("API").getAsString())) {
                    return json;
                }
            }
        }
        return null;
    }

    /** The next activity the app started, after letting it work for up to five seconds. */
    static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        TestServer.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return next[0];
    }
}
