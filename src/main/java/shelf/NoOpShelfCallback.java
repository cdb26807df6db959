/*
 * Observer that ignores both success and failure; the view model passed to its constructor is not
 * kept.
 */
package shelf;

import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.api.BaseObserver;

public class NoOpShelfCallback extends BaseObserver<Object> {

    public NoOpShelfCallback(ShelfVM vm) {
    }

    @Override
    public void handleFailure(int code, String message) {

    }

    @Override
    public void handleData(Object data) {

    }
}
