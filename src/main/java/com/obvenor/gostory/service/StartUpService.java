/*
 * A background job with JOB_ID 1101 that requests bootstrap data for the stored user id, handled
 * by StartupResponseHandler. When a user id is saved, it also requests splash dialog data, handled
 * by SplashImageHandler.
 */
package com.obvenor.gostory.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.GsJobIntentService;

import app.api.BookRepository;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;

import boot.SplashImageHandler;
import boot.StartupResponseHandler;

public class StartUpService extends GsJobIntentService {
    public static final int JOB_ID = 1101;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String userId = AppPrefs.getUserId();
        BookRepository.SingletonHolder.INSTANCE.loadBootstrap(new StartupResponseHandler(userId));
        if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
            DebugLog.debug("OPEN_SCREEN: 开始请求开屏即时数据");
            BookRepository.SingletonHolder.INSTANCE.loadActivityDialog(new SplashImageHandler());
        }

    }
}
