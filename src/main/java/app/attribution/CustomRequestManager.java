/*
 * Makes a Glide RequestManager hand out CustomRequestBuilder instances and keeps its default
 * options as GlideRequestOptions. The custom builder is created in as. The asX methods reach it
 * through the parent, and the load methods reach it through asDrawable, each casting the result
 * back. Options passed to setDefaultRequestOptions or setRequestOptions are wrapped when they are
 * not already GlideRequestOptions.
 */
package app.attribution;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class CustomRequestManager extends RequestManager {
    public CustomRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> CustomRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder from this manager starts here, so the class created on this line is
        // what all the casts in both files expect.
        return new CustomRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        // The parent builds this builder through the overridden as, which is why the cast to
        // CustomRequestBuilder holds.
        return ((CustomRequestBuilder) super.asBitmap());
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return ((CustomRequestBuilder) super.asDrawable());
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asGif() {
        return ((CustomRequestBuilder) super.asGif());
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder downloadOnly() {
        return ((CustomRequestBuilder) super.downloadOnly());
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        // Each load overload starts from asDrawable, so these requests decode to Drawable through
        // the custom builder.
        return ((CustomRequestBuilder) this.asDrawable().load(bitmap));
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return ((CustomRequestBuilder) this.asDrawable().load(file));
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return ((CustomRequestBuilder) this.asDrawable().load(string));
    }

    @NonNull
    @Override
    public synchronized RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        // Routes through this class's setRequestOptions so that the same wrapping applies, and
        // returns the manager for chaining.
        synchronized(this) {
            this.setRequestOptions(options);
        }

        return this;
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // An instance that is already GlideRequestOptions is passed on as is. Any other
        // RequestOptions is copied into a new GlideRequestOptions through applyOptions, so options
        // set through this method end up with that class.
        if(options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        }
        else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
