/*
 * Full-screen dialog shown when a book is finished. With a non-empty book list it shows a
 * three-column recommendation grid; otherwise it shows a finished panel. The listener is cast to
 * ReadActivityPageListener to reach the reading activity. A book tap posts that book on the event
 * bus and closes the activity. A title tap logs a click, opens MainActivity and closes the
 * activity.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReaderRecommendAdapter;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.main.MainActivity;

import java.util.HashMap;
import java.util.List;

import app.read.listener.ReadActivityPageListener;
import app.text.AppStringUtils;
import analytics.EventTracker;
import app.base.BaseDialog;

/**
 * ClassName: BookListDialog
 * Description 读后推荐书籍的对话框
 */

public class BookListDialog extends BaseDialog {


    /**
     * Bound in initView to one of two different views, depending on whether there are books.
     * initListener uses it, so initView must run first.
     */
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * When not null this must be a ReadActivityPageListener; both click handlers cast it, and any
     * other type throws ClassCastException.
     */
    public FinishListener listener;
    public List<Book> books;
    public String source;

    public ReaderRecommendAdapter adapter;
    public int pageType;
    /**
     * Neither value is read here except to copy it into the adapter: sortOrder goes to
     * adapter.chapterCount and pageType to adapter.chapterNumber.
     */
    public int sortOrder;
    public BookListDialog(Context context, String source, List<Book> books, int sortOrder,int pageType,FinishListener listener) {
        super(context, R.style.DialogFullScreenStyle);
        this.listener = listener;
        this.source = source;
        this.books = books;
        this.sortOrder=sortOrder;
        this.pageType=pageType;
        setContentView(R.layout.dialog_book_list);
    }

    public interface FinishListener {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A null or empty list takes the else branch and shows the finished panel, with no grid
        // and no adapter.
        if (books != null && books.size() > 0) {
            findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_read_finished).setVisibility(View.GONE);
            titleView = findViewById(R.id.tv_book_detail_rating_back);
            recyclerView = findViewById(R.id.recycle_view_recommend);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ReaderRecommendAdapter(getContext(), source, "complete", new ReaderRecommendAdapter.OnBookClickListener() {
                @Override
                public void onBookClick(Book book) {
                    if (listener != null) {
                        ReadActivityPageListener pageListener = (ReadActivityPageListener) listener;
                        // The tapped book is broadcast across processes on the
                        // "LDB_FRESH_OTHER_BOOK" channel before the owning activity finishes. With
                        // a null listener, a tap does nothing.
                        LiveEventBus.get("LDB_FRESH_OTHER_BOOK", Book.class).postAcrossProcess(book);
                        pageListener.state.owner.finish();
                    }
                }
            });
            // Clearing first means the adapter holds exactly this dialog's books, even if its list
            // already had entries.
            adapter.books.clear();
            adapter.chapterCount = sortOrder;
            adapter.chapterNumber = pageType;
            adapter.books.addAll(books);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } else {
            findViewById(R.id.ll_recommend).setVisibility(View.GONE);
            findViewById(R.id.rl_read_finished).setVisibility(View.VISIBLE);
            titleView = findViewById(R.id.tv_book_detail_rating);
        }
    }

    @Override
    public void initListener() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ReadActivityPageListener pageListener = (ReadActivityPageListener) listener;
                    // The owner's current book id is logged with status "complete". MainActivity
                    // is then started before the owner finishes, so the user lands on the main
                    // screen.
                    String bookId = pageListener.state.owner.book.bookId;
                    HashMap<String, Object> params = AppStringUtils.mapOfOnePair("status","complete");
                    EventTracker.getInstance()
                            .logClick("zmtjsj", "backhome", bookId, params);
                    Intent intent = new Intent(pageListener.state.owner, MainActivity.class);
                    pageListener.state.owner.startActivity(intent);
                    pageListener.state.owner.finish();
                }

            }
        });
    }
}
