/*
 * Builds a fixed-size recommendation card. Every constructor runs initView, which sizes the view
 * to 95 by 160 dp and inflates the item layout into it, and callers fill the card through the
 * public binding.
 */
package com.obvenor.gostory.view.dialog.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ItemReaderRecommendBinding;

import app.device.DensityUtils;

public class ReaderRecommendItemView extends ConstraintLayout {

    public ItemReaderRecommendBinding binding;
    public ConstraintLayout.LayoutParams layoutParams;

    public ReaderRecommendItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ReaderRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReaderRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Final because all three constructors call it, so an override would run before a subclass's
     * fields are set. The dp values are converted to pixels for the current density, and the
     * layout is inflated with attach set to true, so its views become children of this card.
     */
    public final void initView(){
        int width = DensityUtils.dip2px(getContext(), 95);
        int height = DensityUtils.dip2px(getContext(), 160);
        layoutParams = new ConstraintLayout.LayoutParams(width, height);

        setLayoutParams(layoutParams);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_reader_recommend,
                this, true);
    }
}
