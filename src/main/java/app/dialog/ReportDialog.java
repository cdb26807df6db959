/*
 * Lets the reader pick a report reason for a chapter and submit it; back presses and outside
 * touches do not cancel the dialog. The reasons come from AppGlobals.primaryList, and each is
 * wrapped in a ReportInfo with its position. On submit, the listener is treated as
 * ChapterDownloadArgs and its fragment is notified. An analytics event is then sent, and the
 * chosen reason goes to BookRepository with a callback built from the fragment's view model. The
 * window is centred at 83.2% of the display width.
 */
package app.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReportAdapter;
import com.obvenor.gostory.bean.ReportInfo;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

import analytics.EventTracker;
import app.AppGlobals;
import app.base.BaseDialog;
import app.download.AppUtils;
import app.api.BookRepository;
import app.text.AppStringUtils;
import app.chapterdetail.listeners.ChapterDownloadArgs;
import app.chapterdetail.listeners.SubscribeStateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ReportDialog extends BaseDialog {
    public ReportAdapter adapter;
    public ReportListener listener;
    public RecyclerView reportList;
    public TextView submitView;
    public ImageView closeButton;

    public ReportDialog(Context context, ReportListener listener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_report_layout);
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        reportList = findViewById(R.id.pop_report_list);
        submitView = findViewById(R.id.pop_submitBtn);
        closeButton = findViewById(R.id.common_closeBtn);
        // An empty reason list dismisses the dialog and returns before the adapter is created.
        // That leaves adapter null, which the submit handler checks for.
        List<String> list = AppGlobals.primaryList;
        if (AppUtils.isListEmpty(list)) {
            dismiss();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reportList.setLayoutManager(layoutManager);
        ArrayList<ReportInfo> tmp = new ArrayList<>();
        // Each reason keeps its list position as its index; for example, the third string becomes
        // ReportInfo(text, 2).
        for (int i = 0; i < list.size(); i++) {
            tmp.add(new ReportInfo(list.get(i), i));
        }
        // The adapter's listener has no methods. The selected reason is read later through
        // getCheckedReport.
        adapter = new ReportAdapter(getContext(), tmp, new ReportAdapter.ReportListener() {});
        reportList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Submitting needs both the listener and the adapter; if either is missing, only
                // the SDK click tracking runs.
                if (listener != null && adapter != null) {
                    String content = adapter.getCheckedReport().text;
                    ChapterDownloadArgs args = (ChapterDownloadArgs) listener;
                    args.fragment.onReportSubmit();
                    String comment = args.tag;
                    int commentId = args.index;
                    ChapterDetailFragment fragment = args.fragment;
                    String bookName = fragment.book.bookName;
                    String bookId = fragment.bookId;
                    // The map starts with the comment. Helpers that take the keys comment_id,
                    // book_name, book_id and report_type add the other fields. The same map is
                    // then converted to JSON for track2.
                    HashMap map = AppStringUtils.mapOfOnePair("comment", comment);
                    AppStringUtils.putIntAndString(commentId, map, "comment_id", "book_name", bookName);
                    EventTracker tracker = AppStringUtils.putTwoEntriesAndGetModule(map, "book_id", bookId, "report_type", content);
                    AppStringUtils.postRequestAndGetResult(tracker, "commentClickSubmit", map, tracker.mainHandler).track2("commentClickSubmit", AppUtils.mapToJson(map));
                    ChapterDetailFragment detailFragment = args.fragment;
                    ChapterDetailVM viewModel = detailFragment.viewModel;
                    String reportBookId = detailFragment.bookId;
                    Objects.requireNonNull(viewModel);
                    // The view model is null-checked first, because the state callback is built
                    // from it. The report carries an empty second argument and the constant 2
                    // alongside the chosen reason text.
                    BookRepository.SingletonHolder.INSTANCE.reportContent(reportBookId, "", 2, content, new SubscribeStateCallback(viewModel));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Example: a 1080 px wide display gives (int) 898.56 = 898 px. The height attribute is
        // left unchanged.
        p.width = (int) (d.getWidth() * 0.832);
        window.setAttributes(p);
        // sticky immersive, status and navigation bars hidden
        window.getDecorView().setSystemUiVisibility(4870);
    }

    /**
     * Marker type; the submit handler casts it to ChapterDownloadArgs.
     */
    public interface ReportListener {
    }
}
