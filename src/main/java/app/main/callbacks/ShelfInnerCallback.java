package app.main.callbacks;

import com.obvenor.gostory.bean.ShelfInner;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;
import app.download.AppUtils;

/**
 * Puts the server's inner shelf books (full mode) on the local shelf: a stored book is marked as
 * on the shelf, a new one is inserted that way.
 */
public class ShelfInnerCallback extends BaseObserver<ShelfInner> {
    public final MainVM viewModel;

    public ShelfInnerCallback(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(ShelfInner shelfInner) {
        if (shelfInner == null || AppUtils.isListEmpty(shelfInner.getInnerBookVos())) {
            return;
        }
        for (Book book : shelfInner.getInnerBookVos()) {
            Book stored = DBUtils.getBookInstance().findBookInfo(book.bookId);
            if (stored != null) {
                DBUtils.getBookInstance().updateBookAddShelf(stored);
            } else {
                book.isAddBook = 1;
                book.bookMark = "normal";
                DBUtils.getBookInstance().insertBook(book);
            }
        }
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
