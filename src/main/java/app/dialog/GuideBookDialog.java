/*
 * Shows up to three recommended books in a full-screen guide dialog that ignores all keys.
 * initData binds the first one, two or three books to the three GuideBookView slots, with indexes
 * 0 to 2 and this dialog as their listener. Unused slots are set INVISIBLE so the layout keeps its
 * spacing, and books beyond the third are ignored. The close button appears only when
 * AppGlobals.pageIndex is 1, and both its showing and its click are tracked.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.view.store.GuideBookView;

import java.util.List;

import app.AppGlobals;
import app.download.AppUtils;
import app.base.BaseDialog;

public class GuideBookDialog extends BaseDialog implements GuideBookView.GuideBookListener {

    public Context context;
    public List<Book> books;
    public GuideBookClickListener listener;


    public ImageView closeButton;
    public GuideBookView book1View;
    public GuideBookView book2View;
    public GuideBookView book3View;

    public GuideBookDialog(Context context, List<Book> books) {
        super(context, R.style.Dialog);
        this.context = context;
        this.books = books;
        setContentView(R.layout.dialog_guide_book);
    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.ll_close);

        book1View = findViewById(R.id.ll_book1);
        book2View = findViewById(R.id.ll_book2);
        book3View = findViewById(R.id.ll_book3);
    }

    @Override
    public void initData() {
        // Tracks the close-button exposure with "1"; the click later tracks "2".
        if (AppGlobals.pageIndex == 1) {
            AppUtils.trackGuidebookClose("1");
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        // A null list leaves all three slots as the layout defined them; an empty list matches no
        // branch and does the same.
        if (books == null) {
            return;
        }

        if (books.size() == 1) {
            book1View.bind(context, 0, books.get(0), this);
            book1View.setVisibility(View.VISIBLE);
            book2View.setVisibility(View.INVISIBLE);
            book3View.setVisibility(View.INVISIBLE);
        } else if (books.size() == 2) {
            book1View.bind(context, 0, books.get(0), this);
            book2View.bind(context, 1, books.get(1), this);
            book1View.setVisibility(View.VISIBLE);
            book2View.setVisibility(View.VISIBLE);
            book3View.setVisibility(View.INVISIBLE);
        } else if (books.size() >= 3) {
            book1View.bind(context, 0, books.get(0), this);
            book2View.bind(context, 1, books.get(1), this);
            book3View.bind(context, 2, books.get(2), this);
            book1View.setVisibility(View.VISIBLE);
            book2View.setVisibility(View.VISIBLE);
            book3View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Consuming every key event, the back key included, means a key press never dismisses the
        // dialog.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        closeButton.setOnClickListener(v -> {
            AppUtils.trackGuidebookClose("2");
            dismiss();
        });
    }

    @Override
    public void initWindow() {
        // Centers the window and stretches it to the full screen with no decor padding. On Android
        // P and later it also lays out into the short-edge display cutout.
        Window window = getWindow();

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getDecorView().setSystemUiVisibility(-2147478778);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(layoutParams);
    }

    public interface GuideBookClickListener {
    }

}
