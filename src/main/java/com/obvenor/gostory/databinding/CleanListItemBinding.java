/*
 * Holds final references to five views of a list item: an AdapterImageView, three TextViews and a
 * CheckBox. The constructor stores each view argument in its matching field and passes the
 * remaining arguments to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.AdapterImageView;

public abstract class CleanListItemBinding extends ViewDataBinding {

  @NonNull
  public final AdapterImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView timeText;

  /**
   * titleText, sizeText and timeText are all TextViews, so only the parameter position decides
   * which field each one fills.
   */
  public CleanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterImageView thumbnailImage, TextView titleText, TextView sizeText,
      CheckBox selectCheckBox, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.selectCheckBox = selectCheckBox;
    this.timeText = timeText;
  }
}
