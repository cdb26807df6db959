/*
 * Marks one report reason as the only checked entry when its row is clicked, redraws the whole
 * list, then passes the click to the Sensors analytics helper. Both constructors take the reasons
 * list from the adapter's reports field, so the listener works on that same list object.
 */
package listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.adapter.BookReportAdapter;
import com.obvenor.gostory.adapter.ReportAdapter;
import com.obvenor.gostory.bean.ReportInfo;

import java.util.List;

/**
 * Click on a report reason row: the reasons are single choice, so the tapped one becomes the only
 * checked entry and the list is redrawn.
 */
public class ReportItemClickListener implements View.OnClickListener {
    /**
     * Held as the common RecyclerView.Adapter type so that one onClick serves both adapter types.
     */
    public final RecyclerView.Adapter adapter;
    public final List<ReportInfo> reports;
    public final ReportInfo reportInfo;
    public final RecyclerView.ViewHolder holder;

    public ReportItemClickListener(ReportAdapter adapter, ReportInfo reportInfo, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.reports = adapter.reports;
        this.reportInfo = reportInfo;
        this.holder = holder;
    }

    public ReportItemClickListener(BookReportAdapter adapter, ReportInfo reportInfo, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.reports = adapter.reports;
        this.reportInfo = reportInfo;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        for (ReportInfo info : reports) {
            if (info != null) {
                // Compares by identity, so only the exact ReportInfo bound to this row becomes
                // checked, and null entries are skipped. For example, tapping the second of three
                // reasons leaves them false, true, false.
                info.setChecked(info == reportInfo);
            }
        }
        // A full redraw is needed because the row that was checked before, wherever it sits, must
        // also lose its mark.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
