package com.obvenor.gostory.db;

import com.obvenor.gostory.db.manager.BookManager;
import com.obvenor.gostory.db.manager.ChapterManager;

/**
 * Entry point to the local book and chapter tables.
 */
public class DBUtils {

    public static BookManager getBookInstance() {
        return BookManager.getInstance();
    }

    public static ChapterManager getChapterInstance() {
        return ChapterManager.getInstance();
    }
}
