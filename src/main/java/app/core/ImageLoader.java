/*
 * Wraps Glide's request manager for a context, fragment or activity in a Requester that applies
 * shared defaults and offers loading helpers. The defaults cache everything on disk, set high
 * priority, and use resource id 0 for placeholder, fallback and error. Each loader does nothing
 * when the manager or target view is null, and loads as a Bitmap, with any per-call options
 * applied on top of the defaults. getCachedFile instead downloads into Glide's cache and blocks
 * until the file is ready.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.obvenor.gostory.R;

import app.attribution.CustomRequestManager;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载器
 */
public final class ImageLoader {

    public static final String TAG = "d";

    public static Context context;
    public static Requester loader;

    /**
     * 和Glide.with一样 返回一个代理
     *
     * @param context 上下文
     * @return 图片加载请求接口
     */
    @NonNull
    public static Requester with(@NonNull Context context) {
        // Each factory casts Glide's manager, so Glide must return a CustomRequestManager or the
        // cast throws ClassCastException.
        return new Requester((CustomRequestManager) Glide.with(context));
    }

    /**
     * 和Glide.with一样 返回一个Fragment中的代理
     *
     * @param fragment Fragment
     * @return 图片加载请求接口
     */
    @NonNull
    public static Requester withFragment(@NonNull Fragment fragment) {
        return new Requester((CustomRequestManager) Glide.with(fragment));
    }


    @NonNull
    public static Requester withActivity(@NonNull FragmentActivity activity) {
        return new Requester((CustomRequestManager) Glide.with(activity));
    }

    public static final class Requester {

        /**
         * Defaults are applied to the manager itself, so they affect every later request made
         * through it, not only those from this Requester.
         */
        public Requester(RequestManager requestManager) {
            this.requestManager = requestManager;

            if (requestManager !=null){
                requestManager.applyDefaultRequestOptions(defaultOptions);
            }
        }

        public RequestManager requestManager;

        /**
         * 加载图片
         *
         * @param imgUrl    图片链接
         * @param imageView 需要显示图片的控件
         * @param listener  图片加载监听，可以监听图片的加载状态
         */
        public void loadUrl(String imgUrl, ImageView imageView, RequestListener<Bitmap> listener) {
            if (requestManager == null || imageView == null) return;

            // The book-cover drawable replaces the default id-0 placeholder and error image for
            // this request only.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_fengmian)
                    .error(R.drawable.pic_fengmian);
            requestManager.asBitmap()
                    .load(imgUrl).apply(options).listener(listener)
                    .into(imageView);
        }

        /**
         * 加载当前的文件图片
         *
         * @param file      当前的文件
         * @param imageView 图片控件
         * @param options   加载图片的设置参数
         */
        public void loadFile(File file, ImageView imageView, RequestOptions options) {
            if (requestManager == null || imageView == null) return;

            // With null options only the manager's defaults apply.
            if (options != null) {
                requestManager.asBitmap().load(file)
                        .apply(options)
                        .into(imageView);
            } else {
                requestManager.asBitmap().load(file)
                        .into(imageView);
            }
        }

        /**
         * 传入自定义RequestOptions
         *
         * @param imgUrl    图片地址
         * @param imageView 需要显示图片的控件
         * @param options   自定义参数
         */
        public void loadUrlWithOptions(String imgUrl, ImageView imageView, RequestOptions options) {
            if (requestManager == null || imageView == null) return;

            if (options != null) {
                requestManager.asBitmap().load(imgUrl)
                        .apply(options)
                        .into(imageView);
            } else {
                requestManager.asBitmap().load(imgUrl)
                        .into(imageView);
            }
        }

        /**
         * 加载经过变换的用户头像
         *
         * @param imgUrl    图片地址
         * @param imageView 显示控件
         */
        public void loadCropped(String imgUrl, ImageView imageView) {
            // CircleCrop crops the image to a circle, with the default user icon shown while
            // loading and on error.
            loadUrlWithOptions(imgUrl,
                    imageView,
                    new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.icon_user_default)
                            .error(R.drawable.icon_user_default));
        }

        /**
         * Loads a user avatar, the same way as loadCropped.
         */
        public void loadImage(String imgUrl, ImageView imageView) {
            loadCropped(imgUrl, imageView);
        }

        /**
         * 获取图片缓存
         *
         * @param url 图片地址
         * @return 缓存文件
         */
        public File getCachedFile(String url) {
            // Declared outside the try so the finally block can cancel it.
            FutureTarget<File> future = null;
            try {
                if (requestManager == null) return null;
                future = requestManager
                        .downloadOnly()
                        .load(url)
                        .submit();

                // get blocks the calling thread until the download finishes or fails.
                return future.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (future != null) {
                    // Runs in every outcome, so a wait ended by interruption or failure does not
                    // leave the request running.
                    future.cancel(true);
                }
            }
            // Reached only when the download failed or the wait was interrupted.
            return null;
        }

    }

    /**
     * Same defaults as GlideDefaults; set at class load, so they are ready before any Requester is
     * made.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(0)
            .fallback(0)
            .error(0)
            .priority(Priority.HIGH);
}
