package loader;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import java.util.Collections;

import story.loader.ChapterManager2;

/**
 * Silently pre-downloads the next stored chapter's package while the current one is read. The
 * file is fetched only when it is missing or its md5 changed (see ChapterManager2.downloadChapters).
 */
public class ChapterDownloadTask implements Runnable {
    public final ChapterManager2 manager;
    public final Chapter chapter;
    public final Book book;

    public ChapterDownloadTask(ChapterManager2 manager, Chapter chapter, Book book) {
        this.manager = manager;
        this.chapter = chapter;
        this.book = book;
    }

    @Override
    public void run() {
        ChapterManager2.downloadChapters(manager, Collections.singletonList(chapter));
    }
}
