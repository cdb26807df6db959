/*
 * Handles the user-info result requested by TitleBarView.setTitle. It stores the info in
 * UserSession, refreshes the bar's counts and saves coinRemain on the bar. It then dismisses,
 * restarts or leaves the countdown dialog depending on the remaining time, and may post a
 * RewardRunnable.
 */
package com.obvenor.gostory.view;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.bean.UserInfo;

import app.api.BaseObserver;

import app.core.UnityBridgeUtils;
import app.core.UserSession;

import task.RewardRunnable;

import app.text.AppStringUtils;

public class UserInfoCallback extends BaseObserver {
    public final TitleBarView titleBarView;

    public UserInfoCallback(TitleBarView titleBarView) {
        this.titleBarView = titleBarView;
    }

    @Override
    public void handleData(Object result) {
        // The result is cast unchecked, so any other type throws ClassCastException.
        UserInfo info = (UserInfo) result;
        UserSession.updateUserInfo(info);
        titleBarView.refreshCounts();
        CoinRemain coinRemain = info.getCoinRemain();
        titleBarView.coinRemain = coinRemain;
        // When the remaining time is zero, an open countdown dialog is closed.
        if (coinRemain.getRemain() == 0) {
            if (titleBarView.countdownDialog != null && titleBarView.countdownDialog.isShowing()) {
                titleBarView.countdownDialog.dismiss();
            }
        } else {
            if (titleBarView.countdownDialog != null && titleBarView.countdownDialog.isShowing()) {
                UnityBridgeUtils.setTextSafely(titleBarView.countdownDialog.titleText,
                        AppStringUtils.newBuilderFromString("+").append(coinRemain.getAward()).toString());
                // The remaining value is multiplied by 1000 for the countdown. For example, 30
                // becomes 30000.
                titleBarView.countdownDialog.startCountdown(coinRemain.getRemain() * 1000L);
            }

            if (titleBarView.listener != null) {
                // Posting to rootLayout runs the reward work on that view's message queue, after
                // the current pass.
                titleBarView.binding.rootLayout.post(new RewardRunnable(titleBarView, coinRemain));
            }
        }
    }

    /**
     * Failures are ignored, so the counts and coinRemain keep their previous values.
     */
    @Override
    public void handleFailure(int code, String msg) {

    }

}
