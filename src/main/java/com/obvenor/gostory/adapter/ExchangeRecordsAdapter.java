/*
 * Shows G-Coin-to-diamond exchange records in ExchangeRecordsView rows: the diamonds gained, the
 * date and the G-Coins spent. Callers fill the public records list directly. onBindViewHolder
 * passes each record to the holder's bindData and tags the row view with its position.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

import com.obvenor.gostory.bean.Records;
import com.obvenor.gostory.view.CalmeVik.ExchangeRecordsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordsAdapter extends RecyclerView.Adapter {


    public static class ExchangeRecordsViewHolder extends RecyclerView.ViewHolder {
        public ExchangeRecordsView view;

        public ExchangeRecordsViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (ExchangeRecordsView) itemView;
        }

        public void bindData(Records records){
            // A null record leaves the row's texts from its last bind.
            if (records != null) {
                // For example, diamond 100 shows "+100 Diamonds".
                view.binding.orderNoText.setText("+" + records.getDiamond() + " Diamonds");
                // ctime is a numeric string. Long.parseLong throws NumberFormatException on null
                // or non-numeric input, and the result is formatted as "MM/dd/yyyy".
                String time = AppStringUtils.formatDate(Long.parseLong(records.getCtime()), new SimpleDateFormat("MM/dd/yyyy"));
                UnityBridgeUtils.setTextSafely(view.binding.orderStatusText, time);
                // The G-Coin cost is shown with a leading minus, e.g. gcoin 500 gives "-500".
                view.binding.coinsTextInfo.setText("-" + records.getGcoin());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }


    @NonNull
    public ExchangeRecordsViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ExchangeRecordsView view = new ExchangeRecordsView(parent.getContext());
        return new ExchangeRecordsViewHolder(view);
    }

    public List<Records> records = new ArrayList<>();


    @Override
    public int getItemCount() {
        return records.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ExchangeRecordsViewHolder holder = (ExchangeRecordsViewHolder) viewHolder;
        Records record = records.get(position);
        holder.bindData(record);
        // The tag holds the position at bind time and is not updated if rows move without a
        // rebind.
        holder.view.setTag(position);
    }
}
