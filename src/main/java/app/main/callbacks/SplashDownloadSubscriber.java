package app.main.callbacks;

import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.ui.main.MainVM;

import java.io.File;
import java.io.IOException;

import app.device.FileUtils;
import app.json.JsonConverter;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Copies the downloaded open-screen image into the cover directory and stores the activity as the
 * next start's splash ("splash.json.data").
 */
public class SplashDownloadSubscriber implements Observer<File> {
    public final MainVM viewModel;
    public final String imgPath;
    public final DialogModelInfo info;

    public SplashDownloadSubscriber(MainVM viewModel, String imgPath, DialogModelInfo info) {
        this.viewModel = viewModel;
        this.imgPath = imgPath;
        this.info = info;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.disposables.add(d);
    }

    @Override
    public void onNext(File resource) {
        File base = new File(FileUtils.getCoverDir());
        if (!base.exists()) {
            base.mkdirs();
        }
        try {
            FileUtils.copyFile(resource, new File(imgPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppPrefs.setString("splash.json.data", new JsonConverter().toJson(info));
        DebugLog.debug("OPEN_SCREEN: 图片下载完成");
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.debug("OPEN_SCREEN: 图片下载onError");
    }

    @Override
    public void onComplete() {
    }
}
