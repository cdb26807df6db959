package app.chapter;

/**
 * Marker for the chapter-row listener handed to PopChapterAdapter; the rows cast it back to
 * ChapterListItemListener to reach the chapter list screen.
 */
public interface ChapterSelectListener {
}
