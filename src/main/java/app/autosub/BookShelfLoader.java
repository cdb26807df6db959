/*
 * Reads all shelf books from the book database and emits them as the Single's one success value,
 * on whichever thread subscribes.
 */
package app.autosub;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.autosub.AutoSubVM;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public class BookShelfLoader implements SingleOnSubscribe<List<Book>> {

    public BookShelfLoader(AutoSubVM autoSubVM) {
    }

    @Override
    public void subscribe(SingleEmitter<List<Book>> emitter) throws Exception {
        List<Book> books = DBUtils.getBookInstance().findAllShelfBooks();
        emitter.onSuccess(books);
    }
}
