/*
 * Handles a tap on an end-of-chapter recommended book. It logs a full exposure event whose page
 * type and name depend on whether the given serial status is "complete", passes the recommended
 * book to the holder's click listener, then reports the click to the Sensors analytics helper. All
 * logged values are fixed when the listener is built for a row.
 */
package listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.adapter.ReaderRecommendAdapter;
import com.obvenor.gostory.db.entity.Book;

import analytics.EventTracker;
import app.core.UnityBridgeUtils;

/**
 * Click on one end-of-chapter recommendation: logs the click with the same fields as the row's
 * exposure (action "2" instead of "1") and hands the book to the holder's listener.
 */
public class ReaderRecommendClickListener implements View.OnClickListener {

    public final ReaderRecommendAdapter.ReaderRecommendHolder holder;
    public final String serialStatus;
    public final Book book;
    /**
     * Id of the book being read; the event logs it twice, once as the source book and once as its
     * last field.
     */
    public final String originBookId;
    public final int position;
    public final int chapterNumber;
    public final int chapterCount;

    public ReaderRecommendClickListener(ReaderRecommendAdapter.ReaderRecommendHolder holder, String serialStatus, Book book,
                                        String originBookId, int position, int chapterNumber, int chapterCount) {
        this.holder = holder;
        this.serialStatus = serialStatus;
        this.book = book;
        this.originBookId = originBookId;
        this.position = position;
        this.chapterNumber = chapterNumber;
        this.chapterCount = chapterCount;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any serialStatus other than "complete", including null, selects the second page type and
        // name. Calling equals on the literal keeps a null status from throwing.
        String pageType = "complete".equals(serialStatus) ? "zmtj_wj" : "zmtj_lz";
        String pageName = "complete".equals(serialStatus) ? "完结书章末推荐" : "连载书章末推荐";
        EventTracker.getInstance().logExposureFull("reader", "2", "reader", "阅读器", "0", pageType, pageName, "0", book.bookId, book.bookName, "0", "BOOK", originBookId, UnityBridgeUtils.currentTimestamp(), "", originBookId);
        // The holder's clickListener must be set before a click arrives; it receives the same Book
        // that was just logged.
        holder.clickListener.onBookClick(book);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
