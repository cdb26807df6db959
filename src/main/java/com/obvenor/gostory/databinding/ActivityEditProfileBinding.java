/*
 * Holds ten view references for an edit-profile layout, filled by ActivityEditProfileBindingImpl
 * from its mapped slot array. The constructor takes thirteen views in the Impl's argument order
 * and keeps ten of them, each under its parameter's name.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {

	@NonNull
public final ImageView imageBack;
	@NonNull
public final View divider;
	@NonNull
public final TextView titleText;
	@NonNull
public final RelativeLayout headerLayout;
	@NonNull
public final ImageView imageAction;
	/**
	 * Slot 0, the root view of the layout, whose inflation tag the Impl clears after construction.
	 */
	@NonNull
public final ConstraintLayout contentLayout;
	@NonNull
public final TextView subtitleText;
	/**
	 * Slot 2, the view keyed by R.id.title in the Impl's id table.
	 */
	@NonNull
public final RelativeLayout footerLayout;
	@NonNull
public final View dividerBottom;
	@NonNull
public final TextView buttonText;

	public ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  ImageView imageBack,
	  ImageView extraImage,
	  ImageView imageHead,
	  View divider,
	  TextView titleText,
	  RelativeLayout headerLayout,
	  ImageView imageAction,
	  ConstraintLayout contentLayout,
	  TextView subtitleText,
	  RelativeLayout footerLayout,
	  View dividerBottom,
	  TextView buttonText,
	  RelativeLayout rlLoginTip
	) {
		// Arguments are positional. The Impl passes slots 3, 6, 9, 4, 8, 7, 5, 0, 12, 2, 1, 11 and
		// 10 in this sequence, so reordering the parameters here means reordering the casts there.
		super(_bindingComponent, _root, _localFieldCount);
		this.imageBack = imageBack;
		this.divider = divider;
		this.titleText = titleText;
		this.headerLayout = headerLayout;
		this.imageAction = imageAction;
		this.contentLayout = contentLayout;
		this.subtitleText = subtitleText;
		this.footerLayout = footerLayout;
		this.dividerBottom = dividerBottom;
		this.buttonText = buttonText;
	}
}
