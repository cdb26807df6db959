/*
 * Holds a chapter detail fragment as a ChapterDetailFragment.ChapterListener and adds no behaviour
 * of its own.
 */
package app.chapterdetail.listeners;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

public class ChapterFragmentHolder implements ChapterDetailFragment.ChapterListener {
    public final ChapterDetailFragment fragment;

    public ChapterFragmentHolder(ChapterDetailFragment fragment) {
        this.fragment = fragment;
    }
}
