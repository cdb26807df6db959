/*
 * Shows a list of cached books that the user can check and then clear. Two background tasks,
 * LoadCacheTask and ClearCacheTask, are given the CleanVM. The activity reacts through two
 * LiveData fields: cacheList refills the adapter, and any value posted to clearResult starts a new
 * load. The static CleanCacheAdapter.selectionListener links row check changes back to this
 * screen, so the reclaim-size text and the Clean button colour stay in step with the checked rows.
 * The listener is set in initListener and cleared in onDestroy.
 */
package com.obvenor.gostory.ui.clean;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CacheBean;
import com.obvenor.gostory.databinding.ActivityCleanCacheBinding;

import app.device.FileUtils;

import app.rxbus.CodedPayload;

import app.text.AppStringUtils;

import app.download.AppUtils;

import callback.BooleanCallback;

import java.util.List;

import task.ClearCacheTask;
import task.LoadCacheTask;

import statusbar.StatusBarHelper;

public class CleanActivity extends BaseActivity<ActivityCleanCacheBinding, CleanVM> {
  public CleanCacheAdapter cacheAdapter;
  /**
   * Records only the last action of the Select All button. It is reset to false after each list
   * load.
   */
  public boolean allSelected;

  @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_clean_cache;
  }

  @Override public int getVariableId() {
    return 0;
  }

  @Override public void initListener() {
    binding.ivBack.setOnClickListener((new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        CleanActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    }));
    // The boolean argument is ignored. Each call recomputes the summary from the adapter's checked
    // rows, so both an individual checkbox change and a bulk change give the same result.
    CleanCacheAdapter.selectionListener = new BooleanCallback() {
      @Override
      public void onResult(boolean allSelected) {
        List<CacheBean> checkedItems = cacheAdapter.getCheckedItems();
        // getCheckedItems returns null when the adapter has no rows, so this branch also covers an
        // empty adapter.
        if (AppUtils.isListEmpty(checkedItems)) {
          binding.tvReclaimSize.setText("Reclamar: 0 Byte");
          binding.tvClean
              .setTextColor(ContextCompat.getColor(CleanActivity.this, R.color.clean_text_disabled));
        } else {
          binding.tvClean
              .setTextColor(ContextCompat.getColor(CleanActivity.this, R.color.clean_text_enabled));
          // The sizes are summed as a long before formatting. For example, checked rows of 1024
          // and 2048 pass 3072 to formatFileSize.
          long cacheSize = 0;
          for (CacheBean cacheBean : checkedItems) {
            cacheSize = cacheSize + cacheBean.getCacheSize();
          }
          String cacheSizeStr = FileUtils.formatFileSize(cacheSize);
          binding.tvReclaimSize.setText(AppStringUtils.newBuilderFromString("Reclamar: ").append(cacheSizeStr).toString());
        }
      }
    };
    binding.tvSelectAll
        .setOnClickListener((new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            // Toggles between checking and unchecking every row. setAllChecked also calls
            // selectionListener, so the reclaim summary updates without extra code here.
            if (allSelected) {
              binding.tvSelectAll.setText("Select All");
              cacheAdapter.setAllChecked(false);
              allSelected = false;
            } else {
              binding.tvSelectAll.setText("Deselect");
              cacheAdapter.setAllChecked(true);
              allSelected = true;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        }));
    binding.tvClean
        .setOnClickListener((new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            List<CacheBean> checkedItems = cacheAdapter.getCheckedItems();
            // With nothing checked the tap does nothing except record the click. No loading dialog
            // is shown and no task is started.
            if (AppUtils.isListEmpty(checkedItems)) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
            }
            showLoadingDialog();
            // The task receives the list of checked rows taken at tap time. Rows checked later are
            // not included.
            AppUtils.runInBackground(new ClearCacheTask(viewModel, checkedItems));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        }));
  }

  @Override public void initData() {
    StatusBarHelper helper = new StatusBarHelper(this);
    int statusHeight = helper.statusBarHeight;
    // Pads the title bar by the status bar height so its contents sit below the status bar.
    binding.titleBar.setPadding(0, statusHeight, 0, 0);

    cacheAdapter = new CleanCacheAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(cacheAdapter);

    // The dialog is dismissed only in the cacheList observer.
    showLoadingDialog();
    AppUtils.runInBackground(new LoadCacheTask(viewModel));

    binding.tvReclaimSize
        .setText("Reclamar: 0 Byte");
  }

  @NonNull @Override public BaseViewModel createViewModel() {
    return getViewModel(CleanVM.class);
  }

  @Override public void observeViewModel() {
    viewModel.cacheList.observe(this, new Observer<List<CacheBean>>() {
      @Override public void onChanged(List<CacheBean> cacheBeans) {
        dismissLoadingDialog();

        // An empty or null result shows the empty view in place of the rows.
        if (AppUtils.isListEmpty(cacheBeans)) {
          binding.emptyView.setVisibility(View.VISIBLE);
          // Clearing first ensures rows from an earlier load do not stay on screen when the new
          // result is empty.
          cacheAdapter.items.clear();
          cacheAdapter.notifyDataSetChanged();
          binding.tvReclaimSize.setText("Reclamar: 0 Byte");
        } else {
          cacheAdapter.items.clear();
          cacheAdapter.items.addAll(cacheBeans);
          cacheAdapter.notifyDataSetChanged();
        }
        // Nothing is checked after a load: the summary is worked out again as on a tap.
        CleanCacheAdapter.selectionListener.onResult(false);
        binding.tvSelectAll.setText("Select All");
        allSelected = false;
      }
    });
    // Reload the cache list once a clean has finished
    viewModel.clearResult.observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean o) {
        // Any value reloads the list, true or false, which also refreshes the rows after a partial
        // clean.
        AppUtils.runInBackground(new LoadCacheTask(viewModel));
      }
    });
  }

  @Override public void onEventReceived(@NonNull CodedPayload event) {

  }

  @Override protected void onDestroy() {
    // The static field holds an anonymous class that refers to this activity and its binding.
    // Clearing it stops the static field from keeping a destroyed activity alive.
    CleanCacheAdapter.selectionListener = null;
    super.onDestroy();
  }

}
