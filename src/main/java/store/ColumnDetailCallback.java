/*
 * Turns the result of a column-detail request into view-model state: a failure clears
 * columnDetail, while a loaded page sets totalPages, updates loadingLiveData and then publishes
 * the detail. Because loadingLiveData is set before columnDetail, observers of the detail see the
 * loading flag already updated.
 */
package store;

import app.api.BaseObserver;

import com.obvenor.gostory.bean.StoreColumnDetail;
import com.obvenor.gostory.ui.store.StoreColumnDetailVM;

/**
 * 专栏详情数据回调
 */
public class ColumnDetailCallback extends BaseObserver {

    public final StoreColumnDetailVM viewModel;

    public ColumnDetailCallback(StoreColumnDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int errorCode, String errorMessage) {
        viewModel.columnDetail.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        StoreColumnDetail detail = (StoreColumnDetail) data;
        // A missing detail, page or record list sets loading to true and leaves columnDetail and
        // totalPages unchanged.
        if (detail == null || detail.getItemPage() == null || detail.getItemPage().getRecords() == null) {
            viewModel.loadingLiveData.setValue(true);
            return;
        }
        viewModel.totalPages = detail.getItemPage().getPages();
        if (detail.getItemPage().getRecords().size() > 0) {
            viewModel.loadingLiveData.setValue(false);
        } else {
            // Empty records set loading to true only when pageNo is 1; on any later page, e.g.
            // pageNo 3, they set it to false.
            if (viewModel.pageNo == 1) {
                viewModel.loadingLiveData.setValue(true);
            } else {
                viewModel.loadingLiveData.setValue(false);
            }
        }
        viewModel.columnDetail.setValue(detail);
    }
}
