package app.chapterdetail.listeners;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

/**
 * Delayed restore of the page layout. The holder's pageRef must still be set when it runs.
 */
public class DownloadHolderRefreshTask implements Runnable {
    public final ChapterDetailFragment.LoadingViewHolder holder;

    public DownloadHolderRefreshTask(ChapterDetailFragment.LoadingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.pageRef.get().restoreLayout();
    }
}
