/*
 * Maps Chapter objects to rows of the SQLite table "Chapter" and back, as a greenDAO AbstractDao
 * with a Long key. createTable and dropTable manage the schema. Each bindValues overload writes an
 * entity's fields into a prepared statement, and the two readEntity methods rebuild or refill an
 * entity from a cursor. The column order is a shared contract: the ordinal in Properties, the
 * column position in createTable, the bind index (ordinal + 1) and the cursor position (offset +
 * ordinal) must all stay aligned. Two list-valued fields pass through their own StringConverter on
 * the way in and on the way out, and the key methods keep the entity's id in sync with the row id
 * SQLite assigns.
 */
package com.obvenor.gostory.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvenor.gostory.db.StringConverter;
import com.obvenor.gostory.db.entity.Chapter;

import app.text.AppStringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "Chapter".
 */
public class ChapterDao extends AbstractDao<Chapter, Long> {

    /**
     * Table name exposed for other code. createTable and dropTable spell "Chapter" as a literal
     * instead of using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "Chapter";

    /**
     * Properties of entity Chapter.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key. The entity field is "id" but the
         * column is "chapterId", so SQL and query conditions built from this property use
         * "chapterId".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "chapterId");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        /**
         * The column is named "index", an SQL keyword. It works only because createTable wraps
         * every column name in double quotes, and any hand-written SQL must quote it the same way.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "index");
        public final static Property BookIndex = new Property(3, int.class, "bookIndex", false, "bookIndex");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "chapterName");
        public final static Property WordNum = new Property(5, int.class, "wordNum", false, "wordNum");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "filePath");
        public final static Property PreviewContent = new Property(7, String.class, "previewContent", false, "previewContent");
        public final static Property NextPreviewContent = new Property(8, String.class, "nextPreviewContent", false, "nextPreviewContent");
        public final static Property Price = new Property(9, int.class, "price", false, "price");
        /**
         * Declared boolean but stored as an INTEGER column: bindValues writes 1 or 0 and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property Charged = new Property(10, boolean.class, "charged", false, "charged");
        public final static Property PrevChapterId = new Property(11, int.class, "prevChapterId", false, "prevChapterId");
        public final static Property NextChapterId = new Property(12, int.class, "nextChapterId", false, "nextChapterId");
        public final static Property Status = new Property(13, int.class, "status", false, "status");
        /**
         * Only this column uses an upper-case underscore name ("BACKUP_URLS") instead of the field
         * name. The entity holds a List<String>, and the column holds the single string that
         * backupUrlsConverter produces from it.
         */
        public final static Property BackupUrls = new Property(14, String.class, "backupUrls", false, "BACKUP_URLS");
        public final static Property Cdn = new Property(15, String.class, "cdn", false, "cdn");
        public final static Property Md5 = new Property(16, String.class, "md5", false, "md5");
        public final static Property DecMd5 = new Property(17, String.class, "decMd5", false, "decMd5");
        public final static Property ChapterKey = new Property(18, String.class, "chapterKey", false, "chapterKey");
        public final static Property IsDownload = new Property(19, String.class, "isDownload", false, "isDownload");
        public final static Property IsRead = new Property(20, int.class, "isRead", false, "isRead");
        public final static Property ReadThis = new Property(21, int.class, "readThis", false, "readThis");
        public final static Property Progress = new Property(22, int.class, "progress", false, "progress");
        public final static Property PayWay = new Property(23, String.class, "payWay", false, "payWay");
        public final static Property BuyWay = new Property(24, String.class, "buyWay", false, "buyWay");
        /**
         * A long property; it is bound and read with bindLong and getLong, so no int truncation
         * applies, unlike the int columns around it.
         */
        public final static Property ReadTime = new Property(25, long.class, "readTime", false, "readTime");
        public final static Property Format = new Property(26, String.class, "format", false, "format");
        public final static Property ChapterPoster = new Property(27, String.class, "chapterPoster", false, "chapterPoster");
        public final static Property Poster = new Property(28, String.class, "poster", false, "poster");
        public final static Property AddLibraryCountDisplay = new Property(29, String.class, "addLibraryCountDisplay", false, "addLibraryCountDisplay");
        public final static Property AddLibraryCount = new Property(30, int.class, "addLibraryCount", false, "addLibraryCount");
        public final static Property CommentCount = new Property(31, int.class, "commentCount", false, "commentCount");
        public final static Property NodeFinishCount = new Property(32, int.class, "nodeFinishCount", false, "nodeFinishCount");
        /**
         * Like BackupUrls, the entity holds a List<String> that is stored as one TEXT value
         * through hintContentConverter.
         */
        public final static Property HintContent = new Property(33, String.class, "hintContent", false, "hintContent");
        public final static Property ChapterIsFinish = new Property(34, int.class, "chapterIsFinish", false, "chapterIsFinish");
        public final static Property SalesType = new Property(35, int.class, "salesType", false, "salesType");
        public final static Property SalesDiscount = new Property(36, int.class, "salesDiscount", false, "salesDiscount");
        /**
         * Second long-valued property besides ReadTime, carried the same way through bindLong and
         * getLong.
         */
        public final static Property SalesRemainTimes = new Property(37, long.class, "salesRemainTimes", false, "salesRemainTimes");
        public final static Property DiscountPrice = new Property(38, int.class, "discountPrice", false, "discountPrice");
        public final static Property ReserveFlag = new Property(39, int.class, "reserveFlag", false, "reserveFlag");
        public final static Property UpdateCycle = new Property(40, String.class, "updateCycle", false, "updateCycle");
        public final static Property BookOtherCover = new Property(41, String.class, "bookOtherCover", false, "bookOtherCover");
    }

    /**
     * One converter per list column; each one is used in both bindValues overloads and both
     * readEntity methods, so writing and reading a column always go through the same instance.
     */
    private final StringConverter backupUrlsConverter = new StringConverter();
    private final StringConverter hintContentConverter = new StringConverter();

    /**
     * Passes the configuration straight to AbstractDao; no session is attached.
     */
    public ChapterDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the DaoSession to AbstractDao alongside the configuration.
     */
    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed because it is spliced directly before
        // the quoted table name. With ifNotExists true the call can be repeated on an existing
        // schema, and with false a second call fails because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes every ordinal used elsewhere. The NOT NULL INTEGER columns
        // match primitive entity fields that are always bound, while TEXT columns may be left
        // NULL. "chapterId" is an INTEGER PRIMARY KEY, so SQLite fills it from the row id when it
        // is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Chapter\" (" +
                "\"chapterId\" INTEGER PRIMARY KEY ," + // 0: id
                "\"bookId\" TEXT," + // 1: bookId
                "\"index\" INTEGER NOT NULL ," + // 2: index
                "\"bookIndex\" INTEGER NOT NULL ," + // 3: bookIndex
                "\"chapterName\" TEXT," + // 4: chapterName
                "\"wordNum\" INTEGER NOT NULL ," + // 5: wordNum
                "\"filePath\" TEXT," + // 6: filePath
                "\"previewContent\" TEXT," + // 7: previewContent
                "\"nextPreviewContent\" TEXT," + // 8: nextPreviewContent
                "\"price\" INTEGER NOT NULL ," + // 9: price
                "\"charged\" INTEGER NOT NULL ," + // 10: charged
                "\"prevChapterId\" INTEGER NOT NULL ," + // 11: prevChapterId
                "\"nextChapterId\" INTEGER NOT NULL ," + // 12: nextChapterId
                "\"status\" INTEGER NOT NULL ," + // 13: status
                "\"BACKUP_URLS\" TEXT," + // 14: backupUrls
                "\"cdn\" TEXT," + // 15: cdn
                "\"md5\" TEXT," + // 16: md5
                "\"decMd5\" TEXT," + // 17: decMd5
                "\"chapterKey\" TEXT," + // 18: chapterKey
                "\"isDownload\" TEXT," + // 19: isDownload
                "\"isRead\" INTEGER NOT NULL ," + // 20: isRead
                "\"readThis\" INTEGER NOT NULL ," + // 21: readThis
                "\"progress\" INTEGER NOT NULL ," + // 22: progress
                "\"payWay\" TEXT," + // 23: payWay
                "\"buyWay\" TEXT," + // 24: buyWay
                "\"readTime\" INTEGER NOT NULL ," + // 25: readTime
                "\"format\" TEXT," + // 26: format
                "\"chapterPoster\" TEXT," + // 27: chapterPoster
                "\"poster\" TEXT," + // 28: poster
                "\"addLibraryCountDisplay\" TEXT," + // 29: addLibraryCountDisplay
                "\"addLibraryCount\" INTEGER NOT NULL ," + // 30: addLibraryCount
                "\"commentCount\" INTEGER NOT NULL ," + // 31: commentCount
                "\"nodeFinishCount\" INTEGER NOT NULL ," + // 32: nodeFinishCount
                "\"hintContent\" TEXT," + // 33: hintContent
                "\"chapterIsFinish\" INTEGER NOT NULL ," + // 34: chapterIsFinish
                "\"salesType\" INTEGER NOT NULL ," + // 35: salesType
                "\"salesDiscount\" INTEGER NOT NULL ," + // 36: salesDiscount
                "\"salesRemainTimes\" INTEGER NOT NULL ," + // 37: salesRemainTimes
                "\"discountPrice\" INTEGER NOT NULL ," + // 38: discountPrice
                "\"reserveFlag\" INTEGER NOT NULL ," + // 39: reserveFlag
                "\"updateCycle\" TEXT," + // 40: updateCycle
                "\"bookOtherCover\" TEXT);"); // 41: bookOtherCover

        // Reuses the same constraint prefix, so with ifNotExists true this becomes "CREATE UNIQUE
        // INDEX IF NOT EXISTS ..." and is skipped when present. Without it, a rerun fails on the
        // fixed index name IDX_Chapter_chapterId.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Chapter_chapterId ON \"Chapter\" (\"chapterId\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the result is DROP TABLE IF EXISTS "Chapter"; with false it is DROP
        // TABLE "Chapter", which raises an error when the table is missing.
        String sql = AppStringUtils.newBuilderFromString("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"Chapter\"").toString();
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field stores NULL
        // instead of the value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. On insert SQLite then chooses the row id, which
        // updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // Primitive fields cannot be null, so they are bound every time with no check. Bind
        // indexes are ordinal + 1: index has ordinal 2 and goes to parameter 3.
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getBookIndex());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        stmt.bindLong(6, entity.getWordNum());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String previewContent = entity.getPreviewContent();
        if (previewContent != null) {
            stmt.bindString(8, previewContent);
        }
 
        String nextPreviewContent = entity.getNextPreviewContent();
        if (nextPreviewContent != null) {
            stmt.bindString(9, nextPreviewContent);
        }
        stmt.bindLong(10, entity.getPrice());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. readEntity reverses
        // this with getShort(...) != 0.
        stmt.bindLong(11, entity.getCharged() ? 1L: 0L);
        stmt.bindLong(12, entity.getPrevChapterId());
        stmt.bindLong(13, entity.getNextChapterId());
        stmt.bindLong(14, entity.getStatus());
 
        List<String> backupUrls = entity.getBackupUrls();
        if (backupUrls != null) {
            // The list is flattened to one string by the converter. A null list skips the bind, so
            // the column stays NULL and readEntity turns it back into null without calling the
            // converter.
            stmt.bindString(15, backupUrlsConverter.convertToDatabaseValue(backupUrls));
        }
 
        String cdn = entity.getCdn();
        if (cdn != null) {
            stmt.bindString(16, cdn);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        String decMd5 = entity.getDecMd5();
        if (decMd5 != null) {
            stmt.bindString(18, decMd5);
        }
 
        String chapterKey = entity.getChapterKey();
        if (chapterKey != null) {
            stmt.bindString(19, chapterKey);
        }
 
        String isDownload = entity.getIsDownload();
        if (isDownload != null) {
            stmt.bindString(20, isDownload);
        }
        stmt.bindLong(21, entity.getIsRead());
        stmt.bindLong(22, entity.getReadThis());
        stmt.bindLong(23, entity.getProgress());
 
        String payWay = entity.getPayWay();
        if (payWay != null) {
            stmt.bindString(24, payWay);
        }
 
        String buyWay = entity.getBuyWay();
        if (buyWay != null) {
            stmt.bindString(25, buyWay);
        }
        // readTime is a primitive long, so it is bound unconditionally, like the int fields; there
        // is no NULL case for this column.
        stmt.bindLong(26, entity.getReadTime());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(27, format);
        }
 
        String chapterPoster = entity.getChapterPoster();
        if (chapterPoster != null) {
            stmt.bindString(28, chapterPoster);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(29, poster);
        }
 
        String addLibraryCountDisplay = entity.getAddLibraryCountDisplay();
        if (addLibraryCountDisplay != null) {
            stmt.bindString(30, addLibraryCountDisplay);
        }
        stmt.bindLong(31, entity.getAddLibraryCount());
        stmt.bindLong(32, entity.getCommentCount());
        stmt.bindLong(33, entity.getNodeFinishCount());
 
        List<String> hintContent = entity.getHintContent();
        if (hintContent != null) {
            // Same pattern as backupUrls but with its own converter: the list is bound as one
            // string at parameter 34, which is ordinal 33 + 1.
            stmt.bindString(34, hintContentConverter.convertToDatabaseValue(hintContent));
        }
        stmt.bindLong(35, entity.getChapterIsFinish());
        stmt.bindLong(36, entity.getSalesType());
        stmt.bindLong(37, entity.getSalesDiscount());
        // salesRemainTimes is a long and goes to bindLong without narrowing; the int fields around
        // it are widened to long by bindLong.
        stmt.bindLong(38, entity.getSalesRemainTimes());
        stmt.bindLong(39, entity.getDiscountPrice());
        stmt.bindLong(40, entity.getReserveFlag());
 
        String updateCycle = entity.getUpdateCycle();
        if (updateCycle != null) {
            stmt.bindString(41, updateCycle);
        }
 
        String bookOtherCover = entity.getBookOtherCover();
        if (bookOtherCover != null) {
            // The last column, ordinal 41, binds at parameter 42, so the statement must have
            // exactly 42 parameters in createTable's column order.
            stmt.bindString(42, bookOtherCover);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Performs the same bindings as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. Any added, removed or reordered column must be changed identically in
        // both overloads, or one of the two write paths stores values in the wrong columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getBookIndex());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        stmt.bindLong(6, entity.getWordNum());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String previewContent = entity.getPreviewContent();
        if (previewContent != null) {
            stmt.bindString(8, previewContent);
        }
 
        String nextPreviewContent = entity.getNextPreviewContent();
        if (nextPreviewContent != null) {
            stmt.bindString(9, nextPreviewContent);
        }
        stmt.bindLong(10, entity.getPrice());
        stmt.bindLong(11, entity.getCharged() ? 1L: 0L);
        stmt.bindLong(12, entity.getPrevChapterId());
        stmt.bindLong(13, entity.getNextChapterId());
        stmt.bindLong(14, entity.getStatus());
 
        List<String> backupUrls = entity.getBackupUrls();
        if (backupUrls != null) {
            // Uses the same backupUrlsConverter instance as the other overload, so both write
            // paths produce identical stored text for the same list.
            stmt.bindString(15, backupUrlsConverter.convertToDatabaseValue(backupUrls));
        }
 
        String cdn = entity.getCdn();
        if (cdn != null) {
            stmt.bindString(16, cdn);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        String decMd5 = entity.getDecMd5();
        if (decMd5 != null) {
            stmt.bindString(18, decMd5);
        }
 
        String chapterKey = entity.getChapterKey();
        if (chapterKey != null) {
            stmt.bindString(19, chapterKey);
        }
 
        String isDownload = entity.getIsDownload();
        if (isDownload != null) {
            stmt.bindString(20, isDownload);
        }
        stmt.bindLong(21, entity.getIsRead());
        stmt.bindLong(22, entity.getReadThis());
        stmt.bindLong(23, entity.getProgress());
 
        String payWay = entity.getPayWay();
        if (payWay != null) {
            stmt.bindString(24, payWay);
        }
 
        String buyWay = entity.getBuyWay();
        if (buyWay != null) {
            stmt.bindString(25, buyWay);
        }
        stmt.bindLong(26, entity.getReadTime());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(27, format);
        }
 
        String chapterPoster = entity.getChapterPoster();
        if (chapterPoster != null) {
            stmt.bindString(28, chapterPoster);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(29, poster);
        }
 
        String addLibraryCountDisplay = entity.getAddLibraryCountDisplay();
        if (addLibraryCountDisplay != null) {
            stmt.bindString(30, addLibraryCountDisplay);
        }
        stmt.bindLong(31, entity.getAddLibraryCount());
        stmt.bindLong(32, entity.getCommentCount());
        stmt.bindLong(33, entity.getNodeFinishCount());
 
        List<String> hintContent = entity.getHintContent();
        if (hintContent != null) {
            // Mirrors the hintContent binding of the other overload, again skipping the bind for a
            // null list so the cleared parameter stays NULL.
            stmt.bindString(34, hintContentConverter.convertToDatabaseValue(hintContent));
        }
        stmt.bindLong(35, entity.getChapterIsFinish());
        stmt.bindLong(36, entity.getSalesType());
        stmt.bindLong(37, entity.getSalesDiscount());
        stmt.bindLong(38, entity.getSalesRemainTimes());
        stmt.bindLong(39, entity.getDiscountPrice());
        stmt.bindLong(40, entity.getReserveFlag());
 
        String updateCycle = entity.getUpdateCycle();
        if (updateCycle != null) {
            stmt.bindString(41, updateCycle);
        }
 
        String bookOtherCover = entity.getBookOtherCover();
        if (bookOtherCover != null) {
            stmt.bindString(42, bookOtherCover);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: 0 for a plain select, and
        // further along when other columns come first. The key is the first of them, and a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        // Builds a new Chapter through its 42-argument constructor in column order, reading
        // ordinal k from cursor column offset + k. For example, with offset 3 the bookId comes
        // from column 4 and bookOtherCover from column 44. Nullable columns are checked with
        // isNull first, and primitive columns are read directly.
        Chapter entity = new Chapter(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.getInt(offset + 2), // index
            cursor.getInt(offset + 3), // bookIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterName
            cursor.getInt(offset + 5), // wordNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // previewContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nextPreviewContent
            cursor.getInt(offset + 9), // price
            cursor.getShort(offset + 10) != 0, // charged
            cursor.getInt(offset + 11), // prevChapterId
            cursor.getInt(offset + 12), // nextChapterId
            cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : backupUrlsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // backupUrls
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cdn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // md5
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // decMd5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // chapterKey
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isDownload
            cursor.getInt(offset + 20), // isRead
            cursor.getInt(offset + 21), // readThis
            cursor.getInt(offset + 22), // progress
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // payWay
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // buyWay
            cursor.getLong(offset + 25), // readTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // format
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // chapterPoster
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // poster
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // addLibraryCountDisplay
            cursor.getInt(offset + 30), // addLibraryCount
            cursor.getInt(offset + 31), // commentCount
            cursor.getInt(offset + 32), // nodeFinishCount
            cursor.isNull(offset + 33) ? null : hintContentConverter.convertToEntityProperty(cursor.getString(offset + 33)), // hintContent
            cursor.getInt(offset + 34), // chapterIsFinish
            cursor.getInt(offset + 35), // salesType
            cursor.getInt(offset + 36), // salesDiscount
            cursor.getLong(offset + 37), // salesRemainTimes
            cursor.getInt(offset + 38), // discountPrice
            cursor.getInt(offset + 39), // reserveFlag
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // updateCycle
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // bookOtherCover
        );
        // The entity is returned fully populated, including its key, so no separate readKey call
        // is needed for it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        // Refills an existing object in place instead of allocating one. Every field is
        // overwritten, so a NULL column sets the field to null rather than keeping its earlier
        // value. The column-to-field mapping must match the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setBookIndex(cursor.getInt(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWordNum(cursor.getInt(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreviewContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNextPreviewContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.getInt(offset + 9));
        // Same boolean decoding as the constructor path: zero is false and every other stored
        // value is true.
        entity.setCharged(cursor.getShort(offset + 10) != 0);
        entity.setPrevChapterId(cursor.getInt(offset + 11));
        entity.setNextChapterId(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        // Converter-backed fields are decoded only when the column is non-NULL, as in the
        // constructor path.
        entity.setBackupUrls(cursor.isNull(offset + 14) ? null : backupUrlsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setCdn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMd5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDecMd5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChapterKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsDownload(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsRead(cursor.getInt(offset + 20));
        entity.setReadThis(cursor.getInt(offset + 21));
        entity.setProgress(cursor.getInt(offset + 22));
        entity.setPayWay(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBuyWay(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReadTime(cursor.getLong(offset + 25));
        entity.setFormat(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setChapterPoster(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPoster(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAddLibraryCountDisplay(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAddLibraryCount(cursor.getInt(offset + 30));
        entity.setCommentCount(cursor.getInt(offset + 31));
        entity.setNodeFinishCount(cursor.getInt(offset + 32));
        // Decodes hintContent through its own converter, and NULL still maps to null here.
        entity.setHintContent(cursor.isNull(offset + 33) ? null : hintContentConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setChapterIsFinish(cursor.getInt(offset + 34));
        entity.setSalesType(cursor.getInt(offset + 35));
        entity.setSalesDiscount(cursor.getInt(offset + 36));
        entity.setSalesRemainTimes(cursor.getLong(offset + 37));
        entity.setDiscountPrice(cursor.getInt(offset + 38));
        entity.setReserveFlag(cursor.getInt(offset + 39));
        entity.setUpdateCycle(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // Last field, at offset + 41; the cursor must therefore expose all 42 entity columns
        // starting at offset.
        entity.setBookOtherCover(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Chapter entity, long rowId) {
        // Stores the row id SQLite chose as the entity's id. Because chapterId is the INTEGER
        // PRIMARY KEY, that row id is the chapterId value: an entity inserted with a null id and
        // given row id 57 ends up with id 57, and 57 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Chapter entity) {
        // Null-tolerant: a null entity and an entity not yet inserted with a null id both yield
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chapter entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null Chapter.
        // A null id means the row has no key yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update operations run on Chapter rows, matched by
        // their chapterId key.
        return true;
    }
    
}
