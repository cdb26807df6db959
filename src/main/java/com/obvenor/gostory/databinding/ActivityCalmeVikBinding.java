/*
 * Declares the view handles for one screen layout and stores six of the views that
 * ActivityCalmeVikBindingImpl pulls out of its mapped slot array. The Impl constructor resolves
 * every argument first and passes them in a fixed order, and this class only keeps the references,
 * with no binding logic of its own.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCalmeVikBinding extends ViewDataBinding {

	/**
	 * Filled from slot 2 of the Impl's binding array, the view whose id the Impl's table pairs
	 * with index 2.
	 */
	@NonNull
public final ImageView imageBack;
	@NonNull
public final RelativeLayout balanceLayout;
	@NonNull
public final RelativeLayout exchangeLayout;
	@NonNull
public final TextView balanceText;
	@NonNull
public final ConstraintLayout rootLayout;
	/**
	 * Slot 1, the first id-mapped slot after the root in slot 0.
	 */
	@NonNull
public final FrameLayout container;

	/**
	 * Two parameters are stored under other names: availableBalanceLayout becomes balanceLayout
	 * and top becomes exchangeLayout. Argument order must match the casts in
	 * ActivityCalmeVikBindingImpl.
	 */
	public ActivityCalmeVikBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  ImageView imageBack,
	  RelativeLayout availableBalanceLayout,
	  RelativeLayout top,
	  ConstraintLayout ludoBalanceLayout,
	  TextView balanceText,
	  TextView tvBalanceTitle,
	  ImageView virtualCurrencyImage,
	  ImageView imageNoneRecords,
	  ConstraintLayout rootLayout,
	  TextView noRecordsText,
	  FrameLayout container
	) {
		// The local field count is handed to ViewDataBinding before any view is stored, and the
		// Impl passes 0 because nothing is observed.
		super(_bindingComponent, _root, _localFieldCount);
		this.imageBack = imageBack;
		this.balanceLayout = availableBalanceLayout;
		this.exchangeLayout = top;
		this.balanceText = balanceText;
		// Slot 0, the root of the layout, whose inflation tag the Impl clears after this
		// constructor returns.
		this.rootLayout = rootLayout;
		this.container = container;
	}
}
