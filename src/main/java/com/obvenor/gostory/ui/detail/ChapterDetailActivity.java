/*
 * Opens a pager of book chapters, built from intent extras. It finds the starting page by matching
 * each list entry's action against the requested bookId. The pager adapter and the current page
 * are kept in static fields, so other code can reach them while this activity lives. After setup
 * it posts Boolean.TRUE on the "DETAILED" bus channel. In onStop it checks whether this app's
 * process is still in the foreground. If it is not, it reads the chapter shown on the current page
 * and reports an exit event twice: once as a map through EventTracker and once as a JSON object
 * through the SensorsTracker that call returns.
 */
package com.obvenor.gostory.ui.detail;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.ActivityChapterDetailBinding;
import com.obvenor.gostory.db.entity.Chapter;

import analytics.EventTracker;
import analytics.SensorsTracker;

import app.rxbus.CodedPayload;

import app.rxbus.RxBus;

import app.text.AppStringUtils;

import statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChapterDetailActivity extends BaseActivity<ActivityChapterDetailBinding, BaseViewModel> {

    public static ChapterDetailVPAdapter pagerAdapter;

    public String bookId;
    public long chapterId;

    public List<StoreItemInfo> bookList;
    public int startPosition = 0;

    /**
     * Updated on every page selection so it always names the visible page index.
     */
    public static int currentPosition;
    public static String activityName;

    public boolean isAppForeground = true;
    public boolean isPush;
    public String pushData;
    public int detailType;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chapter_detail;
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        // Stored statically, so it names the most recent instance that ran initData.
        activityName = getClass().getSimpleName();
        new StatusBarHelper(this);
        Intent intent = getIntent();
        boolean isAutoRead = false;
        boolean isLastRead = false;
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            // -1 marks a missing chapter id.
            chapterId = intent.getLongExtra("chapterId", -1);
            isAutoRead = intent.getBooleanExtra("isAutoRead", false);
            // The "isSinglePull" extra is held as isLastRead and passed to the adapter in that
            // argument slot.
            isLastRead = intent.getBooleanExtra("isSinglePull", false);
            isPush = intent.getBooleanExtra("isPush", false);
            pushData = intent.getStringExtra("pushData");
            detailType = intent.getIntExtra("detailType", 0);
            bookList = (List<StoreItemInfo>) getIntent().getSerializableExtra("bookList");
            if (bookList != null) {
                if (bookList.size() > 0) {
                    // The first matching entry wins. For actions [a, b, c] and bookId b,
                    // startPosition becomes 1. With no match or no list it stays 0.
                    for (int i = 0; i < bookList.size(); i++) {
                        StoreItemInfo storeItemInfo = bookList.get(i);
                        if (bookId.equals(storeItemInfo.getAction())) {
                            startPosition = i;
                            break;
                        }
                    }
                }
            }
        }

        currentPosition = startPosition;

        pagerAdapter = new ChapterDetailVPAdapter(this, bookId, chapterId, bookList,
                isAutoRead, isLastRead, isPush, pushData, detailType);
        // The framework does not save or restore the pager's own state, so a recreated activity
        // starts again from the position worked out from the intent.
        binding.viewPager.setSaveEnabled(false);
        if (binding.viewPager.getAdapter() == null) {
            binding.viewPager.setAdapter(pagerAdapter);
        }
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        });
        // Page 0 is already shown after setAdapter, so the jump is needed only for later pages.
        // Passing false moves there without smooth scrolling.
        if (startPosition > 0) {
            binding.viewPager.setCurrentItem(startPosition, false);
        }
        RxBus.RxBusHolder.INSTANCE.post(Boolean.TRUE, "DETAILED");
    }

    @NonNull @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void observeViewModel() {

    }

    /**
     * Turns swiping between pages on or off while keeping programmatic page changes possible.
     */
    public void setInputEnabled(boolean isEnabled){
        binding.viewPager.setUserInputEnabled(isEnabled);
    }

    @Override
    public void onEventReceived(@NonNull CodedPayload event) {

    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityManager activityManager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Treated as foreground when the process list is unavailable
        boolean isAppForeground = true;
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();

        // When a list is available, the app counts as foreground only if a process with this app's
        // process name has IMPORTANCE_FOREGROUND.
        if (appProcesses != null) {
            isAppForeground = false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(getApplicationInfo().processName)) {
                    isAppForeground = true;
                    break;
                }
            }
        }
        // The local variable shadows the field, so the field is written only here.
        this.isAppForeground = isAppForeground;

        // Report leaving the book detail when the app goes to the background
        if (!isAppForeground) {
             ChapterDetailVPAdapter adapter = (ChapterDetailVPAdapter) binding.viewPager.getAdapter();
             if (null != adapter ) {
                    ChapterDetailFragment fragment;
                    // The report covers the page on screen, and only when the fragment, its
                    // viewModel and its chapter are all present.
                    fragment = adapter.getFragment(binding.viewPager.getCurrentItem());
                    if (fragment != null && fragment.viewModel != null && fragment.chapter != null) {
                        Chapter chapter = fragment.chapter;
                        boolean isPullBook = fragment.isSinglePull;
                        boolean isPushChapter = fragment.isPush;
                        String itemId = chapter.getBookId();
                        String bookName = chapter.bookName;
                        String serialStatus;
                        // The comparison is exact and case-sensitive. "Ongoing" picks the first
                        // label, and any other value, including null, picks the second.
                        if ("Ongoing".equals(chapter.writeStatus)) {
                            serialStatus = "\u8fde\u8f7d";
                        } else {
                            serialStatus = "\u5b8c\u7ed3";
                        }
                        // A null chapter id is reported as 0, which also avoids unboxing a null
                        // Long.
                        long chapterIdValue = 0L;
                        Long id = chapter.id;
                        if (id != null) {
                            chapterIdValue = id;
                        }
                        int index = chapter.getIndex();
                        String chapterName = chapter.getChapterName();
                        // In the map, chapter_id is a string, chapter_number stays an int and the
                        // two flags stay booleans.
                        HashMap map = AppStringUtils.mapOfTwoPairs("item_id", itemId, "item_name", bookName);
                        map.put("serial_status", serialStatus);
                        map.put("chapter_id", String.valueOf(chapterIdValue));
                        map.put("chapter_number", index);
                        map.put("chapter_name", chapterName);
                        map.put("is_pullbook", isPullBook);
                        map.put("is_push", isPushChapter);
                        EventTracker tracker = EventTracker.getInstance();
                        // The tracker's mainHandler is passed in, and the returned SensorsTracker
                        // sends the second event below.
                        SensorsTracker eventTracker = AppStringUtils.postRequestAndGetResult(tracker, "exit_in_book_detail", map, tracker.mainHandler);
                        // The JSON event sends both chapter_id and chapter_number as strings,
                        // unlike the map.
                        String chapterIdStr = String.valueOf(chapterIdValue);
                        String chapterNumber = String.valueOf(index);
                        // JSONObject.put and track2 failures are printed and swallowed, so onStop
                        // always finishes.
                        try {
                            JSONObject object = new JSONObject();
                            object.put("item_id", itemId);
                            object.put("item_name", bookName);
                            object.put("serial_status", serialStatus);
                            object.put("chapter_id", chapterIdStr);
                            object.put("chapter_number", chapterNumber);
                            object.put("chapter_name", chapterName);
                            object.put("is_pullbook", isPullBook);
                            object.put("is_push", isPushChapter);
                            eventTracker.track2("exitInBookDetail", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
             }
        }
    }
}
