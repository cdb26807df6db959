/*
 * Receives the File emitted by SplashImageSource and copies it to the target path in the cover
 * directory. It then stores the model as JSON under "splash.json.data" and posts code 1018.
 */
package boot;

import androidx.annotation.NonNull;

import com.obvenor.gostory.bean.DialogModelInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import app.device.FileUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.json.JsonConverter;

public class SplashImageObserver implements Observer {

    public final String mImgPath;
    public final DialogModelInfo mModelInfo;


    public SplashImageObserver(String imgPath, DialogModelInfo info) {
        this.mImgPath = imgPath;
        this.mModelInfo = info;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        File resource = (File) o;
        File base = new File(FileUtils.getCoverDir());
        // The cover directory is created first so the copy has a parent directory to write into.
        if (!base.exists()) {
            base.mkdirs();
        }
        File image = new File(mImgPath);
        try {
            FileUtils.copyFile(resource, image);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppPrefs.setString("splash.json.data", new JsonConverter().toJson(mModelInfo));
        DebugLog.debug("OPEN_SCREEN: 图片下载完成");
        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));
    }

    @Override
    public void onError(Throwable e) {
        // Errors, including the missing cached file reported by the source, post the same 1018 as
        // success.
        DebugLog.debug("OPEN_SCREEN: 图片下载onError");
        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));

    }

    @Override
    public void onComplete() {

    }
}
