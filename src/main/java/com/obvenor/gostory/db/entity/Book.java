/*
 * Holds one book's metadata and per-user reading state as a serializable bean, with server fields
 * such as title, cover, pricing and sale settings beside local flags for shelf, reading progress
 * and list display. Every instance field is public, so callers may write values directly or
 * through the accessors, which only read or assign the matching field. A few predicates turn the
 * integer codes bookfrom, bookPay, marketStatus and salesType into booleans. The long constructor
 * copies its arguments one-to-one into fields and leaves the rest at their declared defaults.
 */
package com.obvenor.gostory.db.entity;

import java.io.Serializable;
import java.util.List;

public class Book implements Serializable {
    /**
     * Fixed value so Java serialization accepts streams written by earlier builds of this class;
     * changing it makes those streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5400473456220270032L;
    /**
     * Starts at 0 and is set by neither constructor nor any accessor, so only direct field writes
     * change it.
     */
    public long latestChapterId = 0;
    /**
     * The no-arg constructor keeps "CHAPTER"; the long constructor overwrites it with its unit
     * argument, null included.
     */
    public String unit = "CHAPTER";
    public String bookId;
    public String bookName;
    public String uid;
    public String cover;
    public String pseudonym;
    public String introduction;
    public boolean autoPay;
    public int bookStatus;
    public int bookPay;
    /**
     * Default 1 makes isCanShow return true for a new Book; only 2 or 3 turn it false.
     */
    public int marketStatus = 1;
    public List<String> labels;
    public String ctime;
    public String language;
    public boolean read;//true 已读、false 未读
    public int hasRead;//已经读取完成的章数
    public boolean inLibrary;//true 已收藏、false 未收藏
    public String lastReadTime;//最后一次阅读时间
    /**
     * With the default 1 isLocalBook returns false; only 2 makes it true, and getBookfrom returns
     * the raw code.
     */
    public int bookfrom = 1;//书籍来源，1表示接口，2表示本地
    /**
     * Initializers such as this 1 and the 2 on initStatus apply only to the no-arg constructor;
     * the long constructor replaces format, initStatus, bookfrom and the other initialized fields
     * with its arguments.
     */
    public int format = 1;//书籍解析类型，1表示服务端文本解析，2表示客户端html解析。
    public int initStatus = 2;// 1 是初始化成功；2 是未初始化。
    public String readerFrom;//作品所属tab,  "storemid" 已收藏、"searchmid" 搜索、
    // discovery（发现在男生版） findBook（发现在女生版）、"libraryInTop"收藏轮播、
    // "libraryMid" 收藏作品推荐、"storeIncomp" 出版完本、"storeLib" 在架图书、
    // "storeRec"作品推荐、"storeNew" 新作入库、"storeTop" 作品排行）
    public long currentCatalogId;//当前章节id
    public boolean hasNewChapter;//本地书籍首次同步时没章节信息，同步完指为true
    public int isAddBook;//是否是加入书架
    public int totalCatalog;//总章节数
    public int index = 0;
    public String bookMark = "normal";//作品的标记来源 (normal/RECOMMEND/RANK/COMPLETE/NEW/BANNER/AGGREGATEOPERATION/SEARCH)

    public int recommendedIndex;//同类推荐排序

    /**
     * This flag and isAddButton have no constructor parameter or accessor, so they stay false
     * until written directly.
     */
    public boolean shelfIsChecked;//文库书籍是否被选中(用于文库编辑功能)

    public boolean isAddButton;//是否是添加书籍的item

    public String writeStatus;
    //作品状态 ONGOING:连载  PAUSE: 暂停  END:完结，完结后隐藏上架按钮

    public String ratings;//评分，一位小数，如 4.5
    public String totalWordsDisplay;//总字数 如1000，展示10K
    public String viewCountDisplay;//阅览热度如1000，展示1K

    public String grade; //总等级

    public int salesType;// 0:正常书籍 1:特价书籍
    public int salesDiscount;//书籍折扣 90 90% 65 65%。没有则默认100%
    /**
     * Neither constructor nor any accessor on this class sets salesRemainTimes; it is read and
     * written only as a public field.
     */
    public long salesRemainTimes;//活动剩余时间时间戳，毫秒值
    // （salesType>0且该值>0时） 活动按钮显示 ”HH:mm:ss“。或者
    // 显示"?d ?h"("[?]d [?]h"之间无空格) 不带秒。 若salesType>0且该值两者同时有返回 则显示 “hh : mm : ss ?d ?h”

    public boolean isLightStatus;//是否发表状态为entry 发表词条的作者头像带“书写”标记


    public String publisher;//点击这个作者会跳转到作者的trantsion页面
    public int vipExclusive;//0 非专属 1 专属

    /**
     * This field through status has no constructor parameter and no accessor, so each stays null
     * or 0 until assigned directly; chapters holds Chapter objects, which are Serializable, so the
     * list goes through serialization with the Book when its List implementation is serializable.
     */
    public String addLibraryCountDisplay;
    public int chapterCount;
    public List<Chapter> chapters;
    public int commentCount;
    public String status;

    /**
     * 获取书籍类型
     *
     * @return 书籍类型（1为接口书籍，2为本地书籍）
     */
    public int getBookfrom() {
        return bookfrom;
    }

    //是否能上架
    public boolean isCanShow() {
        // Any code other than 2 or 3 counts as showable, including 0 and negatives: marketStatus 1
        // returns true, 3 returns false.
        return !(marketStatus == 2 || marketStatus == 3);
    }

    /**
     * 设置书籍类型
     *
     * @param bookfrom 书籍类型（1为接口书籍，2为本地书籍）
     */
    public void setBookfrom(int bookfrom) {
        this.bookfrom = bookfrom;
    }

    /**
     * Assigns each argument to the field of the same name; fields with no parameter, such as
     * latestChapterId, ratings, chapters and salesRemainTimes, keep their initializers or zero,
     * false or null. The arguments are positional and many share a type, so swapping two adjacent
     * ints such as bookStatus and bookPay still compiles but stores the values in the wrong
     * fields.
     */
    public Book(String bookId, String bookName, String uid, String cover,
                String pseudonym, String introduction, boolean autoPay,
                int bookStatus, int bookPay, String unit, int marketStatus,
                List<String> labels, String ctime,
                String language,
                boolean read, int hasRead,
                boolean inLibrary, String lastReadTime, int bookfrom, int format,
                int initStatus, String readerFrom, long currentCatalogId, boolean hasNewChapter,
                int isAddBook, int totalCatalog, int index, String bookMark,
                int recommendedIndex, String writeStatus,
                int salesType, int salesDiscount, int vipExclusive) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.uid = uid;
        this.cover = cover;
        this.pseudonym = pseudonym;
        this.introduction = introduction;
        this.autoPay = autoPay;
        this.bookStatus = bookStatus;
        this.bookPay = bookPay;
        this.unit = unit;
        this.marketStatus = marketStatus;
        this.labels = labels;
        this.ctime = ctime;
        this.language = language;
        this.read = read;
        this.hasRead = hasRead;
        this.inLibrary = inLibrary;
        this.lastReadTime = lastReadTime;
        this.bookfrom = bookfrom;
        this.format = format;
        this.initStatus = initStatus;
        this.readerFrom = readerFrom;
        this.currentCatalogId = currentCatalogId;
        this.hasNewChapter = hasNewChapter;
        this.isAddBook = isAddBook;
        this.totalCatalog = totalCatalog;
        this.index = index;
        this.bookMark = bookMark;
        this.recommendedIndex = recommendedIndex;
        this.writeStatus = writeStatus;
        this.salesType = salesType;
        this.salesDiscount = salesDiscount;
        this.vipExclusive = vipExclusive;
    }

    /**
     * Leaves every field at its initializer: unit "CHAPTER", marketStatus 1, bookfrom 1, format 1,
     * initStatus 2, index 0, bookMark "normal", latestChapterId 0, and zero, false or null
     * elsewhere.
     */
    public Book() {

    }

    public boolean getAutoPay() {
        return this.autoPay;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this Book; it
     * may be null.
     */
    public List<String> getLabels() {
        return labels;
    }

    public String getCtime() {
        return ctime;
    }


    public String getLanguage() {
        return language;
    }

    public boolean getRead() {
        return read;
    }

    public int getHasRead() {
        return hasRead;
    }

    public boolean getInLibrary() {
        return inLibrary;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public int getFormat() {
        return format;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public String getReaderFrom() {
        return readerFrom;
    }

    public long getCurrentCatalogId() {
        return currentCatalogId;
    }

    public boolean getHasNewChapter() {
        return hasNewChapter;
    }

    /**
     * 是否是本地书籍
     */
    public boolean isLocalBook() {
        // Compares the raw code, so the default 1 and any value other than 2 return false.
        return bookfrom == 2;
    }

    /**
     * 是否是全本购买
     */
    public boolean isBookAllPay() {
        // Only bookPay 1 returns true; a Book from the no-arg constructor has bookPay 0 and
        // returns false.
        return bookPay == 1;
    }

    /**
     * 设置是否打赏
     *
     * @param autoPay 是否打赏
     */
    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setInLibrary(boolean inLibrary) {
        this.inLibrary = inLibrary;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public void setReaderFrom(String readerFrom) {
        this.readerFrom = readerFrom;
    }

    public void setCurrentCatalogId(long currentCatalogId) {
        this.currentCatalogId = currentCatalogId;
    }

    public void setHasNewChapter(boolean hasNewChapter) {
        this.hasNewChapter = hasNewChapter;
    }

    public int getIsAddBook() {
        return isAddBook;
    }

    public void setIsAddBook(int isAddBook) {
        this.isAddBook = isAddBook;
    }

    public int getTotalCatalog() {
        return totalCatalog;
    }

    public void setTotalCatalog(int totalCatalog) {
        this.totalCatalog = totalCatalog;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public int getBookPay() {
        return bookPay;
    }

    public void setBookPay(int bookPay) {
        this.bookPay = bookPay;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    /**
     * Setting 2 or 3 makes isCanShow return false; any other value makes it true.
     */
    public void setMarketStatus(int marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getBookMark() {
        return bookMark;
    }

    public void setBookMark(String bookMark) {
        this.bookMark = bookMark;
    }

    public int getRecommendedIndex() {
        return recommendedIndex;
    }

    public void setRecommendedIndex(int recommendedIndex) {
        this.recommendedIndex = recommendedIndex;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }

    public int getSalesType() {
        return salesType;
    }

    /**
     * The value drives isDiscount, isLimitFree and isSalesNormal, which test 1, 2 and 0
     * respectively.
     */
    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    //限时折扣
    public boolean isDiscount() {
        // The three sale checks are exclusive, and a salesType outside 0 to 2, such as 3, makes
        // all three return false.
        return salesType == 1;
    }

    //限时免费
    public boolean isLimitFree() {
        return salesType == 2;
    }

    //非活动
    public boolean isSalesNormal() {
        return salesType == 0;
    }

    public int getSalesDiscount() {
        return salesDiscount;
    }

    public void setSalesDiscount(int salesDiscount) {
        this.salesDiscount = salesDiscount;
    }

    public int getVipExclusive() {
        return vipExclusive;
    }

    public void setVipExclusive(int vipExclusive) {
        this.vipExclusive = vipExclusive;
    }
}
