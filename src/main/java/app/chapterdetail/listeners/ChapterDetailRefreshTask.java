/*
 * A Runnable that asks the fragment to restore its layout when run; the caller decides when and
 * where it runs.
 */
package app.chapterdetail.listeners;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

public class ChapterDetailRefreshTask implements Runnable {

    public final ChapterDetailFragment fragment;

    public ChapterDetailRefreshTask(ChapterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.restoreLayout();
    }
}
