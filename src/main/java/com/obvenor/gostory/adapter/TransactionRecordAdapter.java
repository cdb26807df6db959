/*
 * Shows one transaction record per row, taking the amount sign from the adapter's type and the
 * icon set from TransactionRecordActivity.currentTab. Each bind fills the type, the creation time,
 * an optional expiry line and the signed amount, then applies colours and icons for the active or
 * expired state. The row's position is stored as the view's tag.
 */
package com.obvenor.gostory.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.TransactionRecordModel;
import com.obvenor.gostory.ui.statement.TransactionRecordActivity;
import com.obvenor.gostory.view.TransactionRecordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

/**
 * Description: 充值或消费记录适配器
 */
public class TransactionRecordAdapter extends RecyclerView.Adapter {

    public List<TransactionRecordModel> records;
    /**
     * 0 prefixes each amount with "-"; any other value prefixes it with "+".
     */
    public int type;


    public TransactionRecordAdapter(int type) {
        this.type = type;
        this.records = new ArrayList<>();
    }


    @NonNull
    public RecordViewHolder createRecordHolder(@NonNull ViewGroup parent) {
        return new RecordViewHolder(new TransactionRecordView(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder h = (RecordViewHolder) holder;
        int type = this.type;
        TransactionRecordModel recordModel = records.get(position);
        // A null record leaves the recycled view showing whatever it last held; only the tag is
        // updated.
        if (recordModel != null) {
            TransactionRecordView view = h.view;
            UnityBridgeUtils.setTextSafely(view.binding.tvType, recordModel.getRechargeConsumptionType());
            TextView tvTime = view.binding.tvTime;
            // getCtime must hold a decimal count of epoch milliseconds, because Long.parseLong
            // throws NumberFormatException on anything else, including null or an empty string.
            long createTime = Long.parseLong(recordModel.getCtime());
            UnityBridgeUtils.setTextSafely(tvTime, new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date(createTime)));
            // An empty end time hides the expiry line. Any other end time must parse as a long,
            // just like ctime, and is shown after the "Expire date: " prefix.
            if (TextUtils.isEmpty(recordModel.getEndTime())) {
                view.binding.layoutExpire.setVisibility(View.GONE);
            } else {
                TextView tvExpireTime = view.binding.tvExpireTime;
                StringBuilder builder = AppStringUtils.newBuilderFromString("Expire date: ");
                long endTime = Long.parseLong(recordModel.getEndTime());
                UnityBridgeUtils.setTextSafely(tvExpireTime, builder.append(new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date(endTime)))
                        .toString());
                view.binding.layoutExpire.setVisibility(View.VISIBLE);
            }
            // extraView is hidden on every bind, whatever the record holds.
            view.binding.extraView.setVisibility(View.GONE);
            if (type == 0) {
                UnityBridgeUtils.setTextSafely(view.binding.tvAmount, AppStringUtils.newBuilderFromString("-").append(recordModel.getAmount()).toString());
            } else {
                UnityBridgeUtils.setTextSafely(view.binding.tvAmount, AppStringUtils.newBuilderFromString("+").append(recordModel.getAmount()).toString());
            }
            // expired 0 means active, giving dark type text, a pink amount and the normal icon.
            // Any other value greys the type and amount with #66000000 (black at alpha 0x66),
            // switches to the expired icon and shows the expired marker.
            if (recordModel.getExpired() == 0) {
                view.binding.tvType.setTextColor(Color.parseColor("#4D2B3C"));
                // The icon comes from the activity's static current tab, not from the record: tab
                // 0 gives the diamond icon and any other tab gives the coin icon.
                if (TransactionRecordActivity.currentTab == 0) {
                    view.binding.ivType.setImageResource(R.drawable.ic_record_diamond);
                } else {
                    view.binding.ivType.setImageResource(R.drawable.ic_record_coin);
                }
                view.binding.tvAmount.setTextColor(Color.parseColor("#FF5BAC"));
                view.binding.tvExpired.setVisibility(View.GONE);
            } else {
                view.binding.tvType.setTextColor(Color.parseColor("#66000000"));
                if (TransactionRecordActivity.currentTab == 0) {
                    view.binding.ivType.setImageResource(R.drawable.ic_record_diamond_expired);
                } else {
                    view.binding.ivType.setImageResource(R.drawable.ic_record_coin_expired);
                }
                view.binding.tvAmount.setTextColor(Color.parseColor("#66000000"));
                view.binding.tvExpired.setVisibility(View.VISIBLE);
            }
        }
        // Set even when the record is null, so anything reading the tag gets this row's bound
        // position as an Integer.
        h.view.setTag(Integer.valueOf(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordHolder(parent);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TransactionRecordView view;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (TransactionRecordView) itemView;
        }
    }

}
