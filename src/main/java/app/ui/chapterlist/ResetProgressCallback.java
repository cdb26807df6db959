/*
 * Handles confirmation in the restart dialog for one chapter. It closes the dialog and asks the
 * view model to set the book's read progress to chapterId. It then sends a resetChapterProgress
 * analytics event, built from the activity's book name and its currentChapter rather than from
 * chapterId.
 */
package app.ui.chapterlist;

import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.chapterlist.ChapterListItemListener;

import analytics.SensorsTracker;

import org.json.JSONObject;

import app.dialog.RestartDialog;

public class ResetProgressCallback implements RestartDialog.RestartListener {
    public final ChapterListItemListener owner;
    public final long chapterId;

    public ResetProgressCallback(ChapterListItemListener owner, long chapterId) {
        this.owner = owner;
        this.chapterId = chapterId;
    }

    @Override
    public void onConfirm(String point) {
        owner.activity.restartDialog.dismiss();
        owner.activity.viewModel.updateReadProgress(owner.activity.bookId, chapterId);
        String bookName = owner.activity.book.bookName;
        Chapter chapter = owner.activity.currentChapter;
        // When there is no current chapter, the progress update still happens but no event is
        // sent.
        if (chapter != null) {
            String bookId = chapter.getBookId();
            // Picks one of two fixed labels: the first only when writeStatus equals "Ongoing"
            // exactly, and the second for any other value, including null.
            String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
            Long id = chapter.id;
            // A null chapter id is reported as 0, so chapter_id becomes "0".
            long chapterIdValue = id != null ? id.longValue() : 0L;
            int index = chapter.getIndex();
            String chapterName = chapter.getChapterName();
            String chapterIdText = String.valueOf(chapterIdValue);
            SensorsTracker tracker = SensorsTracker.getInstance();
            // JSONObject.put throws a checked JSONException. Catching it keeps a tracking failure
            // from disturbing the reset, which has already been requested.
            try {
                JSONObject object = new JSONObject();
                object.put("item_id", bookId);
                object.put("item_name", bookName);
                object.put("serial_status", serialStatus);
                object.put("chapter_id", chapterIdText);
                object.put("chapter_number", index);
                object.put("chapter_name", chapterName);
                tracker.track2("resetChapterProgress", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
