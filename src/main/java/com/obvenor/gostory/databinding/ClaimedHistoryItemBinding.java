/*
 * Holds final references to an ImageView and three TextViews of one layout. The constructor sets
 * them once in the order given.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClaimedHistoryItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  /**
   * Parameter order alone decides which TextView becomes titleText, dateText and amountText.
   */
  public ClaimedHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView dateText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.amountText = amountText;
  }
}
