/*
 * Overlay component for the video player that shows a cover image and a loading indicator until
 * playback gets going. The player reports each state change to onPlayStateChanged. While idle or
 * preparing, the view raises itself to the front; once an active, paused, buffering, error or
 * completed state arrives, it calls the optional completion listener and hides. The other
 * component callbacks do nothing.
 */
package com.obvenor.gostory.view.dkvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenor.gostory.R;

import listener.PlayerCompleteListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {

    public ImageView coverView;
    public ImageView loadingView;

    /**
     * Set only by the context-and-listener constructor; the attribute-based constructors leave it
     * null, hence the null check before use.
     */
    public PlayerCompleteListener completeListener;

    public PrepareView(@NonNull Context context, PlayerCompleteListener completeListener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dk_layout_prepare_view, this, true);
        coverView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);

        this.completeListener = completeListener;
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dk_layout_prepare_view, this, true);
        coverView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dk_layout_prepare_view, this, true);
        coverView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
    }

    /**
     * Left empty: the control wrapper is never kept, so this view cannot drive the player.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * The listener fires on every entry into the first group, not only at the end of playback.
     * Pausing and then buffering calls onComplete twice, so it must tolerate repeated calls.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                if (completeListener != null) {
                    completeListener.onComplete();
                }
                setVisibility(GONE);
                break;
            // Idle shows the cover with the spinner off, so a reset player presents its thumbnail
            // again.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                loadingView.setVisibility(GONE);
                coverView.setVisibility(VISIBLE);
                break;
            // Preparing turns the spinner on but leaves the cover as it was, so after idle the
            // thumbnail stays under the spinner.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:

                break;
            // An aborted start shows the overlay again without changing the cover or the spinner.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
