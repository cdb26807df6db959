/*
 * Holds the books LiveData that AutoSubActivity observes and copies into its adapter; the activity
 * passes this model to the loader and observer that fetch the books.
 */
package com.obvenor.gostory.ui.autosub;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.db.entity.Book;

import java.util.List;

public class AutoSubVM extends BaseViewModel {
    public MutableLiveData<List<Book>> books = new MutableLiveData<>();
    public AutoSubVM(@NonNull Application application) {
        super(application);
    }
}
