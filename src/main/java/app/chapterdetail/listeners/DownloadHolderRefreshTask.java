/*
 * A Runnable that restores the layout of the fragment the holder refers to.
 * ChapterDownloadListener schedules it 800 ms after opening the reader.
 */
package app.chapterdetail.listeners;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

public class DownloadHolderRefreshTask implements Runnable {
    public final ChapterDetailFragment.DownloadProgressHolder holder;

    public DownloadHolderRefreshTask(ChapterDetailFragment.DownloadProgressHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragmentRef.get().restoreLayout();
    }
}
