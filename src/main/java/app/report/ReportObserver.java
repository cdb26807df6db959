package app.report;

import com.obvenor.gostory.ui.report.BookReportVM;

import app.api.BaseObserver;

/**
 * Result of a book report (report/add): submitResult gets true on success and false on failure.
 */
public class ReportObserver extends BaseObserver {
    public final BookReportVM viewModel;

    public ReportObserver(BookReportVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object o) {
        viewModel.submitResult.setValue(true);
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.submitResult.setValue(false);
    }
}
