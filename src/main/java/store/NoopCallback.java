/*
 * An observer that ignores both the result and any failure of a request; the view model passed in
 * is not stored.
 */
package store;

import app.api.BaseObserver;

import com.obvenor.gostory.ui.store.StoreVM;

public class NoopCallback extends BaseObserver {

    public NoopCallback(StoreVM viewModel) {

    }

    @Override
    public void handleFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void handleData(Object data) {

    }
}
