/*
 * Maps Book objects to rows of the SQLite table "book" through greenDAO's AbstractDao, with the
 * string bookId as key. createTable and dropTable manage the table itself. bindValues copies an
 * entity's fields into statement parameters 1 to 33, and readEntity reads columns offset+0 to
 * offset+32 back into a Book. The column list in createTable, the Properties ordinals, the bind
 * indexes and the cursor offsets all follow one order, and each bind index is the ordinal plus
 * one, so adding or moving a field means changing all four together. The labels list passes
 * through labelsConverter in both directions.
 */
package com.obvenor.gostory.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.text.AppStringUtils;

import com.obvenor.gostory.db.StringConverter;
import com.obvenor.gostory.db.entity.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

@SuppressWarnings("unused")
public class BookDao extends AbstractDao<Book, String> {

    /**
     * Table name matching the SQL below; createTable and dropTable spell the name out literally,
     * so renaming the table means changing those statements too.
     */
    public static final String TABLENAME = "book";

    /**
     * Turns the labels list into one TEXT value when binding and back into a list when reading;
     * both bindValues overloads and both readEntity overloads use this one instance, so the two
     * directions must stay in step.
     */
    private final StringConverter labelsConverter = new StringConverter();

    /**
     * Query handles for each column: the first argument is the ordinal, equal to the cursor offset
     * and one less than the bind index; the fourth marks the primary key (only BookId); the last
     * is the real column name, which differs from the field name for inLibrary and index.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "bookId");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "bookName");
        public final static Property Uid = new Property(2, String.class, "uid", false, "uid");
        public final static Property Cover = new Property(3, String.class, "cover", false, "cover");
        public final static Property Pseudonym = new Property(4, String.class, "pseudonym", false, "pseudonym");
        public final static Property Introduction = new Property(5, String.class, "introduction", false, "introduction");
        public final static Property AutoPay = new Property(6, boolean.class, "autoPay", false, "autoPay");
        public final static Property BookStatus = new Property(7, int.class, "bookStatus", false, "bookStatus");
        public final static Property BookPay = new Property(8, int.class, "bookPay", false, "bookPay");
        public final static Property Unit = new Property(9, String.class, "unit", false, "unit");
        public final static Property MarketStatus = new Property(10, int.class, "marketStatus", false, "marketStatus");
        public final static Property Labels = new Property(11, String.class, "labels", false, "labels");
        public final static Property Ctime = new Property(12, String.class, "ctime", false, "ctime");
        public final static Property Language = new Property(13, String.class, "language", false, "language");
        public final static Property Read = new Property(14, boolean.class, "read", false, "read");
        public final static Property HasRead = new Property(15, int.class, "hasRead", false, "hasRead");
        /**
         * Queries on this property target the column IN_LIBRARY, not inLibrary, matching the name
         * used in createTable.
         */
        public final static Property InLibrary = new Property(16, boolean.class, "inLibrary", false, "IN_LIBRARY");
        public final static Property LastReadTime = new Property(17, String.class, "lastReadTime", false, "lastReadTime");
        public final static Property Bookfrom = new Property(18, int.class, "bookfrom", false, "bookfrom");
        public final static Property Format = new Property(19, int.class, "format", false, "format");
        public final static Property InitStatus = new Property(20, int.class, "initStatus", false, "initStatus");
        public final static Property ReaderFrom = new Property(21, String.class, "readerFrom", false, "readerFrom");
        public final static Property CurrentCatalogId = new Property(22, long.class, "currentCatalogId", false, "currentCatalogId");
        public final static Property HasNewChapter = new Property(23, boolean.class, "hasNewChapter", false, "hasNewChapter");
        public final static Property IsAddBook = new Property(24, int.class, "isAddBook", false, "isAddBook");
        public final static Property TotalCatalog = new Property(25, int.class, "totalCatalog", false, "totalCatalog");
        /**
         * The field index is stored in the column chapterIndex, so queries built from this
         * property use chapterIndex; INDEX is an SQL keyword.
         */
        public final static Property Index = new Property(26, int.class, "index", false, "chapterIndex");
        public final static Property BookMark = new Property(27, String.class, "bookMark", false, "bookMark");
        public final static Property RecommendedIndex = new Property(28, int.class, "recommendedIndex", false, "recommendedIndex");
        public final static Property WriteStatus = new Property(29, String.class, "writeStatus", false, "writeStatus");
        public final static Property SalesType = new Property(30, int.class, "salesType", false, "salesType");
        public final static Property SalesDiscount = new Property(31, int.class, "salesDiscount", false, "salesDiscount");
        public final static Property VipExclusive = new Property(32, int.class, "vipExclusive", false, "vipExclusive");
    }


    public BookDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes itself together with a config that carries that session's
     * identity scope.
     */
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "book" (...) and
        // does nothing when the table already exists; with false, creating an existing table
        // throws. The same prefix guards the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the ordinals used by Properties, bindValues and readEntity.
        // Primitive fields map to INTEGER NOT NULL, with booleans stored as 0 or 1, while String
        // fields and labels are nullable TEXT. The unique index added after the table repeats the
        // uniqueness bookId already has as primary key, so a second row with an existing bookId is
        // rejected either way.
        db.execSQL("CREATE TABLE " + constraint + "\"book\" (" +
                "\"bookId\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"bookName\" TEXT," + // 1: bookName
                "\"uid\" TEXT," + // 2: uid
                "\"cover\" TEXT," + // 3: cover
                "\"pseudonym\" TEXT," + // 4: pseudonym
                "\"introduction\" TEXT," + // 5: introduction
                "\"autoPay\" INTEGER NOT NULL ," + // 6: autoPay
                "\"bookStatus\" INTEGER NOT NULL ," + // 7: bookStatus
                "\"bookPay\" INTEGER NOT NULL ," + // 8: bookPay
                "\"unit\" TEXT," + // 9: unit
                "\"marketStatus\" INTEGER NOT NULL ," + // 10: marketStatus
                "\"labels\" TEXT," + // 11: labels
                "\"ctime\" TEXT," + // 12: ctime
                "\"language\" TEXT," + // 13: language
                "\"read\" INTEGER NOT NULL ," + // 14: read
                "\"hasRead\" INTEGER NOT NULL ," + // 15: hasRead
                "\"IN_LIBRARY\" INTEGER NOT NULL ," + // 16: inLibrary
                "\"lastReadTime\" TEXT," + // 17: lastReadTime
                "\"bookfrom\" INTEGER NOT NULL ," + // 18: bookfrom
                "\"format\" INTEGER NOT NULL ," + // 19: format
                "\"initStatus\" INTEGER NOT NULL ," + // 20: initStatus
                "\"readerFrom\" TEXT," + // 21: readerFrom
                "\"currentCatalogId\" INTEGER NOT NULL ," + // 22: currentCatalogId
                "\"hasNewChapter\" INTEGER NOT NULL ," + // 23: hasNewChapter
                "\"isAddBook\" INTEGER NOT NULL ," + // 24: isAddBook
                "\"totalCatalog\" INTEGER NOT NULL ," + // 25: totalCatalog
                "\"chapterIndex\" INTEGER NOT NULL ," + // 26: index
                "\"bookMark\" TEXT," + // 27: bookMark
                "\"recommendedIndex\" INTEGER NOT NULL ," + // 28: recommendedIndex
                "\"writeStatus\" TEXT," + // 29: writeStatus
                "\"salesType\" INTEGER NOT NULL ," + // 30: salesType
                "\"salesDiscount\" INTEGER NOT NULL ," + // 31: salesDiscount
                "\"vipExclusive\" INTEGER NOT NULL );"); // 32: vipExclusive
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_book_bookId ON \"book\"" +
                " (\"bookId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "book", which does nothing when the
        // table is absent; with false, a missing table makes execSQL throw. Dropping the table
        // also removes its index.
        String sql = AppStringUtils.newBuilderFromString("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"book\"").toString();
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity: parameter n receives the field whose
     * Properties ordinal is n - 1, so bookName (ordinal 1) goes to parameter 2.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Book entity) {
        // The statement is reused from row to row, so earlier values are cleared first; any
        // parameter left unbound afterwards is NULL, which is how null String fields reach the
        // table without an explicit bindNull.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId leaves parameter 1 NULL, which the NOT NULL primary key column
            // rejects, so the key must be set before inserting.
            stmt.bindString(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String pseudonym = entity.getPseudonym();
        if (pseudonym != null) {
            stmt.bindString(5, pseudonym);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(6, introduction);
        }
        // Booleans are written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getAutoPay() ? 1L: 0L);
        stmt.bindLong(8, entity.getBookStatus());
        stmt.bindLong(9, entity.getBookPay());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
        stmt.bindLong(11, entity.getMarketStatus());

        List<String> labels = entity.getLabels();
        if (labels != null) {
            // A null list leaves the column NULL; otherwise the converter turns the whole list
            // into the single string stored in labels.
            stmt.bindString(12, labelsConverter.convertToDatabaseValue(labels));
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(13, ctime);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(14, language);
        }
        stmt.bindLong(15, entity.getRead() ? 1L: 0L);
        stmt.bindLong(16, entity.getHasRead());
        // inLibrary goes to parameter 17, which is the IN_LIBRARY column.
        stmt.bindLong(17, entity.getInLibrary() ? 1L: 0L);

        String lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindString(18, lastReadTime);
        }
        stmt.bindLong(19, entity.getBookfrom());
        stmt.bindLong(20, entity.getFormat());
        stmt.bindLong(21, entity.getInitStatus());

        String readerFrom = entity.getReaderFrom();
        if (readerFrom != null) {
            stmt.bindString(22, readerFrom);
        }
        // currentCatalogId is a long and is bound as is, with no narrowing.
        stmt.bindLong(23, entity.getCurrentCatalogId());
        stmt.bindLong(24, entity.getHasNewChapter() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsAddBook());
        stmt.bindLong(26, entity.getTotalCatalog());
        // index fills parameter 27, which is the chapterIndex column.
        stmt.bindLong(27, entity.getIndex());

        String bookMark = entity.getBookMark();
        if (bookMark != null) {
            stmt.bindString(28, bookMark);
        }
        stmt.bindLong(29, entity.getRecommendedIndex());

        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(30, writeStatus);
        }
        stmt.bindLong(31, entity.getSalesType());
        stmt.bindLong(32, entity.getSalesDiscount());
        // Last parameter: vipExclusive has ordinal 32 and so bind index 33, matching the 33
        // columns of the table.
        stmt.bindLong(33, entity.getVipExclusive());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must bind the same indexes, or rows written through one path would read back differently
     * from rows written through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Book entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String pseudonym = entity.getPseudonym();
        if (pseudonym != null) {
            stmt.bindString(5, pseudonym);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(6, introduction);
        }
        stmt.bindLong(7, entity.getAutoPay() ? 1L: 0L);
        stmt.bindLong(8, entity.getBookStatus());
        stmt.bindLong(9, entity.getBookPay());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
        stmt.bindLong(11, entity.getMarketStatus());

        List<String> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(12, labelsConverter.convertToDatabaseValue(labels));
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(13, ctime);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(14, language);
        }
        stmt.bindLong(15, entity.getRead() ? 1L: 0L);
        stmt.bindLong(16, entity.getHasRead());
        stmt.bindLong(17, entity.getInLibrary() ? 1L: 0L);

        String lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindString(18, lastReadTime);
        }
        stmt.bindLong(19, entity.getBookfrom());
        stmt.bindLong(20, entity.getFormat());
        stmt.bindLong(21, entity.getInitStatus());

        String readerFrom = entity.getReaderFrom();
        if (readerFrom != null) {
            stmt.bindString(22, readerFrom);
        }
        stmt.bindLong(23, entity.getCurrentCatalogId());
        stmt.bindLong(24, entity.getHasNewChapter() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsAddBook());
        stmt.bindLong(26, entity.getTotalCatalog());
        stmt.bindLong(27, entity.getIndex());

        String bookMark = entity.getBookMark();
        if (bookMark != null) {
            stmt.bindString(28, bookMark);
        }
        stmt.bindLong(29, entity.getRecommendedIndex());

        String writeStatus = entity.getWriteStatus();
        if (writeStatus != null) {
            stmt.bindString(30, writeStatus);
        }
        stmt.bindLong(31, entity.getSalesType());
        stmt.bindLong(32, entity.getSalesDiscount());
        stmt.bindLong(33, entity.getVipExclusive());
    }

    /**
     * Reads only the key column. The offset is where this entity's columns begin in the cursor:
     * with offset 0 the key is column 0, and with a larger offset other columns come first in the
     * row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Builds a new Book through its all-fields constructor, so the arguments must follow that
        // constructor's parameter order. Nullable TEXT columns are checked with isNull first and
        // become null; NOT NULL integer columns are read directly. Booleans are read as a short
        // and compared to 0, so a stored 1 for autoPay gives true and 0 gives false. With offset
        // 0, the reads run from bookId at column 0 to vipExclusive at column 32.
        Book entity = new Book( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pseudonym
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introduction
                cursor.getShort(offset + 6) != 0, // autoPay
                cursor.getInt(offset + 7), // bookStatus
                cursor.getInt(offset + 8), // bookPay
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unit
                cursor.getInt(offset + 10), // marketStatus
                cursor.isNull(offset + 11) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // labels
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ctime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // language
                cursor.getShort(offset + 14) != 0, // read
                cursor.getInt(offset + 15), // hasRead
                cursor.getShort(offset + 16) != 0, // inLibrary
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastReadTime
                cursor.getInt(offset + 18), // bookfrom
                cursor.getInt(offset + 19), // format
                cursor.getInt(offset + 20), // initStatus
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // readerFrom
                cursor.getLong(offset + 22), // currentCatalogId
                cursor.getShort(offset + 23) != 0, // hasNewChapter
                cursor.getInt(offset + 24), // isAddBook
                cursor.getInt(offset + 25), // totalCatalog
                cursor.getInt(offset + 26), // index
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bookMark
                cursor.getInt(offset + 28), // recommendedIndex
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // writeStatus
                cursor.getInt(offset + 30), // salesType
                cursor.getInt(offset + 31), // salesDiscount
                cursor.getInt(offset + 32) // vipExclusive
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Overwrites every field of an existing entity, the key included, from the same column
        // positions as the constructor version, so the two readEntity methods must change
        // together.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPseudonym(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntroduction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAutoPay(cursor.getShort(offset + 6) != 0);
        entity.setBookStatus(cursor.getInt(offset + 7));
        entity.setBookPay(cursor.getInt(offset + 8));
        entity.setUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMarketStatus(cursor.getInt(offset + 10));
        // A NULL labels column becomes a null list; only non-null text is passed to the converter.
        entity.setLabels(cursor.isNull(offset + 11) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setCtime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLanguage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRead(cursor.getShort(offset + 14) != 0);
        entity.setHasRead(cursor.getInt(offset + 15));
        // inLibrary is read from offset + 16, which is the IN_LIBRARY column.
        entity.setInLibrary(cursor.getShort(offset + 16) != 0);
        entity.setLastReadTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBookfrom(cursor.getInt(offset + 18));
        entity.setFormat(cursor.getInt(offset + 19));
        entity.setInitStatus(cursor.getInt(offset + 20));
        entity.setReaderFrom(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Read with getLong to match the long bound for this column.
        entity.setCurrentCatalogId(cursor.getLong(offset + 22));
        entity.setHasNewChapter(cursor.getShort(offset + 23) != 0);
        entity.setIsAddBook(cursor.getInt(offset + 24));
        entity.setTotalCatalog(cursor.getInt(offset + 25));
        entity.setIndex(cursor.getInt(offset + 26));
        entity.setBookMark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecommendedIndex(cursor.getInt(offset + 28));
        entity.setWriteStatus(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSalesType(cursor.getInt(offset + 30));
        entity.setSalesDiscount(cursor.getInt(offset + 31));
        entity.setVipExclusive(cursor.getInt(offset + 32));
    }

    @Override
    public final String updateKeyAfterInsert(Book entity, long rowId) {
        // The key is the bookId the caller set, so the SQLite rowId returned by the insert plays
        // no part in it.
        return entity.getBookId();
    }

    @Override
    public String getKey(Book entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Book entity) {
        // An entity counts as keyed only when its bookId is non-null.
        return entity.getBookId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports Book as an updateable entity type to AbstractDao; Book's setters, which the
        // three-argument readEntity uses, let its fields be changed in place.
        return true;
    }

}
