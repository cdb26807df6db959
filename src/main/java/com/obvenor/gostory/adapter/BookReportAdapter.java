/*
 * Lists report reasons from ReportInfo items. Each row shows a title and a check icon whose
 * selected state mirrors the item's checked flag. A tap on a row goes to a ReportItemClickListener
 * built from this adapter, the item and the holder. getCheckedText finds the selected reason by
 * scanning the list.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.ReportInfo;

import java.util.List;

import listener.ReportItemClickListener;

public class BookReportAdapter extends RecyclerView.Adapter {
    public List<ReportInfo> reports;
    public ReportCallback callback;

    /**
     * The list is kept by reference, so later changes made by the caller appear here once the
     * adapter is notified.
     */
    public BookReportAdapter(Context context, List<ReportInfo> reports) {
        this.reports = reports;
    }

    public interface ReportCallback {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ImageView checkIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_report_title);
            checkIcon = itemView.findViewById(R.id.check_icon);
        }
    }

    /**
     * The first checked item wins and any later checked ones are ignored; an empty list or no
     * checked item gives "".
     */
    public String getCheckedText() {
        for (ReportInfo info : this.reports) {
            if (info.isChecked()) {
                return info.text;
            }
        }

        return "";
    }


    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }


    @Override
    public int getItemCount() {
        return this.reports.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ReportInfo reportInfo = reports.get(position);
        // A null entry still counts toward getItemCount, but its row keeps the text, icon state
        // and click handler from its last bind.
        if (reportInfo != null) {
            holder.title.setText(reportInfo.text);
            if (reportInfo.isChecked()) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }

            // A new listener is made on each bind, so a recycled row always refers to the item it
            // currently shows.
            holder.itemView.setOnClickListener(new ReportItemClickListener(this, reportInfo, holder));
        }
    }
}
