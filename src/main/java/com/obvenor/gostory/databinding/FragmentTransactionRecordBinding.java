/*
 * Holds the transaction record screen's bottom LinearLayout and its PullLoadMoreRecyclerView list
 * as final fields. The subclass resolves both from the inflated layout and passes them in this
 * order.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

public abstract class FragmentTransactionRecordBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PullLoadMoreRecyclerView recordList;

  public FragmentTransactionRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, PullLoadMoreRecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recordList = recordList;
  }
}
