/*
 * Keeps final references to the two image views of a store item layout, set once by the subclass
 * constructor. Both are ImageViews, so the caller must pass the cover first and the thumbnail
 * second.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentStoreItemImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView thumbnailImage;

  public FragmentStoreItemImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.thumbnailImage = thumbnailImage;
  }
}
