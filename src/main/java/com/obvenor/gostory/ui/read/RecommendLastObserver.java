/*
 * Handles the result of the next-chapter lookup that ReadActivity starts on gs_get_next_chapter,
 * reading and changing the owner activity's public fields. A null result sends the user to the
 * main screen. A next chapter is loaded in place when auto-next is on and the local chapter is
 * available; otherwise the main side is asked to refresh it through LDB_FRESH_NEXT_DETAIL and the
 * reader closes. When there is no next chapter, Unity's waiting request is answered with -1 and a
 * recommendation dialog is shown.
 */
package com.obvenor.gostory.ui.read;

import android.content.Intent;

import androidx.lifecycle.Observer;

import story.loader.ChapterManager2;
import app.core.UnityBridgeUtils;
import app.dialog.BookListDialog;
import app.dialog.ReaderRecommendDialog;
import app.prefs.AppPrefs;
import app.read.listener.ReadActivityPageListener;
import app.read.listener.ReadActivityTabListener;
import app.read.listener.ReadOrderListener;
import app.download.AppUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.bean.RecommendLast;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.main.MainActivity;

public class RecommendLastObserver implements Observer {
    public final ReadActivity owner;

    public RecommendLastObserver(ReadActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        RecommendLast recommendLast = (RecommendLast) o;
        if (recommendLast == null) {
            Intent intent = new Intent(owner, MainActivity.class);
            owner.startActivity(intent);
            owner.finish();
            return;
        }
        Chapter d = recommendLast.chapterDetail;
        if (d != null) {
            // auto.next.chapter defaults to 1. Any other value skips the in-place load and hands
            // the chapter to the main side.
            if (AppPrefs.getIntWithDefault("auto.next.chapter", 1) == 1) {
                Chapter nc = DBUtils.getChapterInstance().findChapterInfo(owner.bookId, d.id);
                if (nc != null && nc.isAvailable()) {
                    ReadVM vm = owner.viewModel;
                    long nextChapterId = d.id;
                    // The stored chapter record nc is passed to the loader, while its id comes
                    // from the result.
                    ChapterManager2.getInstance().loadChapter(owner.book, nc, true, new ReadOrderListener(vm, owner, owner.book, nextChapterId));
                } else {
                    LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(d.id);
                    owner.finish();
                }
            } else {
                LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(d.id);
                owner.finish();
            }
        } else {
            if (owner.pendingCallbacks.containsKey("gs_get_next_chapter")) {
                // A chapter id of -1 with success false tells Unity that there is no next chapter.
                AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildNextChapterJson(-1L, owner.pendingCallbacks.get("gs_get_next_chapter"), false));
                owner.pendingCallbacks.remove("gs_get_next_chapter");
            }
            Chapter cd = DBUtils.getChapterInstance().findChapterInfo(owner.bookId, owner.chapterId);
            Book b = owner.book;
            int totalCount = b.totalCatalog;
            // The position shown in the dialog is the stored index plus 1, or 0 when the chapter
            // is not in the database.
            int currentIndex = cd != null ? cd.index + 1 : 0;
            // Ongoing books get the chapter list dialog, and all other write statuses get the book
            // list dialog. Each dialog is built once and reused, so a later result shows the same
            // dialog with its first book list.
            if ("Ongoing".equals(b.writeStatus)) {
                if (owner.chapterListDialog == null) {
                    owner.chapterListDialog = new ReaderRecommendDialog(owner, owner.book.bookId, recommendLast.getBookVos(), totalCount, currentIndex, new ReadActivityTabListener(this));
                }
                owner.chapterListDialog.show();
            } else {
                if (owner.exitDialog == null) {
                    owner.exitDialog = new BookListDialog(owner, owner.book.bookId, recommendLast.getBookVos(), totalCount, currentIndex, new ReadActivityPageListener(this));
                }
                owner.exitDialog.show();
            }
        }
    }
}
