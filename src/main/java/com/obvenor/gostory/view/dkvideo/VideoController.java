/*
 * Minimal player controller on the library base class, adding only two overrides.
 */
package com.obvenor.gostory.view.dkvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class VideoController extends BaseVideoController {
    public VideoController(@NonNull Context context) {
        super(context);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns 0 instead of a layout resource id, so the controller brings no layout of its own.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Always false, so no network warning is requested.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
