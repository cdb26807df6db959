/*
 * Lists VIP purchase tiers, and gives the first tier a separate single-tier layout when there are
 * exactly three. Binding fills the chosen view with a selection background, the diamond count and
 * a price line whose matched price text is bold. The original-price and discount views appear only
 * when an original price exists. Each holder keeps the item it was last bound to and reports it to
 * the listener on click, then passes the click to the analytics tracker.
 */
package com.obvenor.gostory.adapter;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.view.VipGearSingleView;
import com.obvenor.gostory.view.VipGearView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import app.text.AppStringUtils;

/**
 * Description: VIP档位适配器
 */
public class VipGearAdapter extends RecyclerView.Adapter {

    public List<RechargeItem> items = new ArrayList<>();


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With 3 items, position 0 returns 3 and positions 1 and 2 return 0. With 2 or 4 items, every
     * position returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        //列表数量是3的话，第一项使用单独的档位样式
        return items.size() == 3 && position == 0 ? 3 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 3 builds a VipGearSingleView and anything else builds a VipGearView.
        // GearViewHolder stores the view in the matching field and leaves the other one null.
        if (viewType == 3) {
            return new GearViewHolder(new VipGearSingleView(parent.getContext()));
        } else {
            return new GearViewHolder(new VipGearView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GearViewHolder h = (GearViewHolder) holder;
        //根据位置获取充值选项
        RechargeItem rechargeItem = items.get(position);
        // Recomputing the view type here picks the same branch onCreateViewHolder used for this
        // position, so the holder field read in each branch is the non-null one.
        if (getItemViewType(position) == 3) {
            // Stored so the holder's click listener can report the tier this view currently shows.
            h.item = rechargeItem;
            VipGearSingleView singleView = h.singleView;
            if (rechargeItem.isSelect) {
                singleView.setBackgroundResource(R.drawable.bg_vip_gear_selected);
            } else {
                singleView.setBackgroundResource(R.drawable.bg_vip_gear_unselected);
            }
            singleView.binding.tvDiamond.setText(AppStringUtils.newBuilderFromString("").append(rechargeItem.totalDiamond).toString());
            // A positive originalPrice shows the discount tag, the original price and the discount
            // layout, and builds the price line from realPrice. Zero or a negative value hides all
            // three views and builds the line from getDiscountPrice instead.
            if (rechargeItem.originalPrice > 0.0) {
                singleView.binding.discountTag.setVisibility(View.VISIBLE);
                singleView.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                singleView.binding.discountLayout.setVisibility(View.VISIBLE);
                singleView.binding.tvOriginalPrice.setText(AppStringUtils.newBuilderFromString("").append(rechargeItem.originalPrice).toString());
                // The price line is the price, a slash, then the service time. For example,
                // realPrice 4.99 with a service time of "month" gives "4.99/month".
                String text = rechargeItem.realPrice + "/" + rechargeItem.getServiceTime();
                SpannableString string = new SpannableString(text);
                // Each match that AppStringUtils.matchDoublePattern finds for realPrice in the
                // text is made bold. StyleSpan(1) is Typeface.BOLD, and flag 18 is
                // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                Matcher matcher = AppStringUtils.matchDoublePattern(AppStringUtils.newBuilderFromString(""), rechargeItem.realPrice, text);
                while (matcher.find()) {
                    string.setSpan(new StyleSpan(1), matcher.start(), matcher.end(), 18);
                }
                singleView.binding.tvPrice.setText(string);
            } else {
                singleView.binding.discountTag.setVisibility(View.GONE);
                singleView.binding.tvOriginalPrice.setVisibility(View.GONE);
                singleView.binding.discountLayout.setVisibility(View.GONE);
                String text = rechargeItem.getDiscountPrice() + "/" + rechargeItem.getServiceTime();
                SpannableString string = new SpannableString(text);
                // Matching uses realPrice here as well, so whether anything is bolded depends on
                // realPrice's pattern occurring in the discount-price text.
                Matcher matcher = AppStringUtils.matchDoublePattern(AppStringUtils.newBuilderFromString(""), rechargeItem.realPrice, text);
                while (matcher.find()) {
                    string.setSpan(new StyleSpan(1), matcher.start(), matcher.end(), 18);
                }
                singleView.binding.tvPrice.setText(string);
            }
        } else {
            h.item = rechargeItem;
            VipGearView gearView = h.gearView;
            if (rechargeItem.isSelect) {
                gearView.setBackgroundResource(R.drawable.bg_vip_gear_selected);
            } else {
                gearView.setBackgroundResource(R.drawable.bg_vip_gear_unselected);
            }
            gearView.binding.tvDiamond.setText(AppStringUtils.newBuilderFromString("").append(rechargeItem.totalDiamond).toString());
            if (rechargeItem.originalPrice > 0.0) {
                gearView.binding.discountTag.setVisibility(View.VISIBLE);
                gearView.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                gearView.binding.discountLayout.setVisibility(View.VISIBLE);
                gearView.binding.tvOriginalPrice.setText(AppStringUtils.newBuilderFromString("").append(rechargeItem.originalPrice).toString());
                String text = rechargeItem.realPrice + "/" + rechargeItem.getServiceTime();
                SpannableString string = new SpannableString(text);
                Matcher matcher = AppStringUtils.matchDoublePattern(AppStringUtils.newBuilderFromString(""), rechargeItem.realPrice, text);
                while (matcher.find()) {
                    string.setSpan(new StyleSpan(1), matcher.start(), matcher.end(), 18);
                }
                gearView.binding.tvPrice.setText(string);
            } else {
                gearView.binding.discountTag.setVisibility(View.GONE);
                gearView.binding.tvOriginalPrice.setVisibility(View.GONE);
                gearView.binding.discountLayout.setVisibility(View.GONE);
                String text = rechargeItem.getDiscountPrice() + "/" + rechargeItem.getServiceTime();
                SpannableString string = new SpannableString(text);
                Matcher matcher = AppStringUtils.matchDoublePattern(AppStringUtils.newBuilderFromString(""), rechargeItem.realPrice, text);
                while (matcher.find()) {
                    string.setSpan(new StyleSpan(1), matcher.start(), matcher.end(), 18);
                }
                gearView.binding.tvPrice.setText(string);
            }
        }
    }

    /**
     * Set by the owner and may stay null, in which case clicks reach only the analytics tracker.
     * Any non-null value must also implement VipActivity.GearSelectCallback, because both click
     * handlers cast it to that type before calling onGearSelected.
     */
    public GearSelectListener listener;

    /**
     * Non-static so that its click handlers read the adapter's listener at click time, not at
     * creation.
     */
    public class GearViewHolder extends RecyclerView.ViewHolder {

        public RechargeItem item;

        public VipGearView gearView;
        public VipGearSingleView singleView;

        public GearViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only the layout actually passed in gets a click listener. Each handler reads item
            // when clicked, so it reports the tier bound most recently.
            if(itemView instanceof VipGearView){
                gearView = (VipGearView) itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            ((VipActivity.GearSelectCallback) listener).onGearSelected(item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else if(itemView instanceof VipGearSingleView){
                singleView = (VipGearSingleView) itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            ((VipActivity.GearSelectCallback) listener).onGearSelected(item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
    }


    /**
     * Declares no methods; clicks reach onGearSelected only through the cast to
     * VipActivity.GearSelectCallback.
     */
    public interface GearSelectListener {
    }
}
