/*
 * Shows a book's chapter list as a sheet that closes on a tap on the content area or on the close
 * icon. initData reads the book and chapter ids from the intent, loads the book and the current
 * chapter from the database, builds the PopChapterAdapter and asks BookRepository for the chapter
 * list through a ChapterListCallback bound to the view model. Both the view model's chapters and
 * completeLiveData refill the adapter. resetStatus, which is set after a progress reset succeeds,
 * reloads the list and posts a bus event. A reset button, shown only for books already read, opens
 * a dialog that resets the whole book and reports it to analytics, and showChapterGuide overlays a
 * hint on the first read chapter.
 */
package com.obvenor.gostory.ui.chapterlist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.HighlightView;
import com.app.hubert.guide.model.RelativeGuide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.PopChapterAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityDetailChapterListBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.view.guide.GuideRestoreBookPop;
import com.obvenor.gostory.view.itemdecoration.DividerDecoration;

import analytics.SensorsTracker;

import app.api.BookRepository;
import app.chapter.ChapterSelectListener;
import app.ui.chapterlist.ChapterListCallback;
import app.ui.chapterlist.GuideShowRunnable;
import app.device.DensityUtils;
import app.download.AppUtils;
import app.dialog.RestartDialog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import java.util.List;

import org.json.JSONObject;

public class DetailChapterListActivity extends BaseActivity<ActivityDetailChapterListBinding, DetailChapterListVM> {
    public static final int DEFAULT_VALUE = 0;
    public String bookId;
    /**
     * Zero when the intent has no chapterId extra.
     */
    public long chapterId;
    public int bookVersion;
    /**
     * Taken from the isShowAutoSub extra; it only changes the list's bottom padding.
     */
    public boolean showAutoSub;
    public ChapterSelectListener chapterListener;
    public PopChapterAdapter chapterAdapter;
    /**
     * Set when showChapterGuide builds its Controller; the guide's click listener removes the
     * overlay through this field.
     */
    public Controller guide = null;
    public GuideRestoreBookPop restoreBookPop;
    public Book book;
    public Chapter currentChapter;
    /**
     * Kept in a field so that the dialog's own result callback can dismiss it.
     */
    public RestartDialog chapterSelectDialog;
    public RestartDialog restartDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_detail_chapter_list;
    }

    @Override
    public void initListener() {
        binding.tvReset.setOnClickListener(v -> {
            // Confirming resets the whole book: a chapterId of 0 makes the view model leave
            // chapterId out of the request, and on success resetStatus becomes 2.
            chapterSelectDialog = new RestartDialog(DetailChapterListActivity.this, true, result -> {
                viewModel.updateReadProgress(bookId, 0L);
                chapterSelectDialog.dismiss();

                // Report the progress reset
                String bookName = this.book.bookName;
                // The event is built from currentChapter, which initData loaded from the database;
                // if it is null, nothing is reported.
                Chapter chapter = currentChapter;
                if (chapter != null) {
                    String chapterBookId = chapter.getBookId();
                    // A write status of Ongoing picks the first label; any other value, null
                    // included, picks the second.
                    String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
                    // A null chapter id is reported as 0.
                    long id = chapter.id != null ? chapter.id : 0L;
                    int index = chapter.getIndex();
                    String chapterName = chapter.getChapterName();
                    String chapterIdText = String.valueOf(id);
                    SensorsTracker tracker = SensorsTracker.getInstance();
                    // Failures while building or sending the event are only printed, so the reset
                    // itself is unaffected.
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("item_id", chapterBookId);
                        properties.put("item_name", bookName);
                        properties.put("serial_status", serialStatus);
                        properties.put("chapter_id", chapterIdText);
                        properties.put("chapter_number", index);
                        properties.put("chapter_name", chapterName);
                        tracker.track2("resetBookProgress", properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            chapterSelectDialog.show();
        });

        chapterListener = new ChapterListItemListener(this);
        // Gives the adapter a listener that holds this activity, for its restart action.
        chapterAdapter.popRestartListener = chapterListener;

        // Both close paths go through finish, which also applies the overridden transition.
        binding.contentLayout.setOnClickListener(v -> finish());
        binding.ivClose.setOnClickListener(v -> finish());
    }

    @Override
    public int getVariableId() {
        return DEFAULT_VALUE;
    }

    @Override
    public DetailChapterListVM createViewModel() {
        return getViewModel(DetailChapterListVM.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        chapterId = intent.getLongExtra("chapterId", 0);
        bookVersion = intent.getIntExtra("bookVersion", 0);
        showAutoSub = intent.getBooleanExtra("isShowAutoSub", false);
        // With the auto-sub option shown, the list gets 52dp of bottom padding instead of 12dp,
        // leaving room below the rows.
        if (showAutoSub) {
            binding.contentLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 52));
        } else {
            binding.contentLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 12));
        }
        // The book and the current chapter may be null when they are not stored locally; a null
        // book hides the reset button and goes straight to showChapterGuide.
        book = DBUtils.getBookInstance().findBookInfo(bookId);
        currentChapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
        chapterAdapter = new PopChapterAdapter(this, book, bookVersion);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(this, RecyclerView.VERTICAL, false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.item_divider);
        // The divider drawable is required; if it cannot be found, setup stops with an exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.divider = drawable;
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(chapterAdapter);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Both pull gestures are turned off, so the layout only hosts the list.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(false);

        DetailChapterListVM detailChapterListVM = viewModel;
        // Starts the chapter list request for this book; ChapterListCallback reports back to the
        // view model, whose LiveData then refills the adapter.
        BookRepository.SingletonHolder.INSTANCE.loadChapterList(detailChapterListVM, bookId, 100, 0L, new ChapterListCallback(detailChapterListVM));

        // A book counts as read when hasRead is 1 or read is true; then the reset button is shown
        // and GuideShowRunnable is scheduled after a delay of 150, otherwise the chapter guide is
        // tried at once.
        if (book != null && (book.hasRead == 1 || book.read)) {
            binding.tvReset.setVisibility(View.VISIBLE);
            AppUtils.scheduleDelayed(new GuideShowRunnable(this), 150L);
        } else {
            binding.tvReset.setVisibility(View.GONE);
            showChapterGuide();
        }
    }

    @Override
    public void observeViewModel() {
        // After a successful reset the list is requested again. Status 1 (a single chapter) posts
        // code 1007 and status 2 (the whole book) posts 1010, each with the bookId, and the
        // save.book.json preference is then emptied.
        viewModel.resetStatus.observe(this, status -> {
            DetailChapterListVM detailChapterListVM = viewModel;
            BookRepository.SingletonHolder.INSTANCE.loadChapterList(detailChapterListVM, bookId, 100, 0L, new ChapterListCallback(detailChapterListVM));
            if (status == 1) {
                RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1007, bookId));
            } else if (status == 2) {
                RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1010, bookId));
            }
            AppPrefs.setString("save.book.json", "");
        });

        viewModel.completeLiveData.observe(this, objects -> {
            // On completion, chapters are reloaded from the local database for this book rather
            // than taken from the emitted value.
            List<Chapter> chapterList = DBUtils.getChapterInstance().findAllByBookId(bookId);
            chapterAdapter.chapters.clear();
            chapterAdapter.book = book;
            chapterAdapter.chapters.addAll(chapterList);
            chapterAdapter.notifyDataSetChanged();
        });

        viewModel.chapters.observe(this, chapterList -> {
            chapterAdapter.chapters.clear();
            // The adapter's book is refreshed together with its chapters, so both describe the
            // same book.
            chapterAdapter.book = book;
            chapterAdapter.chapters.addAll(chapterList);
            chapterAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    /**
     * Looks for the first chapter whose isRead and readThis are both 1. If there is none, position
     * stays -1 and nothing is shown. Example: with readThis set only on index 2 and isRead set on
     * indexes 1 and 2, position is 2.
     */
    public final void showChapterGuide() {
        int position = -1;
        for (int i = 0; i < chapterAdapter.chapters.size(); i++) {
            Chapter chapter = chapterAdapter.chapters.get(i);
            if (chapter.isRead == 1 && chapter.readThis == 1) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            int finalPosition = position;
            // Posting defers the work until the RecyclerView has processed its pending layout,
            // because the highlight needs an existing row view.
            binding.recyclerView.post(() -> {
                Builder builder = new Builder(DetailChapterListActivity.this);
                HighlightOptions hightOptions = new HighlightOptions();
                // Places the reset hint above the highlighted view, 15dp away from it, with 33dp
                // margins on the left and right.
                hightOptions.relativeGuide = new RelativeGuide(R.layout.item_guide_reset, Gravity.TOP, DensityUtils.dpToPx(DetailChapterListActivity.this, 15)) {
                    @Override
                    public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup container, View component) {
                        marginInfo.leftMargin = DensityUtils.dpToPx(DetailChapterListActivity.this, 33);
                        marginInfo.rightMargin = DensityUtils.dpToPx(DetailChapterListActivity.this, 33);
                    }
                };
                hightOptions.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the highlight removes the overlay, if one was created.
                        if (guide != null) {
                            guide.remove();
                        }
                    }
                };
                // Any failure, such as no child view at that index, is caught and printed, and
                // then no guide appears.
                try {
                    GuidePage highlightGroup = new GuidePage();
                    View guideView = binding.recyclerView.getChildAt(finalPosition).findViewById(R.id.guideView);
                    HighlightView highLight = new HighlightView(guideView, HighLight.Shape.CIRCLE, 0, DensityUtils.dpToPx(DetailChapterListActivity.this, 15));
                    RelativeGuide component = hightOptions.relativeGuide;
                    // Linking the relative guide to the highlight lets the hint position itself
                    // against the highlighted view.
                    if (component != null) {
                        component.highLight = highLight;
                    }
                    highLight.setOptions(hightOptions);
                    highlightGroup.getHighLights().add(highLight);
                    builder.addGuidePage(highlightGroup);
                    builder.setLabel("guide_chapter_reset");
                    if (TextUtils.isEmpty("guide_chapter_reset")) {
                        throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
                    }
                    guide = new Controller(builder);

                    // Show the guide only if it has not been shown yet
                    Controller controller = guide;
                    controller.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The restore popup is dismissed if it is visible, released and cleared before the
        // activity is torn down.
        if(restoreBookPop != null){
            if(restoreBookPop.isShowing()){
                restoreBookPop.dismiss();
            }
            restoreBookPop.onDestroy();
            restoreBookPop = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Finishing and every start override the transition with the same pair of resources, so
        // entering and leaving look alike.
        super.finish();
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }
}
