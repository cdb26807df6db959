/*
 * Supplies the shelf screen with reading data. It fetches one page of recently read books, or the
 * last-read chapter of a given book, through BookRepository's api. Each request passes through
 * RxHelper's schedulers and is bound to this view model, and the results land in LiveData fields
 * that the screen observes.
 */
package com.obvenor.gostory.ui.shelf;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.BaseObserver;
import app.api.BookRepository;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ReadHistory;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import java.util.HashMap;
import java.util.List;

import rx.RxHelper;

import shelf.LoadChapterCallback;

public class ShelfVM extends BaseViewModel {

    /**
     * Holds one page of read history. It is set to null both when the request fails and when the
     * page has no records, so observers see the same null for either case.
     */
    public MutableLiveData<ReadHistory> readHistory = new MutableLiveData<>();

    public ShelfVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<String>> bookTitles = new MutableLiveData<>();

    public MutableLiveData<List<Book>> books;

    public MutableLiveData<Chapter> latestChapter = new MutableLiveData<>();

    public List<String> bookIds;

    /**
     * Starts at 1 and is sent as pageNo. loadReadHistory reads it but never changes it, so a later
     * page needs this field set before the call.
     */
    public int pageNo = 1;

    /**
     * Asks for page pageNo with 20 records per page. The observer casts the result to ReadHistory
     * and publishes it only when its records list is non-null and non-empty.
     */
    public void loadReadHistory() {
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver observer = new BaseObserver() {
            @Override
            public void handleFailure(int code, String message) {
                readHistory.setValue(null);
            }

            @Override
            public void handleData(Object result) {
                ReadHistory data = (ReadHistory) result;
                if (data != null && data.records != null && data.records.size() > 0) {
                    readHistory.setValue(data);
                } else {
                    readHistory.setValue(null);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        // The observers call setValue, which LiveData allows only on the main thread. The request
        // therefore goes through applySchedulers rather than being subscribed as it comes from the
        // api.
        RxHelper.Holder.INSTANCE
                .applySchedulers(repository.api.getRecentlyRead(map))
                .bindLifecycle(this)
                .subscribe(observer);
    }

    /**
     * Requests the chapter last read in a book (sf001/lastRead); LoadChapterCallback publishes it,
     * or null on failure, to latestChapter.
     */
    public void loadLastRead(String bookId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        RxHelper.Holder.INSTANCE
                .applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getLastRead(map))
                .bindLifecycle(this)
                .subscribe(new LoadChapterCallback(this));
    }
}
