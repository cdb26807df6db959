package com.obvenor.gostory.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.databinding.RechargeLinearBottomBigItemBinding;

import app.recharge.click.RechargeLinearBottomBigItemClickListener;
import listener.OnRechargeItemClick;

/**
 * Any later row of the recharge list. RechargeViewHolder fills it and stores the shown item; a click passes that item to the
 * listener.
 */
public class RechargeLinearBottomBigItemView extends FrameLayout {
    public RechargeLinearBottomBigItemBinding binding;
    public OnRechargeItemClick listener;
    public RechargeItem item;

    public RechargeLinearBottomBigItemView(Context context, OnRechargeItemClick listener) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); // a row spans the list
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recharge_linear_bottom_big_item, this, true);
        setOnClickListener(new RechargeLinearBottomBigItemClickListener(this));
    }
}
