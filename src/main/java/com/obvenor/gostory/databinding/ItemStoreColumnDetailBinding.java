/*
 * Keeps final references to a store column detail row's divider, icon, arrow, name and value
 * views, set once by the subclass constructor. The two ImageViews share a type, as do the two
 * TextViews. Callers must therefore follow the constructor's order, icon before arrow and name
 * before value, or the wrong views get wired.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStoreColumnDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrowImage;

  /**
   * Typed as plain View, so a view of any class fits this slot.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  public ItemStoreColumnDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView iconImage, ImageView arrowImage,
      TextView nameText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
    this.valueText = valueText;
  }
}
