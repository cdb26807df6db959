package com.obvenor.gostory.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lib.login.LoginDispatchActivity;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityLoginBinding;

import app.download.AppUtils;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import login.FacebookLogin;
import login.GoogleLogin;
import login.LoginBase;
import login.LoginListener;

/**
 * Sign-in screen. Each button starts a social sign-in through LoginDispatchActivity; the profile it
 * returns is signed in on the server, the session is stored, and the screens waiting for a login
 * (UPDATE_QAAUTH, bus 1016) are told before this screen closes.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginVM> implements View.OnClickListener, LoginListener {

    public static final int LAUNCH_FACEBOOK = 1;
    public static final int LAUNCH_GOOGLE = 2;

    /**
     * The page that opened this screen, from the "from" extra.
     */
    public String from;
    /**
     * The sign-in in progress, as LoginDispatchActivity's launchType.
     */
    public int launchType;
    public LoginBase loginBase;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(LoginVM.class);
    }

    @Override
    public void initData() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initListener() {
        binding.loginLayout.setOnClickListener(this);
        binding.registerLayout.setOnClickListener(this);
    }

    @Override
    public void observeViewModel() {
        viewModel.loginResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissLoadingDialog();
                if (success) {
                    RxBus.RxBusHolder.INSTANCE.post(Boolean.TRUE, "UPDATE_QAAUTH");
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1016));
                    finish();
                } else {
                    AppUtils.showToast(getString(R.string.login_failed));
                }
            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload event) {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.loginLayout) {
            startLogin(LAUNCH_GOOGLE);
        } else if (v == binding.registerLayout) {
            startLogin(LAUNCH_FACEBOOK);
        }
    }

    /**
     * Registers this screen as the sign-in's listener and starts the sign-in in the transparent
     * LoginDispatchActivity.
     */
    public void startLogin(int type) {
        if (!AppUtils.isNetworkConnected()) {
            AppUtils.showWarningToast(R.string.network_error_tip);
            return;
        }
        launchType = type;
        loginBase = type == LAUNCH_FACEBOOK ? FacebookLogin.getInstance() : GoogleLogin.getInstance(this);
        loginBase.listener = this;
        Intent intent = new Intent(this, LoginDispatchActivity.class);
        intent.putExtra("launchType", type);
        startActivity(intent);
    }

    @Override
    public void onProfile(String uid, String name, String picUrl, String email) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                viewModel.login(launchType, uid, name, picUrl, email);
            }
        });
    }

    @Override
    public void onError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(getString(R.string.login_failed));
            }
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDestroy() {
        // The sign-in helpers are process-wide, so they must not keep this screen once it is gone.
        if (loginBase != null && loginBase.listener == this) {
            loginBase.listener = null;
        }
        super.onDestroy();
    }
}
