/*
 * Translucent screen for paying to unlock one chapter. Order data arrives either as the
 * "chapterOrderInfo" intent extra or as a sticky "chapter_unlock" bus event. Both paths go through
 * refreshChapterInfo, which fills in the chapter, balance, price and shortage flag, copies the ids
 * into UnlockChapterVM, and sets the shelf button and the auto-unlock toggle. When coins fall
 * short, the unlock button opens recharge; otherwise it loads the chapter through ChapterManager2
 * with a ChapterPayCallback. The view model's loading LiveData drives the loading dialog, and
 * onDestroy disposes this activity's bus subscriptions.
 */
package com.obvenor.gostory.ui.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.core.PageNavigator;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.EventRegistry;
import app.rxbus.RxBus;
import app.text.AppStringUtils;

import analytics.EventTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.databinding.ActivityUnlockChapterBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadActivity;

import io.reactivex.disposables.Disposable;

import story.loader.ChapterManager2;

import unlocktask.AddBookShelfTask;
import unlocktask.ChapterPayCallback;

import java.util.HashMap;
import java.util.List;

public class UnlockChapterActivity extends BaseActivity<ActivityUnlockChapterBinding, UnlockChapterVM> {
    public ChapterOrder chapterOrder;
    public Chapter chapter;

    public String bookId;

    /**
     * Set in refreshChapterInfo when coins plus bonus are below the order total.
     */
    public boolean coinsInsufficient;

    public int totalAmount;

    public int coinBalance;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // 页面切换动画
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // 页面切换动画
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState){
        return R.layout.activity_unlock_chapter;
    }

    @Override
    public int getVariableId(){
        return 0;
    }

    @Override
    public void initListener() {
        binding.autoUnlockView.setOnClickListener( v -> {
            // bookId is only set once refreshChapterInfo finds the book, so until then a tap is
            // tracked and nothing else happens.
            if (TextUtils.isEmpty(bookId)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Any tap records a manual choice for this book, so refreshChapterInfo will restore
            // the stored auto flag instead of defaulting the toggle to selected.
            AppPrefs.setManualOrder(bookId, true);
            if (binding.autoUnlockView.isSelected()) {
                binding.autoUnlockView.setSelected(false);
                AppPrefs.setAutoOrder(bookId, false);
            } else {
                binding.autoUnlockView.setSelected(true);
                AppPrefs.setAutoOrder(bookId, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.addShelfView.setOnClickListener(v -> {
            UnlockChapterVM unlockVM = viewModel;
            Chapter current = chapter;
            if (current != null) {
                AppUtils.execute(new AddBookShelfTask(unlockVM, current, "chapterunlock"));
            }
            // The shelf button is hidden even when no chapter was present and no task ran.
            binding.addShelfView.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.unlockButton.setOnClickListener( v -> {
            Chapter current = chapter;
            if (current == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (coinsInsufficient) {
                // sourceFrom is 1 when auto-unlock is selected and 2 otherwise; trackUnlock(2)
                // marks the recharge path and trackUnlock(1) the pay path.
                int sourceFrom = binding.autoUnlockView.isSelected() ? 1 : 2;
                viewModel.trackUnlock(2);
                PageNavigator.openChapterRecharge(
                        this, totalAmount,
                        chapter.bookId, chapter.id,
                        true, sourceFrom);
                // Closes this screen after opening recharge, so it does not stay underneath.
                finish();
            } else {
                UnlockChapterVM unlockVM = viewModel;
                boolean selected = binding.autoUnlockView.isSelected();
                // The ids are copied to the view model before paying, because trackUnlock and
                // reportUnlockResult read them from there.
                unlockVM.bookId = current.bookId;
                unlockVM.chapterId = current.id;
                // Looks the book up by bookId, while refreshChapterInfo uses findBookInfoByUid; if
                // no book is found, nothing is loaded or tracked.
                Book book = DBUtils.getBookInstance().findBookInfo(unlockVM.bookId);
                if (book != null) {
                    unlockVM.trackUnlock(1);
                    ChapterManager2.getInstance().loadChapter(book, current, true,
                            new ChapterPayCallback(unlockVM, this, selected, book, current));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.backToReadView.setOnClickListener( v -> {
            Intent intent = new Intent(UnlockChapterActivity.this, ReadActivity.class);
            // ReadActivity receives status 2 under "chapterRechargeStatus" when the user goes back
            // to reading.
            intent.putExtra("chapterRechargeStatus", 2);
            UnlockChapterActivity.this.startActivity(intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {
        // This is the intent path; the sticky-event path is set up in observeViewModel.
        chapterOrder = (ChapterOrder) getIntent().getSerializableExtra("chapterOrderInfo");
        if (chapterOrder != null) {
            refreshChapterInfo();
        }

        HashMap<String, Object> params = new HashMap<>();
        // chapter is only set if an order carrying indexChapter was applied; otherwise the page
        // view is logged with empty params. cidNum is one-based, so index 0 is sent as 1.
        if (chapter != null) {
            params.put("bid", chapter.bookId);
            params.put("cid", chapter.id);
            params.put("cidNum", chapter.index +1);
            Book book = DBUtils.getBookInstance().findBookInfo(chapter.bookId);
            if (book != null) {
                // The book's readerFrom data is merged into the page-view params.
                params = AppUtils.mergeJsonParams(params, book.readerFrom);
            }
        }
        EventTracker.getInstance().logActivityPageView(this, params);
    }

    @Override
    public UnlockChapterVM createViewModel() {
        return getViewModel(UnlockChapterVM.class);
    }

    @Override
    public void observeViewModel() {
        // 接收下单信息的粘性事件
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "chapter_unlock",
                new RxBus.EventCallback<ChapterOrder>() {
                    @Override
                    public void onEvent(ChapterOrder o) {
                        chapterOrder = o;
                        refreshChapterInfo();
                        RxBus.RxBusHolder.INSTANCE.removeStickyEvent(o, "chapter_unlock");
                    }
                });
        viewModel.loadingLiveData.observe(this, o -> {
            Boolean loading = o;
            if (loading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload payload){
    }

    /**
     * Shortage check example: 30 coins plus a bonus of 10 is 40, which is below a total of 50, so
     * the flag is true. With a bonus of 20 the sum is 50, which is not below 50, so it is false.
     */
    public final void refreshChapterInfo() {
        if (chapterOrder != null) {
            chapter = chapterOrder.indexChapter;
            coinBalance = chapterOrder.orderInfo.coins;
            totalAmount = chapterOrder.orderInfo.amountTotal;
            coinsInsufficient = coinBalance + chapterOrder.orderInfo.bonus < totalAmount;

            if (chapter != null) {
                UnlockChapterVM unlockVM = viewModel;
                unlockVM.bookId = chapter.bookId;
                unlockVM.chapterId = chapter.id;

                binding.chapterNameText.setText(chapter.chapterName);
                binding.priceText.setText(AppStringUtils.newBuilderFromString("")
                .append(chapter.price).toString());

                DebugLog.error("traCid=" + chapter.id);

                Book book = DBUtils.getBookInstance().findBookInfoByUid(chapter.getBookId());
                // Without a book, the method returns early, leaving bookId, the shelf button and
                // the toggle as they were.
                if (book == null) {
                    return;
                }

                bookId = book.getBookId();

                // The shelf button is hidden when isAddBook is 1 and shown for any other value.
                if (book.isAddBook == 1) {
                    binding.addShelfView.setVisibility(View.GONE);
                } else {
                    binding.addShelfView.setVisibility(View.VISIBLE);
                }
            }

            // Reached even when chapter is null, in which case the bookId from an earlier call is
            // used. The toggle shows the stored auto flag only after a manual choice for this
            // book; otherwise it defaults to selected.
            if (AppPrefs.isManualOrder(bookId)) {
                boolean autoOrder = AppPrefs.isAutoOrder(bookId);
                binding.autoUnlockView.setSelected(autoOrder);
            } else {
                binding.autoUnlockView.setSelected(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消本页面的全部订阅
        EventRegistry registry = EventRegistry.EventRegistryHolder.INSTANCE;
        // Locks the registry's map while this activity's subscriptions are disposed, then clears
        // and removes its entry so the map no longer holds the activity.
        synchronized (registry.subscribersByTarget) {
            List<Disposable> list = registry.subscribersByTarget.get(this);
            if (list != null) {
                for (Disposable subscription : list) {
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                list.clear();
                registry.subscribersByTarget.remove(this);
            }
        }
    }

    @Override
    public boolean isTranslucent() {
        // Marks this activity as translucent to the base class.
        return true;
    }
}
