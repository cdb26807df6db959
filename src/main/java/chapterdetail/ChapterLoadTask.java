package chapterdetail;

import com.liulishuo.filedownloader.FileDownloader;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import java.lang.ref.WeakReference;

import app.chapterdetail.listeners.ChapterDownloadListener;
import app.device.DensityUtils;
import story.loader.ChapterManager2;

/**
 * Starts the download of one chapter package from its cdn URL into the chapter file, for the
 * detail page's download layout. The task's tag is the page's DownloadProgressHolder, which the
 * listener uses to move the progress bar and its marker.
 */
public class ChapterLoadTask implements Runnable {
    public final ChapterDetailFragment fragment;
    public final Chapter chapter;

    /**
     * chapter is the stored row of the chapter the page shows. The download and its md5 check use
     * the page's chapter detail, which carries the server's cdn and md5 (a stored row gets its md5
     * only after an unlock or a checked download); the row serves when the page has none.
     */
    public ChapterLoadTask(ChapterDetailFragment fragment, Chapter chapter) {
        this.fragment = fragment;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        Chapter target = fragment.chapter != null ? fragment.chapter : chapter;
        if (target == null) {
            return;
        }
        long now = System.currentTimeMillis();
        String path = ChapterManager2.getChapterFile(target);
        int barWidth = fragment.binding.progressBar.getWidth();
        if (barWidth <= 0) {
            barWidth = fragment.binding.getRoot().getWidth();
        }
        // The marker sits 25 dp left of the bar's start (as loadChapter places it) and moves
        // barWidth / 100 pixels per percent.
        int markerOffset = DensityUtils.dpToPx(fragment.getContext(), 25.0F);
        ChapterDetailFragment.DownloadProgressHolder holder = new ChapterDetailFragment.DownloadProgressHolder(
                new WeakReference<>(fragment), fragment.binding.progressBar, fragment.binding.loadingAnimation,
                fragment.chapter, target, target.getIndex(), now, markerOffset, barWidth, path, 0, 0);
        FileDownloader.getImpl().create(target.getCdn())
                .setPath(path, false)
                .setTag(holder)
                .setForceReDownload(true)
                .setListener(new ChapterDownloadListener(fragment, now))
                .start();
    }
}
