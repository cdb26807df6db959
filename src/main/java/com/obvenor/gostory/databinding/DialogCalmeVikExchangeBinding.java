package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Placeholder binding; it has no root view.
 */
public final class DialogCalmeVikExchangeBinding implements ViewBinding {

  /**
   * Declares no fields and inflates nothing, so every instance behaves the same.
   */
  @NonNull @Override
  public View getRoot() {
    return null;
  }
}
