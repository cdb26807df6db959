/*
 * Handles the startup bootstrap response. It updates the user session, the token and the userId
 * headers, caches the ad set and guide book lists as JSON preferences, copies several counters
 * into AppGlobals and starts follow-up requests. Three custom boot info requests, with callNum
 * 1015, 1030 and 1023, feed AdmobSwitchHandler, AutoReadConfigHandler and AutoNextChapterHandler.
 * A stored push id is re-sent through PushIdReportHandler. Bus events 1019 and 1027 and the
 * "start_success_callback" post signal progress to subscribers. A null response or a failure does
 * nothing.
 */
package boot;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvenor.gostory.bean.BootStrpModel;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.http.model.BaseEntity;
import com.obvenor.http.model.HttpHeaders;

import java.util.HashMap;

import app.AppGlobals;
import app.api.BaseObserver;
import app.api.BookRepository;
import app.core.UserSession;
import app.device.DeviceInfo;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import analytics.SensorsTracker;
import app.json.JsonConverter;
import http.HttpClient;
import rx.RxHelper;

public class StartupResponseHandler extends BaseObserver<BootStrpModel> {

    /**
     * mFirst matters only through emptiness: a null or empty value posts 1027 even outside full
     * mode.
     */
    public final String mFirst;

    public StartupResponseHandler(String first) {
        mFirst = first;
    }

    @Override
    public void handleData(BootStrpModel mBootModel) {
        if (mBootModel != null) {
            if ((mBootModel.pushCountVo != null) && (mBootModel.pushCountVo.newUserCount > 0)) {
                // Only a positive count overwrites the stored value; zero or a missing pushCountVo
                // keeps the previous one.
                AppPrefs.setInt("sp.open.notification.newusercount", mBootModel.pushCountVo.newUserCount);
            }
            if (mBootModel.getUser() != null) {
                // This is checked before the session takes the new user, so it reflects the user
                // id stored before this response.
                if (TextUtils.isEmpty(AppPrefs.getUserId())) {
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1019));
                }
                UserInfo userInfo = mBootModel.getUser();
                UserSession.updateUserInfo(userInfo);
                DeviceHeaders.updateTn(AppPrefs.getToken());
                String id = userInfo.getUid();
                HttpHeaders headers = HttpClient.getInstance().commonHeaders;
                // The shared HTTP client's headers may be null, while DeviceHeaders.headers is
                // written unconditionally; both receive the new uid.
                if (null != headers) {
                    headers.put("userId", id);
                }
                DeviceHeaders.headers.put("userId", id);
            }
            if (mBootModel.firstLoginAward != null) {
                UserSession.dailyAward = mBootModel.firstLoginAward;
            }
            if (mBootModel.subscribeInfo != null) {
                //会员信息，
                AppGlobals.versionCode = mBootModel.subscribeInfo.getHasReceived();
                AppGlobals.retryCount = mBootModel.subscribeInfo.getAwardDaily();
                mBootModel.subscribeInfo.getSubscribeEndTime();
            }

            BookRepository api = BookRepository.SingletonHolder.INSTANCE;

            //admob
            HashMap<String, Object> admobParams = new HashMap<>();
            admobParams.put("callNum", 1015);
            // The three requests differ only in callNum, and each feeds its own handler.
            RxHelper.Holder.INSTANCE.applySchedulers(api.api.getCustomBootInfo(admobParams))
                    .subscribe(new AdmobSwitchHandler());
            HashMap<String, Object> autoReadParams = new HashMap<>();
            autoReadParams.put("callNum", 1030);
            RxHelper.Holder.INSTANCE.applySchedulers(api.api.getCustomBootInfo(autoReadParams))
                    .subscribe(new AutoReadConfigHandler());
            SensorsTracker.getInstance().setProfile();
            FirebaseCrashlytics.getInstance().setUserId(AppPrefs.getUserId());
            FirebaseCrashlytics.getInstance().setCustomKey("Channel", DeviceInfo.getChannelCode());
            // 每次启动时检查是否需要上报push id.
            String pushId = AppPrefs.getFcmClientId();
            // The push id is re-sent on every start whenever one is stored.
            if (!AppUtils.isEmptyOrNull(pushId)) {
                api.updatePushSettings(pushId, "UNKNOWN", new PushIdReportHandler());
            }
            //admob json
            if (!AppUtils.isListEmpty(mBootModel.getAdSetItemList())) {
                try {
                    String admob =
                            new JsonConverter().toJson(mBootModel.getAdSetItemList());
                    AppPrefs.setString("sp.config.json", admob);
                } catch (Exception e) {
                    AppPrefs.setString("sp.config.json", "");
                    e.printStackTrace();
                }
            } else {
                AppPrefs.setString("sp.config.json", "");
            }
            //guide book json
            if (!AppUtils.isListEmpty(mBootModel.getGuideBookList())) {
                try {
                    String guidebook = new JsonConverter().toJson(mBootModel.getGuideBookList());
                    AppPrefs.setString("sp.guide.book", guidebook);
                } catch (Exception e) {
                    AppPrefs.setString("sp.guide.book", "");
                    e.printStackTrace();
                }
            } else {
                AppPrefs.setString("sp.guide.book", "");
            }
            AppGlobals.pendingCount = mBootModel.coverTfFree;
            AppGlobals.failureCount = mBootModel.coverNtfFree;
            AppGlobals.successCount = mBootModel.coverTfPullBook;
            AppGlobals.pageIndex = mBootModel.closeButton;
            // For example, non-full mode with mFirst "1" posts nothing, while full mode or an
            // empty mFirst posts 1027.
            if (AppPrefs.isFullMode() || TextUtils.isEmpty(mFirst)) {
                RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1027));
            }
            HashMap<String, Object> nextChapterParams = new HashMap<>();
            nextChapterParams.put("callNum", 1023);
            RxHelper.Holder.INSTANCE.applySchedulers(api.api.getCustomBootInfo(nextChapterParams))
                    .subscribe(new AutoNextChapterHandler());
            // Posted last, after the follow-up requests are subscribed and all preferences above
            // are written.
            RxBus.RxBusHolder.INSTANCE.post("", "start_success_callback");
        }
    }

    @Override
    public void onNext(BaseEntity entity) {
        super.onNext(entity);
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
