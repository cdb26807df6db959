/*
 * Shows a chapter's cover or looping video, book name, intro and status, and makes sure the
 * chapter's content is on disk before offering a read action. The chapter comes from the intent
 * or, failing that, through the view model's chapterLiveData. Either way bindChapter fills the
 * views, writes chapter and book records to the database and picks one of three paths. If local
 * content is found it reveals the read button; if a download is already running it attaches a
 * listener to ChapterManager2's task list; otherwise it submits a background
 * ChapterDownloadRunnable. Both the read button and the cover open the reader, while the error
 * area broadcasts the chapter id and closes the page.
 */
package com.obvenor.gostory.ui.load;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.databinding.ActivityDownloadChapterBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import app.api.BookRepository;
import app.download2.ChapterDownloadListener;
import chaptertask.ChapterDownloadRunnable;
import app.download2.ChapterIdCallback;
import app.download2.ChapterLoadCallback;
import app.core.ClickThrottle;
import app.core.ImageLoader;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.device.FileUtils;
import story.loader.ChapterManager2;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import java.io.File;
import java.lang.ref.WeakReference;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 章节下载页
 */

public class DownloadChapterActivity extends BaseActivity<ActivityDownloadChapterBinding, DownloadChapterVM> {

    /**
     * Handed to FileDownloader.pause in onDestroy to stop that download task.
     */
    public int eventId;

    public Book book;
    public String bookId;
    public long chapterId;
    /**
     * Chapter currently shown; bindChapter and performDownload read this field rather than their
     * own argument, so it must be set before bindChapter runs, as initData and the chapterLiveData
     * observer both do.
     */
    public Chapter chapter;
    /**
     * Set by performDownload when a download is already under way, and removed from
     * ChapterManager2's task list in onDestroy.
     */
    public ChapterManager2.TaskListener chapterListener;
    public static final int NO_INDEX = 0;

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_download_chapter;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        binding.completeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle reports as rapid repeats are dropped, so one press opens
                // the reader once; a null chapter means no chapter has been bound yet.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                if (chapter == null) {
                    return;
                }
                // The reader receives the index minus one: a chapter shown as Chapter 3 opens with
                // 2.
                PageNavigator.openReadActivity(
                        DownloadChapterActivity.this,
                        chapter.getBookId(),
                        chapter.getId(),
                        chapter.getIndex() - 1,
                        chapter.snapshot,
                        chapter.getPayOptionIds(),
                        true,
                        true,
                        0
                );
            }
        });

        binding.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts viewModel.chapterId across processes on LDB_DOWNLOAD_FINISH, emits code
                // 1011 with the book id on the RxBus subject, then closes the page.
                LiveEventBus.get("LDB_DOWNLOAD_FINISH", Long.class).postAcrossProcess(viewModel.chapterId);
                RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1011, bookId));
                finish();
            }
        });

        // 点击封面 - 与阅读按钮逻辑保持一致
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只在阅读按钮显示时才处理封面点击
                if (binding.completeLayout.getVisibility() == View.VISIBLE) {
                    if (ClickThrottle.isRapidRepeat()) {
                        return;
                    }
                    if (chapter == null) {
                        return;
                    }
                    // 执行与点击阅读按钮相同的逻辑
                    PageNavigator.openReadActivity(
                            DownloadChapterActivity.this,
                            chapter.getBookId(),
                            chapter.getId(),
                            chapter.getIndex() - 1,
                            chapter.snapshot,
                            chapter.getPayOptionIds(),
                            true,
                            true,
                            0
                    );
                }
            }
        });

        binding.videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            // 播放器的状态变化时回调
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            // 播放状态变化时回调
            @Override
            public void onPlayStateChanged(int playState) {
                // Only visibility changes here: -1 brings the poster back, 1 shows the preparing
                // overlay, 0 and 3 to 7 hide it, and 2 or any other value leaves the views as they
                // are.
                switch (playState) {
                    case -1:
                        binding.posterImage.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        binding.prepareDetailView.frame.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.prepareDetailView.frame.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        binding.prepareDetailView.frame.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // bid is required, and an empty one closes the page at once; cid falls back to 0 when
        // absent.
        bookId = intent.getStringExtra("bid");
        chapterId = intent.getLongExtra("cid", 0);
        if (TextUtils.isEmpty(bookId)) {
            finish();
            return;
        }
        chapter = (Chapter) intent.getSerializableExtra("chapter");
        // The preview starts muted and looping; onResume later unmutes it if music is on and the
        // video is visible.
        binding.videoView.setMute(true);
        binding.videoView.setLooping(true);
        binding.videoView.setScreenScaleType(5);
        if (chapter != null) {
            bindChapter(chapter);
        } else {
            // Without a chapter in the intent, it is requested from BookRepository with a callback
            // bound to the view model, and the chapterLiveData observer binds whatever is
            // delivered.
            BookRepository.SingletonHolder.INSTANCE.loadChapter(viewModel, bookId, chapterId, new ChapterLoadCallback(viewModel));
        }

        // This flag is cleared on every visit to this page.
        AppPrefs.setBoolean("global.first.book", false);
    }

    @Override
    public DownloadChapterVM createViewModel() {
        return getViewModel(DownloadChapterVM.class);
    }

    @Override
    public void observeViewModel() {
        viewModel.chapterLiveData.observe(this, new Observer<Chapter>() {
            @Override
            public void onChanged(Chapter chapter) {
                // The field is assigned before bindChapter because the download checks read
                // this.chapter.
                DownloadChapterActivity.this.chapter = chapter;
                bindChapter(chapter);
            }
        });

        // 监听章节上传保存事件
        LiveEventBus.get("LDB_READ_UPLOAD_SAVE", Chapter.class).observeSticky(this, new Observer<Chapter>() {
            @Override
            public void onChanged(Chapter uploadChapter) {
                // Being sticky, the observer also gets the last chapter posted before this page
                // subscribed, so it may upload progress as soon as the page starts observing.
                DebugLog.error("LIVEDATABUS_READ_UPLOAD_SAVE");
                if (uploadChapter == null) {
                    DebugLog.error("uploadChapter null");
                } else {
                    // Progress is saved for the posted chapter's own book, index, node and roles,
                    // not for the chapter this page shows; its id is also handed to
                    // ChapterIdCallback.
                    long uploadId = uploadChapter.id;
                    // 上传章节
                    BookRepository.SingletonHolder.INSTANCE.saveReadProgress(viewModel, uploadChapter.bookId, uploadId,
                            uploadChapter.index, uploadChapter.nodeId, true, uploadChapter.rolesData, 0, 0, 2,
                            new ChapterIdCallback(viewModel, uploadId));
                }
            }
        });
    }

    public final void showMedia(String poster) {
        // Any poster URL containing .mp4 plays as video, e.g. a/clip.mp4 or a/clip.mp4?x=1, while
        // an empty value or a/cover.jpg shows the image; the player is released first so a
        // previous video stops.
        if (TextUtils.isEmpty(poster) || !poster.contains(".mp4")) {
            binding.videoView.setVisibility(View.GONE);
            binding.videoView.release();
            binding.prepareDetailView.frame.setVisibility(View.GONE);
            binding.posterImage.setVisibility(View.VISIBLE);
            // Both listener methods return false, so Glide goes on with its default handling and
            // puts the bitmap or error into the ImageView.
            ImageLoader.withActivity(this).loadUrl(poster, binding.posterImage, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
        } else {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.prepareDetailView.frame.setVisibility(View.VISIBLE);
            binding.posterImage.setVisibility(View.GONE);
            // Mute is left as set earlier, so a video that appears after onResume stays muted
            // until the next resume.
            binding.videoView.setUrl(poster);
            binding.videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the listener keeps ChapterManager2's task list from holding this closed
        // activity's listener; the player is released last.
        super.onDestroy();
        if (null != chapterListener) {
            ChapterManager2.getInstance().tasks.remove(chapterListener);
        }

        // 取消下载
        FileDownloader.getImpl().pause(eventId);

        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume act only on a visible player, the one showMedia started.
        if (binding.videoView.getVisibility() == View.VISIBLE) {
            binding.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.videoView.getVisibility() == View.VISIBLE) {
            // Music on means sound on: isMusicOn returning true unmutes the video.
            binding.videoView.setMute(!AppPrefs.isMusicOn());
            binding.videoView.resume();
        }
    }

    public final void bindChapter(Chapter chapter) {
        if (null == chapter) {
            return;
        }
        chapterId = chapter.getId();
        boolean isRead = chapter.read;
        // The read flag picks both media and text: chapterPoster and preview content for a read
        // chapter, poster and introduction otherwise.
        String mediaInfo = isRead ? chapter.chapterPoster : chapter.poster;
        showMedia(mediaInfo);
        String introduce = isRead ? chapter.getPreviewContent() : chapter.introduction;
        if (isRead) {
            // The header reads e.g. Chapter 3 of 12 | Name, and is shown only for read chapters.
            UnityBridgeUtils.setTextSafely(binding.chapterText,
                    "Chapter " + chapter.getIndex() + " of " + chapter.chapterCount + " | " + chapter.getChapterName());
            binding.chapterText.setVisibility(View.VISIBLE);
        } else {
            binding.chapterText.setVisibility(View.GONE);
        }
        // 更新章节数据
        DBUtils.getChapterInstance().updateChapterFromDetail(chapter);
        chapter.getIndex();
        String bookName = chapter.bookName;
        UnityBridgeUtils.setTextSafely(binding.bookNameText, bookName);
        UnityBridgeUtils.setTextSafely(binding.introText, introduce);
        String finished = chapter.writeStatus;
        // Only the exact string Ongoing shows the ongoing label; null or any other value shows
        // finished.
        if ("Ongoing".equals(finished)) {
            UnityBridgeUtils.setTextSafely(binding.statusText, getString(R.string.fast_ongoing));
        } else {
            UnityBridgeUtils.setTextSafely(binding.statusText, getString(R.string.fast_finished));
        }

        // Three outcomes: a directory at the chapter path counts as downloaded, a plain file is
        // checked against the stored md5, and nothing at the path starts a download.
        String localPath = ChapterManager2.getChapterPath(this.chapter);
        if (FileUtils.isDirectoryPath(localPath)) {  // 路径存在且为文件夹目录
            DebugLog.error("本地已下载 " + localPath);
            binding.errorLayout.setVisibility(View.GONE);
            binding.progressBar.hide();
            binding.completeLayout.setVisibility(View.VISIBLE);
        }else if(FileUtils.isFilePath(localPath)){ // 路径存在且为文件
            // 获取数据库中的详情
            Chapter loadChapter = DBUtils.getChapterInstance().findChapterInfo(this.chapter.getBookId(), this.chapter.getId());
            // md5是否一致
            String netMd5 = this.chapter.getMd5();
            String loadMd5 = loadChapter.md5;
            if(TextUtils.isEmpty(loadChapter.md5)){ // 数据库中md5值为空
                DebugLog.error("数据库 md5 空:"+loadChapter.id);
            }
            // TextUtils.equals treats two nulls as equal, so a missing md5 on both sides still
            // counts as a match; a non-empty chapterKey is also required before the file is
            // reused.
            if(TextUtils.equals(netMd5,loadMd5) && !TextUtils.isEmpty(this.chapter.chapterKey)) {  // md5一致,不重复下载
                DebugLog.error("初始文件 md5一致，不重复下载");
                binding.errorLayout.setVisibility(View.GONE);
                binding.progressBar.hide();
                binding.completeLayout.setVisibility(View.VISIBLE);
            }else {
                // md5不一致则下载（相当于没下过一样）
                DebugLog.error("本地不存在文件，下载");
                performDownload();
            }
        }else{
            DebugLog.error("本地不存在文件，下载");
            performDownload();
        }

        // 获取数据库中的书籍详情
        book = DBUtils.getBookInstance().findBookInfo(bookId);

        // 更新本地数据库中数据
        if (null == book) { // 不存在这条数据，插入完整条目
            DBUtils.getBookInstance().quietDetailAddBook(chapter);
        } else { // 存在这条数据，做完整更新
            DBUtils.getBookInstance().updateCommonBook(book, chapter);
        }
    }

    /**
     * 根据当前下载状态提交下载任务，或在下载进行中时注册监听
     */
    private void performDownload() {
        Chapter cache = this.chapter;
        // 根据 cdn 和文件保存路径获取下载任务ID
        String cdn = cache.getCdn();
        String path = ChapterManager2.getChapterFile(cache);
        // generateId derives the id from URL and path, so the same cdn and file give the same id
        // the library uses, letting the lookups below find a task started elsewhere.
        int taskId = FileDownloadUtils.generateId(cdn, path);
        // 先在运行中的任务里查找
        FileDownloadList taskList = FileDownloadList.getImpl();
        // The list scans its running tasks under its own lock.
        BaseDownloadTask.IRunningTask runningTask = taskList.get(taskId);
        // 获取任务状态
        byte downLoadState;
        // A task in the in-process running list reports its own status; otherwise the download
        // service is asked.
        if (runningTask == null) {
            downLoadState = FileDownloadServiceProxy.getImpl().getStatus(taskId);
        } else {
            downLoadState = runningTask.getOrigin().getStatus();
        }
        // 状态未知时，若标记文件与目标文件均存在则视为已完成
        if (path != null && downLoadState == 0) {
            Context context = AppUtils.appContext;
            // The marker file's existence is looked up once and cached by the library. Later
            // calls reuse that value even if the file changes.
            if (FileDownloadUtils.isFilenameConverted(context) && new File(path).exists()) {
                // -3 is not among the five codes checked below, so this case also goes to the
                // runnable.
                downLoadState = -3;
            }
        }
        // Codes 6, 2, 3, 1 and 4 are treated as a download under way; every other value, including
        // 0 and -3, submits a new ChapterDownloadRunnable.
        if (downLoadState != 6
                && downLoadState != 2
                && downLoadState != 3
                && downLoadState != 1
                && downLoadState != 4) {
            // 没在下载，单独提交给线程池处理
            AppUtils.submitBackgroundTask(new ChapterDownloadRunnable(this, cache));
        } else {
            // 下载进行中，注册监听
            chapterListener = new ChapterDownloadListener(this);
            // The contains check keeps the task list from holding the same listener twice.
            ChapterManager2 manager = ChapterManager2.getInstance();
            if (!manager.tasks.contains(chapterListener)) {
                manager.tasks.add(chapterListener);
            }
        }
    }

    /**
     * Carries what a progress update needs: the page through a WeakReference, so the holder does
     * not keep a closed activity alive, plus its progress bar, the chapter and its id, and
     * startTime set when the holder is built.
     */
    public static class DownloadProgressHolder {
        public WeakReference<DownloadChapterActivity> activityRef;
        public ContentLoadingProgressBar progressBar;
        public Chapter chapter;
        public long chapterId;
        public long startTime = System.currentTimeMillis();

        public DownloadProgressHolder(WeakReference<DownloadChapterActivity> activityRef, ContentLoadingProgressBar progressBar, Chapter chapter, long chapterId) {
            this.activityRef = activityRef;
            this.progressBar = progressBar;
            this.chapter = chapter;
            this.chapterId = chapterId;
        }
    }
}
