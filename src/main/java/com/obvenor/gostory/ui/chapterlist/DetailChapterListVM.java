/*
 * Holds the chapter list and the reset result for the chapter list screen and sends progress
 * resets to the server. updateReadProgress sends the bookId, plus the chapterId only when it is
 * positive, to restoreChapter, with schedulers applied and the request bound to this model. On
 * success, resetStatus becomes 1 for a single chapter or 2 for the whole book and the matching
 * toast is shown; on failure, a failure toast is shown.
 */
package com.obvenor.gostory.ui.chapterlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.db.entity.Chapter;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.download.AppUtils;
import rx.RxHelper;
import app.text.AppStringUtils;

import java.util.HashMap;
import java.util.List;

public class DetailChapterListVM extends BaseViewModel {
    public MutableLiveData<List<Chapter>> chapters = new MutableLiveData<>();
    public MutableLiveData<Integer> resetStatus = new MutableLiveData<>();

    public DetailChapterListVM(@NonNull Application application) {
        super(application);
    }

    public void updateReadProgress(String bookId, long chapterId) {
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver observer = new BaseObserver<Object>() {
                @Override
                public void handleFailure(int code, String msg) {
                    // The same positive-chapterId test as the request decides between the
                    // single-chapter and whole-book messages.
                    if (chapterId > 0) {
                        AppUtils.showWarningToast(R.string.tips_reset_book_fail);
                    } else {
                        AppUtils.showWarningToast(R.string.tips_reset_all_book_fail);
                    }
                }

                @Override
                public void handleData(Object result) {
                    if (chapterId > 0) {
                        // The activity observes resetStatus to reload the list and post the bus
                        // event.
                        resetStatus.setValue(1);
                        AppUtils.showWarningToast(R.string.tips_reset_book_success);
                    } else {
                        resetStatus.setValue(2);
                        AppUtils.showWarningToast(R.string.tips_reset_all_book_success);
                    }
                }
            };
        // Example: bookId b1 with chapterId 0 gives {bookId=b1}, while chapterId 42 gives
        // {bookId=b1, chapterId=42}.
        HashMap<String, Object> params = AppStringUtils.mapOfOnePair("bookId", bookId);
        if (chapterId > 0) {
            params.put("chapterId", chapterId);
        }
        RxHelper.Holder.INSTANCE
            .applySchedulers(repository.api.restoreChapter(params))
            .bindLifecycle(this)
            .subscribe(observer);
    }
}
