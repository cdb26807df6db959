/*
 * Receives the result of a single shelf-books query and pushes it into the view model's LiveData,
 * setting the loading flag true for a non-empty list and false for an empty or null list or an
 * error.
 */
package app.autosub;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.autosub.AutoSubVM;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AutoSubObserver implements SingleObserver {
    public final AutoSubVM viewModel;

    public AutoSubObserver(AutoSubVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object books) {
        // The observer is raw, so the value is cast unchecked.
        List<Book> bookList = (List<Book>) books;
        if (bookList != null && bookList.size() > 0) {
            viewModel.loadingLiveData.setValue(true);
            viewModel.books.setValue(bookList);
        } else {
            viewModel.loadingLiveData.setValue(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        viewModel.loadingLiveData.setValue(false);
    }
}
