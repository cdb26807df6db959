/*
 * A card-style row view for a claimed-history entry. Every constructor calls initView, which sets
 * full width, an 80dp height, 16dp margins on the left, top and right, 12dp padding on every side
 * and a background drawable. It then inflates the item layout into itself and keeps the generated
 * binding in a public field for callers to fill.
 */
package com.obvenor.gostory.view.CalmeVik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ClaimedHistoryItemBinding;

import app.device.DensityUtils;

public class ClaimedHistoryView extends RelativeLayout {
    public ClaimedHistoryItemBinding binding;
    public ClaimedHistoryView(Context context) {
        super(context);
        initView();
    }
    public ClaimedHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public ClaimedHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        // The height is fixed at 80dp, so the content gets 80dp minus 2 × 12dp of padding, which
        // is 56dp, no matter how tall it wants to be.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),80));
        int margin = DensityUtils.dp2px(getContext(),16);
        layoutParams.setMargins(margin,margin,margin,0);
        setLayoutParams(layoutParams);
        int padding = DensityUtils.dp2px(getContext(),12);
        setPadding(padding,padding,padding,padding);
        setBackgroundResource(R.drawable.g_coins_bg);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's views become children of this view, and binding is
        // set once any constructor returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.claimed_history_item,this,true);
    }

}
