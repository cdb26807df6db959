/*
 * Mirrors a ChapterManager2 task onto the activity's single progress bar. onTaskStart fills the
 * bar from the task's byte counts, hides it, and swaps the error layout for the complete layout;
 * onTaskProgress resizes the bar as bytes arrive.
 */
package app.download2;

import android.view.View;

import app.download.AppUtils;
import app.log.debug.DebugLog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.databinding.ActivityDownloadChapterBinding;
import com.obvenor.gostory.ui.load.DownloadChapterActivity;

import story.loader.ChapterManager2;

public class ChapterDownloadListener implements ChapterManager2.TaskListener {
    public final DownloadChapterActivity activity;

    public ChapterDownloadListener(DownloadChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(BaseDownloadTask task) {
        DebugLog.error("complete");
        // The view updates are posted to the main thread, because Android views may only be
        // touched there.
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.binding.progressBar.setIndeterminate(false);
                activity.binding.progressBar.setMax(task.getTotalBytes());
                activity.binding.progressBar.setProgress(task.getSoFarBytes());
                activity.binding.progressBar.hide();
                activity.binding.errorLayout.setVisibility(View.GONE);
                activity.binding.completeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onTaskProgress(BaseDownloadTask task, int progress, int total) {
        // A total of -1 means the size is unknown and the bar goes indeterminate; otherwise total
        // becomes max and progress the value.
        if (total == -1) {
            activity.binding.progressBar.setIndeterminate(true);
        } else {
            ALog.b("update total=" + total + ";sofar=" + progress);
            activity.binding.progressBar.setMax(total);
            activity.binding.progressBar.setProgress(progress);
        }
    }
}
