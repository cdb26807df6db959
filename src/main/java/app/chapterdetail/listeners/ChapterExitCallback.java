/*
 * Answers the exit dialog on the chapter detail page. Both choices report the detail close for the
 * current chapter and finish the activity; confirming first adds the book to the shelf and records
 * the addition.
 */
package app.chapterdetail.listeners;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import app.download.AppUtils;
import dialog.LoadingDialog;

public class ChapterExitCallback implements LoadingDialog.DialogListener {
    public final ChapterDetailFragment fragment;

    public ChapterExitCallback(ChapterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.viewModel.addToShelf(fragment.bookId, true);
        Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(fragment.book.bookId, fragment.chapterId);
        if (chapter != null) {
            // Tracking uses a 1-based chapter number, so a stored index of 0 is reported as 1.
            // Nothing is tracked when the chapter is not in the database.
            int chapterIndex = chapter.getIndex() + 1;
            AppUtils.trackAddToBookShelf(fragment.book.bookId, fragment.book.bookName, fragment.book.writeStatus,
                    chapter.id,
                    chapter.chapterName,
                    chapterIndex, "read_retain");
        }
        // The local shelf update runs even when the chapter lookup found nothing.
        DBUtils.getBookInstance().updateBookAddShelf(fragment.book);
        fragment.viewModel.reportDetailClose(fragment.chapter);
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
        fragment.viewModel.reportDetailClose(fragment.chapter);
        fragment.getActivity().finish();
    }
}
