/*
 * Drives the chapter download UI from FileDownloader callbacks. Every callback that touches the UI
 * reads a ChapterDetailFragment.DownloadProgressHolder from the task's tag, so the task must carry
 * one before it starts. progress moves the progress bar and slides an animation view through its
 * left margin. completed checks the file's MD5 against the chapter: on a match it records the
 * download and may open the reader; on a mismatch it reports a failure and restores the layout. It
 * then clears isSinglePull and sends the finish analytics. error shows the cover again and reports
 * the failure.
 */
package app.chapterdetail.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import java.io.File;
import java.util.HashMap;

import analytics.EventTracker;
import analytics.CustomEventTask;
import analytics.SensorsTracker;
import app.core.FileMd5;
import app.core.PageNavigator;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import story.loader.ChapterManager2;

import org.json.JSONObject;

public class ChapterDownloadListener extends FileDownloadListener {
    public final ChapterDetailFragment fragment;
    /**
     * Start time in milliseconds. completed subtracts it from System.currentTimeMillis() and
     * divides by 1000 to report the duration in whole seconds.
     */
    public final long startTime;

    public ChapterDownloadListener(ChapterDetailFragment fragment, long startTime) {
        super();
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void warn(BaseDownloadTask task) {
        DebugLog.error("warn");
        BaseDownloadTask t = task;
        // The tag must be a DownloadProgressHolder; any other tag type makes this cast throw.
        ChapterDetailFragment.DownloadProgressHolder holder = (ChapterDetailFragment.DownloadProgressHolder) t.getTag();
        holder.progressBar.setIndeterminate(false);
    }

    @Override
    public void retry(BaseDownloadTask task, Throwable throwable,
                        int retryCount, int total) {
        DebugLog.error("retry");
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isRangeSupport, int blockCount, int runningThreadCount) {
        DebugLog.error("connected");
    }

    @Override
    public void progress(BaseDownloadTask baseTask, int progress, int total) {
        BaseDownloadTask task = baseTask;
        ChapterDetailFragment.DownloadProgressHolder holder = (ChapterDetailFragment.DownloadProgressHolder) task.getTag();
        task.getTag();
        // total is -1 when the size is unknown
        if (total == -1) {
            holder.progressBar.setIndeterminate(true);
            return;
        }
        holder.progressBar.setMax(total);
        holder.progressBar.setProgress(progress);
        // The float division keeps the fraction. For example, progress 512 of total 2048 gives 512
        // / 2048.0 * 100 = 25; integer division would give 0.
        int percent = (int) (progress / (float) total * 100);
        // When progress runs past total, the bar is still updated but the animation view is left
        // where it is.
        if (percent > 100) {
            return;
        }
        // holder.percent is scaled by the percentage, and holder.step is then subtracted to give
        // the left margin. For example, percent 25, holder.percent 4.0 and step 10 give a
        // leftMargin of 90.
        double width = holder.percent * percent;
        holder.animationParams.leftMargin = (int) (width - holder.step);
        holder.animationView.setLayoutParams(holder.animationParams);
    }

    @Override
    public void paused(BaseDownloadTask baseTask, int progress, int total) {
        DebugLog.error("paused");
        BaseDownloadTask task = baseTask;
        ChapterDetailFragment.DownloadProgressHolder holder = (ChapterDetailFragment.DownloadProgressHolder) task.getTag();
        task.getTag();
        // Pausing only clears indeterminate mode; the bar keeps its last max and progress.
        holder.progressBar.setIndeterminate(false);
    }

    @Override
    public void pending(BaseDownloadTask baseTask, int progress, int total) {
        DebugLog.error("pending");
    }

    @Override
    public void completed(BaseDownloadTask task) {
        DebugLog.error("completed");
        BaseDownloadTask t = task;
        ChapterDetailFragment.DownloadProgressHolder holder = (ChapterDetailFragment.DownloadProgressHolder) t.getTag();
        boolean isSinglePull = fragment.isSinglePull;
        PullUpStory pullUpStory = fragment.pullUpStory;
        holder.progressBar.setIndeterminate(false);
        holder.progressBar.setMax(t.getTotalBytes());
        holder.progressBar.setProgress(t.getSoFarBytes());
        // Puts the marker at the full 100 percent position, whatever the last progress callback
        // reported.
        double width = holder.percent * 100.0;
        holder.animationParams.leftMargin = (int) (width - holder.step);
        holder.animationView.setLayoutParams(holder.animationParams);
        DebugLog.error("completed" + ":bId=" + holder.chapter.getBookId() + ";bName=" + holder.chapter.bookName + ";cid=" + holder.chapter.getId() + ";path=" + t.getTargetFilePath());
        File f = new File(t.getTargetFilePath());
        // A missing file is only logged. The MD5 check below still runs and decides between the
        // success and failure paths.
        if (!f.exists()) {
            DebugLog.error("文件不存在");
        }
        // The downloaded file must match the chapter's expected MD5
        String md5 = FileMd5.md5(f);
        // TextUtils.equals treats two nulls as equal and a single null as a mismatch.
        boolean md5Match = TextUtils.equals(md5, holder.chapter.md5);
        if (!md5Match) {
            AppUtils.showToast("Download Error");
            String serialStatus = "Ongoing".equals(holder.chapter.writeStatus) ? "连载" : "完结";
            // The failure duration subtracts holder.totalLength, not this listener's startTime,
            // from the current time in milliseconds.
            int duration = (int) ((System.currentTimeMillis() - holder.totalLength) / 1000);
            AppUtils.trackDownloadFail(holder.chapter.bookId, holder.chapter.bookName,
                    holder.chapter.id, holder.chapter.index, holder.chapter.chapterName, serialStatus,
                    duration, holder.chapter.isRead == 0, "下载后MD5不一致");
            // fragmentRef may be null or may return null once the page is gone; either case skips
            // the layout restore.
            if (holder.fragmentRef != null && holder.fragmentRef.get() != null) {
                holder.fragmentRef.get().restoreLayout();
            }
        } else {
            // Records the verified MD5 in the chapter database, against the book id, the chapter
            // id and the chapter file from ChapterManager2.
            DBUtils.getChapterInstance().updateDownloadedMd5(holder.chapter.getBookId(), holder.chapter.getId().longValue(), ChapterManager2.getChapterFile(holder.chapter), holder.chapter.md5);
            if (holder.fragmentRef != null && holder.fragmentRef.get() != null) {
                ChapterDetailFragment page = holder.fragmentRef.get();
                // The reader is opened only when the info layout is GONE; otherwise the download
                // finishes without navigating.
                if (page.binding.infoLayout.getVisibility() == View.GONE) {
                    Activity act = (ChapterDetailActivity) holder.fragmentRef.get().getActivity();
                    // A null or finishing activity skips the pull-up tracking, the page-turn
                    // report and the navigation.
                    if (act != null && !act.isFinishing()) {
                        AppUtils.trackPullUpSuccess(pullUpStory);
                        AppUtils.trackBsOneBookPull(pullUpStory);
                        holder.fragmentRef.get().reportPageTurn();
                        PageNavigator.openReadActivityFromChapter(act, holder.chapter);
                        // Restores the fragment layout through the holder 800 ms after the reader
                        // is launched.
                        AppUtils.scheduleDelayed(new DownloadHolderRefreshTask(holder), 800L);
                    }
                }
            }
        }
        // Cleared on both the match and mismatch paths, as error also does, so the flag never
        // outlives one download.
        fragment.isSinglePull = false;

        // For example, a startTime 4500 ms ago gives a duration of 4 seconds, because of the
        // integer cast.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        Chapter chapter = fragment.chapter;
        // Analytics are sent only when the fragment has a chapter; a null chapter id is reported
        // as chapter_id "0".
        if (chapter != null) {
            String bookId = chapter.getBookId();
            String bookName = chapter.bookName;
            String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "连载" : "完结";
            long chapterId = 0L;
            Long id = chapter.id;
            if (id != null) {
                chapterId = id;
            }
            int index = chapter.getIndex();
            String chapterName = chapter.getChapterName();
            // The same map is posted to the tracker's main handler twice, once as download_finish
            // and once as downloadDuration.
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_id", bookId);
            map.put("item_name", bookName);
            map.put("serial_status", serialStatus);
            map.put("chapter_id", String.valueOf(chapterId));
            map.put("chapter_number", index);
            map.put("chapter_name", chapterName);
            map.put("duration", duration);
            map.put("chapter_is_first_read", chapter.isRead == 0);
            EventTracker finishTracker = EventTracker.getInstance();
            finishTracker.mainHandler.post(new CustomEventTask(finishTracker, "download_finish", map));
            EventTracker durationTracker = EventTracker.getInstance();
            durationTracker.mainHandler.post(new CustomEventTask(durationTracker, "downloadDuration", map));
            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            boolean firstRead = chapter.isRead == 0;
            // A failure while building the JSON is printed, and only the Sensors event is skipped.
            try {
                JSONObject object = new JSONObject();
                object.put("item_id", bookId);
                object.put("item_name", bookName);
                object.put("serial_status", serialStatus);
                object.put("chapter_id", String.valueOf(chapterId));
                object.put("chapter_number", index);
                object.put("chapter_name", chapterName);
                object.put("duration", duration);
                object.put("chapter_is_first_read", firstRead);
                sensorsTracker.track2("downloadDuration", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void started(BaseDownloadTask task) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable throwable) {
        BaseDownloadTask t = task;
        ChapterDetailFragment.DownloadProgressHolder holder = (ChapterDetailFragment.DownloadProgressHolder) t.getTag();
        // Read before the flag is reset below, so the pull-up failure is tracked only for a
        // download that began as a single pull.
        boolean isSinglePull = fragment.isSinglePull;
        PullUpStory pullUpStory = fragment.pullUpStory;
        holder.progressBar.setIndeterminate(false);
        AppUtils.showToast("Download Error");
        if (holder.fragmentRef != null && holder.fragmentRef.get() != null) {
            holder.fragmentRef.get().binding.coverImage.setVisibility(View.VISIBLE);
        }
        if (isSinglePull) {
            AppUtils.trackPullUpStory(pullUpStory, "DownloadErr- " + throwable.toString());
        }
        String serialStatus = "Ongoing".equals(holder.chapter.writeStatus) ? "连载" : "完结";
        // As in completed, the failure duration is measured from holder.totalLength in
        // milliseconds and reported in seconds.
        int duration = (int) ((System.currentTimeMillis() - holder.totalLength) / 1000);
        AppUtils.trackDownloadFail(holder.chapter.bookId, holder.chapter.bookName,
                holder.chapter.id, holder.chapter.index, holder.chapter.chapterName, serialStatus,
                duration, holder.chapter.isRead == 0, throwable.toString());
        throwable.printStackTrace();
        fragment.isSinglePull = false;
        // Shows the cover on this listener's own fragment even when fragmentRef gave nothing
        // above.
        fragment.binding.coverImage.setVisibility(View.VISIBLE);
    }
}
