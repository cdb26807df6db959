package unlocktask;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.unlock.UnlockChapterVM;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.download.AppUtils;

/**
 * Puts the chapter's book on the shelf from the unlock sheet: on the server (sf001/add) and, once
 * that succeeds, in the local book table. The add is tracked with the given source.
 */
public class AddBookShelfTask implements Runnable {
    public final UnlockChapterVM viewModel;
    public final Chapter chapter;
    public final String source;

    public AddBookShelfTask(UnlockChapterVM viewModel, Chapter chapter, String source) {
        this.viewModel = viewModel;
        this.chapter = chapter;
        this.source = source;
    }

    @Override
    public void run() {
        final String bookId = chapter.getBookId();
        BookRepository.SingletonHolder.INSTANCE.addToShelf(viewModel, bookId, new BaseObserver() {
            @Override
            public void handleData(Object o) {
                DBUtils.getBookInstance().addBookShelf(bookId);
            }

            @Override
            public void handleFailure(int code, String msg) {
            }
        });
        Book book = DBUtils.getBookInstance().findBookInfo(bookId);
        String bookName = book != null ? book.bookName : chapter.bookName;
        String writeStatus = book != null ? book.writeStatus : chapter.writeStatus;
        long chapterId = chapter.getId() != null ? chapter.getId() : 0L;
        AppUtils.trackAddToBookShelf(bookId, bookName, writeStatus, chapterId, chapter.chapterName,
                chapter.getIndex(), source);
    }
}
