/*
 * Removes the given books from the local database and asks the server to drop the same book ids
 * from the shelf, ignoring the reply. It then schedules a reload of the shelf list into the view
 * model.
 */
package shelf;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.api.BookRepository;
import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DeleteBooksTask implements Runnable {

    public final ShelfVM vm;
    public final List<Book> books;

    public DeleteBooksTask(ShelfVM vm, List<Book> books) {
        this.vm = vm;
        this.books = books;
    }

    @Override
    public void run() {
        DBUtils.getBookInstance().deleteBooks(books);

        // With an empty list the server call is skipped, but the reload below still runs.
        if (!AppUtils.isListEmpty(books)) {
            List<String> ids = new ArrayList<>();
            for (Book book : books) {
                ids.add(book.getBookId());
            }
            if (!AppUtils.isListEmpty(ids)) {
                BookRepository.SingletonHolder.INSTANCE.deleteShelfBooks(vm, ids, new NoOpShelfCallback(vm));
            }
        }
        // Queued only after deleteBooks has returned, and it does not wait for the server call, so
        // the reload reflects the local delete whatever the server answers.
        AppUtils.runInBackground(new LoadShelfBooksTask(vm));
    }
}
