/*
 * A white rounded card row with an auto-subscribe toggle for one book. Each constructor inflates
 * the layout before wiring the toggle, and that order matters because initClickListener
 * dereferences binding. Callers assign the public book field. On each toggle click, the checked
 * state is written to app prefs and to the book database, and the click is reported to analytics
 * whether or not a book is set.
 */
package com.obvenor.gostory.view.autosub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.prefs.AppPrefs;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ItemAutoSubBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;

import app.device.DensityUtils;

public class BookAutoSubView extends ConstraintLayout {

    public ItemAutoSubBinding binding;
    public Book book;

    public BookAutoSubView(@NonNull Context context) {
        super(context);
        initView();
        initClickListener();
    }

    public BookAutoSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initClickListener();
    }

    public BookAutoSubView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initClickListener();

    }

    public final void initView(){
        int padding = DensityUtils.dp2px(getContext(), 12);
        // The card is 84dp tall with 16dp side margins and a 12dp bottom margin, and the same 12dp
        // value is reused below as horizontal padding, with no top or bottom padding.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 84));
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 16);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 16);
        layoutParams.bottomMargin = padding;
        setLayoutParams(layoutParams);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.drawable.bg_ffffff_r14);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_sub, this, true);
    }

    public final void initClickListener(){
        binding.subscribeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a bound book nothing is stored, and the click is only reported to
                // analytics.
                if (book == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Reads the toggle's current checked state, and that single value goes to both
                // prefs and the database.
                boolean aBoolean = binding.subscribeToggle.isChecked();
                AppPrefs.setAutoOrder(book.getBookId(), aBoolean);
                // Sets the manual-order flag to true on every click, whether auto-subscribe was
                // just turned on or off.
                AppPrefs.setManualOrder(book.bookId,true);
                // The database record receives the same flag as the prefs, so both stores agree
                // after the click.
                DBUtils.getBookInstance().setAutoPay(book.getBookId(), aBoolean);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
