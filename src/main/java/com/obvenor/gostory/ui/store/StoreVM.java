/*
 * Loads the store index ten items per page and the last-read chapter, publishing them through
 * LiveData. loadStore moves pageNo before each request and moves it back if a load-more fails, so
 * a retry asks for the same page again. storeResult becomes null on failure or when columns are
 * missing. hasMore is set only when columns are present, by comparing the page count with the
 * current page.
 */
package com.obvenor.gostory.ui.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ShelfOperation;
import com.obvenor.gostory.bean.StoreModel;
import com.obvenor.gostory.bean.StoreResult;
import com.obvenor.gostory.db.entity.Chapter;

import rx.RxHelper;

import java.util.HashMap;

public class StoreVM extends BaseViewModel {

    public MutableLiveData<StoreResult> storeResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<ShelfOperation> shelfOperation = new MutableLiveData<>();
    public MutableLiveData<Chapter> latestChapter = new MutableLiveData<>();
    /**
     * 0 until the first loadStore; a refresh sets it to 1.
     */
    public int pageNo=0;

    public StoreVM(@NonNull Application application) {
        super(application);
    }

    public void loadStore(boolean refresh){
        if (refresh){
            pageNo=1;
        }else {
            pageNo+=1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver observer = new BaseObserver() {
            @Override
            public void handleFailure(int code, String errorMsg) {
                storeResult.setValue(null);
                // A failure on page 1 shows the network message, and later pages show
                // loading_failed.
                if (pageNo == 1){
                    AppUtils.showWarningToast(R.string.network_request_failed);
                }else {
                    AppUtils.showWarningToast(R.string.loading_failed);
                }
                // Example: pageNo 2 goes to 3 for a load-more; if that fails it returns to 2, so
                // the next load-more asks for 3 again.
                if (!refresh){
                    pageNo-=1;
                }
            }

            @Override
            public void handleData(Object data) {
                StoreResult result = (StoreResult) data;
                if (result != null && result.getColumns() != null){
                    storeResult.setValue(result);
                    StoreModel columns = result.getColumns();
                    // Example: pages 5 with current 3 gives true; pages 5 with current 5 gives
                    // false.
                    if (columns.getPages() > columns.getCurrent()){
                        hasMore.setValue(true);
                    }else {
                        hasMore.setValue(false);
                    }
                }else {
                    // A null result or missing columns clears storeResult and leaves hasMore
                    // unchanged.
                    storeResult.setValue(null);
                }

            }
        };
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getStoreIndex(params)).bindLifecycle(this).subscribe(observer);
    }

    public void loadLatestChapter(){
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver observer = new BaseObserver() {
            @Override
            public void handleData(Object object) {
                Chapter chapter = (Chapter) object;
                // A null chapter is ignored, and failures are silent, so latestChapter keeps its
                // previous value.
                if (chapter != null){
                    latestChapter.setValue(chapter);
                }
            }

            @Override
            public void handleFailure(int errCode, String errorMsg) {

            }
        };
        // The last-read request is sent with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getLastRead(params)).subscribe(observer);
    }

}
