package task;

import android.text.TextUtils;

import com.obvenor.gostory.bean.CacheBean;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.clean.CleanVM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.device.FileUtils;
import story.loader.ChapterLoader;

/**
 * Background task: lists the per-book chapter folders (ChapterLoader.BOOK_BASE_URL + bookId) that
 * hold files, with the book's name and cover from the database, and posts them to cacheList.
 */
public class LoadCacheTask implements Runnable {

    public final CleanVM vm;

    public LoadCacheTask(CleanVM vm) {
        this.vm = vm;
    }

    @Override
    public void run() {
        List<CacheBean> list = new ArrayList<>();
        File[] dirs = new File(ChapterLoader.BOOK_BASE_URL).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (!dir.isDirectory()) {
                    continue;
                }
                long size = FileUtils.getFolderSize(dir);
                if (size <= 0) {
                    continue;
                }
                String bookId = dir.getName();
                Book book = DBUtils.getBookInstance().findBookInfo(bookId);
                CacheBean bean = new CacheBean();
                bean.setBookId(bookId);
                bean.setFilePath(dir.getAbsolutePath());
                bean.setCacheSize(size);
                if (book != null) {
                    bean.setBookName(book.getBookName());
                    bean.setCover(book.getCover());
                }
                // The list shows lastReadTime as epoch milliseconds; a missing or non-numeric value
                // falls back to the folder's modification time.
                String lastReadTime = book != null ? book.lastReadTime : null;
                if (TextUtils.isEmpty(lastReadTime) || !TextUtils.isDigitsOnly(lastReadTime)) {
                    lastReadTime = String.valueOf(dir.lastModified());
                }
                bean.setLastReadTime(lastReadTime);
                list.add(bean);
            }
        }
        vm.cacheList.postValue(list);
    }
}
