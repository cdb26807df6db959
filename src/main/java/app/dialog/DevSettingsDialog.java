/*
 * Developer panel that shows diagnostics (user id, channel values, install and build times,
 * package, version name and code) and lets a tester choose a backend base URL. initView binds the
 * views, initData fills them and ticks the box matching DeviceHeaders' current base URL, and
 * initListener wires the clicks. Choosing an environment box or entering a custom host stores the
 * URL under "sp.dev.url" and clears the stored user id, token and login status. The share field
 * opens the book detail page for whatever text is typed.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;

import app.core.PageNavigator;
import app.device.AssetConfigLoader;
import app.device.DeviceInfo;
import app.device.VersionUtils;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;
import app.base.BaseDialog;

/**
 * ClassName: DevSettingsDialog
 * Description 开发测试的对话框
 */

public class DevSettingsDialog extends BaseDialog {
    /**
     * Each box maps to an environment index in switchEnvironment: gsApiCheck 1 (dev), goApiCheck 2
     * (qa), officialCheck 3 (prod), hotApiCheck 4 (qa1), yfbCheck 5 (staging).
     */
    public CheckBox gsApiCheck;
    public CheckBox goApiCheck;
    public CheckBox officialCheck;
    public CheckBox hotApiCheck;
    public CheckBox yfbCheck;

    public TextView devLabel;
    public TextView testLabel;
    public TextView officialLabel;
    public TextView test1Label;
    public TextView preReleaseLabel;
    public TextView envInfoView;

    public EditText customUrlInput;
    public Button customUrlButton;

    public TextView uidView;
    public TextView infoView;

    public EditText shareInput;
    public Button shareButton;

    /**
     * Uses the base dialog's default theme. The layout is set in onCreate rather than here.
     */
    public DevSettingsDialog(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // Writes into views bound by initView, so initView must already have run.
        uidView.setText(String.format("Dev Mod UID: %s", AppPrefs.getUserId()));
        StringBuilder sb = new StringBuilder();
        sb.append("Channel:").append(DeviceInfo.getChannelCode());

        sb.append("\nNChannel:");
        String channel = AssetConfigLoader.getConfig("channel");
        // A missing or empty "channel" asset value is shown as "un_found".
        sb.append(TextUtils.isEmpty(channel) ? "un_found" : channel);

        sb.append("\n安装时间:").append(AppUtils.formatDateTime(Long.parseLong(AppPrefs.getInstallTimeStamp())));
        sb.append("\n安装小时:").append(AppPrefs.getInstallHour());

        sb.append("\nBuild:");
        // Stays 0 when "app_build_time" is missing or not a base-10 number, so the Build line then
        // shows the formatted value of 0.
        long timestamp = 0L;
        String buildTimeStamp = AssetConfigLoader.getConfig("app_build_time");
        if (!TextUtils.isEmpty(buildTimeStamp)) {
            try {
                timestamp = Long.parseLong(buildTimeStamp, 10);
            } catch (NumberFormatException e) {
                ALog.e(e);
            }
        }
        sb.append(AppUtils.formatDateTime(timestamp));

        sb.append("\npkna:").append(getContext().getPackageName());
        sb.append("\nver:").append(VersionUtils.getVersionName(getContext()));

        // Opens the bracket that appendIntAndChar closes, e.g. "ver:X" followed by "[42]".
        sb.append('[');
        Context context = getContext();
        int versionCode = VersionUtils.versionCode;
        // Version code is cached; read it from the package manager when not yet known
        if (versionCode <= 0) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Only a non-empty version name and a positive version code are cached. If the
                // lookup fails, the cache stays at or below 0 and the next call tries again.
                if (packageInfo != null) {
                    if (!TextUtils.isEmpty(packageInfo.versionName)) {
                        VersionUtils.versionName = packageInfo.versionName;
                    }
                    int packageVersionCode = packageInfo.versionCode;
                    if (packageVersionCode > 0) {
                        VersionUtils.versionCode = packageVersionCode;
                    }
                }
            } catch (Exception e) {
                ALog.e(e);
            }
            // Re-read from the cache, so a failed lookup shows the old non-positive value, e.g.
            // "[0]".
            versionCode = VersionUtils.versionCode;
        }
        String info = AppStringUtils.appendIntAndChar(sb, versionCode, ']');
        infoView.setText(info);

        envInfoView.setText(String.format("当前环境：%s", DeviceHeaders.getBaseUrl()));
        devLabel.setText("开发环境");
        testLabel.setText("测试环境");
        test1Label.setText("测试环境_1");
        officialLabel.setText("正式环境");
        test1Label.setText("测试环境_1");
        preReleaseLabel.setText("预发布环境");
        // Ticks at most one box, by exact string match on the current base URL. A custom URL
        // entered below matches none, so every box stays unticked.
        if (TextUtils.equals(DeviceHeaders.getBaseUrl(), "http://qa.example/")) {
            goApiCheck.setChecked(true);
        } else if (TextUtils.equals(DeviceHeaders.getBaseUrl(), "http://dev.example/")) {
            gsApiCheck.setChecked(true);
        } else if (TextUtils.equals(DeviceHeaders.getBaseUrl(), "https://prod.example/")) {
            officialCheck.setChecked(true);
        }else if (TextUtils.equals(DeviceHeaders.getBaseUrl(), "http://qa1.example/")) {
            hotApiCheck.setChecked(true);
        }else if (TextUtils.equals(DeviceHeaders.getBaseUrl(), "https://staging.example/")) {
            yfbCheck.setChecked(true);
        }

    }

    @Override
    public void initView() {

        uidView = findViewById(R.id.title);

        devLabel = findViewById(R.id.dev_label);
        testLabel = findViewById(R.id.test_label);
        officialLabel = findViewById(R.id.official_label);
        test1Label = findViewById(R.id.test_1_label);
        preReleaseLabel = findViewById(R.id.pre_release_label);

        envInfoView = findViewById(R.id.env_info);
        gsApiCheck = findViewById(R.id.gsapi_check);
        goApiCheck = findViewById(R.id.goapi_check);
        officialCheck = findViewById(R.id.official_check);
        hotApiCheck = findViewById(R.id.hotapi_check);
        yfbCheck = findViewById(R.id.yfb_check);

        customUrlInput = findViewById(R.id.custom_url_input);
        customUrlButton = findViewById(R.id.custom_url_button);
        infoView = findViewById(R.id.dev_fun_specs);

        shareInput = findViewById(R.id.share_input);
        shareButton = findViewById(R.id.share_button);
    }

    @Override
    public void initListener() {
        gsApiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each box stores its URL and clears the session through switchEnvironment, then
                // closes the panel. The box's own checked state is not saved.
                switchEnvironment(DevSettingsDialog.this, 1);
                dismiss();
            }
        });
        goApiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEnvironment(DevSettingsDialog.this, 2);
                dismiss();
            }
        });
        officialCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEnvironment(DevSettingsDialog.this, 3);
                dismiss();
            }
        });
        hotApiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEnvironment(DevSettingsDialog.this, 4);
                dismiss();
            }
        });
        yfbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEnvironment(DevSettingsDialog.this, 5);
                dismiss();
            }
        });



        customUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = customUrlInput.getText().toString();
                if (ip.length() < 6) {
                    AppUtils.showToast("大哥，别闹，太短了！！！");
                    return;
                }
                AppPrefs.setString("sp.dev.url", "http://" + ip + "/");
                // Clears the session the same way switchEnvironment does, so a custom URL and a
                // preset leave the same stored state.
                AppPrefs.setString("user.id", "");
                AppPrefs.setToken("");
                AppPrefs.setBoolean("login.status", false);
                AppUtils.showToast("退出生效");
                dismiss();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = shareInput.getText().toString();
                // The text is passed unchanged to openBookDetail, even when it is empty.
                PageNavigator.openBookDetail(getContext(),text);
            }
        });
    }

    @Override
    public void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Hides the status and navigation bars in sticky immersive mode while the dialog is shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Display display = window.getWindowManager().getDefaultDisplay();

        // The width is 90% of the display width, truncated; e.g. 1080 px gives 972 px.
        lp.width = (int) (display.getWidth() * 0.9);

        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated only after super.onCreate, so findViewById calls for these views
        // depend on running after this point.
        setContentView(R.layout.dialog_env);
    }

    /**
     * Maps an index from 1 to 5 to a preset base URL. Any other index writes no URL but still
     * clears the user id, token and login flag and shows the toast.
     */
    public static void switchEnvironment(DevSettingsDialog dialog, int envIndex) {
        // 在这里可以根据不同环境设置不同的 BaseUrl
        if (envIndex == 1) {
            AppPrefs.setString("sp.dev.url", "http://dev.example/");
        } else if (envIndex == 2) {
            AppPrefs.setString("sp.dev.url", "http://qa.example/");
        } else if (envIndex == 3) {
            AppPrefs.setString("sp.dev.url", "https://prod.example/");
        }else if (envIndex == 4) {
            AppPrefs.setString("sp.dev.url", "http://qa1.example/");
        }else if (envIndex == 5) {
            AppPrefs.setString("sp.dev.url", "https://staging.example/");
        }
        AppPrefs.setString("user.id", "");
        AppPrefs.setToken("");
        AppPrefs.setBoolean("login.status", false);
        AppUtils.showToast("退出生效");
    }
}
