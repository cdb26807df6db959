package com.obvenor.gostory.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.databinding.RechargeLinearTopBigItemBinding;

import app.recharge.click.RechargeLinearTopBigItemClickListener;
import listener.OnRechargeItemClick;

/**
 * First row of the recharge list. RechargeViewHolder fills it and stores the shown item; a click passes that item to the
 * listener.
 */
public class RechargeLinearTopBigItemView extends FrameLayout {
    public RechargeLinearTopBigItemBinding binding;
    public OnRechargeItemClick listener;
    public RechargeItem item;

    public RechargeLinearTopBigItemView(Context context, OnRechargeItemClick listener) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); // a row spans the list
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recharge_linear_top_big_item, this, true);
        setOnClickListener(new RechargeLinearTopBigItemClickListener(this));
    }
}
