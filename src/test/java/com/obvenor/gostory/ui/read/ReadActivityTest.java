/*
 * Exercises ReadActivity through the Reader helper. Reader downloads a chapter from the test
 * server, opens the reader with the detail page's intent, then plays the Unity scene by sending
 * bridge calls and reading the app's answers. The tests cover the loading handshake and mask, and
 * the storage of settings and logging of events. They also cover the error dialog that returns
 * home, progress saved on pause and restored on the next open, and diamonds and membership. The
 * last two cover the exit paths: a recommended book, or a prompt to shelve the current one.
 */
package com.obvenor.gostory.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dz.unity.UnityBridgeInterface;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.AppContext;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.SaveBookProgress;
import com.obvenor.gostory.bean.SnapShot;
import com.obvenor.gostory.databinding.ActivityReadBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.api.BookRepository;
import app.dialog.BookRecommendDialog;
import app.prefs.AppPrefs;
import basedialog.ErrorDialog;
import dialog.LoadingDialog;

import host.TestServer;
import story.loader.ChapterManager2;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @After
    public void end() {
        // Reader keeps a static list of opened controllers. Closing them here stops an earlier
        // test's activity from answering a later test's scene calls.
        Reader.closeAll();
    }

    @Test
    public void opensOnTheDownloadedChapterAndHidesTheMask() throws Exception {
        // The chapter package is downloaded before the activity starts, so its file exists by the
        // time the scene asks for the chapter.
        Reader reader = Reader.open("10001", 1000101L);
        reader.scene("gs_unity_loaded", "{}");
        assertEquals("Portrait", reader.answer("gs_unity_loaded").get("orientation").getAsString());

        reader.scene("gs_get_chapter", "{}");
        JsonObject progress = reader.answer("gs_get_chapter").getAsJsonObject("book_progress");
        // The chapter answer points the scene at the downloaded package file and gives the
        // chapter's key as the password to unpack it.
        assertEquals(ChapterManager2.getChapterFile(reader.chapter), progress.get("chapter_resource_path").getAsString());
        assertEquals(reader.chapter.chapterKey, progress.get("unzip_password").getAsString());
        assertEquals("The Midnight Heir", progress.get("book_name").getAsString());

        // topContainer covers the scene until the scene reports it is ready. Hiding it may be
        // posted, so the check polls for up to three seconds.
        View mask = ((ActivityReadBinding) reader.activity.binding).topContainer;
        assertEquals(View.VISIBLE, mask.getVisibility());
        reader.scene("gs_close_mask", "{}");
        assertTrue(TestServer.runUntil(() -> mask.getVisibility() == View.GONE, 3000));
    }

    @Test
    public void settingsAreStoredAndAReaderErrorGoesHome() throws Exception {
        Reader reader = Reader.open("10001", 1000101L);
        // Data travels as a JSON string inside the call. The get call that follows must read back
        // exactly what set stored.
        reader.scene("gs_set_setting", "{\"music\":false,\"sound\":true}");
        reader.scene("gs_get_setting", "{}");
        JsonObject setting = reader.answer("gs_get_setting");
        assertFalse(setting.get("music").getAsBoolean());
        assertTrue(setting.get("sound").getAsBoolean());

        ((AppContext) RuntimeEnvironment.getApplication()).initSensors(true); // a debug build logs its events
        reader.scene("gs_unity_report", "{\"action\":\"readerSettingClick\",\"node_id\":\"n2\"}");
        assertTrue(ShadowLog.getLogsForTag("SA.SensorsDataAPI").stream().anyMatch(l -> l.msg.contains("readerSettingClick")));

        // The bridge's log hook receives a Unity entry of LogType Error, which makes the activity
        // show unityErrorDialog.
        UnityBridgeInterface.getInstance().unityPrintLog("{\"LogType\":\"Error\",\"Condition\":\"NullReferenceException\",\"StackTrace\":\"\"}");
        ErrorDialog dialog = reader.activity.unityErrorDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Reader exception", dialog.titleText.getText().toString());
        // Confirming leaves the reader: MainActivity is the next activity started, and the reader
        // itself finishes.
        dialog.confirmButton.performClick();
        assertEquals(MainActivity.class.getName(), Reader.started().getComponent().getClassName());
        assertTrue(reader.activity.isFinishing());
    }

    @Test
    public void progressSavedOnPauseIsWhereTheNextOpenStarts() throws Exception {
        Reader reader = Reader.open("10002", 1000201L);
        String look = "{\"role_id\":\"r1\",\"cloth\":\"c2\"}";
        // The role look is an opaque string that must come back unchanged as roles_data when the
        // chapter is opened again.
        reader.scene("gs_set_role_look", look);
        reader.scene("gs_open_node", "{\"node_id\":\"n2\",\"content\":\"Kneel\",\"node_finishCount\":1}");
        // Opening a node writes the current position to preferences at once, before any pause.
        assertTrue(AppPrefs.getString2("save.book.json").contains("\"nodeId\":\"n2\""));

        // Pausing sends the progress to the server. The loop polls the chapter detail until its
        // snapshot holds node n2 and the same role look.
        reader.controller.pause();
        assertTrue(TestServer.runUntil(() -> {
            SnapShot saved = Reader.detail("10002", 1000201L).snapshot;
            return saved != null && "n2".equals(saved.nodeId) && look.equals(saved.snapshot);
        }, 5000));

        // A fresh reader, opened from the server's copy of the chapter, must resume at the saved
        // node with the saved look.
        Reader again = Reader.start(Reader.detail("10002", 1000201L));
        again.scene("gs_get_chapter", "{}");
        JsonObject progress = again.answer("gs_get_chapter").getAsJsonObject("book_progress");
        assertEquals("n2", progress.get("node_id").getAsString());
        assertEquals(look, progress.get("roles_data").getAsString());
    }

    @Test
    public void diamondsAndMemberStatusAreAnsweredFromTheAccount() throws Exception {
        Reader reader = Reader.open("10001", 1000101L);
        reader.scene("gs_get_diamond_number", "{}");
        // The expected count comes from the same user-info call the app uses, so the check holds
        // whatever balance earlier tests left.
        String diamonds = BookRepository.SingletonHolder.INSTANCE.api.getUserInfo().blockingFirst().getData().getDiamond();
        assertEquals(diamonds, reader.answer("gs_get_diamond_number").get("diamond_number").getAsString());

        reader.scene("gs_member_enter", "{}");
        Intent vip = Reader.started();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP page runs as a real activity and is closed without buying. The reader's answer
        // read afterwards reports zero free options.
        VipActivity page = Reader.build(VipActivity.class, vip).get();
        page.findViewById(R.id.vip_top_close_iv).performClick();
        JsonObject member = reader.answer("gs_member_enter");
        assertEquals(0, member.get("freeOptionCount").getAsInt());
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitOffersAnotherBookThenGoesHome() throws Exception {
        Reader reader = Reader.open("10001", 1000101L);
        SaveBookProgress[] reported = new SaveBookProgress[1];
        // The save-progress event is captured so the test can check which chapter the exit
        // reported.
        LiveEventBus.get("LDB_SAVE_PROGRESS", SaveBookProgress.class).observeForever(p -> reported[0] = p);
        AppPrefs.setString("reader.home.recommend", ""); // no book recommended lately
        reader.scene("gs_exit_reader", "{\"node_id\":\"n3\"}");
        // The recommendation dialog and the progress event both follow server calls, so the loop
        // waits for both.
        assertTrue(TestServer.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BookRecommendDialog && reported[0] != null, 5000));
        assertEquals(1000101L, reported[0].chapterId);

        // Closing the recommendation still answers the scene's exit call, then opens MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_close).performClick();
        assertTrue(Reader.sent("Common", "gs_exit_reader") != null);
        assertEquals(MainActivity.class.getName(), Reader.started().getComponent().getClassName());
        assertTrue(reader.activity.isFinishing());
    }

    @Test
    public void exitWithNothingToRecommendAsksToShelveTheBook() throws Exception {
        Reader reader = Reader.open("10004", 1000401L);
        // every other book was recommended in the last days, as the app records it
        JSONArray seen = new JSONArray();
        // Each entry joins a book ID and the current time with an underscore, so all four books
        // count as just recommended.
        for (String id : new String[]{"10001", "10002", "10003", "10006"}) {
            seen.put(id + "_" + System.currentTimeMillis());
        }
        // The list is keyed by the current user ID, so it applies to the signed-in test user.
        AppPrefs.setString("reader.home.recommend", new JSONObject().put(AppPrefs.getUserId(), seen).toString());
        reader.scene("gs_exit_reader", "{\"node_id\":\"n1\"}");
        // The loop also waits for the dialog's listener to be set, not only for a LoadingDialog to
        // appear, before the prompt is inspected.
        assertTrue(TestServer.runUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).listener != null, 5000));
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Library", dialog.titleText.getText().toString());
        assertEquals(reader.activity.getString(R.string.exit_content), dialog.messageText.getText().toString());
        assertEquals("Not now", dialog.cancelText.getText().toString());
        assertEquals("Add to library", dialog.confirmText.getText().toString());

        // Adding to the library goes home and sets isAddBook to 1 for the book in the local
        // database.
        dialog.confirmText.performClick();
        assertEquals(MainActivity.class.getName(), Reader.started().getComponent().getClassName());
        assertEquals(1, DBUtils.getBookInstance().findBookInfo("10004").isAddBook);
    }
}
