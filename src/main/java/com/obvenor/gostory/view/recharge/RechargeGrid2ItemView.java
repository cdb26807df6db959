package com.obvenor.gostory.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.databinding.RechargeGrid2ItemBinding;

import app.recharge.click.RechargeGrid2ItemClickListener;
import listener.OnRechargeItemClick;

/**
 * One cell of the two-column recharge grid. RechargeViewHolder fills it and stores the shown item; a click passes that item to the
 * listener.
 */
public class RechargeGrid2ItemView extends FrameLayout {
    public RechargeGrid2ItemBinding binding;
    public OnRechargeItemClick listener;
    public RechargeItem item;

    public RechargeGrid2ItemView(Context context, OnRechargeItemClick listener) {
        super(context);
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recharge_grid_2_item, this, true);
        setOnClickListener(new RechargeGrid2ItemClickListener(this));
    }
}
