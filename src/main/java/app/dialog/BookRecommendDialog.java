/*
 * Shows one recommended book in a dialog with its cover, an age-grade badge and a sale badge, and
 * handles three buttons: close the reader, open a book's detail page, or switch to another book.
 * The constructor stores the book and the origin book, chapter and node, and these feed every
 * tracking call. initListener and initData read the views that initView binds, so initView has to
 * run first. initData also moves the book to the end of a per-user recommend list kept as JSON in
 * AppPrefs. The close, read and other-book handlers cast the listener to ReadBookShelfListener and
 * act on its activity.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.view.BookImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventTracker;
import analytics.CustomEventTask;
import analytics.SensorsTracker;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.read.listener.ReadBookShelfListener;
import app.base.BaseDialog;

public class BookRecommendDialog extends BaseDialog {


    /**
     * The origin book, chapter and node of the reader are only passed into tracking calls and are
     * never used for navigation.
     */
    public String originBookId;
    public String originChapter;
    public String originNode;
    public TextView readButton;
    /**
     * Held as the plain interface but cast to ReadBookShelfListener in the click handlers, which
     * read its activity, chapterId and book, so another listener type fails with a
     * ClassCastException.
     */
    public BookDialogListener listener;

    public BookRecommendDialog(Context context, Book book, String bookId, String chapterId,
                               String nodeId,
                               BookDialogListener listener) {
        // The layout is set here, before any findViewById in initView can resolve the views.
        super(context, R.style.Dialog);
        this.book = book;
        this.originBookId = bookId;
        this.originChapter = chapterId;
        this.originNode = nodeId;
        this.listener = listener;
        setContentView(R.layout.dialog_book_recommend);
    }

    public TextView gradeText;
    public TextView discountText;
    public ImageView closeButton;
    public ImageView salesIcon;
    /**
     * The recommended book; initData skips all binding and tracking when it is null, but the click
     * handlers read it without a check.
     */
    public Book book;
    public ConstraintLayout bodyLayout;
    public ConstraintLayout otherBookLayout;
    public BookImageView coverImage;

    @Override
    public void initView() {
        bodyLayout = findViewById(R.id.cl_dialog_body);
        otherBookLayout = findViewById(R.id.cl_lookother_book);
        coverImage = findViewById(R.id.book_cover);
        closeButton = findViewById(R.id.ll_close);
        gradeText = findViewById(R.id.tv_book_grade);
        salesIcon = findViewById(R.id.iv_sales_icon);
        discountText = findViewById(R.id.tv_sales_discount);
        readButton = findViewById(R.id.tv_read_btn);
    }

    @Override
    public void initListener() {

        /*
         * close icon click listener
         */
        closeButton.setOnClickListener(view -> {

            // Tracks the close choice. Then, if the activity still holds a pending callback id for
            // the listener's chapter, it sends an exit-reader message to Unity with that id and
            // removes the entry, so this path sends it only once.
            AppUtils.trackBackHome(book.getBookId(), book.getBookName(), originBookId,
                    originChapter, originNode,
                    "close");

            ReadBookShelfListener bookShelfListener = (ReadBookShelfListener) BookRecommendDialog.this.listener;
            if (bookShelfListener.activity.pendingCallbacks.containsKey(bookShelfListener.chapterId)) {
                int pendingCallback = bookShelfListener.activity.pendingCallbacks.get(bookShelfListener.chapterId);
                // notify exit callback
                String exitReaderMessage = UnityBridgeUtils.buildExitReaderJson(pendingCallback);
                AppUtils.sendUnityApiMessage(exitReaderMessage);
                bookShelfListener.activity.pendingCallbacks.remove(bookShelfListener.chapterId);
            }

            // Returns to the main screen whether or not a callback was pending.
            ReadActivity.returnToMain(bookShelfListener.activity);
        });

        /*
         * play button click listener
         */
        readButton.setOnClickListener(view -> {
            // Logs the click exposure with action "2", where show() logs "1", and does so before
            // the back-home tracking.
            EventTracker.getInstance().logExposureFull("reader",
                    "2",
                    "reader",
                    "\u9605\u8bfb\u5668",
                    "0",
                    "tcwl",
                    "\u9000\u51fa\u633d\u7559",
                    "0",
                    book.getBookId(),
                    book.getBookName(),
                    "0",
                    "BOOK",
                    originBookId,
                    UnityBridgeUtils.currentTimestamp(),
                    "",
                    book.getBookId());

            AppUtils.trackBackHome(book.getBookId(), book.getBookName(), originBookId,
                    originChapter, originNode,
                    "play");

            ReadBookShelfListener bookShelfListener = (ReadBookShelfListener) BookRecommendDialog.this.listener;
            // Broadcasts a close-detail event across processes, then opens the detail page of the
            // listener's book, not the dialog's recommended book, and finishes the reader.
            LiveEventBus.get("LDB_CLOSE_DETAIL", String.class).postAcrossProcess("");
            PageNavigator.openBookDetail(bookShelfListener.activity, bookShelfListener.book.getBookId());
            bookShelfListener.activity.finish();
        });

        /*
         * dialog body click listener
         */
        bodyLayout.setOnClickListener(v -> {});

        /*
         * other book area click listener
         */
        otherBookLayout.setOnClickListener(v -> {
            EventTracker.getInstance().logExposureFull("reader",
                    "2",
                    "reader",
                    "\u9605\u8bfb\u5668",
                    "0",
                    "tcwl",
                    "\u9000\u51fa\u633d\u7559",
                    "0",
                    book.getBookId(),
                    book.getBookName(),
                    "0",
                    "BOOK",
                    originBookId,
                    UnityBridgeUtils.currentTimestamp(),
                    "",
                    book.getBookId());

            AppUtils.trackBackHome(book.getBookId(), book.getBookName(), originBookId,
                    originChapter, originNode,
                    "other");

            ReadBookShelfListener bookShelfListener = (ReadBookShelfListener) BookRecommendDialog.this.listener;

            // This local shadows the field, so the LDB_FRESH_OTHER_BOOK event carries the
            // listener's book rather than the recommended one.
            Book book = bookShelfListener.book;
            LiveEventBus.get("LDB_FRESH_OTHER_BOOK", Book.class).postAcrossProcess(book);
            bookShelfListener.activity.finish();
        });
    }

    @Override
    public void initData() {

        if (book != null) {

            AppUtils.loadImage(getContext(), book.getCover(), coverImage);

            // Only PLUS17 and PLUS18 show a badge, as "17+" and "18+"; any other or empty grade
            // hides it.
            if (!TextUtils.isEmpty(book.grade)) {
                if (book.grade.equals("PLUS17")) {
                    UnityBridgeUtils.setTextSafely(gradeText, "17+");
                    gradeText.setVisibility(View.VISIBLE);
                } else if (book.grade.equals("PLUS18")) {
                    UnityBridgeUtils.setTextSafely(gradeText, "18+");
                    gradeText.setVisibility(View.VISIBLE);
                } else {
                    gradeText.setVisibility(View.GONE);
                }
            } else {
                gradeText.setVisibility(View.GONE);
            }

            // salesType 1 shows only the discount text, so a salesDiscount of 30 gives "30% OFF".
            // Type 2 shows only the icon, and any other value hides both.
            if (book.salesType == 1) {
                UnityBridgeUtils.setTextSafely(discountText,
                        new StringBuilder()
                                .append(book.salesDiscount)
                                .append("% OFF").toString());
                discountText.setVisibility(View.VISIBLE);
                salesIcon.setVisibility(View.GONE);
            } else if (book.salesType == 2) {
                salesIcon.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.GONE);
            } else {
                salesIcon.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
            }

            // The stored JSON maps each user id to an array of "bookId_timestamp" strings, oldest
            // first.
            try {
                // record exit page recommend list
                String recommendStr = AppPrefs.getString2("reader.home.recommend");

                // An empty stored value becomes an empty object so the parse below succeeds.
                if (recommendStr.equals("")) {
                    recommendStr = "{}";
                }

                JSONObject obj = new JSONObject(recommendStr);

                // Creates the user's array on first use, so optJSONArray below finds an array for
                // a fresh user.
                if (!obj.has(AppPrefs.getUserId())) {
                    JSONArray array = new JSONArray();
                    obj.put(AppPrefs.getUserId(), array);
                }

                JSONArray array = obj.optJSONArray(AppPrefs.getUserId());

                // delete existing item
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String item = (String) array.opt(i);

                        // The id is everything before the last underscore, so ids that contain
                        // underscores survive: "b_12_99" gives "b_12".
                        String bookId = item.substring(0, item.lastIndexOf("_"));

                        // if item is current book id, remove it then write it at
                        // latest position
                        if (bookId.equals(book.getBookId())) {
                            // Only the first match is removed and the loop stops there, since
                            // removing shifts the later indexes.
                            array.remove(i);
                            break;
                        }
                    }
                }

                // write current book id with timestamp at
                // latest position
                array.put(book.getBookId() + "_" + System.currentTimeMillis());
                // The whole map is written back, replacing the previous stored value.
                AppPrefs.setString("reader.home.recommend", obj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String bookId = book.getBookId();
            String bookName = book.getBookName();
            String originBookId = this.originBookId;
            String originChapter = this.originChapter;
            String originNode = this.originNode;

            // The same five fields go to the event tracker, posted on its main handler, and to the
            // sensors tracker as JSON, both under backhome_tcbg.
            HashMap<String, Object> params = new HashMap<>();
            params.put("bid", bookId);
            params.put("bidName", bookName);
            params.put("originbookid", originBookId);
            params.put("originchapter", originChapter);
            params.put("originnode", originNode);

            EventTracker eventTracker = EventTracker.getInstance();
            eventTracker.mainHandler.post(new CustomEventTask(eventTracker, "backhome_tcbg", params));

            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            try {
                JSONObject properties = new JSONObject();
                properties.put("bid", bookId);
                properties.put("bidName", bookName);
                properties.put("originbookid", originBookId);
                properties.put("originchapter", originChapter);
                properties.put("originnode", originNode);
                sensorsTracker.track2("backhome_tcbg", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // The exposure with action "1" is logged after super.show(); a null book logs an empty id
        // and name.
        super.show();

        String bookName = "";
        String bookId = "";

        if (book != null) {
            bookName = book.bookName;
            bookId = book.bookId;
        }

        EventTracker.getInstance().logExposureFull("reader",
                "1",
                "reader",
                "\u9605\u8bfb\u5668",
                "0",
                "tcwl",
                "\u9000\u51fa\u633d\u7559",
                "0",
                bookId,
                bookName,
                "0",
                "BOOK",
                originBookId,
                UnityBridgeUtils.currentTimestamp(),
                "",
                bookId);
    }

    public interface BookDialogListener {
    }
}
