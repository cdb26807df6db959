/*
 * On a successful response, marks the book id given at construction as added to the shelf in the
 * local book store. Failures are ignored, and the view model argument is not kept.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class AddShelfCallback extends BaseObserver {
    public final String bookId;

    public AddShelfCallback(ChapterDetailVM viewModel, String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void handleData(Object o) {
        ShelfAdd shelf = (ShelfAdd) o;
        DBUtils.getBookInstance().addBookShelf(bookId);
    }

    @Override
    public void handleFailure(int code, String msg) {

    }
}
