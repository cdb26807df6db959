package com.obvenor.gostory.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import analytics.EventTracker;

import app.rxbus.CodedPayload;
import app.rxbus.EventRegistry;
import app.rxbus.RxBus;

import dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base for data-bound activities, the counterpart of BaseFragment. onCreate inflates the layout
 * through data binding, creates the view model, routes bus events to onEventReceived and runs the
 * init hooks in the order initParams, initView, initData, initListener, observeViewModel.
 * Every live instance is recorded in activityStack under its simple class name.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Live activities by simple class name, oldest first.
     */
    public static Map<String, LinkedList<Activity>> activityStack = new HashMap<>();

    /**
     * Simple class name of the activity resumed last.
     */
    public static String currentActivityName;

    public V binding;
    @Nullable
    public VM viewModel;
    public LoadingDialog loadingDialog;

    @Nullable
    public ViewModelProvider viewModelProvider;

    public Disposable eventDisposable;

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    /**
     * Returns the page's view model; BaseActivity keeps it in viewModel and binds it to the layout.
     */
    public abstract BaseViewModel createViewModel();

    public abstract void initData();

    /**
     * Called for every bus event between onCreate and onDestroy.
     */
    public abstract void onEventReceived(CodedPayload event);

    /**
     * Binding variable id the view model is set under; 0 (BR._all) when the layout declares none.
     */
    public int getVariableId() {
        return 0;
    }

    public void initParams() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void observeViewModel() {
    }

    /**
     * Pages that let the previous screen show behind them return true; their window background is
     * made transparent.
     */
    public boolean isTranslucent() {
        return false;
    }

    /**
     * Colour resource for the status bar, or 0 to keep the theme's.
     */
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * False hides the action bar, if the theme gives one.
     */
    public boolean shouldShowTitleBar() {
        return true;
    }

    /**
     * Hook for pages that reload their content on request; empty here.
     */
    public void onRefreshRequested() {
    }

    /**
     * Hook for pages whose sign-in web page failed to load (JS loadSignFailed); empty here.
     */
    public void onSignFailed() {
    }

    /**
     * The view the page's layout is placed in.
     */
    public ViewGroup getContentContainer() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addToStack(this);
        if (isTranslucent()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int statusBarColor = getStatusBarColor();
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
        if (!shouldShowTitleBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        viewModel = (VM) createViewModel();
        if (binding != null) {
            binding.setVariable(getVariableId(), viewModel);
            binding.setLifecycleOwner(this);
        }
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }

        eventDisposable = RxBus.RxBusHolder.INSTANCE.observeEvents().subscribe(new Consumer<CodedPayload>() {
            @Override
            public void accept(CodedPayload event) {
                onEventReceived(event);
            }
        });

        initParams();
        initView();
        initData();
        initListener();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivityName = getClass().getSimpleName();
        EventTracker.getInstance().logActivityPageView(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        removeFromStack(this);
        EventRegistry.EventRegistryHolder.INSTANCE.unregister(this);
    }

    /**
     * Creates a provider scoped to this activity on first use; later calls with the same class
     * return the same instance.
     */
    public <T extends BaseViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Shows the loading dialog on the main thread, building it on first use; does nothing while
     * it is showing or once the activity is finishing.
     */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BaseActivity.this);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public static String getCurrentActivityName() {
        return currentActivityName;
    }

    /**
     * True while at least one live activity of the given simple class name is recorded.
     */
    public static boolean isActivityOpen(String simpleName) {
        LinkedList<Activity> activities = activityStack.get(simpleName);
        return activities != null && !activities.isEmpty();
    }

    public static void addToStack(Activity activity) {
        String name = activity.getClass().getSimpleName();
        LinkedList<Activity> activities = activityStack.get(name);
        if (activities == null) {
            activities = new LinkedList<>();
            activityStack.put(name, activities);
        }
        activities.add(activity);
    }

    public static void removeFromStack(Activity activity) {
        LinkedList<Activity> activities = activityStack.get(activity.getClass().getSimpleName());
        if (activities != null) {
            activities.remove(activity);
        }
    }
}
