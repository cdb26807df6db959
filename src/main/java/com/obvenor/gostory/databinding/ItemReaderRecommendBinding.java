/*
 * Exposes the BookImageView cover of a reader recommendation item as a final field, set once by
 * the subclass constructor.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public abstract class ItemReaderRecommendBinding extends ViewDataBinding {

  @NonNull
  public final BookImageView bookCover;

  public ItemReaderRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookImageView bookCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
  }
}
