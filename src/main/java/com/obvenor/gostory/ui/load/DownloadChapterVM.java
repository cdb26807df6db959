/*
 * Holds the chapter delivered to the download page and the id its error tap broadcasts.
 */
package com.obvenor.gostory.ui.load;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.db.entity.Chapter;

public class DownloadChapterVM extends BaseViewModel {

    public MutableLiveData<Chapter> chapterLiveData = new MutableLiveData<>();
    /**
     * Stays -1 until assigned.
     */
    public long chapterId = -1;

    public DownloadChapterVM(@NonNull Application application) {
        super(application);
    }
}
