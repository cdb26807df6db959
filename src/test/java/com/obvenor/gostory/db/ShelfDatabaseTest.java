/*
 * Exercises the book and chapter DAOs reached through DBUtils. A book with isAddBook set is listed
 * among the shelf books until it is deleted. A chapter's nextChapterId leads to the stored chapter
 * that has that id.
 */
package com.obvenor.gostory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShelfDatabaseTest {

    @Test
    public void bookAddedToShelfIsListedUntilRemoved() {
        Book book = new Book();
        book.bookId = "b1";
        // Setting isAddBook to 1 is what puts the book into findAllShelfBooks.
        book.isAddBook = 1;
        DBUtils.getBookInstance().insertBook(book);

        List<Book> shelf = DBUtils.getBookInstance().findAllShelfBooks();
        assertEquals(1, shelf.size());
        assertEquals("b1", shelf.get(0).bookId);

        DBUtils.getBookInstance().deleteShelfBook(shelf.get(0));
        assertTrue(DBUtils.getBookInstance().findAllShelfBooks().isEmpty());
    }

    @Test
    public void savedChapterIsFoundAsNextChapterOfItsBook() {
        DBUtils.getChapterInstance().insertChapter(chapter(11, 12));
        // Chapter 12 has nextChapterId 0, so looking up the chapter after it returns null and the
        // chain ends there.
        DBUtils.getChapterInstance().insertChapter(chapter(12, 0));

        Chapter next = DBUtils.getChapterInstance().findNextChapterInfo(chapter(11, 12));
        assertEquals(Long.valueOf(12), next.id);
        assertNull(DBUtils.getChapterInstance().findNextChapterInfo(next));
    }

    /**
     * Builds an unsaved chapter of book b1 in which only id and nextChapterId vary. For example,
     * chapter(11, 12) points at chapter 12.
     */
    private static Chapter chapter(long id, int nextId) {
        Chapter chapter = new Chapter();
        chapter.id = id;
        chapter.bookId = "b1";
        chapter.nextChapterId = nextId;
        return chapter;
    }
}
