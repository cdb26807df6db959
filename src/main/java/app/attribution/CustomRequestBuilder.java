package app.attribution;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import engine.DiskCacheMode;
import loader.ImageRequestBuilder;
import loader.ImageRequestManager;
import loading.ImageKey;
import loading.ImageOption;
import loading.ImageTransformation;
import request.BaseImageOptions;
import request.ImageRequestListener;

/**
 * Builder that re-declares the parent's options so they can be chained. Each cast to
 * CustomRequestBuilder holds only while the parent returns this builder or another
 * CustomRequestBuilder; otherwise it throws ClassCastException.
 */
public class CustomRequestBuilder<TranscodeType> extends ImageRequestBuilder<TranscodeType> implements Cloneable {
    public CustomRequestBuilder(@NonNull Glide glide, @NonNull ImageRequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable ImageRequestListener<TranscodeType> listener) {
        // The parent's return value is dropped and this builder is returned, so chaining always
        // continues on this instance.
        super.addListener(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyRequestOptions(@NonNull BaseImageOptions options) {
        return ((CustomRequestBuilder) super.applyRequestOptions(options));
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(@Nullable ImageRequestListener<TranscodeType> listener) {
        // Clearing the list first makes this call replace every listener added earlier instead of
        // appending to them.
        listeners = null;
        return this.addListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // modelSet becomes true even for a null bitmap, so a null model still counts as set.
        this.model = bitmap;
        this.modelSet = true;
        // Only the Bitmap overload applies an option with DiskCacheMode.NONE. The model is stored
        // first, then the option is applied and the result cast.
        return ((CustomRequestBuilder) this.applyRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheMode.NONE)));
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        // Stores the model directly without calling the parent's load; a null file still sets
        // modelSet.
        this.model = file;
        this.modelSet = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Unlike the other load overloads, a resource id goes through the parent's load, so any
        // extra options it applies stay in effect.
        return ((CustomRequestBuilder) super.load(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Generic model path: stored as given, with no cache option, and modelSet is true even for
        // null.
        this.model = model;
        this.modelSet = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        // Strings are stored like any other model; no disk cache option is added here, in contrast
        // to the Bitmap overload.
        this.model = string;
        this.modelSet = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> clone() {
        // The cast holds while the parent's clone keeps the runtime class of this builder.
        return ((CustomRequestBuilder) super.clone());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions apply(@NonNull BaseImageOptions options) {
        // apply goes through the parent's applyRequestOptions rather than super.apply, so both
        // entry points take the same path.
        return ((CustomRequestBuilder) super.applyRequestOptions(options));
    }

    /**
     * From here on, each override only delegates to the parent and narrows the result by a cast;
     * none adds behaviour of its own.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions centerCrop() {
        return ((CustomRequestBuilder) super.centerCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions centerInside() {
        return ((CustomRequestBuilder) super.centerInside());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions circleCrop() {
        return ((CustomRequestBuilder) super.circleCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions decode(@NonNull Class<?> clazz) {
        return ((CustomRequestBuilder) super.decode(clazz));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions disallowHardwareConfig() {
        return ((CustomRequestBuilder) super.disallowHardwareConfig());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions diskCacheStrategy(@NonNull DiskCacheMode strategy) {
        return ((CustomRequestBuilder) super.diskCacheStrategy(strategy));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions dontAnimate() {
        return ((CustomRequestBuilder) super.dontAnimate());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions dontTransform() {
        return ((CustomRequestBuilder) super.dontTransform());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        return ((CustomRequestBuilder) super.downsample(strategy));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return ((CustomRequestBuilder) super.encodeFormat(format));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return ((CustomRequestBuilder) super.encodeQuality(quality));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions error(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.error(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions error(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.error(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions fallback(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.fallback(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions fallback(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.fallback(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions fitCenter() {
        return ((CustomRequestBuilder) super.fitCenter());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions format(@NonNull DecodeFormat format) {
        return ((CustomRequestBuilder) super.format(format));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return ((CustomRequestBuilder) super.frame(frameTimeMicros));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions onlyRetrieveFromCache(boolean flag) {
        return ((CustomRequestBuilder) super.onlyRetrieveFromCache(flag));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions optionalCenterCrop() {
        return ((CustomRequestBuilder) super.optionalCenterCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions optionalCenterInside() {
        return ((CustomRequestBuilder) super.optionalCenterInside());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions optionalCircleCrop() {
        return ((CustomRequestBuilder) super.optionalCircleCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions optionalFitCenter() {
        return ((CustomRequestBuilder) super.optionalFitCenter());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions optionalTransform(@NonNull ImageTransformation transformation) {
        return ((CustomRequestBuilder) super.optionalTransform(transformation));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> BaseImageOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull ImageTransformation<T> transformation) {
        return ((CustomRequestBuilder) super.optionalTransform(resourceClass, transformation));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions override(int size) {
        return ((CustomRequestBuilder) super.override(size));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions override(int width, int height) {
        return ((CustomRequestBuilder) super.override(width, height));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions placeholder(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.placeholder(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions placeholder(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.placeholder(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions priority(@NonNull Priority priority) {
        return ((CustomRequestBuilder) super.priority(priority));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> BaseImageOptions set(@NonNull ImageOption<T> option, @NonNull T value) {
        return ((CustomRequestBuilder) super.set(option, value));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions signature(@NonNull ImageKey key) {
        return ((CustomRequestBuilder) super.signature(key));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return ((CustomRequestBuilder) super.sizeMultiplier(multiplier));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions skipMemoryCache(boolean skip) {
        return ((CustomRequestBuilder) super.skipMemoryCache(skip));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions theme(@Nullable Resources.Theme theme) {
        return ((CustomRequestBuilder) super.theme(theme));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions timeout(@IntRange(from = 0) int timeoutMs) {
        return ((CustomRequestBuilder) super.timeout(timeoutMs));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions transform(@NonNull ImageTransformation transformation) {
        return ((CustomRequestBuilder) super.transform(transformation));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions transform(@NonNull ImageTransformation[] transformations) {
        return ((CustomRequestBuilder) super.transform(transformations));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> BaseImageOptions transform(@NonNull Class<T> resourceClass, @NonNull ImageTransformation<T> transformation) {
        return ((CustomRequestBuilder) super.transform(resourceClass, transformation));
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public BaseImageOptions transforms(@NonNull ImageTransformation[] transformations) {
        return ((CustomRequestBuilder) super.transforms(transformations));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions useAnimationPool(boolean flag) {
        return ((CustomRequestBuilder) super.useAnimationPool(flag));
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return ((CustomRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag));
    }
}
