/*
 * Scans a dialog response's activities for OPEN_SCREEN entries and decides, entry by entry,
 * whether to fetch a new splash image. An entry only posts a CodedPayload with code 1018 when its
 * image is empty, when the cached JSON matches its times and path with the file still on disk, or
 * when its end time has passed. In every other case any old file at the target path is deleted and
 * the entry is given that path. SplashImageSource then loads the image on the io scheduler, and
 * SplashImageObserver copies it and saves the JSON on the main thread.
 */
package boot;

import android.text.TextUtils;

import com.obvenor.gostory.bean.DialogActivityModel;
import com.obvenor.gostory.bean.DialogModelInfo;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.List;

import app.api.BaseObserver;
import app.device.FileUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.json.JsonConverter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashImageHandler extends BaseObserver<DialogActivityModel> {
    @Override
    public void handleFailure(int code, String msg) {
        // A failure posts the same 1018 payload as the other outcomes, so listeners get the same
        // code whether or not an image arrives.
        DebugLog.debug("OPEN_SCREEN: onNetError");
        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));
    }

    @Override
    public void handleData(DialogActivityModel data) {
        List<DialogModelInfo> list = data.getActivities();
        // A list with several OPEN_SCREEN entries can post 1018 more than once or start several
        // downloads.
        for (DialogModelInfo info : list) {
            if ("OPEN_SCREEN".equals(info.getPosition())) {
                DebugLog.debug("OPEN_SCREEN: " + (info.getName()));
                if (TextUtils.isEmpty(info.getImg())) {
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));
                    DebugLog.debug("OPEN_SCREEN: 没有图片");
                } else {
                    long startTime = info.getStartTime();
                    int skipTime = info.getSkipTime();
                    long endTime = info.getEndTime();
                    long timestamp = System.currentTimeMillis();
                    String imgUrl = info.getImg(); //图片路径
                    String imgName =
                            imgUrl.substring(imgUrl.lastIndexOf("/") + 1); //从路径中截取图片名称，包括后缀名
                    String imgPath = FileUtils.getCoverDir() + imgName; //保存路径
                    File path = new File(imgPath);
                    if (!TextUtils.isEmpty(AppPrefs.getSplashJson())) { //说明已经存在缓存
                        DialogModelInfo jsonInfo =
                                new JsonConverter().fromJson(AppPrefs.getSplashJson(),
                                        DialogModelInfo.class);
                        //服务器返回的activity的相应属性，跟缓存数据进行比较
                        if ((jsonInfo.getSkipTime() == skipTime) && (startTime == jsonInfo.getStartTime()) && (endTime == jsonInfo.getEndTime()) && (path.exists()) && (imgPath.equals(jsonInfo.getImgPath()))) {
                            DebugLog.debug("OPEN_SCREEN: 活动已经存在");
                            RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));
                            continue;
                        }
                    }
                    if (endTime < timestamp) { //活动结束了
                        DebugLog.debug("OPEN_SCREEN: 活动过期");
                        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1018));
                    } else { //说明有一个本地缓存不存在或者已经存在不同的活动
                        if (FileUtils.isFilePath(imgPath)) { //判断是否有这个文件
                            FileUtils.deleteFile(imgPath); //先删除，在保存
                        }
                        info.setImgPath(imgPath);
                        ObservableOnSubscribe<File> source = new SplashImageSource(imgUrl);
                        new ObservableCreate<>(source)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SplashImageObserver(imgPath, info));
                    }
                }
            }
        }
    }
}
