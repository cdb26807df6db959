/*
 * Shows recommended books in a three-column grid, or an empty-state layout when the list is null
 * or empty. Both branches assign emptyView, so initListener has a view to bind: a refresh button
 * in the data branch and a text view in the empty branch. The listener passed in is cast to
 * ReadActivityTabListener. Its owning activity is finished either after a tapped book is broadcast
 * across processes on the event bus, or after the user is sent back to MainActivity.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReaderRecommendAdapter;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.main.MainActivity;

import analytics.EventTracker;
import app.base.BaseDialog;
import app.read.listener.ReadActivityTabListener;
import app.text.AppStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ReaderRecommendDialog extends BaseDialog {

    public HostListener listener;
    public RecyclerView bookList;
    public List<Book> books;
    public ReaderRecommendAdapter adapter;
    public TextView emptyView;
    public String bookId;
    /**
     * startIndex is copied into the adapter's chapterCount and endIndex into its chapterNumber;
     * this class does not otherwise read them.
     */
    public int startIndex;
    public int endIndex;

    public ReaderRecommendDialog(Context context, String bookId, List<Book> books, int startIndex, int endIndex, HostListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.books = books;
        this.bookId = bookId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        setContentView(R.layout.dialog_recommend_layout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (books != null && books.size() > 0) {
            findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_layout).setVisibility(View.GONE);
            emptyView = findViewById(R.id.activity_read_recommend_refresh_btn);
            bookList = findViewById(R.id.rv_more_recommend);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
            bookList.setLayoutManager(gridLayoutManager);
            adapter = new ReaderRecommendAdapter(getContext(), bookId, "ongoing",
                    new ReaderRecommendAdapter.OnBookClickListener() {
                        @Override
                        public void onBookClick(Book book) {
                            // With no listener, a tapped book does nothing. Otherwise the book is
                            // posted under the LDB_FRESH_OTHER_BOOK key before the reading
                            // activity finishes.
                            if (listener != null) {
                                ReadActivityTabListener tabListener = (ReadActivityTabListener) listener;
                                Objects.requireNonNull(tabListener);
                                LiveEventBus.get("LDB_FRESH_OTHER_BOOK", Book.class).postAcrossProcess(book);
                                tabListener.state.owner.finish();
                            }
                        }
                    });
            // The adapter's chapter fields are set first, then its list is cleared and refilled
            // with this dialog's books. notifyDataSetChanged runs before the adapter is attached
            // to the RecyclerView.
            adapter.books.clear();
            adapter.chapterCount = startIndex;
            adapter.chapterNumber = endIndex;
            adapter.books.addAll(books);
            adapter.notifyDataSetChanged();
            bookList.setAdapter(adapter);
        } else {
            findViewById(R.id.data_layout).setVisibility(View.GONE);
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            emptyView = findViewById(R.id.read_empty_text);
        }

    }

    @Override
    public void initListener() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the back-home click with the id of the activity's current book, not the
                // bookId field. It then opens MainActivity and finishes the reading activity.
                // Without a listener, only the SDK click tracking runs.
                if (listener != null) {
                    ReadActivityTabListener tabListener = (ReadActivityTabListener) listener;
                    String currentBookId = tabListener.state.owner.book.bookId;
                    HashMap map = AppStringUtils.mapOfOnePair("status", "ongoing");
                    EventTracker.getInstance().logClick("zmtjsj", "backhome", currentBookId, map);
                    Intent intent = new Intent(tabListener.state.owner, MainActivity.class);
                    tabListener.state.owner.startActivity(intent);
                    tabListener.state.owner.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Marker type with no methods. Both click paths cast it to ReadActivityTabListener, so other
     * implementations throw ClassCastException when clicked.
     */
    public interface HostListener {}
}
