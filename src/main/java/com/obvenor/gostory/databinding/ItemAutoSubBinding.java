/*
 * Holds final references to an item's cover image, subscribe toggle, subtitle and title, set once
 * by the subclass constructor. The constructor lists titleText before subtitleText, and both are
 * TextViews, so swapping those two arguments would compile but wire the wrong views.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.AdapterImageView;

public abstract class ItemAutoSubBinding extends ViewDataBinding {

  @NonNull
  public final AdapterImageView coverImage;

  @NonNull
  public final ToggleButton subscribeToggle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemAutoSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, AdapterImageView coverImage,
      ToggleButton subscribeToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.subscribeToggle = subscribeToggle;
  }
}
