/*
 * Shows report reasons as rows, each with a title and a check icon whose selected state follows
 * the ReportInfo's checked flag. The list passed in is kept as the same reference, so changes the
 * caller makes to it appear after a notify. Row clicks go to a ReportItemClickListener made on
 * each bind with the adapter, the reason and the holder; getCheckedReport then reads the choice.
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

public class ReportAdapter extends RecyclerView.Adapter {

  public List<ReportInfo> reports;
  public ReportListener listener;

  public ReportAdapter(Context context, List<ReportInfo> reportInfos, ReportListener listener) {
    this.reports = reportInfos;
    this.listener = listener;
  }

  /**
   * Returns the first checked reason in list order, or null when none is checked or the list is
   * empty.
   */
  public ReportInfo getCheckedReport() {
    for (ReportInfo report : reports) {
      if (report.isChecked()) {
        return report;
      }
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return reports.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder reportHolder = (ViewHolder) holder;
    ReportInfo reportInfo = reports.get(position);
    // A null entry is skipped, so the row keeps its last content and gets no new click listener.
    if (reportInfo != null) {
      reportHolder.textView.setText(reportInfo.text);
      if (reportInfo.isChecked()) {
        reportHolder.checkIcon.setSelected(true);
      } else {
        reportHolder.checkIcon.setSelected(false);
      }
      reportHolder.itemView.setOnClickListener(new ReportItemClickListener(this, reportInfo, reportHolder));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  @NonNull
  public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
    // Inflated with attachToRoot false, because the RecyclerView attaches rows itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
    return new ViewHolder(view);
  }

  public interface ReportListener {
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView checkIcon;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.tv_report_title);
      checkIcon = itemView.findViewById(R.id.check_icon);
    }

  }

}
