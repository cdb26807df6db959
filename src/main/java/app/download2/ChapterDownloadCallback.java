/*
 * Drives one chapter row's progress bar from FileDownloader task events and, on success, opens the
 * reader. progress sizes the bar, while pending, warn, error and completed clear its indeterminate
 * state. error also shows a toast, records a failure event and reveals the error layout of the
 * activity given at construction. completed fills and hides the bar, then opens the reader through
 * the holder's own activity reference.
 */
package app.download2;

import android.view.View;

import app.core.PageNavigator;
import app.download.AppUtils;
import app.log.debug.DebugLog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.databinding.ActivityDownloadChapterBinding;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.load.DownloadChapterActivity;

import java.io.File;

/**
 * Each row is reached through the task's tag, which must be a
 * DownloadChapterActivity.DownloadProgressHolder; any other tag fails the cast.
 */
public class ChapterDownloadCallback extends FileDownloadListener {
    /**
     * Used only by error, to show its error layout; completed gets its activity from the holder
     * instead, so the two may differ.
     */
    public final DownloadChapterActivity activity;

    public ChapterDownloadCallback(DownloadChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(BaseDownloadTask task, int progress, int total) {
        BaseDownloadTask downloadTask = task;
        DownloadChapterActivity.DownloadProgressHolder adapterTask = (DownloadChapterActivity.DownloadProgressHolder) downloadTask.getTag();
        downloadTask.getTag();
        // A total of -1 makes the bar indeterminate. Otherwise max and progress come straight from
        // the byte counts, so total 2000 with progress 500 shows a quarter full. The indeterminate
        // flag set here stays on until pending, warn, error or completed clears it.
        if (total == -1) {
            adapterTask.progressBar.setIndeterminate(true);
        } else {
            ALog.b("total=" + total + ";sofar=" + progress);
            adapterTask.progressBar.setMax(total);
            adapterTask.progressBar.setProgress(progress);
        }
    }

    @Override
    public void pending(BaseDownloadTask task, int progress, int total) {
        BaseDownloadTask downloadTask = task;
        DownloadChapterActivity.DownloadProgressHolder adapterTask = (DownloadChapterActivity.DownloadProgressHolder) downloadTask.getTag();
        downloadTask.getTag();
        adapterTask.progressBar.setIndeterminate(false);
    }

    @Override
    public void paused(BaseDownloadTask task, int progress, int total) {
    }


    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        BaseDownloadTask downloadTask = task;
        DownloadChapterActivity.DownloadProgressHolder adapterTask = (DownloadChapterActivity.DownloadProgressHolder) downloadTask.getTag();
        downloadTask.getTag();
        adapterTask.progressBar.setIndeterminate(false);

        AppUtils.showToast("Download Error");

        // Only the exact text "Ongoing" picks the first label; any other value, null included,
        // picks the second.
        String writeStatus = "Ongoing".equals(adapterTask.chapter.writeStatus) ? "连载" : "完结";
        // Time since the holder's start time, truncated to whole seconds: 2500 ms gives 2.
        int time = (int) ((System.currentTimeMillis() - adapterTask.startTime) / 1000);
        Chapter chapter = adapterTask.chapter;
        // The read flag is sent as true only when isRead is 0, and the exception message may be
        // null.
        AppUtils.trackDownloadFail(chapter.bookId, chapter.bookName, chapter.id, chapter.index, chapter.chapterName, writeStatus, time, chapter.isRead == 0, e.getMessage());
        e.printStackTrace();
        activity.binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void warn(BaseDownloadTask task) {
        BaseDownloadTask downloadTask = task;
        DownloadChapterActivity.DownloadProgressHolder adapterTask = (DownloadChapterActivity.DownloadProgressHolder) downloadTask.getTag();
        adapterTask.progressBar.setIndeterminate(false);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        BaseDownloadTask downloadTask = task;
        DownloadChapterActivity.DownloadProgressHolder adapterTask = (DownloadChapterActivity.DownloadProgressHolder) downloadTask.getTag();
        adapterTask.progressBar.setIndeterminate(false);
        adapterTask.progressBar.setMax(downloadTask.getTotalBytes());
        adapterTask.progressBar.setProgress(downloadTask.getSoFarBytes());

        DebugLog.error("completed:bId=" + adapterTask.chapter.getBookId() + ";bName=" + adapterTask.chapter.bookName + ";cid=" + adapterTask.chapter.getId());
        // A missing target file is only logged; the reader is still opened below.
        if (!new File(downloadTask.getTargetFilePath()).exists()) {
            DebugLog.error("文件不存在");
        }
        adapterTask.progressBar.hide();
        // The reader opens only while the holder's activity is still reachable and not finishing,
        // so no new screen is started from a closing one.
        if (null != adapterTask.activityRef && adapterTask.activityRef.get() != null) {
            DownloadChapterActivity activity = adapterTask.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                DebugLog.error("下载完成");
                // The chapter index is passed minus one, so index 5 goes as 4.
                PageNavigator.openReadActivity(activity, adapterTask.chapter.getBookId(), adapterTask.chapter.getId(), adapterTask.chapter.getIndex() - 1,
                        adapterTask.chapter.snapshot, adapterTask.chapter.getPayOptionIds(), true, true, 0);
            }
        }
    }

    @Override
    public void connected(BaseDownloadTask task, String filePath, boolean reuse, int total, int progress) {
    }
}
