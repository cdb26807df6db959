/*
 * Keeps five view references for an exchange-records screen, among them a
 * PullLoadMoreRecyclerView, each set once by ActivityExchangeRecordsBindingImpl from its mapped
 * slots.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

public abstract class ActivityExchangeRecordsBinding extends ViewDataBinding {

	@NonNull
public final ImageView imageBack;
	/**
	 * Slot 5. The view keyed by R.id.title goes to slot 3 instead and arrives as tvExchangeRecord.
	 */
	@NonNull
public final TextView titleText;
	@NonNull
public final ConstraintLayout rootLayout;
	@NonNull
public final PullLoadMoreRecyclerView recyclerView;
	@NonNull
public final FrameLayout emptyContainer;

	public ActivityExchangeRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  ImageView imageBack,
	  TextView titleText,
	  ConstraintLayout rootLayout,
	  PullLoadMoreRecyclerView recyclerView,
	  TextView tvExchangeRecord,
	  FrameLayout emptyContainer
	) {
		// Arguments arrive in the Impl's cast order, slots 2, 5, 0, 4, 3 and 1.
		super(_bindingComponent, _root, _localFieldCount);
		this.imageBack = imageBack;
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
		this.emptyContainer = emptyContainer;
	}
}
