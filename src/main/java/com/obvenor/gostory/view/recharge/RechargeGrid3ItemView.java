package com.obvenor.gostory.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.databinding.RechargeGrid3ItemBinding;

import app.recharge.click.RechargeGrid3ItemClickListener;
import listener.OnRechargeItemClick;

/**
 * One cell of the three-column recharge grid on the chapter recharge screen. RechargeViewHolder fills it and stores the shown item; a click passes that item to the
 * listener.
 */
public class RechargeGrid3ItemView extends FrameLayout {
    public RechargeGrid3ItemBinding binding;
    public OnRechargeItemClick listener;
    public RechargeItem item;

    public RechargeGrid3ItemView(Context context, OnRechargeItemClick listener) {
        super(context);
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recharge_grid_3_item, this, true);
        setOnClickListener(new RechargeGrid3ItemClickListener(this));
    }
}
