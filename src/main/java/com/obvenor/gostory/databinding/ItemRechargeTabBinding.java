/*
 * Holds a recharge tab item's LinearLayout as a final field, set once by the subclass constructor.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRechargeTabBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout tabLayout;

  public ItemRechargeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, LinearLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }
}
