package app.main.callbacks;

import android.app.Activity;

import com.obvenor.gostory.ui.main.MainVM;

import java.io.File;

import app.core.ImageLoader;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Downloads the open-screen image through Glide's cache on the subscribing scheduler.
 */
public class CachedFileSource implements ObservableOnSubscribe<File> {
    public final MainVM viewModel;
    public final Activity activity;
    public final String url;

    public CachedFileSource(MainVM viewModel, Activity activity, String url) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter) {
        File resource = ImageLoader.with(activity.getApplicationContext()).getCachedFile(url);
        if (resource == null) {
            emitter.onError(new NullPointerException("no file for " + url));
        } else {
            emitter.onNext(resource);
            emitter.onComplete();
        }
    }
}
