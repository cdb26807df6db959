/*
 * Generic base for data-bound fragments. The first onCreateView inflates the layout from
 * getLayoutId, binds the model from createViewModel to the variable getVariableId, and then runs
 * initParams, initData and initListener in that order. The root view is cached and returned again
 * when the view is recreated. Between onViewCreated and onDestroyView, each RxBus event goes to
 * onEventReceived. A loading dialog is built on demand and shown or dismissed on the main thread,
 * and lifecycle and visibility changes are passed on to page-view and analytics tracking.
 */
package com.obvenor.gostory.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import analytics.EventTracker;
import analytics.PageViewTask;

import dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import app.download.AppUtils;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    /**
     * Null until the first onCreateView and kept for the life of the fragment instance, which is
     * why that method skips reinflation once it is set.
     */
    public V binding;
    @Nullable
    public VM viewModel;
    public LoadingDialog loadingDialog;
    public AppCompatActivity activity;

    /**
     * Fragment-scoped provider that getViewModel builds lazily.
     */
    @Nullable
    public ViewModelProvider viewModelProvider;
    public ViewModelProvider activityProvider;

    /**
     * Root of the binding, reused each time the fragment's view is created again.
     */
    public View rootView;

    /**
     * Bus subscription, opened in onViewCreated and disposed in onDestroyView.
     */
    public Disposable eventDisposable;

    /**
     * Returns without posting when no dialog was ever built. The runnable checks the field again
     * because onDestroyView may dismiss it and set it to null before the posted work runs.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * ViewModelProvider.get returns the same instance per class while this fragment's store lives,
     * so repeated calls with one class share a model.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * Name sent with the page-view report in onResume; subclasses may override it.
     */
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Each tracked callback calls the framework method first and then passes the event to the
     * analytics SDK's fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * The outer check avoids posting when the dialog is already up. Inside the runnable, a
     * detached fragment (getActivity null) shows nothing. Otherwise the dialog is built once with
     * that activity and shown only if hidden, so back-to-back calls show at most one dialog.
     */
    public void showLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if(loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });

    }

    public abstract int getVariableId();

    public abstract int getLayoutId();

    /**
     * Called once per instance, from the first onCreateView; the result is stored in viewModel and
     * also bound to the layout.
     */
    public abstract VM createViewModel();

    /**
     * initParams, initData and initListener run once, in this order, right after binding and
     * viewModel exist, so each of them may use both.
     */
    public abstract void initParams();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Receives each bus event while the view exists.
     */
    public abstract void onEventReceived(CodedPayload event);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            // The model is bound before executePendingBindings so that the first evaluation of the
            // binding expressions sees it.
            binding.setVariable(getVariableId(), viewModel = createViewModel());

            binding.executePendingBindings();
            // Without a lifecycle owner, LiveData used in the layout's expressions would not
            // update the views.
            binding.setLifecycleOwner(this);

            initParams();
            initData();
            initListener();
        }

        // A view can have only one parent. The cached root is removed from its old container so
        // the framework can attach it again without an IllegalStateException.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed and dropped so the next showLoadingDialog builds a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // onViewCreated subscribes anew on every view creation, so the old subscription must end
        // here or events would be delivered twice.
        if(eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        // page views are reported through the tracker's handler
        EventTracker tracker = EventTracker.getInstance();
        // ChapterDetailFragment is excluded from this page-view report; every other subclass
        // reports getPageName on each resume.
        if(!(this instanceof ChapterDetailFragment)) {
            tracker.mainHandler.post(new PageViewTask(tracker, getPageName(), null, null));
        }

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventDisposable = RxBus.RxBusHolder.INSTANCE.observeEvents().subscribe(new Consumer<CodedPayload>() {
            @Override
            public void accept(CodedPayload event) {
                onEventReceived(event);
            }
        });

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
