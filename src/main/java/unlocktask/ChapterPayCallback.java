package unlocktask;

import android.content.Intent;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.ui.unlock.UnlockChapterActivity;
import com.obvenor.gostory.ui.unlock.UnlockChapterVM;

import app.core.PageNavigator;
import app.download.AppUtils;
import app.order.OrderViewCallback;

/**
 * Outcome of the order placed by the unlock sheet. Every outcome hides the loading dialog. A paid
 * order is reported (result 1) and the reader is reopened with chapterRechargeStatus 1; a failed
 * one is reported (result 2) with a toast; a missing balance opens the chapter recharge screen and
 * a missing login opens the login screen.
 */
public class ChapterPayCallback implements OrderViewCallback {
    public final UnlockChapterVM viewModel;
    public final UnlockChapterActivity activity;
    public final boolean autoSelected;
    public final Book book;
    public final Chapter chapter;

    public ChapterPayCallback(UnlockChapterVM viewModel, UnlockChapterActivity activity, boolean autoSelected,
            Book book, Chapter chapter) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.autoSelected = autoSelected;
        this.book = book;
        this.chapter = chapter;
    }

    @Override
    public void onStart() {
        viewModel.loadingLiveData.postValue(true);
    }

    @Override
    public void onStop() {
        UnlockChapterVM.hideLoading(viewModel);
    }

    @Override
    public void onError(int code, String msg) {
        UnlockChapterVM.hideLoading(viewModel);
        UnlockChapterVM.reportUnlockResult(viewModel, 2);
        AppUtils.showErrorToast(R.string.br_unlock_failed_txt);
    }

    @Override
    public void onNeedLogin(ChapterOrder chapterOrder) {
        UnlockChapterVM.hideLoading(viewModel);
        PageNavigator.openLogin(activity);
    }

    @Override
    public void onNeedOrder(ChapterOrder chapterOrder) {
        UnlockChapterVM.hideLoading(viewModel);
        int amount = chapterOrder.orderInfo != null ? chapterOrder.orderInfo.amountTotal : chapter.price;
        PageNavigator.openChapterRecharge(activity, amount, book.bookId, chapter.id, true, autoSelected ? 1 : 2);
        activity.finish();
    }

    @Override
    public void onLoaded(ChapterOrder chapterOrder) {
        UnlockChapterVM.hideLoading(viewModel);
        UnlockChapterVM.reportUnlockResult(viewModel, 1);
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra("chapterRechargeStatus", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
