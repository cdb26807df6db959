/*
 * Relays FileDownloader callbacks for background chapter downloads. On completion it checks the
 * saved file's md5 against the chapter tag and records the file path in the chapter database.
 * Errors are only logged. The pending, progress and completion callbacks are forwarded to
 * ChapterManager2's task listeners through a main-thread handler, while pause and warn do nothing.
 */
package story.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;

import java.io.File;
import java.util.ArrayList;

import app.core.FileMd5;
import app.log.debug.DebugLog;

/**
 * Listener shared by one background batch of ChapterManager2.downloadChapters. Each task's tag is
 * its Chapter. A finished file whose md5 matches the chapter is recorded as downloaded. The manager's
 * task listeners hear, on the main thread, a task's start and its progress, the last at its full
 * size once it completes.
 */
public class ChapterDownloadListener extends FileDownloadListener {
    public final ChapterManager2 manager;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * FileDownloader calls from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChapterDownloadListener(ChapterManager2 manager) {
        this.manager = manager;
    }

    @Override
    protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a snapshot of manager.tasks, so a listener that adds or removes
                // itself during the callback cannot break the loop.
                for (ChapterManager2.TaskListener listener : new ArrayList<>(manager.tasks)) {
                    listener.onTaskStart(task);
                }
            }
        });
    }

    @Override
    protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChapterManager2.TaskListener listener : new ArrayList<>(manager.tasks)) {
                    listener.onTaskProgress(task, soFarBytes, totalBytes);
                }
            }
        });
    }

    @Override
    protected void completed(final BaseDownloadTask task) {
        Chapter chapter = (Chapter) task.getTag();
        // Hashing runs here rather than in the posted runnable, so the main thread never reads the
        // file.
        String md5 = FileMd5.md5(new File(task.getTargetFilePath()));
        // A null tag or any hash difference leaves the database row unchanged and only writes a
        // log line. For example, a truncated file hashes differently and is not recorded.
        if (chapter != null && TextUtils.equals(md5, chapter.md5)) {
            DBUtils.getChapterInstance().updateDownloadedMd5(chapter.getBookId(), chapter.getId(),
                    task.getTargetFilePath(), chapter.md5);
        } else {
            DebugLog.error("background chapter md5 mismatch: " + task.getTargetFilePath());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChapterManager2.TaskListener listener : new ArrayList<>(manager.tasks)) {
                    // Reports bytes so far equal to total bytes, so listeners see the task at full
                    // size even if the last progress callback came earlier. For example, a
                    // 2048-byte file yields onTaskProgress(task, 2048, 2048).
                    listener.onTaskProgress(task, task.getSmallFileTotalBytes(), task.getSmallFileTotalBytes());
                }
            }
        });
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // A failure is not passed to any task listener, so listeners get no end event for a failed
        // task.
        DebugLog.error("background chapter download failed: " + task.getUrl() + " " + e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
