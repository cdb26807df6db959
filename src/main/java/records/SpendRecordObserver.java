package records;

import com.obvenor.gostory.bean.TransactionRecordListModel;
import com.obvenor.gostory.ui.statement.TransactionRecordVM;

import app.api.BaseObserver;

/**
 * Delivers one page of spend records. loadingLiveData true marks the empty state: no response, or
 * page 1 with no records; an empty later page only ends the list.
 */
public class SpendRecordObserver extends BaseObserver<TransactionRecordListModel> {
    public final TransactionRecordVM viewModel;

    public SpendRecordObserver(TransactionRecordVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(TransactionRecordListModel response) {
        if (response != null && response.getRecords() != null) {
            viewModel.totalPages = response.getPages();
            if (response.getRecords().size() > 0) {
                viewModel.loadingLiveData.setValue(false);
            } else {
                viewModel.loadingLiveData.setValue(viewModel.pageNo == 1);
            }
            viewModel.records.setValue(response);
        } else {
            viewModel.loadingLiveData.setValue(true);
        }
    }

    /**
     * Errors leave the shown records and the empty state unchanged.
     */
    @Override
    public void handleFailure(int errorCode, String msg) {
    }
}
