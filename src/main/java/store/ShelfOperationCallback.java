/*
 * Publishes the shelf operation result into the view model's shelfOperation LiveData. A failure
 * publishes null, so observers receive null both on failure and when the response carries no data.
 */
package store;

import app.api.BaseObserver;

import com.obvenor.gostory.bean.ShelfOperation;
import com.obvenor.gostory.ui.store.StoreVM;

/**
 * 书架运营位数据回调
 */
public class ShelfOperationCallback extends BaseObserver {

    public final StoreVM viewModel;

    public ShelfOperationCallback(StoreVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int errorCode, String errorMessage) {
        viewModel.shelfOperation.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        ShelfOperation operation = (ShelfOperation) data;
        viewModel.shelfOperation.setValue(operation);
    }
}
