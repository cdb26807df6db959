package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A ViewBinding whose root is containerLayout.
 */
public final class DetailNetErrorViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout retryLayout;

  public DetailNetErrorViewBinding(@NonNull LinearLayout containerLayout,
      @NonNull ImageView errorImage, @NonNull TextView messageText,
      @NonNull LinearLayout retryLayout, @NonNull TextView retryText) {
    this.containerLayout = containerLayout;
    this.messageText = messageText;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return containerLayout;
  }

}
