/*
 * Holds final references to six views of one layout: an ImageView, a plain View, two FrameLayouts,
 * a ProgressBar and a TextView. A subclass finds them and passes them to the constructor, which
 * stores each one in its field unchanged.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout secondaryFrame;

  /**
   * The two FrameLayout parameters are told apart only by position: contentFrame comes third and
   * secondaryFrame comes last.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View separatorView, FrameLayout contentFrame, ProgressBar progressBar,
      TextView titleText, FrameLayout secondaryFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.separatorView = separatorView;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.secondaryFrame = secondaryFrame;
  }
}
