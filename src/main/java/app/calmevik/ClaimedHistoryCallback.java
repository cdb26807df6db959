/*
 * Takes the claimed-history page response, stores its page count and a loading flag on
 * ClaimedHistoryVM, then publishes the whole response through recordsLiveData. handleFailure is
 * empty, so a failed request changes no view-model state.
 */
package app.calmevik;

import app.api.BaseObserver;

import com.obvenor.gostory.bean.ExchangeRecords;
import com.obvenor.gostory.ui.calmevik.ClaimedHistoryVM;

public class ClaimedHistoryCallback extends BaseObserver {
    public  ClaimedHistoryCallback(ClaimedHistoryVM viewModel){
        super();
        this.viewModel=viewModel;
    }
    public final ClaimedHistoryVM viewModel;
    @Override
    public void handleData(Object data) {
        ExchangeRecords response = (ExchangeRecords) data;
        if (response != null && response.getRecords() != null) {
            viewModel.totalPages = response.getPages();
            // A non-empty page sets the flag false. An empty page sets it true only when
            // viewModel.page is 1, so an empty first page differs from running out of pages later.
            if (response.getRecords().size() > 0) {
                viewModel.loadingLiveData.setValue(false);
            } else {
                if (viewModel.page == 1) {
                    viewModel.loadingLiveData.setValue(true);
                } else {
                    viewModel.loadingLiveData.setValue(false);
                }
            }
            viewModel.recordsLiveData.setValue(response);
        } else {
            viewModel.loadingLiveData.setValue(true);
        }

    }

    @Override
    public void handleFailure(int code, String message) {
    }
}
