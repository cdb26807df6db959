package app.autosub;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.autosub.AutoSubVM;

import ha.t_2;
import ha.v_2;

import java.util.List;

public class BookShelfLoader implements v_2<List<Book>> {

    public BookShelfLoader(AutoSubVM autoSubVM) {
    }

    /**
     * Reads all shelf books and emits them in one onSuccess call.
     */
    @Override
    public void a(t_2<List<Book>> emitter) throws Exception {
        List<Book> books = DBUtils.getBookInstance().findAllShelfBooks();
        emitter.onSuccess(books);
    }
}
