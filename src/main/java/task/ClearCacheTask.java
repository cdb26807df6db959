/*
 * Clears downloaded chapter caches off the main thread. For each CacheBean it empties and then
 * deletes the cache folder, and resets the book's chapters marked "0" to "4" in one batch update.
 * When every cache is done it posts true to the view model's clearResult.
 */
package task;

import android.text.TextUtils;

import com.obvenor.gostory.bean.CacheBean;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.clean.CleanVM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.device.FileUtils;

/**
 * Background task: deletes the chapter files of the given caches, marks the book's downloaded
 * chapters as deleted ("4") so they are fetched again when read, then posts clearResult.
 */
public class ClearCacheTask implements Runnable {

    public final CleanVM vm;
    public final List<CacheBean> caches;

    public ClearCacheTask(CleanVM vm, List<CacheBean> caches) {
        this.vm = vm;
        this.caches = caches;
    }

    @Override
    public void run() {
        for (CacheBean cache : caches) {
            if (!TextUtils.isEmpty(cache.getFilePath())) {
                // Contents are removed first because File.delete only removes an empty directory.
                // The boolean that delete returns is ignored.
                FileUtils.deleteFolderContents(cache.getFilePath());
                new File(cache.getFilePath()).delete();
            }
            // Chapters are reset even when the file path is empty, so the database state changes
            // whether or not a folder existed.
            List<Chapter> chapters = DBUtils.getChapterInstance().findAllByBookId(cache.getBookId());
            List<Chapter> changed = new ArrayList<>();
            if (chapters != null) {
                for (Chapter chapter : chapters) {
                    // Only chapters marked "0" change. For example, states "0", "2", "0" give two
                    // changed rows.
                    if ("0".equals(chapter.isDownload)) {
                        chapter.isDownload = "4";
                        changed.add(chapter);
                    }
                }
            }
            // Skipping the update when nothing changed avoids an empty batch write.
            if (!changed.isEmpty()) {
                DBUtils.getChapterInstance().updateChapters(changed);
            }
        }
        // Uses postValue because this runs on a background thread. It reports true even when some
        // file deletions failed.
        vm.clearResult.postValue(Boolean.TRUE);
    }
}
