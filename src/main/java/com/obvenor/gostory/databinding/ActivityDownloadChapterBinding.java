package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the chapter download screen: book and chapter texts, poster image or video with its
 * included loading view, the download progress bar, and the close button and read button that
 * appear as the download ends. Each field is set once in the constructor.
 */
public abstract class ActivityDownloadChapterBinding extends ViewDataBinding {
    @NonNull
    public final TextView bookNameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout downloadFrame;
    @NonNull
    public final TextView chapterText;
    @NonNull
    public final ImageView errorLayout;
    @NonNull
    public final View downloadDivider;
    @NonNull
    public final TextView introText;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final LinearLayout completeLayout;
    @NonNull
    public final VideoPrepareDetailViewBinding prepareDetailView;
    @NonNull
    public final VideoView videoView;

    /**
     * The parameter order must match the casts in ActivityDownloadChapterBindingImpl.
     */
    public ActivityDownloadChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bookNameText
        , TextView statusText
        , FrameLayout downloadFrame
        , TextView chapterText
        , ImageView errorLayout
        , View downloadDivider
        , TextView introText
        , ImageView posterImage
        , ConstraintLayout rootLayout
        , ContentLoadingProgressBar progressBar
        , LinearLayout completeLayout
        , VideoPrepareDetailViewBinding prepareDetailView
        , VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookNameText = bookNameText;
        this.statusText = statusText;
        this.downloadFrame = downloadFrame;
        this.chapterText = chapterText;
        this.errorLayout = errorLayout;
        this.downloadDivider = downloadDivider;
        this.introText = introText;
        this.posterImage = posterImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.completeLayout = completeLayout;
        this.prepareDetailView = prepareDetailView;
        this.videoView = videoView;
    }
}
