/*
 * Adapter for cache rows, kept in a public items list that the activity fills directly. Each row
 * holds a CacheBean whose isChecked flag is the selection state. getCheckedItems and setAllChecked
 * read and write that flag. The static selectionListener is told after bulk changes.
 */
package com.obvenor.gostory.ui.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.bean.CacheBean;
import com.obvenor.gostory.view.clean.CleanItemView;

import app.device.FileUtils;

import app.text.AppStringUtils;

import app.download.AppUtils;

import callback.BooleanCallback;

import app.core.UnityBridgeUtils;

import task.CheckedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CleanCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<CacheBean> items = new ArrayList<>();
  public static BooleanCallback selectionListener;

  /**
   * Returns a new list holding the checked beans in row order, or null when items is empty.
   */
  public List<CacheBean> getCheckedItems() {
    if (!AppUtils.isListEmpty(items)) {
      List<CacheBean> checkedItems = new ArrayList<>();
      for (CacheBean item : items) {
        if (item.isChecked) {
          checkedItems.add(item);
        }
      }
      return checkedItems;
    }
    return null;
  }

  /**
   * Notifies the listener before rebinding, so the summary is recomputed from the already-updated
   * flags.
   */
  public void setAllChecked(boolean allChecked) {
    if (!AppUtils.isListEmpty(items)) {
      for (CacheBean item : items) {
        item.isChecked = allChecked;
      }
    }
    if(selectionListener != null){
      selectionListener.onResult(allChecked);
    }
    // Rebinds every row so each checkbox matches its new isChecked value.
    notifyDataSetChanged();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    CleanItemView itemView = new CleanItemView(parent.getContext());
    return new CleanViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CleanViewHolder viewHolder = (CleanViewHolder) holder;
    CacheBean cacheBean = items.get(position);
    // CheckedListener is given the holder, so keeping the bound bean here lets it reach the row
    // currently shown.
    viewHolder.cacheBean = cacheBean;

    CleanItemView cleanItemView = viewHolder.cleanItemView;
    cleanItemView.binding.selectCheckBox.setChecked(cacheBean.isChecked);
    UnityBridgeUtils.setTextSafely(cleanItemView.binding.titleText, cacheBean.getBookName());
    cleanItemView.binding.sizeText.setText(FileUtils.formatFileSize(cacheBean.getCacheSize()));
    // lastReadTime is parsed as epoch milliseconds and formatted in the device's default time
    // zone.
    String lastTime =
        AppStringUtils.newBuilderFromString("Last Time: ").append(
                new SimpleDateFormat("yyyy-MM-dd").format(
                    new Date(Long.parseLong(cacheBean.getLastReadTime()))))
            .toString();
    cleanItemView.binding.timeText.setText(lastTime);
    AppUtils.loadImage(cleanItemView.getContext(), cacheBean.getCover(), cleanItemView.binding.thumbnailImage);
  }

  @Override public int getItemCount() {
    if (items != null) {
      return items.size();
    }
    return 0;
  }

  public static class CleanViewHolder extends RecyclerView.ViewHolder {
    public CacheBean cacheBean;
    public CleanItemView cleanItemView;

    public CleanViewHolder(@NonNull View itemView) {
      super(itemView);
      // The cast holds because onCreateViewHolder always builds a CleanItemView.
      cleanItemView = (CleanItemView) itemView;
      cleanItemView.setOnCheckedChangeListener(
          new CheckedListener(this));
    }
  }
}
