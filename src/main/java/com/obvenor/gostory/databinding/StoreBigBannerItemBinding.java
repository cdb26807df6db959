/*
 * Exposes an image view and a video player view of a banner layout as public final fields, each
 * set once after the superclass receives the binding component, root and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class StoreBigBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final VideoView videoView;

    public StoreBigBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bannerImage, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.videoView = videoView;
    }
}
