package boot;

import reactive.FileSource;
import reactive.SourceEmitter;

import java.io.File;

import app.core.ImageLoader;
import app.device2.DeviceHeaders;

public class SplashImageSource implements FileSource<File> {

    public final String url;

    public SplashImageSource(String imgUrl) {
        this.url = imgUrl;
    }

    @Override
    public void subscribe(SourceEmitter<File> emitter) {
        // Runs on the work scheduler chosen by the subscriber; a null file is reported as an
        // error, so nothing is copied.
        File resource = ImageLoader.with(DeviceHeaders.application).getFile(url);
        if (resource == null) {
            emitter.onError(new NullPointerException());
        } else {
            emitter.onNext(resource);
        }
        emitter.onComplete();
    }
}
