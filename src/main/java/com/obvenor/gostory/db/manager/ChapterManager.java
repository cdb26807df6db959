/*
 * Stores and queries a book's chapters in the local greenDAO Chapter table. It inserts or merges
 * chapter details, walks the list through each chapter's nextChapterId and prevChapterId links,
 * and records download results. Lookups match a book id together with the chapterId column, and
 * most writers first reload the row with findChapterInfo, change a few fields and save it through
 * updateChapter. The isDownload field ties the parts together: the download-completion methods set
 * it to "0", and isCanLoad then leaves such chapters out of the list collected for caching.
 */
package com.obvenor.gostory.db.manager;

import android.text.TextUtils;

import app.download.AppUtils;
import app.log.debug.DebugLog;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.db.dao.ChapterDao;
import com.obvenor.gostory.db.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.query.WhereCondition;

public class ChapterManager extends BaseDaoManager<ChapterDao> {

    private static ChapterManager instance;

    /**
     * Creates the single shared manager on first use; the inner null check under the lock stops
     * two racing threads from each building one.
     */
    public static ChapterManager getInstance() {
        if (instance == null) {
            synchronized (ChapterManager.class) {
                if (instance == null) {
                    instance = new ChapterManager();
                }
            }
        }
        return instance;
    }

    /**
     * A chapter counts as loadable when isDownload is empty, "1" or "-1"; "0", which the
     * download-completion methods write, or any other value excludes it.
     */
    private boolean isCanLoad(Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        return TextUtils.isEmpty(chapter.isDownload) || TextUtils.equals(chapter.isDownload, "1") || TextUtils.equals(chapter.isDownload, "-1");
    }

    /**
     * 删除所有数据
     */
    public void deleteAllChapter() {
        // Removes the chapters of every book.
        getEntityDao().deleteAll();
    }

    /**
     * 删除该章节
     *
     * @param id key值
     */
    public void deleteChapter(long id) {
        getEntityDao().deleteByKey(id);
    }

    /**
     * 删除数据
     *
     * @param chapters 数据
     */
    public void deleteChapters(List<Chapter> chapters) {
        if (AppUtils.isListEmpty(chapters)) {
            return;
        }
        // Deletion is by primary key, so only each chapter's id is collected, and one transaction
        // removes them all.
        List<Long> ids = new ArrayList<>();
        for (Chapter chapter : chapters) {
            ids.add(chapter.id);
        }
        if (AppUtils.isListEmpty(ids)) {
            return;
        }
        getEntityDao().deleteByKeyInTx(ids);
    }

    /**
     * 从某本书籍中，删除掉不在服务器章节列表中的章节
     */
    public void deleteNotInServerChapters(String bookId , List<Long> chapterIds){
        // For server ids 10, 11 and 12, appendPlaceholders yields " NOT IN (?,?,?)", and the three
        // values are bound to those placeholders in order.
        Object[] args = chapterIds.toArray();
        StringBuilder condition = new StringBuilder(" NOT IN (");
        SqlUtils.appendPlaceholders(condition, args.length);
        condition.append(')');

        List<Chapter> chapters = getEntityDao().queryBuilder()
                .where(
                        ChapterDao.Properties.BookId.eq(bookId),  // and BookId=?
                        new WhereCondition.PropertyCondition(ChapterDao.Properties.Id , condition.toString() , args) //and id not in(...)
                )
                .list();
        // Each chapter to be removed is logged by name before the batch delete.
        for(Chapter chapter : chapters){
            DebugLog.error("删除："+chapter.chapterName);
        }
        deleteChapters(chapters);
    }

    /**
     * 查询某本书籍的所有章节
     *
     * @param bookId bookId
     */
    public List<Chapter> findAllByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        // Returns null only for an empty bookId; a book with no stored chapters gives an empty
        // list.
        return getEntityDao().queryRaw("where bookId = ?", bookId);
    }

    /**
     * 根据bookId与chapterID 找到对应的章节
     *
     * @param bookId    书籍的bookId
     * @param chapterId 书籍的chapterId
     */
    public Chapter findChapterInfo(String bookId, long chapterId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        // queryRaw takes string arguments, so the id is passed as text; the first matching row is
        // returned.
        List<Chapter> chapters = getEntityDao().queryRaw("where bookId = ? and chapterId = ?", bookId, chapterId + "");
        if (!AppUtils.isListEmpty(chapters)) {
            return chapters.get(0);
        }
        return null;
    }

    /**
     * 查找最后一章
     *
     * @param bookId bookId
     * @return 对象
     */
    public Chapter findLastChapter(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        // The book's highest chapterId, read with a one-row limit.
        List<Chapter> chapters = getEntityDao().queryRaw("where bookId = ? order by chapterId desc limit 1", bookId);
        return AppUtils.isListEmpty(chapters) ? null : chapters.get(0);
    }

    /**
     * 获取下一章
     *
     * @param chapter 当前章节对象
     */
    public Chapter findNextChapterInfo(Chapter chapter) {
        if (chapter != null) {
            // Passes the chapter's key id, which findChapterInfo matches against the chapterId
            // column.
            return findNextChapterInfo(chapter.bookId, chapter.id);
        }
        return null;
    }

    /**
     * 查询某章之后的所有章节，按chapterId排序
     */
    public List<Chapter> findOtherChapters(String bookId, long index) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        // Strictly greater, so the chapter equal to index is left out; the result is in ascending
        // chapterId order and is empty when nothing follows.
        List<Chapter> chapters = getEntityDao().queryRaw("where bookId = ? and chapterId > ? order by chapterId ", bookId, index + "");
        return chapters;
    }

    /**
     * 获取下一章
     *
     * @param id id
     */
    public Chapter findNextChapterInfo(String bookId, long id) {
        // Two lookups, first the current chapter and then its nextChapterId; a link of 0 or below,
        // or one pointing to a row not stored yet, gives null.
        Chapter chapter = findChapterInfo(bookId, id);
        if (chapter != null) {
            if (chapter.nextChapterId > 0) {
                return findChapterInfo(bookId, chapter.nextChapterId);
            }
        }
        return null;
    }

    /**
     * 获取上一章
     *
     * @param id id
     */
    public Chapter findPrevChapterInfo(String bookId, long id) {
        Chapter chapter = findChapterInfo(bookId, id);
        if (chapter != null) {
            // prevChapterId is looked up without a positive check; when no row has that id the
            // result is simply null.
            return findChapterInfo(bookId, chapter.prevChapterId);
        }
        return null;
    }

    /**
     * 从当前章节起向后查找可加载的章节，用于缓存
     *
     * @param chapter chapter
     * @param max     最大章节
     * @return 集合
     */
    public List<Chapter> findPrevLoadChapterInfo(Chapter chapter, int max) {
        if (chapter != null) {
            List<Chapter> chapters = new ArrayList<>();
            if (isCanLoad(chapter)) {
                chapters.add(chapter);
            }
            // The start counts toward max, so at most max chapters are visited, and the walk ends
            // early at a missing next link; with max 3, a loadable start, a next marked "0" and a
            // third with empty isDownload, the start and the third are returned.
            for (int i = 1; i < max; i++) {
                chapter = findNextChapterInfo(chapter);
                if (chapter == null) {
                    break;
                }
                if (isCanLoad(chapter)) {
                    chapters.add(chapter);
                }
            }
            return chapters;
        }
        return null;
    }

    /**
     * 插入单个章节
     *
     * @param chapter 插入对象
     */
    public boolean insertChapter(Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        // insertOrReplace overwrites any stored chapter with the same key, so every field,
        // download state included, comes from this object.
        getEntityDao().insertOrReplaceInTx(chapter);
        return true;
    }

    /**
     * 插入章节数据
     *
     * @param chapters 插入数据
     */
    public void insertChapters(List<Chapter> chapters) {
        if (AppUtils.isListEmpty(chapters)) {
            return;
        }
        getEntityDao().insertOrReplaceInTx(chapters);
    }

    /**
     * 更新单个章节
     *
     * @param c 更新对象
     */
    public void updateChapter(Chapter c) {
        if (c != null) {
            ALog.d("updateChapter=" + c.id + ";md5=" + c.md5);
            // Writes every field of c by key, which is why the callers here reload the row before
            // changing only some fields.
            getEntityDao().updateInTx(c);
        }
    }

    /**
     * intro提供的章节数据库，覆盖更新本地数据库
     *
     * @param chapter 单个章节详情
     */
    public void updateChapterFromDetail(Chapter chapter) {
        // A chapter not yet stored is built fresh from the detail; a stored one is merged, so its
        // local md5, file path and isDownload survive.
        Chapter chapter1 = findChapterInfo(chapter.getBookId(), chapter.getId());
        if (chapter1 == null) {
            // A new object rather than the detail itself, so only the fields copied below are
            // stored and the rest keep Chapter's defaults.
            Chapter chapter2 = new Chapter();
            chapter2.bookId = chapter.getBookId();
            chapter2.id = chapter.getId();
            chapter2.chapterName = chapter.getChapterName();
            chapter2.nextChapterId = chapter.getNextChapterId();
            chapter2.prevChapterId = chapter.getPrevChapterId();
            chapter2.bookIndex = chapter.getIndex();
            chapter2.price = chapter.getPrice();
            chapter2.cdn = chapter.getCdn();
            chapter2.cover = chapter.cover;
            chapter2.chapterKey = chapter.getChapterKey();
            chapter2.read = chapter.read;
            chapter2.chapterPoster = chapter.chapterPoster;
            chapter2.poster = chapter.poster;
            chapter2.status = chapter.status;
            insertChapter(chapter2);
        } else {
            // Links are overwritten only with positive ids, so a detail that reports 0 for a
            // neighbour keeps a link already stored.
            if (chapter.getNextChapterId() > 0) {
                chapter1.nextChapterId = chapter.getNextChapterId();
            }
            if (chapter.getPrevChapterId() > 0) {
                chapter1.prevChapterId = chapter.getPrevChapterId();
            }
            chapter1.chapterKey = chapter.getChapterKey();
            chapter1.cdn = chapter.getCdn();
            chapter1.price = chapter.getPrice();
            chapter1.read = chapter.read;
            chapter1.chapterName = chapter.getChapterName();
            chapter1.bookIndex = chapter.getIndex();
            chapter1.chapterPoster = chapter.chapterPoster;
            chapter1.poster = chapter.poster;
            chapter1.status = chapter.status;
            updateChapter(chapter1);
        }
    }

    /**
     * 更新原有的密钥
     */
    public void updateChapterKeyMd5(String bookId, long id, String chapterKey, String md5) {
        Chapter chapterInfo = findChapterInfo(bookId, id);
        //更新本地保存的key值
        if (chapterInfo != null) {
            // Key and md5 are replaced together, as given, even when empty.
            chapterInfo.chapterKey = chapterKey;
            chapterInfo.md5 = md5;
            updateChapter(chapterInfo);
        }
    }

    /**
     * 多章节更新
     */
    public void updateChapters(List<Chapter> chapters) {
        if (AppUtils.isListEmpty(chapters)) {
            return;
        }
        getEntityDao().updateInTx(chapters);
    }

    /**
     * 下载完成更新数据库，更新路径和md5
     */
    public void updateDownloadedDecryMd5(String bookId, long id, String path, String md5, String decryMd5) {
        Chapter chapterInfo = findChapterInfo(bookId, id);
        if (chapterInfo != null) {
            // decMd5 is always written; md5 is written only when non-empty, so an empty value
            // keeps the stored hash.
            chapterInfo.decMd5 = decryMd5;
            if(!TextUtils.isEmpty(md5)){
                chapterInfo.md5 = md5;
            }
            chapterInfo.filePath = path;
            // "0" marks the chapter downloaded, which drops it from the list
            // findPrevLoadChapterInfo collects.
            chapterInfo.isDownload = "0";
            updateChapter(chapterInfo);
        }
    }

    /**
     * 下载完成更新数据库，更新路径和md5
     */
    public void updateDownloadedMd5(String bookId, long id, String path, String md5) {
        // Same as the method above but leaves decMd5 untouched.
        Chapter chapterInfo = findChapterInfo(bookId, id);
        if (chapterInfo != null) {
            if(!TextUtils.isEmpty(md5)){
                chapterInfo.md5 = md5;
            }
            chapterInfo.filePath = path;
            chapterInfo.isDownload = "0";
            updateChapter(chapterInfo);
        }
    }

    public void deleteChapter(Chapter chapter) {
        if(chapter != null){
            // Only the chapter's key is used for the delete; its other fields play no part.
            getEntityDao().deleteByKey(chapter.id);
        }
    }

    /**
     * 删除某本书籍的所有章节
     */
    public void deleteChapters(String bookId) {
        if(TextUtils.isEmpty(bookId)){
            return ;
        }
        List<Chapter> chapters = findAllByBookId(bookId);
        if (!AppUtils.isListEmpty(chapters)) {
            // Deletes the loaded entities in one transaction, so the rows must be read first.
            getEntityDao().deleteInTx(chapters);
        }
    }

    /**
     * 下载完成更新数据库，更新md5
     */
    public void updateDownloadedMd5(String bookId, long id, String md5) {
        Chapter chapterInfo = findChapterInfo(bookId, id);
        if (chapterInfo != null) {
            // Nothing is written when md5 is empty, and unlike the other download methods the path
            // and isDownload stay as they are.
            if(!TextUtils.isEmpty(md5)){
                chapterInfo.md5 = md5;
                updateChapter(chapterInfo);
            }
        }
    }

    @Override
    public ChapterDao getEntityDao() {
        return DaoManager.getInstance().getChapterDao();
    }
}
