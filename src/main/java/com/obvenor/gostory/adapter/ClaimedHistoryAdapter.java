/*
 * Shows claimed G-Coin records in ClaimedHistoryView rows: the amount, a validity range and a
 * description. Callers fill the public records list directly. onBindViewHolder passes each record
 * to the holder's bindData and tags the row view with its position.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

import com.obvenor.gostory.bean.Records;
import com.obvenor.gostory.view.CalmeVik.ClaimedHistoryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClaimedHistoryAdapter extends RecyclerView.Adapter {


    public static class ClaimedHistoryViewHolder extends RecyclerView.ViewHolder {
        public ClaimedHistoryView view;

        public ClaimedHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (ClaimedHistoryView) itemView;
        }

        /**
         * A null record leaves the row's texts as they were from its last bind.
         */
        public void bindData(Records records){
            if (records != null) {
                // For example, a record with gcoin 50 shows "+50 G-Coins".
                view.binding.titleText.setText("+" + records.getGcoin() + " G-Coins");
                // ctime and endTime are numeric strings. Long.parseLong throws
                // NumberFormatException on null or non-numeric values, and both are formatted as
                // "MM/dd/yyyy" using the default locale.
                String start = AppStringUtils.formatDate(Long.parseLong(records.getCtime()), new SimpleDateFormat("MM/dd/yyyy"));
                String end = AppStringUtils.formatDate(Long.parseLong(records.getEndTime()), new SimpleDateFormat("MM/dd/yyyy"));
                UnityBridgeUtils.setTextSafely(view.binding.dateText, "Valid for: " + start + " - " + end);
                view.binding.amountText.setText(records.getDesc());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }


    @NonNull
    public ClaimedHistoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ClaimedHistoryView view = new ClaimedHistoryView(parent.getContext());
        return new ClaimedHistoryViewHolder(view);
    }

    public List<Records> records = new ArrayList<>();


    @Override
    public int getItemCount() {
        return records.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ClaimedHistoryViewHolder holder = (ClaimedHistoryViewHolder) viewHolder;
        Records record = records.get(position);
        holder.bindData(record);
        // The tag holds the position at bind time and is not updated if rows move without a
        // rebind.
        holder.view.setTag(position);
    }
}
