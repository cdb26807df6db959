/*
 * A collapsible transaction card that sets its own margins, padding and background, then inflates
 * its binding. Each constructor calls initLayout before bindClickListeners because the listeners
 * are attached to views in the binding that initLayout creates.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ItemTransactionRecordBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

public class TransactionRecordView extends ConstraintLayout {
    public ItemTransactionRecordBinding binding;

    public TransactionRecordView(Context context) {
        super(context);
        initLayout();
        bindClickListeners();
    }

    public TransactionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        bindClickListeners();
    }

    public TransactionRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        // Expanding logs a tracking event, swaps the expand button for the collapse button, and
        // shows the detail layout.
        binding.expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackTransactionDj("sign");
                binding.expandButton.setVisibility(GONE);
                binding.detailLayout.setVisibility(VISIBLE);
                binding.collapseButton.setVisibility(VISIBLE);
            }
        });

        // Collapsing reverses the expand step and logs nothing.
        binding.collapseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.expandButton.setVisibility(VISIBLE);
                binding.detailLayout.setVisibility(GONE);
                binding.collapseButton.setVisibility(GONE);
            }
        });
    }

    public final void initLayout() {
        // Full width with 16dp side margins and an 8dp top margin. A parent that assigns its own
        // params replaces these.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int horizonMargin = DensityUtils.dpToPx(getContext(), 16);
        int topMargin = DensityUtils.dpToPx(getContext(), 8);
        params.setMargins(horizonMargin, topMargin, horizonMargin, 0);
        this.setLayoutParams(params);
        // Applies 12dp padding on all four sides.
        int padding = DensityUtils.dpToPx(getContext(), 12);
        this.setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.shape_ff_corner_augular_xxx_dimens);
        binding = ItemTransactionRecordBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
