package listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.view.store.StoreHReserveItemBookView;

import app.api.BaseObserver;
import app.api.BookRepository;

/**
 * The reserve button of a reserve row: reserves the book and, once the server agrees, shows the
 * button in its reserved state.
 */
public class ReserveBookImageClickListener implements View.OnClickListener {

    public final StoreHReserveItemBookView view;

    public ReserveBookImageClickListener(StoreHReserveItemBookView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(view.bookId)) {
            return;
        }
        BookRepository.SingletonHolder.INSTANCE.reserveBook(view.bookId, new BaseObserver<Boolean>() {
            @Override
            public void handleData(Boolean reserved) {
                if (reserved == null || !reserved) {
                    return;
                }
                // Same look as a reserved book in StoreHReserveBookAdapter.
                TextView button = view.binding.countText;
                button.setText(view.getContext().getString(R.string.store_reserved));
                button.setTextColor(Color.parseColor("#334D2B3C"));
                button.setBackgroundResource(R.drawable.store_reserved_bg);
                button.setEnabled(false);
            }

            @Override
            public void handleFailure(int code, String msg) {
            }
        });
    }
}
