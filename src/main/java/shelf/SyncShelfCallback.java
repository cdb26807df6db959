/*
 * Handles the server's shelf sync reply. A non-empty book list goes to SyncShelfTask in the
 * background, while a failure, a null reply or an empty list reports FALSE on completeLiveData, so
 * TRUE comes only from SyncShelfTask.
 */
package shelf;

import com.obvenor.gostory.bean.SyncBookShelf;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.api.BaseObserver;
import app.download.AppUtils;

public class SyncShelfCallback extends BaseObserver<SyncBookShelf> {

    public final ShelfVM vm;

    public SyncShelfCallback(ShelfVM vm) {
        this.vm = vm;
    }

    @Override
    public void handleFailure(int code, String message) {
        vm.completeLiveData.setValue(Boolean.FALSE);
    }

    @Override
    public void handleData(SyncBookShelf data) {
        if (data != null && !AppUtils.isListEmpty(data.list)) {
            AppUtils.runInBackground(new SyncShelfTask(vm, data));
        } else {
            vm.completeLiveData.setValue(Boolean.FALSE);
        }
    }
}
