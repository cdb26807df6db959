/*
 * Drives the settings screen: initData loads saved switch states and shows the logout entry only
 * when logged in, and one onClick dispatches each tapped view by identity. Switch taps write the
 * new checked state to AppPrefs; the mature-content switch also updates the eighteen-bans request
 * header. The logout entry runs the logout call with a LoginObserver built on SettingVM, and
 * observeViewModel reacts to logoutResult. Rapid taps on the version text turn on developer mode,
 * after which a long press opens the developer settings dialog and the footer leading to the
 * upload test screen can be revealed.
 */
package com.obvenor.gostory.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.BookRepository;
import app.dialog.DevSettingsDialog;
import app.download.AppUtils;
import http.HttpClient;
import app.login.LoginObserver;
import app.prefs.AppPrefs;
import rx.RxHelper;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.device2.DeviceHeaders;
import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivitySettingBinding;
import com.obvenor.gostory.ui.TestUploadActivity;
import com.obvenor.gostory.ui.clean.CleanActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Time in ms of the latest version-text tap; previousClickTime holds the one before, and
     * clickCount counts consecutive taps under 400 ms apart.
     */
    public long lastClickTime;
    public long previousClickTime = 0;
    public int clickCount = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        ((ActivitySettingBinding) binding).contentFrame.setPadding(0,statusBarHeight,0,0);

        // The logout entry only appears for a logged-in user.
        if (AppPrefs.isLoggedIn()) {
            ((ActivitySettingBinding) binding).titleText.setVisibility(View.VISIBLE);
        } else ((ActivitySettingBinding) binding).titleText.setVisibility(View.GONE);

        ((ActivitySettingBinding) binding).switchSecond.setChecked(AppPrefs.isMusicOn());

        ((ActivitySettingBinding) binding).switchThird.setChecked(AppPrefs.getBooleanWithDefault("user.switch.sound", true));

        // Mature content defaults to on when the preference was never saved, as sound does on the
        // line above.
        boolean b =  AppPrefs.getBooleanWithDefault("user.switch.mature.content", true);
        ((ActivitySettingBinding) binding).switchFirst.setChecked(b);
    }

    @Override
    public void initListener() {
        ((ActivitySettingBinding) binding).titleText.setOnClickListener(this);
        ((ActivitySettingBinding) binding).switchSecond.setOnClickListener(this);
        ((ActivitySettingBinding) binding).switchThird.setOnClickListener(this);
        ((ActivitySettingBinding) binding).switchFirst.setOnClickListener(this);
        ((ActivitySettingBinding) binding).headerLayout.setOnClickListener(this);
        ((ActivitySettingBinding) binding).iconImage.setOnClickListener(this);
        ((ActivitySettingBinding) binding).versionText.setOnClickListener(this);
        ((ActivitySettingBinding) binding).footerLayout.setOnClickListener(this);
        ((ActivitySettingBinding) binding).versionText.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press even outside developer mode, so no click is
            // delivered after it.
            @Override
            public boolean onLongClick(View v) {
                // 在这里处理长按事件

                if (AppPrefs.isDevModel()) {
                    DevSettingsDialog dialog = new DevSettingsDialog(SettingActivity.this);
                    dialog.show();
                }
                return true; // 返回 true 表示事件已被处理完毕
            }
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        return (SettingVM) getViewModel(SettingVM.class);
    }

    @Override
    public void observeViewModel() {
        ((SettingVM) viewModel).logoutResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean logout) {
                dismissLoadingDialog();
                // On success TRUE is posted on the RxBus under the UPDATE_QAAUTH tag before the
                // screen closes; failure only shows a toast and stays.
                if (logout) {
                    RxBus.RxBusHolder.INSTANCE.post(Boolean.TRUE, "UPDATE_QAAUTH");
                    AppUtils.showToast(getString(R.string.logout_success));
                    finish();
                } else {
                    AppUtils.showToast(getString(R.string.logout_failure));
                }

            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload carrier) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        ActivitySettingBinding viewBinding = (ActivitySettingBinding) binding;
        // Views are compared by reference against the binding, so each branch handles exactly one
        // view.
        if (view == viewBinding.titleText) {
            SettingVM viewModel = (SettingVM) this.viewModel;
            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
            LoginObserver observer = new LoginObserver(viewModel);
            // The logout call is passed through applySchedulers and bindLifecycle(viewModel)
            // before LoginObserver subscribes to it.
            RxHelper.Holder.INSTANCE.applySchedulers(repository.api.logout()).bindLifecycle(viewModel).subscribe(observer);
        } else if (view == viewBinding.headerLayout) {
            Intent intent = new Intent(SettingActivity.this, CleanActivity.class);
            startActivity(intent);
        } else if (view == viewBinding.switchSecond) {
            // A switch has already toggled when its click listener runs, so isChecked is the new
            // state; tracking gets 1 for on and 2 for off.
            boolean checked = viewBinding.switchSecond.isChecked();
            if (checked) {
                AppUtils.trackReaderMusicClick(1);
            } else
                AppUtils.trackReaderMusicClick(2);

            AppPrefs.setBoolean("user.switch.music", checked);
        } else if (view == viewBinding.switchThird) {
            boolean checked = viewBinding.switchThird.isChecked();
            AppPrefs.setBoolean("user.switch.sound", checked);
        } else if (view == viewBinding.switchFirst) {
            boolean checked = viewBinding.switchFirst.isChecked();
            AppPrefs.setBoolean("user.switch.mature.content", checked);
            // Checked allows mature content and sends "0", unchecked sends "1"; HttpClient's
            // common headers get it only when that map exists, DeviceHeaders always.
            String headerParam = checked ? "0" : "1";
            //headers防儿童内容
            if (HttpClient.getInstance().commonHeaders != null)
                HttpClient.getInstance().commonHeaders.put("eighteen-bans", headerParam);
            DeviceHeaders.headers.put("eighteen-bans", headerParam);
        } else if (view == viewBinding.versionText) {
            // The old timestamp is shifted before the new one is taken, so the gap is between this
            // tap and the previous one; on the first tap previousClickTime is 0 and the gap is the
            // whole clock value.
            previousClickTime = lastClickTime;

            // 更新最后点击的时间戳
            lastClickTime = System.currentTimeMillis();

            if (!AppPrefs.isDevModel()) {
                long timeDifference = lastClickTime - previousClickTime;

                // 判断连续点击之间的时间差是否在400毫秒以内
                if (0 < timeDifference && timeDifference < 400) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }

                // Example: taps at 1000, 1300, 1600 ms give 300 ms gaps and raise clickCount to 1
                // then 2, while a gap of 400 or more resets it to 0; since the first tap leaves it
                // at 0, eight taps each under 400 ms apart are needed to exceed 6.
                if (clickCount > 6) {
                    AppPrefs.setBoolean("sp.dev.model", true);
                    AppUtils.showToast("您已进入开发者模式");
                }
            } else {
                long timeDifference = lastClickTime - previousClickTime;
                // Already in developer mode: a tap more than 1000 ms after the previous one
                // reveals the footer entry and shows a toast, while quicker repeat taps do
                // nothing.
                if (timeDifference > 1000) {
                    viewBinding.footerLayout.setVisibility(View.VISIBLE);
                    AppUtils.showToast("您已经在开发者模式，无需重复点击！");
                }
            }

        } else if (view == viewBinding.iconImage) {
            finish();
        } else if (view == viewBinding.footerLayout) {
            startActivity(new Intent(this, TestUploadActivity.class));
        }

        // Click tracking runs after every branch, including the one that calls finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
