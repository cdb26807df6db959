/*
 * Implements the ViewBinding interface with only a getRoot method and no view fields.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPrepareViewBinding implements ViewBinding {


    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
