/*
 * Shows a vertical list of books with a back button. initData pushes the title bar below the
 * status bar and sets up the RecyclerView and its adapter. It then starts an Rx Single that runs
 * BookShelfLoader on the io scheduler and hands the result to AutoSubObserver on the main thread;
 * both are given the view model. observeViewModel copies each new books value into the adapter and
 * shows or hides the state view from the loading flag, so the screen follows the model's LiveData.
 */
package com.obvenor.gostory.ui.autosub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.BookAutoSubAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityAutoSubBinding;
import com.obvenor.gostory.db.entity.Book;

import app.autosub.AutoSubObserver;
import app.autosub.BookShelfLoader;
import app.core.UnityBridgeUtils;
import app.rxbus.CodedPayload;
import statusbar.StatusBarHelper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AutoSubActivity extends BaseActivity<ActivityAutoSubBinding, AutoSubVM> {
    public static final int DEFAULT_VALUE = 0;

    public BookAutoSubAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_auto_sub;
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public int getVariableId() {
        return DEFAULT_VALUE;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(AutoSubVM.class);
    }

    @Override
    public void initData() {
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        int statusHeight = statusBarHelper.statusBarHeight; //获取状态栏高度
        // Top padding equal to the status bar height keeps the title bar's content from sitting
        // under the status bar.
        binding.titleBar.setPadding(0, statusHeight, 0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAutoSubAdapter();
        // The adapter is kept in a field because the books observer in observeViewModel writes
        // straight into adapter.books.
        binding.recyclerView.setAdapter(adapter);

        // Load the books on the io scheduler and deliver the result on the main thread
        AutoSubVM autoSubVM = viewModel;
        BookShelfLoader loader = new BookShelfLoader(autoSubVM);
        SingleCreate create = new SingleCreate<>(loader);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // The observe-on step wraps the loader, so whatever AutoSubObserver receives arrives on
        // the main thread and may touch views and LiveData directly.
        SingleObserveOn observeOn = new SingleObserveOn<>(create, mainScheduler);
        Scheduler ioScheduler = Schedulers.io();
        // Stops with a NullPointerException carrying this message, before any subscription is
        // made, if no io scheduler is returned.
        java.util.Objects.requireNonNull(ioScheduler, "scheduler is null");
        AutoSubObserver autoSubObserver = new AutoSubObserver(autoSubVM);
        // SingleSubscribeOn queues the subscription on the io scheduler; disposing it also cancels
        // the queued work.
        new SingleSubscribeOn<>(observeOn, ioScheduler).subscribe(autoSubObserver);
    }

    @Override
    public void observeViewModel() {
        viewModel.books.observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> books) {
                // Clearing and then adding replaces the contents in place, so the adapter keeps
                // its own list object; notifyDataSetChanged then redraws every row.
                adapter.books.clear();
                adapter.books.addAll(books);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.loadingLiveData.observe(this, (Observer<Boolean>) aBoolean -> {
            // A true loading flag hides the state view and a false one shows it.
            if (aBoolean) {
                binding.stateView.setVisibility(View.GONE);
            } else {
                binding.stateView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }
}
