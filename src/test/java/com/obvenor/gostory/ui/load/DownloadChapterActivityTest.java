/*
 * Starts the chapter download page directly with a book id and a chapter id, and checks that it
 * shows the book's name and then opens the reader on that chapter. The reader intent must carry
 * the chapter id, index 1, and the isFromDownSwitch flag.
 */
package com.obvenor.gostory.ui.load;

import static com.obvenor.gostory.ui.detail.DetailRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvenor.gostory.ui.read.ReadActivity;

import com.obvenor.gostory.ui.detail.DetailRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadChapterActivityTest {

    @After
    public void end() {
        DetailRun.end();
    }

    /** Nothing starts this page yet (README): started as PageNavigator.openDownloadChapter would. */
    @Test
    public void downloadsTheChapterThenOpensTheReader() throws Exception {
        TestServer.use();
        // Binding the download service before launch lets the page hand over its download.
        AppHost.bindDownloadService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadChapterActivity.class)
                .putExtra("bid", "10006").putExtra("cid", 1000602L);
        // Built through DetailRun so the @After step closes it.
        DownloadChapterActivity page = DetailRun.build(DownloadChapterActivity.class, intent).get();
        Intent read = started(ReadActivity.class);
        assertEquals("Ghost Line", page.binding.bookNameText.getText().toString());
        assertEquals(1000602, read.getLongExtra("cid", 0));
        assertEquals(1, read.getIntExtra("chapterIndex", -1));
        assertTrue(read.getBooleanExtra("isFromDownSwitch", false));
    }
}
