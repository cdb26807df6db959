/*
 * Handles a click on the chapter detail page by reporting a favorite click for the current chapter
 * and switching the fragment to its added-to-shelf state.
 */
package app.chapterdetail.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

public class ChapterDetailClickListener implements View.OnClickListener {
    public final ChapterDetailFragment fragment;

    public ChapterDetailClickListener(ChapterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both steps are skipped when the book is null or isAddBook is already 1. The click is
        // still passed to the analytics tracker below.
        if (fragment.book != null && fragment.book.isAddBook != 1) {
            fragment.viewModel.reportFavoriteClick(fragment.chapter);
            fragment.showBookShelfAddedState();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
