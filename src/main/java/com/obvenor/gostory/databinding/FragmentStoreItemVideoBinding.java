/*
 * Exposes the single VideoView of a store video item layout as a final field, set once through the
 * subclass constructor.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class FragmentStoreItemVideoBinding extends ViewDataBinding {

  @NonNull
  public final VideoView videoView;

  public FragmentStoreItemVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }
}
