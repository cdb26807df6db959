/*
 * Keeps a reference to the chapter list activity; the activity installs this object as the chapter
 * adapter's popRestartListener.
 */
package com.obvenor.gostory.ui.chapterlist;

import app.chapter.ChapterSelectListener;

public class ChapterListItemListener implements ChapterSelectListener {
    public final DetailChapterListActivity activity;

    public ChapterListItemListener(DetailChapterListActivity activity) {
        this.activity = activity;
    }
}
