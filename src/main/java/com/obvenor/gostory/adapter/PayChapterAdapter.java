/*
 * Shows recharge products as PayChapterItemView rows and reports the tapped row's RechargeItem
 * through the holder's OnRechargeItemClick listener. Binding picks a coin or diamond icon and
 * amount label from the product type. It shows the corner mark and the original price only when
 * they apply, then loads the image and sets the discounted price. The constructor does not read
 * its second argument, and the listener field starts null. A tap therefore reaches a listener only
 * after one is assigned to that field; otherwise it is only sent to analytics tracking.
 */
package com.obvenor.gostory.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.view.recharge.PayChapterItemView;

import listener.OnRechargeItemClick;

import java.util.ArrayList;
import java.util.List;

public class PayChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class PayChapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays null until assigned on the holder; a tap is passed on only when both this and item
         * are non-null.
         */
        public OnRechargeItemClick listener = null;

        public RechargeItem item;
        public PayChapterItemView view;

        public PayChapterViewHolder(@NonNull View itemView, OnRechargeItemClick itemClick) {
            super(itemView);
            view = (PayChapterItemView) itemView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        if (item != null) {
                            // item is the product last bound to this holder in onBindViewHolder,
                            // so the tap reports what the row shows.
                            listener.onItemClick(item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // All holders come from onCreateViewHolder as PayChapterViewHolder, so this check only
        // guards the cast.
        if (viewHolder instanceof PayChapterViewHolder) {
            PayChapterViewHolder holder = (PayChapterViewHolder) viewHolder;
            RechargeItem item = items.get(position);
            holder.item = item;
            PayChapterItemView view = holder.view;
            // Type 1 shows coins: coins 100 with bonus 20 gives "100+20 Coins", and bonus 0 gives
            // "100 Coins". Types other than 1 and 2 leave the icon and amount text from the row's
            // last bind.
            if (item.getProductType() == 1) {
                view.binding.ivIcon.setImageResource(R.drawable.detail_pay_coin);
                if (item.getBonus() > 0) {
                    view.binding.tvAmount.setText(item.getCoins() + "+" + item.getBonus() + " Coins");
                } else {
                    view.binding.tvAmount.setText(item.getCoins() + " Coins");
                }
            } else if (item.getProductType() == 2) {
                view.binding.ivIcon.setImageResource(R.drawable.detail_pay_diamond);
                // Same pattern for diamonds: diamond 60 with awardDiamond 10 gives "60+10
                // Diamonds".
                if (item.getAwardDiamond() > 0) {
                    view.binding.tvAmount.setText(item.getDiamond() + "+" + item.getAwardDiamond() + " Diamonds");
                } else {
                    view.binding.tvAmount.setText(item.getDiamond() + " Diamonds");
                }
            }
            // The corner mark is hidden when its text is null or empty, so a recycled row does not
            // keep an old mark.
            if (!TextUtils.isEmpty(item.getJiaobiao())) {
                view.binding.tvCornerMark.setVisibility(View.VISIBLE);
                view.binding.tvCornerMark.setText(item.getJiaobiao());
            } else {
                view.binding.tvCornerMark.setVisibility(View.GONE);
            }
            String money = item.getMoney();
            // The original price appears only when money is non-empty and the discount is above 0;
            // a discount of 0 hides it.
            if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
                view.binding.tvOriginalPrice.setText(money);
                view.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                view.binding.tvOriginalPrice.setVisibility(View.GONE);
            }
            AppUtils.loadImage(view.getContext(), item.getImage(), view.binding.ivImage);
            // The discounted price is set on every bind, whatever the product type.
            view.binding.tvPrice.setText(item.getDiscountPrice());
        }
    }

    /**
     * Callers fill this list directly and must notify the adapter after changing it.
     */
    public List<RechargeItem> items = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PayChapterViewHolder(new PayChapterItemView(viewGroup.getContext()), null);
    }

}
