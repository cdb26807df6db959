/*
 * Ends the shelf loading state when a refresh request finishes, whatever its outcome. On failure
 * it shows the message as a toast, and on success it publishes the list given at construction to
 * bookTitles.
 */
package shelf;

import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.api.BaseObserver;
import app.download.AppUtils;

import java.util.List;

public class ShelfRefreshCallback extends BaseObserver<Object> {
    public final ShelfVM vm;
    public final List list;

    public ShelfRefreshCallback(ShelfVM vm, List list) {
        this.vm = vm;
        this.list = list;
    }

    @Override
    public void handleFailure(int code, String message) {
        vm.loadingLiveData.setValue(Boolean.FALSE);
        AppUtils.showToast(message);
    }

    @Override
    public void handleData(Object data) {
        vm.loadingLiveData.setValue(Boolean.FALSE);
        // The response data is never read, and an empty list leaves bookTitles at its previous
        // value.
        if (!AppUtils.isListEmpty(list)) {
            vm.bookTitles.setValue(list);
        }
    }
}
