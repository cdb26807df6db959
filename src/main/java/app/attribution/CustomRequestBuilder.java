/*
 * Wraps Glide's RequestBuilder so that chained option calls keep the CustomRequestBuilder type
 * instead of falling back to the parent type. The constructor and addListener work differently.
 * Every other override calls the parent method of the same name and casts what it returns to this
 * class, while addListener ignores the parent's result and returns this builder. The class keeps
 * no state of its own, so models, listeners and options all live in the parent. Builders of this
 * class are created by CustomRequestManager.as, and the manager's load methods reach it through
 * asDrawable.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Java's Object.clone keeps the runtime class, so a copy made through clone still passes the casts
 * below. A ClassCastException would appear only if the parent returned an instance of some other
 * class.
 */
public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Adds nothing to the parent constructor; CustomRequestManager.as passes its own glide,
     * itself, the requested resource class and its context.
     */
    public CustomRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this object rather than the parent's result, and it declares the parent type, so the
     * next call in a chain is typed as RequestBuilder and needs a cast to reach this class again.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * Only the static type changes here; the options passed in are merged by the parent, and later
     * option calls win over earlier ones.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return ((CustomRequestBuilder) super.apply(options));
    }

    /**
     * In Glide, listener replaces any listeners set before it, whereas addListener adds to them.
     * Like addListener, this declares the parent return type even though the object is still this
     * class.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return ((CustomRequestBuilder) super.listener(listener));
    }

    /**
     * Each load overload only records a model on the builder, and nothing is fetched until the
     * request is started. Each one declares RequestBuilder as its return type, so a chain
     * continued after load is statically typed as the parent class.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // modelSet becomes true even for a null bitmap, so a null model still counts as set.
        // Only the Bitmap overload applies an option with DiskCacheStrategy.NONE. The model is stored
        // first, then the option is applied and the result cast.
        return ((CustomRequestBuilder) super.load(bitmap));
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable File file) {
        // The parent stores the model; a null file still sets modelSet.
        return ((CustomRequestBuilder) super.load(file));
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // A resource id goes through the parent's load, so any extra options it applies stay in
        // effect.
        return ((CustomRequestBuilder) super.load(resourceId));
    }

    /**
     * Java picks the String, File, Bitmap or Integer overload at compile time when the argument's
     * static type matches, so this overload runs only for other static types, including
     * Object-typed variables that hold one of those.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        return ((CustomRequestBuilder) super.load(model));
    }

    /**
     * Chosen at compile time for String arguments; the value, including null, goes to the parent
     * unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable String string) {
        return ((CustomRequestBuilder) super.load(string));
    }

    /**
     * Lets one configured builder branch into two requests with shared starting options; the cast
     * keeps the custom type on the copy.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> clone() {
        return ((CustomRequestBuilder) super.clone());
    }

    /**
     * centerCrop, centerInside, circleCrop and fitCenter each set a fixed transformation through
     * the parent; calling one after another leaves the later one in effect.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> centerCrop() {
        return ((CustomRequestBuilder) super.centerCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> centerInside() {
        return ((CustomRequestBuilder) super.centerInside());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> circleCrop() {
        return ((CustomRequestBuilder) super.circleCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return ((CustomRequestBuilder) super.decode(clazz));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return ((CustomRequestBuilder) super.disallowHardwareConfig());
    }

    /**
     * Calling this after load(Bitmap) replaces the DiskCacheStrategy.NONE that the Bitmap path
     * applies, because later option calls overwrite earlier ones.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return ((CustomRequestBuilder) super.diskCacheStrategy(strategy));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> dontAnimate() {
        return ((CustomRequestBuilder) super.dontAnimate());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> dontTransform() {
        return ((CustomRequestBuilder) super.dontTransform());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return ((CustomRequestBuilder) super.downsample(strategy));
    }

    /**
     * encodeFormat and encodeQuality only matter when a Bitmap result is written to the disk
     * cache.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return ((CustomRequestBuilder) super.encodeFormat(format));
    }

    /**
     * The range 0 to 100 is a lint annotation only; neither this override nor the cast checks it
     * at runtime.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return ((CustomRequestBuilder) super.encodeQuality(quality));
    }

    /**
     * error, fallback and placeholder each come in a Drawable form, which accepts null, and a
     * resource-id form.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.error(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.error(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.fallback(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.fallback(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> fitCenter() {
        return ((CustomRequestBuilder) super.fitCenter());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return ((CustomRequestBuilder) super.format(format));
    }

    /**
     * The time is in microseconds, e.g. a frame at 2 seconds is 2,000,000. The lower bound of 0 is
     * checked by lint only.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        return ((CustomRequestBuilder) super.frame(frameTimeMicros));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return ((CustomRequestBuilder) super.onlyRetrieveFromCache(flag));
    }

    /**
     * The optional forms do not mark the transformation as required, so resource types without a
     * matching transformation load untransformed instead of failing.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> optionalCenterCrop() {
        return ((CustomRequestBuilder) super.optionalCenterCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> optionalCenterInside() {
        return ((CustomRequestBuilder) super.optionalCenterInside());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> optionalCircleCrop() {
        return ((CustomRequestBuilder) super.optionalCircleCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> optionalFitCenter() {
        return ((CustomRequestBuilder) super.optionalFitCenter());
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation transformation) {
        return ((CustomRequestBuilder) super.optionalTransform(transformation));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> CustomRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return ((CustomRequestBuilder) super.optionalTransform(resourceClass, transformation));
    }

    /**
     * override(200) asks for a 200 by 200 pixel result, the square form of the two-argument
     * overload below.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> override(int size) {
        return ((CustomRequestBuilder) super.override(size));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> override(int width, int height) {
        return ((CustomRequestBuilder) super.override(width, height));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return ((CustomRequestBuilder) super.placeholder(drawable));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return ((CustomRequestBuilder) super.placeholder(resourceId));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return ((CustomRequestBuilder) super.priority(priority));
    }

    /**
     * The type parameter T ties the value to the option's type at compile time, so a mismatched
     * pair does not compile.
     */
    @Override
    @CheckResult
    @NonNull
    public <T> CustomRequestBuilder<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        return ((CustomRequestBuilder) super.set(option, value));
    }

    /**
     * The key becomes part of the cache key, so a new key makes the same model count as a new
     * cache entry.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return ((CustomRequestBuilder) super.signature(key));
    }

    /**
     * e.g. 0.5 asks for half the target width and half the target height. The 0.0 to 1.0 range is
     * annotated for lint, not checked here.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return ((CustomRequestBuilder) super.sizeMultiplier(multiplier));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return ((CustomRequestBuilder) super.skipMemoryCache(skip));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return ((CustomRequestBuilder) super.theme(theme));
    }

    /**
     * The value is in milliseconds, and the non-negative bound is a lint annotation only.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        return ((CustomRequestBuilder) super.timeout(timeoutMs));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> transform(@NonNull Transformation transformation) {
        return ((CustomRequestBuilder) super.transform(transformation));
    }

    /**
     * Applies every transformation in the array, in array order, as one combined transformation.
     */
    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> transform(@NonNull Transformation[] transformations) {
        return ((CustomRequestBuilder) super.transform(transformations));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> CustomRequestBuilder<TranscodeType> transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return ((CustomRequestBuilder) super.transform(resourceClass, transformation));
    }

    /**
     * Forwards to the parent's deprecated transforms, not to transform above.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> transforms(@NonNull Transformation[] transformations) {
        return ((CustomRequestBuilder) super.transforms(transformations));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return ((CustomRequestBuilder) super.useAnimationPool(flag));
    }

    @Override
    @CheckResult
    @NonNull
    public CustomRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return ((CustomRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag));
    }
}
