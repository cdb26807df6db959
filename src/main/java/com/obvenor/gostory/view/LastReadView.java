/*
 * Card that offers a return to the last chapter read. setData stores the chapter, shows its cover
 * and book name and reports exposure action 1. Tapping the card reports action 2 and opens the
 * book detail page, choosing auto-read when the chapter's local file and its stored record agree.
 * The close button logs the chapter's reading state to both trackers and hides the card. setData
 * must run before the card is clicked, because the card click reads chapter before any null check.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.SnapShot;
import com.obvenor.gostory.databinding.ViewLastReadBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.device.DensityUtils;
import app.device.FileUtils;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import story.loader.ChapterLoader;
import app.text.AppStringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 上次阅读弹窗
 */
public class LastReadView extends ConstraintLayout {

    public ViewLastReadBinding binding;
    public Chapter chapter;
    public static final int DEFAULT_TYPE = 0;

    public LastReadView(@NonNull Context context) {
        super(context);
        initView();
        initListeners();
    }

    public LastReadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    public LastReadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
    }

    /**
     * Fixed 92dp height and full width with 6dp side margins; the layout is then inflated into
     * this view.
     */
    public final void initView() {
        int heightPx = DensityUtils.dpToPx(getContext(), 92);
        int marginPx = DensityUtils.dpToPx(getContext(), 6);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, heightPx);
        layoutParams.setMargins(marginPx, 0, marginPx, 0);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.bg_last_read_dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_last_read, this, true);
    }

    public final void initListeners() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chapter, close only hides the card.
                if (chapter != null) {
                    String isPlayFull;
                    // Serial status label: the ongoing label for writeStatus Ongoing, and the
                    // finished label for anything else, including null.
                    if ("Ongoing".equals(chapter.writeStatus)) {
                        isPlayFull = "连载";
                    } else {
                        isPlayFull = "完结";
                    }
                    // Counts as first-time only for an unread chapter at index 1 or lower; for
                    // example, an unread chapter at index 3 gives false.
                    boolean isFirstTime = !chapter.read;
                    if (isFirstTime && chapter.index > 1) {
                        isFirstTime = false;
                    }
                    SnapShot snapshot = chapter.snapshot;
                    String nodeId = "";
                    if (snapshot != null) {
                        nodeId = snapshot.nodeId;
                    }

                    // The chapter-level first read comes from isRead being 0, separate from the
                    // read flag above.
                    boolean series_firstpass = chapter.isRead == 0;
                    String bookId = chapter.getBookId();
                    String bookName = chapter.bookName;
                    String chapterId = "" + chapter.getId();
                    int chapterNumber = chapter.getIndex();
                    String chapterName = chapter.getChapterName();
                    HashMap<String, Object> map = AppStringUtils.mapOfTwoPairs("item_id", bookId, "item_name", bookName);
                    AppStringUtils.putStringAndTwoBools(map, "serial_status", isPlayFull, isFirstTime, "item_is_first_read", series_firstpass, "is_first_time_read");
                    map.put("chapter_id", chapterId);
                    map.put("chapter_is_first_read", series_firstpass);
                    map.put("chapter_number", chapterNumber);
                    // The object returned by the helper logs the close click under lastread_tc
                    // with the filled map.
                    AppStringUtils.putTwoEntriesAndGetModule(map, "chapter_name", chapterName, "node_id", nodeId)
                            .logClick("lastread_tc", "close", "", map);

                    SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                    // Same fields as JSON: item_is_first_read carries isFirstTime, while
                    // is_first_time_read and chapter_is_first_read both carry series_firstpass.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("item_id", bookId);
                        object.put("item_name", bookName);
                        object.put("serial_status", isPlayFull);
                        object.put("item_is_first_read", isFirstTime);
                        object.put("is_first_time_read", series_firstpass);
                        object.put("chapter_id", chapterId);
                        object.put("chapter_is_first_read", series_firstpass);
                        object.put("chapter_number", chapterNumber);
                        object.put("chapter_name", chapterName);
                        object.put("node_id", nodeId);
                        sensorsTracker.track2("lastread_tc", object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setVisibility(GONE);
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = LastReadView.DEFAULT_TYPE;
                reportLastReadEvent("2");
                // Auto-read is tried only when the chapter is not the finished book's last chapter
                // and its local path, built from BOOK_BASE_URL, the book id and the chapter id,
                // passes isFilePath. For example, chapter 10 of 10 with chapterIsFinish 1 goes
                // straight to the plain detail page.
                if (!(chapter.getIndex() == chapter.chapterCount && chapter.getChapterIsFinish() == 1)
                        && (FileUtils.isFilePath(chapter == null ? "" : ChapterLoader.BOOK_BASE_URL + chapter.getBookId() + "/" + chapter.getId()))) {
                    Chapter storeChapter = DBUtils.getChapterInstance().findChapterInfo(chapter.getBookId(), chapter.getId());
                    // The stored record must share this chapter's md5 and have a non-empty
                    // chapterKey. The return stops the fallback below from opening a second page.
                    if (TextUtils.equals(storeChapter.md5, chapter.getMd5()) && !TextUtils.isEmpty(storeChapter.chapterKey)) {
                        DebugLog.error("本地存在未解密未解压的初始文件 初始文件 md5一致，不重复下载");
                        PageNavigator.openBookDetailAutoRead(getContext(), chapter.getBookId());
                        return;
                    }
                }
                PageNavigator.openBookDetail(getContext(), chapter.getBookId());
            }
        });
    }

    /**
     * Tags the exposure READER when the chapter's md5 field equals getMd5() and chapterKey is set,
     * and BOOK otherwise; with no chapter, nothing is reported.
     */
    public final void reportLastReadEvent(String action_type) {
        if (chapter == null) return;
        String content_type = TextUtils.equals(chapter.md5, chapter.getMd5()) && !TextUtils.isEmpty(chapter.chapterKey) ? "READER" : "BOOK";
        EventTracker.getInstance().logExposureCore("sc", action_type, "dialog", "弹窗", "0",
                "last_read_tc", "上次阅读弹窗", "0", chapter.getBookId(),
                chapter.bookName, "" + chapter.index, content_type, "", AppUtils.formatNowCompact(),
                "", "", "", chapter.getBookId(), "", "", "", "");
    }

    /**
     * Needs a non-null chapter; the cover and name are bound before the exposure report.
     */
    public void setData(Chapter chapter) {
        this.chapter = chapter;
        AppUtils.loadImage(getContext(), chapter.cover, binding.ivCover);
        UnityBridgeUtils.setTextSafely(binding.tvBookName, chapter.bookName);
        reportLastReadEvent("1");
    }
}
