/*
 * Seeds the local book store with two shelf books, runs SyncShelfTask on a hand-built server shelf
 * answer, then drains the main looper and checks the stored rows and the view model's completion
 * flag. The answer holds four entries: a DELETE entry for the pinned book, an unmarked copy of the
 * read book, a RECOMMENDED book and a new plain book.
 */
package shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.bean.SyncBookShelf;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SyncShelfTaskTest {

    @Test
    public void mergeKeepsPinnedBooksStoredChaptersAndMarksRecommendedOnes() {
        AppPrefs.setString("user.id", "100001");
        Book pinned = book("p", null, 0);
        pinned.isAddBook = 1;
        // With initStatus 4 set, the DELETE entry for "p" in the answer is expected to leave its
        // isAddBook at 1.
        pinned.initStatus = 4;
        Book read = book("r", null, 0);
        read.isAddBook = 1;
        // The local reading position; the server's copy of "r" carries none, and 77 must survive
        // the merge.
        read.currentCatalogId = 77;
        DBUtils.getBookInstance().insertBook(pinned);
        DBUtils.getBookInstance().insertBook(read);
        ShelfVM vm = new ShelfVM(RuntimeEnvironment.getApplication());
        vm.books = new MutableLiveData<>();
        SyncBookShelf answer = new SyncBookShelf();
        Book gone = book("p", null, 0);
        gone.status = "DELETE";
        answer.list = Arrays.asList(gone, book("r", "", 0), book("n", "RECOMMENDED", 55), book("m", "", 0));

        new SyncShelfTask(vm, answer).run();
        // Runs whatever the task posted to the main looper, so the assertions below see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, DBUtils.getBookInstance().findBookInfo("p").isAddBook);
        assertEquals(77, DBUtils.getBookInstance().findBookInfo("r").currentCatalogId);
        Book recommended = DBUtils.getBookInstance().findBookInfo("n");
        // The RECOMMENDED entry is expected stored with initStatus 3, with its latestChapterId of
        // 55 as currentCatalogId.
        assertEquals(3, recommended.initStatus);
        assertEquals(55, recommended.currentCatalogId);
        assertTrue(recommended.readerFrom.contains("sjtjs"));
        // An empty mark from the server is expected stored as "normal".
        assertEquals("normal", DBUtils.getBookInstance().findBookInfo("m").bookMark);
        // All four ids are expected on the shelf, including "p", which was sent as DELETE.
        assertEquals(4, DBUtils.getBookInstance().findAllShelfBooks().size());
        assertTrue(vm.completeLiveData.getValue());
    }

    private static Book book(String id, String mark, long latestChapterId) {
        Book book = new Book();
        book.bookId = id;
        book.bookName = id;
        book.bookMark = mark;
        book.latestChapterId = latestChapterId;
        return book;
    }
}
