/*
 * Shows a report screen for one book: a two-column grid of reasons built from
 * AppGlobals.secondaryList, a free-text field and a submit button. initData reads bookId and
 * bookName from the launching Intent and closes the screen at once when the reason list is empty.
 * On submit, the checked reason and typed text go to an analytics event and to
 * BookRepository.reportContent with a ReportObserver built on the view model. observeViewModel
 * then waits on submitResult to hide the loading dialog and either close the screen or warn.
 */
package com.obvenor.gostory.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.AppGlobals;
import analytics.EventTracker;
import app.api.BookRepository;
import app.device.DensityUtils;
import app.download.AppUtils;
import app.text.AppStringUtils;
import app.report.ReportObserver;
import app.rxbus.CodedPayload;
import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.BookReportAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ReportInfo;
import com.obvenor.gostory.databinding.ActivityBookReportBinding;
import com.obvenor.gostory.view.itemdecoration.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookReportActivity extends BaseActivity<ActivityBookReportBinding, BookReportVM> {
    /**
     * Built in initData and read by the submit click for the checked reason; it stays null if
     * initData finished early on an empty reason list.
     */
    public BookReportAdapter adapter;
    public String bookName;
    /**
     * Both come from the Intent extras "bookId" and "bookName" and are null when the caller omits
     * them; they are passed unchanged to analytics and the report request.
     */
    public String bookId;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_book_report;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        // The title bar is padded down by the status bar height so its content sits below the
        // system bar.
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        binding.titleLayout.setPadding(0, statusBarHeight, 0, 0);
        List<String> lists = AppGlobals.secondaryList;
        // With no reasons there is nothing to choose, so the screen closes before reading extras
        // or building the list, and the return stops the rest of initData.
        if (AppUtils.isListEmpty(lists)) {
            finish();
            return;
        }

        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        bookName = intent.getStringExtra("bookName");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.reasonList.setLayoutManager(gridLayoutManager);
        // The 2 here must match the layout manager's span count; the 9dp gap is converted to
        // pixels for the current screen density.
        binding.reasonList.addItemDecoration(new GridSpaceItemDecoration(2, 0, DensityUtils.dpToPx(this, 9.0F)));

        ArrayList<ReportInfo> reportInfos = new ArrayList<>();
        // Each reason string is paired with its index in the source list, e.g. the third string
        // becomes ReportInfo(text, 2).
        for (int i = 0; i < lists.size(); i++) {
            ReportInfo info = new ReportInfo(lists.get(i), i);
            reportInfos.add(info);
        }
        adapter = new BookReportAdapter(this, reportInfos);
        adapter.callback = new BookReportAdapter.ReportCallback() {

        };

        binding.reasonList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog shown here is dismissed in observeViewModel when submitResult
                // changes.
                showLoadingDialog();
                String checkedText = adapter.getCheckedText();
                String bookReportContent = binding.contentEdit.getText().toString();

                // The map starts with the book name and id; report_type carries the checked reason
                // and report_content the typed text, and the whole map is serialized to JSON for
                // the bookClickSubmit event.
                HashMap map = AppStringUtils.mapOfTwoPairs("book_name", bookName, "book_id", bookId);
                EventTracker tracker = AppStringUtils.putTwoEntriesAndGetModule(map, "report_type", checkedText, "report_content", bookReportContent);
                AppStringUtils.postRequestAndGetResult(tracker, "bookClickSubmit", map, tracker.mainHandler).track2("bookClickSubmit", AppUtils.mapToJson(map));

                // The request sends the same book id, text and reason, with a fixed 1 as its third
                // argument; ReportObserver is built around viewModel.
                BookRepository.SingletonHolder.INSTANCE.reportContent(bookId, bookReportContent, 1, checkedText, new ReportObserver(viewModel));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BookReportVM createViewModel() {
        return getViewModel(BookReportVM.class);
    }

    @Override
    public void observeViewModel() {
        viewModel.submitResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissLoadingDialog();
                // True shows a toast and closes the screen; false leaves it open with a warning so
                // the typed text is kept for another try.
                if (aBoolean) {
                    AppUtils.showToast("Submitted");
                    finish();
                } else AppUtils.showWarningToast(R.string.submit_failed);
            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload carrier) {

    }
}
