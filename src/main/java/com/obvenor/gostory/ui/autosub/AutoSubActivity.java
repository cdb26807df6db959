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
import app.statusbar.StatusBarHelper;

import ha.r_2;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import ja.b_2;

import java.util.List;

/**
 * Shows the book list held by AutoSubVM in a vertical list; the list is loaded once, from
 * initData.
 */
public class AutoSubActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public BookAutoSubAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_auto_sub;
    }

    @Override
    public void initView() {
        ((ActivityAutoSubBinding) binding).ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public int getTitleResId() {
        return DEFAULT_VALUE;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(AutoSubVM.class);
    }

    @Override
    public void initData() {
        // The title bar gets top padding equal to the status bar height so its content is not
        // drawn under the status bar.
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        int statusHeight = statusBarHelper.statusBarHeight; //获取状态栏高度
        ((ActivityAutoSubBinding) binding).titleBar.setPadding(0, statusHeight, 0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ((ActivityAutoSubBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAutoSubAdapter();
        ((ActivityAutoSubBinding) binding).recyclerView.setAdapter(adapter);

        // Load the books on the io scheduler and deliver the result on the main thread
        AutoSubVM autoSubVM = (AutoSubVM) viewModel;
        BookShelfLoader loader = new BookShelfLoader(autoSubVM);
        SingleCreate create = new SingleCreate<>(loader);
        r_2 mainScheduler = ia.a_2.a();
        SingleObserveOn observeOn = new SingleObserveOn<>(create, mainScheduler);
        r_2 ioScheduler = bb.a_2.b;
        // Fails here, before any observer exists, if the io scheduler is not set.
        java.util.Objects.requireNonNull(ioScheduler, "scheduler is null");
        AutoSubObserver autoSubObserver = new AutoSubObserver(autoSubVM);
        try {
            // The scheduled task is stored in parent.task so that disposing the subscription also
            // cancels the work queued on the io scheduler.
            SingleSubscribeOn.SubscribeOnObserver parent = new SingleSubscribeOn.SubscribeOnObserver<>(autoSubObserver, observeOn);
            b_2 task = ioScheduler.c(parent);
            parent.task.replace(task);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            UnityBridgeUtils.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    @Override
    public void observeViewModel() {
        ((AutoSubVM) viewModel).books.observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> books) {
                // The whole list is replaced on every update and all rows are redrawn; there is no
                // item-level diffing.
                adapter.books.clear();
                adapter.books.addAll(books);
                adapter.notifyDataSetChanged();
            }
        });

        ((AutoSubVM) viewModel).loadingLiveData.observe(this, (Observer<Boolean>) aBoolean -> {
            // A null value here would throw when unboxed. True hides stateView and false shows it.
            if (aBoolean) {
                ((ActivityAutoSubBinding) binding).stateView.setVisibility(View.GONE);
            } else {
                ((ActivityAutoSubBinding) binding).stateView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bus events are ignored on this screen.
     */
    @Override
    public void onEvent(CodedPayload payload) {

    }
}
