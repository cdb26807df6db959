/*
 * Implements ReportDialog.ReportListener by only storing a fragment, a tag and an index; it
 * declares no methods of its own.
 */
package app.chapterdetail.listeners;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import app.dialog.ReportDialog;

public class ChapterDownloadArgs implements ReportDialog.ReportListener {
    public final ChapterDetailFragment fragment;
    public final String tag;
    public final int index;

    public ChapterDownloadArgs(ChapterDetailFragment fragment, String tag, int index) {
        this.fragment = fragment;
        this.tag = tag;
        this.index = index;
    }
}
