/*
 * Reads every shelf book from the local database and publishes the list to the view model's books
 * with postValue, which works from any thread; DeleteBooksTask schedules it through
 * runInBackground.
 */
package shelf;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import java.util.List;

public class LoadShelfBooksTask implements Runnable {

    public final ShelfVM vm;

    public LoadShelfBooksTask(ShelfVM vm) {
        this.vm = vm;
    }

    @Override
    public void run() {
        List<Book> dbList = DBUtils.getBookInstance().findAllShelfBooks();
        vm.books.postValue(dbList);
    }
}
