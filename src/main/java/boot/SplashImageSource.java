/*
 * Emits the image loader's cached file for the URL, or a NullPointerException error when nothing
 * is cached. onComplete is called either way, and the emitter ignores it after an error.
 */
package boot;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import app.core.ImageLoader;
import app.device2.DeviceHeaders;

public class SplashImageSource implements ObservableOnSubscribe<File> {

    public final String url;

    public SplashImageSource(String imgUrl) {
        this.url = imgUrl;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter) {
        File resource = ImageLoader.with(DeviceHeaders.application).getCachedFile(url);
        if (resource == null) {
            emitter.onError(new NullPointerException());
        } else {
            emitter.onNext(resource);
        }
        emitter.onComplete();
    }
}
