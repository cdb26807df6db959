/*
 * Wraps a fragment's Glide request manager in a holder that first applies shared default options.
 * These cache everything on disk, use resource id 0 for placeholder, fallback and error, and set
 * high priority.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.attribution.CustomRequestManager;

public final class GlideDefaults {

    @NonNull
    public static RequestHolder withFragment(@NonNull Fragment fragment) {
        // Glide.with must return a CustomRequestManager here, or the cast throws
        // ClassCastException.
        return new RequestHolder((CustomRequestManager) Glide.with(fragment));
    }

    public final static class RequestHolder {

        public RequestManager requestManager;

        public RequestHolder(RequestManager requestManager) {
            this.requestManager = requestManager;

            if (requestManager !=null){
                requestManager.applyDefaultRequestOptions(defaultOptions);
            }
        }

    }

    /**
     * Static fields are set when the class loads, before any static method runs, so this is ready
     * for the constructor even though it is declared last.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(0)
            .fallback(0)
            .error(0)
            .priority(Priority.HIGH);
}
