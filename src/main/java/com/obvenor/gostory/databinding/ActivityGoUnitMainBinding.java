/*
 * Exposes the layout's only Button, which ActivityGoUnitMainBindingImpl fills from slot 1 of its
 * mapped array while keeping the root FrameLayout itself.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGoUnitMainBinding extends ViewDataBinding {

	@NonNull
public final Button actionButton;

	public ActivityGoUnitMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
	  Button actionButton
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
	}
}
