/*
 * Merges the server's shelf list into the local book table in one pass, then posts completion and
 * the refreshed shelf list to the view model. Depending on its status and whether its bookId is
 * already stored, each entry is deleted, inserted with initial shelf fields and a click record, or
 * copied onto the stored row.
 */
package shelf;

import android.text.TextUtils;

import com.obvenor.gostory.bean.SyncBookShelf;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.download.AppUtils;

import java.util.List;

public class SyncShelfTask implements Runnable {

    public final ShelfVM vm;
    public final SyncBookShelf shelf;

    public SyncShelfTask(ShelfVM vm, SyncBookShelf shelf) {
        this.vm = vm;
        this.shelf = shelf;
    }

    @Override
    public void run() {
        // 如果服务器书架返回的书籍在数据库找不到，就写入数据库
        for (Book book : shelf.list) {
            if (book == null) {
                continue;
            }
            // Read before the insert branch can set book.bookMark to normal, so the checks below
            // see the server's value.
            String bookMark = book.bookMark;
            // A DELETE entry never reaches the lookup, so a deleted book is neither inserted nor
            // updated.
            if ("DELETE".equals(book.status)) {
                DBUtils.getBookInstance().deleteBookBySync(book);
                continue;
            }
            Book dbBook = DBUtils.getBookInstance().findBookInfo(book.bookId);
            if (dbBook == null) {
                //表示服务器存在此书，且此书在书架中
                book.isAddBook = 1;
                String zoneId = "";
                String zone_name = "";
                if (!TextUtils.isEmpty(bookMark)) {
                    // Among non-empty marks only RECOMMENDED is special, e.g. RECOMMENDED gets
                    // initStatus 3 and zone sjtjs, while any other mark keeps its value and gets
                    // zone zone_sjtb.
                    if (TextUtils.equals("RECOMMENDED", bookMark)) {
                        book.initStatus = 3;
                        zoneId = "sjtjs";
                        zone_name = "书架推荐书";
                    } else {
                        zoneId = "zone_sjtb";
                        zone_name = "云书架同步";
                    }
                } else {
                    book.bookMark = "normal";
                    zoneId = "zone_sjtb";
                    zone_name = "云书架同步";
                }
                book.currentCatalogId = book.latestChapterId;
                // indexOf returns the first element equal to book, so the position also counts
                // skipped nulls and DELETE entries, e.g. in [null, A] the book A gets index 1.
                int index = shelf.list.indexOf(book);
                String click = AppUtils.buildClickJson("sj", "sj", "书架",
                        0 + "", zoneId, zone_name, "0", book.bookId, book.bookName, index + "", "READER").toString();
                book.readerFrom = click;
                DBUtils.getBookInstance().insertBook(book);
            } else {
                //否则，更新此书信息
                dbBook.isAddBook = 1;
                dbBook.index = book.index;
                // Unlike the insert branch, an empty mark here leaves the stored recommendedIndex
                // and initStatus untouched.
                if (!TextUtils.isEmpty(bookMark)) {
                    dbBook.recommendedIndex = book.recommendedIndex;
                    dbBook.bookMark = book.bookMark;
                    if (TextUtils.equals("RECOMMENDED", bookMark)) {
                        dbBook.initStatus = 3;
                    }
                } else {
                    dbBook.bookMark = "normal";
                }
                dbBook.cover = book.cover;
                dbBook.lastReadTime = book.lastReadTime;
                // Zero counts as no value, so a 0 from the server never overwrites the stored
                // chapter id or catalog count.
                if (book.latestChapterId != 0) {
                    dbBook.currentCatalogId = book.latestChapterId;
                }
                dbBook.bookName = book.bookName;
                if (book.totalCatalog != 0) {
                    dbBook.totalCatalog = book.totalCatalog;
                }
                dbBook.unit = book.unit;
                dbBook.salesType = book.salesType;
                dbBook.salesDiscount = book.salesDiscount;
                dbBook.writeStatus = book.writeStatus;
                dbBook.publisher = book.publisher;
                dbBook.vipExclusive = book.vipExclusive;
                DBUtils.getBookInstance().updateBook(dbBook);
            }
        }

        // 确保数据库最新。让 ui 显示最新列表
        List<Book> dbList = DBUtils.getBookInstance().findAllShelfBooks();
        // Both values use postValue, so observers of completeLiveData can run before books holds
        // the new list.
        vm.completeLiveData.postValue(Boolean.TRUE);
        vm.books.postValue(dbList);
    }

}
