/*
 * Keeps the local greenDAO Book table in step with the signed-in user's library. Books are
 * inserted or looked up by bookId, put on or taken off the shelf through the isAddBook flag, and
 * given auto-pay and reading-position settings. Most writes pass through updateBook, which stamps
 * the row with the current user id from AppPrefs so the uid-filtered queries find it. Taking books
 * off the shelf keeps their rows, while deleteBooks also drops their stored chapters through the
 * chapter manager.
 */
package com.obvenor.gostory.db.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.dao.BookDao;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookManager extends BaseDaoManager<BookDao> {
    private static BookManager instance;

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BookManager getInstance() {
        if (instance == null) {
            synchronized (BookManager.class) {
                if (instance == null) {
                    instance = new BookManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新整本书
     */
    public void updateBook(Book b) {
        // Overwrites uid with the current user before writing, so a row found without a uid filter
        // is reassigned to this user's shelf and history queries.
        b.uid = AppPrefs.getUserId();
        getEntityDao().updateInTx(b);
    }

    /**
     * 更新多本书
     */
    public void updateBooks(List<Book> books) {
        // Unlike updateBook, leaves each book's uid as it is.
        getEntityDao().updateInTx(books);
    }

    /**
     * 将阅读记录书籍放入书架
     */
    public void addBookShelf(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // The lookup is by bookId across all users, so updateBook then hands the found row to the
        // current user.
        Book bookInfo = findBookInfo(bookId);
        if (bookInfo != null) {
            bookInfo.isAddBook = 1;
            bookInfo.bookMark = "normal";//进入书架时恢复正常的书籍
            bookInfo.uid = AppPrefs.getUserId();
            updateBook(bookInfo);
        }
    }

    /**
     * 将阅读记录书籍放入书架
     */
    public void updateBookAddShelf(Book bookInfo) {
        if(bookInfo == null){
            return;
        }
        // Works on the caller's object without reloading it, so any other unsaved changes it
        // carries are written too.
        bookInfo.isAddBook = 1;
        bookInfo.bookMark = "normal";//进入书架时恢复正常的书籍
        bookInfo.uid = AppPrefs.getUserId();
        updateBook(bookInfo);
    }

    /**
     * 删除所有的书籍
     */
    public void deleteAllBooK() {
        // Removes the rows of every user, not only the current one.
        getEntityDao().deleteAll();
    }

    /**
     * 通过bookId删除书籍
     */
    public void deleteBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // bookId is the key here, so this removes the row itself, unlike the shelf methods that
        // only clear isAddBook.
        getEntityDao().deleteByKey(bookId);
    }

    /**
     * 同步删除书籍：不从数据库删除，只将书架上的书籍移出书架
     */
    public void deleteBookBySync(Book book) {
        if (book == null) return;
        if (TextUtils.isEmpty(book.bookId)) return;
        //判断是否原有有该书籍
        Book findBook = findBookInfo(book.bookId);
        // Only a book now on the shelf whose initStatus is not 4 is taken off, and the reloaded
        // row is what gets saved, not the passed object.
        if (findBook != null) {
            if(findBook.initStatus != 4
                    && findBook.isAddBook == 1){
                DebugLog.error("书架 书籍删除 "+book.bookId);
                findBook.isAddBook = 0;
                //单本书删除
                updateBook(findBook);
            }
        }
    }

    /**
     * 删除书籍
     */
    public void deleteBooks(List<Book> books) {
        if (AppUtils.isListEmpty(books)) {
            return;
        }
        List<Book> newBooks = new ArrayList<>();
        for (Book book : books) {
            // Books without an id are skipped entirely: their chapters and prefs are untouched and
            // they are not updated.
            if (TextUtils.isEmpty(book.bookId)) {
                continue;
            }
            book.isAddBook = 0;
            book.autoPay = false;
            // The book's chapter rows are deleted, while the book row stays, with isAddBook 0 and
            // autoPay off.
            List<Chapter> chapters = DBUtils.getChapterInstance().findAllByBookId(book.bookId);
            DBUtils.getChapterInstance().deleteChapters(chapters);
            newBooks.add(book);
            // Switches off the per-book auto-order preference in AppPrefs as well as the autoPay
            // column.
            AppPrefs.setAutoOrder(book.bookId, false);
        }
        if (!AppUtils.isListEmpty(newBooks)) {
            // One batched update through updateBooks, so uid is not restamped.
            updateBooks(newBooks);
        }
    }

    /**
     * 移出书架
     */
    public void deleteShelfBook(Book book) {
        if (book == null) {
            return;
        }
        book.isAddBook = 0;
        updateBook(book);
    }
    /**
     * 清空缓存
     */
    public void detachBook() {
        // Clears the DAO's identity cache, so later loads build fresh objects from the table; no
        // row is changed.
        getEntityDao().detachAll();
    }


    /**
     * 查询所有书籍
     */
    public List<Book> findAllBooks() {
        return getEntityDao().loadAll();
    }

    /**
     * 查询当前用户的所有书籍
     */
    public List<Book> findAllBooksByUid() {
        // lastReadTime is stored as a string (see insertBook), so newest-first ordering compares
        // its text.
        return getEntityDao().queryRaw("where uid = ? order by lastReadTime desc", AppPrefs.getUserId());
    }

    /**
     * 查询所有加入书架的
     */
    public List<Book> findAllShelfBooks() {
        // queryRaw binds only strings, so the shelf flag is passed as "1".
        return getEntityDao().queryRaw("where isAddBook = ? and uid = ? order by lastReadTime desc", "1", AppPrefs.getUserId());
    }

    /**
     * 根据bookId查询整本书籍
     */
    public Book findBookInfo(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        // Not filtered by uid, so a row saved under another user is found too; the first match is
        // returned.
        List<Book> books = getEntityDao().queryRaw("where bookId = ? ", bookId);

        if (!AppUtils.isListEmpty(books)) {
            return books.get(0);
        }
        return null;
    }

    /**
     * 根据bookId查询整本书籍
     */
    public Book findBookInfoByUid(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        List<Book> books = getEntityDao().queryRaw("where bookId = ? and uid = ?", bookId, AppPrefs.getUserId());
        if (!AppUtils.isListEmpty(books)) {
            return books.get(0);
        }
        return null;
    }

    /**
     * 根据bookId查询书架上的书籍
     */
    public Book findShelfBookByBookId(String bookId) {
        // Matches on bookId and isAddBook only, with no uid condition.
        List<Book> books = getEntityDao().queryBuilder().where(BookDao.Properties.BookId.eq(bookId),
                BookDao.Properties.IsAddBook.eq(1)).list();

        if (!AppUtils.isListEmpty(books)) {
            return books.get(0);
        }
        return null;
    }

    /**
     * 插入书籍
     */
    public boolean insertBook(Book book) {
        if (book == null || TextUtils.isEmpty(book.bookId)) {
            return false;
        }
        // Insertion sets lastReadTime and uid afresh, replacing whatever the caller put there.
        book.lastReadTime = AppStringUtils.appendTimestampAndString(new StringBuilder(), "");
        book.uid = AppPrefs.getUserId();
        // insertOrReplace overwrites any row with the same key, so re-adding a book replaces its
        // stored isAddBook, autoPay and other fields with this object's values; the returned row
        // id is only logged.
        ALog.b("insert boolean = " + getEntityDao().insertOrReplace(book) + ";" + "bid=" + book.bookId);
        return true;
    }

    /**
     * 插入多本书籍
     */
    public void insertBooks(List<Book> books) {
        // Stores the books exactly as passed, with no uid or lastReadTime stamping.
        getEntityDao().insertOrReplaceInTx(books);
    }

    /**
     * 判断是否开启自动购买
     */
    public boolean isAutoPayByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        Book bookInfo = findBookInfo(bookId);
        // A missing book counts as auto-pay off.
        return bookInfo!=null?bookInfo.autoPay:false;
    }

    /**
     * 更新书籍的章节索引
     */
    public void putBookIndex(String bookId, int index) {
        Book book = findBookInfo(bookId);
        if (book == null) {
            return;
        }
        // Stores index + 1 for a positive index and 1 otherwise: index 5 is saved as 6, while 0 or
        // -2 both become 1.
        if (index > 0) {
            book.index = index + 1;
        } else {
            book.index = 1;
        }
        // A plain DAO update rather than updateBook, so the row's uid is kept.
        getEntityDao().update(book);
    }

    /**
     * 根据章节信息新建书籍并插入数据库
     */
    public Book quietDetailAddBook(@NonNull Chapter chapter) {
        Book book = new Book();
        book.bookId = chapter.getBookId();
        book.bookName = chapter.bookName;
        book.cover = chapter.cover;
        book.writeStatus = chapter.writeStatus;
        book.read = chapter.read;
        book.pseudonym = chapter.pseudonym;
        book.bookMark = "normal";//新增一本书籍
        book.totalCatalog = chapter.chapterCount;
        book.index = chapter.getIndex();
        // The cached JSON becomes readerFrom only when its content_id or item_id equals this
        // chapter's book id; otherwise readerFrom stays unset.
        JSONObject cachedJson = AppUtils.getCachedJson();
        if (cachedJson.length() > 0) {
            String contentId = cachedJson.optString("content_id");
            String itemId = cachedJson.optString("item_id");
            if (TextUtils.equals(chapter.getBookId(), contentId) || TextUtils.equals(chapter.getBookId(), itemId)) {
                book.readerFrom = cachedJson.toString();
            }
        }
        // If the chapter's bookId is empty, insertBook stores nothing, yet the unsaved book is
        // still returned.
        insertBook(book);
        return book;
    }

    /**
     * 设置自动购买
     */
    public void setAutoPay(String bookId, boolean autoPay) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        Book bookInfo = findBookInfo(bookId);
        if (bookInfo == null) {
            return;
        }
        bookInfo.uid = AppPrefs.getUserId();
        bookInfo.autoPay = autoPay;
        updateBook(bookInfo);
    }

    /**
     * 用章节信息更新书籍
     */
    public void updateCommonBook(Book book, Chapter chapter) {
        if(book == null || chapter == null){
            return;
        }
        book.totalCatalog = chapter.chapterCount;
        book.pseudonym = chapter.pseudonym;
        book.read = chapter.read;
        book.index = chapter.getIndex();
        book.writeStatus = chapter.writeStatus;
        book.bookName = chapter.bookName;
        book.cover = chapter.cover;
        // Saved through DBUtils.getBookInstance().updateBook rather than straight on this DAO.
        DBUtils.getBookInstance().updateBook(book);
    }


    @Override
    public BookDao getEntityDao() {
        // Fetched on each call, so it follows whatever DaoSession DaoManager currently returns.
        return DaoManager.getInstance().getBookDao();
    }
}
