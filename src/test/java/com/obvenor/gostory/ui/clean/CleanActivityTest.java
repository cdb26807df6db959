/*
 * Checks that the cache-cleaning screen lists one row per book folder of cached chapter files, and
 * that Select All then Clean deletes every file and clears the list. The test writes two chapter
 * files and stores a database row for only one book and one chapter. It then reads the row's size
 * and last-read date, sums the selection, cleans, and checks the files, the totals and the
 * chapter's download flag afterwards.
 */
package com.obvenor.gostory.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.view.clean.CleanItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.device.FileUtils;
import host.TestServer;
import story.loader.ChapterLoader;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    @Test
    public void cachedChaptersAreListedPerBookAndSelectAllCleansThem() throws Exception {
        File first = chapterFile("10001", 1000101, 2048);
        File second = chapterFile("10002", 1000201, 1024);
        Book book = new Book();
        book.bookId = "10001";
        book.bookName = "The Midnight Heir";
        DBUtils.getBookInstance().insertBook(book);
        Chapter chapter = new Chapter();
        chapter.id = 1000101L;
        chapter.bookId = "10001";
        chapter.filePath = first.getPath();
        chapter.isDownload = "0";
        DBUtils.getChapterInstance().insertChapter(chapter);

        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        // The files sit in two book folders, so two rows are expected; the wait is needed because
        // the list fills in asynchronously.
        assertTrue(TestServer.runUntil(() -> activity.cacheAdapter.getItemCount() == 2, 5000));
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition returns null.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        CleanItemView row = null;
        // The order of the rows is not assumed, so the stored book's row is picked by its title.
        for (int i = 0; i < 2; i++) {
            CleanItemView view = (CleanItemView) activity.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            if (view.binding.titleText.getText().toString().equals("The Midnight Heir")) row = view;
        }
        assertEquals(FileUtils.formatFileSize(2048), row.binding.sizeText.getText().toString());
        // The expected date comes from the value the database actually holds, parsed as epoch
        // milliseconds and formatted by day, rather than from a predicted time.
        String stored = DBUtils.getBookInstance().findBookInfo("10001").lastReadTime;
        assertEquals("Last Time: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(stored))),
                row.binding.timeText.getText().toString());

        activity.binding.tvSelectAll.performClick();
        // The two files are selected together: 2048 + 1024 = 3072 bytes.
        assertEquals("Reclamar: " + FileUtils.formatFileSize(3072), activity.binding.tvReclaimSize.getText().toString());
        activity.binding.tvClean.performClick();
        assertTrue(TestServer.runUntil(() -> activity.binding.emptyView.getVisibility() == View.VISIBLE, 5000));
        // Runs any main-thread work still queued behind the empty view, so the list and the total
        // are read after the last update.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals(0, activity.cacheAdapter.getItemCount());
        assertEquals("Reclamar: 0 Byte", activity.binding.tvReclaimSize.getText().toString());
        // Only chapter 1000101 has a database row; cleaning moves its flag from "0" to "4" instead
        // of deleting the row.
        assertEquals("4", DBUtils.getChapterInstance().findChapterInfo("10001", 1000101L).isDownload);
    }

    /**
     * Writes size zero bytes at BOOK_BASE_URL + bookId + "/" + chapterId and creates the book
     * folder first, so the screen finds real files of known sizes.
     */
    private static File chapterFile(String bookId, long chapterId, int size) throws Exception {
        File file = new File(ChapterLoader.BOOK_BASE_URL + bookId + "/" + chapterId);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
