/*
 * A card-style row view for an exchange-records entry. Every constructor runs initView, which
 * sizes the view full width and 80dp tall, sets 16dp margins with none below and 12dp padding, and
 * applies a background drawable. It then inflates the records layout under itself and exposes the
 * binding so that callers can bind data.
 */
package com.obvenor.gostory.view.CalmeVik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ExchangeRecordsItemBinding;

import app.device.DensityUtils;

public class ExchangeRecordsView extends RelativeLayout {
    public ExchangeRecordsItemBinding binding;
    public ExchangeRecordsView(Context context) {
        super(context);
        initView();
    }
    public ExchangeRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public ExchangeRecordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),80));
        int margin = DensityUtils.dp2px(getContext(),16);
        // The bottom margin is 0, so rows stacked in a vertical list are separated only by each
        // row's own 16dp top margin.
        layoutParams.setMargins(margin,margin,margin,0);
        setLayoutParams(layoutParams);
        int padding = DensityUtils.dp2px(getContext(),12);
        setPadding(padding,padding,padding,padding);
        setBackgroundResource(R.drawable.g_coins_bg);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this view, so binding is non-null as soon as construction
        // finishes.
        binding = DataBindingUtil.inflate(inflater, R.layout.exchange_records_item,this,true);
    }

}
