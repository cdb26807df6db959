/*
 * Builds a progress holder that ties the download page, its progress bar and the chapter's id
 * together. It then starts a forced re-download from the chapter's cdn URL into its chapter file,
 * with ChapterDownloadCallback reporting back to the activity.
 */
package chaptertask;

import com.liulishuo.filedownloader.FileDownloader;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.load.DownloadChapterActivity;

import java.lang.ref.WeakReference;

import app.download2.ChapterDownloadCallback;
import story.loader.ChapterManager2;

/**
 * Starts the download of one chapter package for the download page. The task's tag is the page's
 * DownloadProgressHolder, read back by ChapterDownloadCallback.
 */
public class ChapterDownloadRunnable implements Runnable {
    public final DownloadChapterActivity activity;
    public final Chapter chapter;

    public ChapterDownloadRunnable(DownloadChapterActivity activity, Chapter chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        DownloadChapterActivity.DownloadProgressHolder holder = new DownloadChapterActivity.DownloadProgressHolder(
                new WeakReference<>(activity), activity.binding.progressBar, chapter, chapter.getId());
        // setForceReDownload(true) fetches again even when a finished file already sits at the
        // path; the false in setPath means the path names a file, not a directory.
        FileDownloader.getImpl().create(chapter.getCdn())
                .setPath(ChapterManager2.getChapterFile(chapter), false)
                .setTag(holder)
                .setForceReDownload(true)
                .setListener(new ChapterDownloadCallback(activity))
                .start();
    }
}
