/*
 * Describes one chapter of a book as a serializable bean that mixes server metadata, such as
 * names, prices, content links, hashes and sale and payment settings, with local download and
 * reading state. Three checks read the download state string isDownload: isContentEmptyDeleted
 * matches "2", "3" or "4", while isAvailable and isFileCanUse need "0", a non-empty filePath and
 * an existing file, and isFileCanUse also needs more than 10 bytes. The long constructor copies
 * its arguments one-to-one into fields. Fields it does not take, such as snapshot and the
 * book-level copies, keep their defaults until written directly.
 */
package com.obvenor.gostory.db.entity;

import android.text.TextUtils;

import com.obvenor.gostory.bean.SnapShot;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Chapter implements Serializable {
    /**
     * Fixed value so Java serialization accepts streams written by earlier builds of this class;
     * changing it makes those streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4141438930652906244L;
    /**
     * Boxed, so a Chapter from the no-arg constructor holds null here and unboxing getId() to a
     * long then throws NullPointerException.
     */
    public Long id;
    public String bookId;//书籍ID
    public int index;// 章序号，从1开始
    public int bookIndex;//书序号
    public String chapterName;// 章节名
    public int wordNum;// 字数
    /**
     * This boolean has no constructor parameter or accessor and is separate from the int fields
     * isRead and readThis, which the constructor and accessors do set.
     */
    public boolean read;
    /**
     * 文件绝对路径
     */
    public String filePath;
    /**
     * 是否下载 本地数据库存储的值 0下载成功 2下载失败 3不能下载 4下载的文件已经删除了
     */
    public String isDownload = "1";
    /*
     * 进度条,相对章
     * */
    public int progress = 0;
    /**
     * Set by neither constructor nor any accessor, so it stays 0 until written as a public field.
     */
    public int chapterCount;
    /* 章内容预览*/
    public String previewContent;
    /* 下一章内容预览*/
    public String nextPreviewContent;
    /* 价格*/
    public int price;
    /* 是否付费*/
    public boolean charged;
    /* 上一章节id*/
    public int prevChapterId;
    /* 下一章节id*/
    public int nextChapterId;

    /* 0为章节内容暂未生成，1表示章节内容已生成*/
    public int status;
    /*
     * 章内容
     * */
    public SnapShot snapshot;

    /* 章节内容备份链接，存在，则主链接加载失败时使用*/
    public List<String> backupUrls;

    /*   cdn*/
    public String cdn;

    /* md5*/
    public String md5;

    /*  chapterKey*/
    public String chapterKey;
    /**
     * Stays 0 for the no-arg constructor; the long constructor replaces it with its readTime
     * argument.
     */
    public long readTime = 0;
    public int isVip;// 是否是vip章节 1是付费章节，0非付费章节
    public int shakeFlag;// 是否不同压缩方式，1不同，0相同

    /**
     * The fields from here through writeStatus have no constructor parameter and no accessor, so
     * they stay null, 0 or false until assigned directly.
     */
    public int bookLeastVersion;
    public String bookName;
    public ArrayList<String> bookReportTypes;
    public ArrayList<String> commentReportTypes;
    public String cover;
    public String introduction;
    public List<String> labels;
    public String nodeId;
    public String pseudonym;
    public String rolesData;
    public int vipExclusive;
    public String warning;
    public String writeStatus;

    //所在文件已删除
    public boolean isContentEmptyDeleted() {
        // TextUtils.equals is null-safe, so a null isDownload returns false, as do the default "1"
        // and the success code "0".
        return TextUtils.equals(isDownload, "2") || TextUtils.equals(isDownload, "3") || TextUtils.equals(isDownload, "4");
    }

    /**
     * Returns true only when the state is "0", filePath is non-empty and the file exists; calling
     * equals on the literal keeps a null isDownload from throwing. Each call checks the filesystem
     * again, so a file removed after download turns the result false without isDownload changing.
     */
    public boolean isAvailable() {
        if ("0".equals(isDownload) && !TextUtils.isEmpty(filePath)) {
            // File.exists also returns true when the path names a directory; a null or empty path
            // never reaches this line because of the check above.
            return new File(filePath).exists();
        }
        return false;
    }

    /**
     * Applies the same state and path checks as isAvailable and also requires the file to exceed
     * 10 bytes, so an existing file of 10 bytes gives false and one of 11 bytes gives true.
     */
    public boolean isFileCanUse() {
        if ("0".equals(isDownload) && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // Both checks run against the filesystem on every call; for a missing file exists()
            // already returns false before length() is read.
            return file.exists() && file.length() > 10;
        }
        return false;
    }

    /*
     * 解压后的开头读取内容的MD5
     * */
    public String decMd5;

    /**
     * 作品中用户做了付费选择的选项id
     */
    public ArrayList<String> payedOptionIds;

    /**
     * 付费选择功能中，免费选项的IDs
     */
    public List<Long> freeOptions;
    /**
     * 付费选择功能中，免费选项的IDs 个数
     */
    public int freeOptionCount;
    /**
     * 付费选择功能中，素材包ID,在读取作品时传递
     */
    public List<Long> freeMaterials;
    /**
     * 付费选择功能中，免费素材包ID的个数
     */
    public int freeMaterialCount;
    /*
     * 是否已读,0未读,1已读，用于socket通知刷新章节状态
     * */
    public int isRead;
    /*
     * 是否看过,0未读,1已读，
     * */
    public int readThis;
    /*
     * vip 或者 普通章 付费方式（“FASTPAY”快速支付；“VIPPOWER”VIP权益优先，"SMARTPAY"智能支付）
     * */
    public String payWay;

    /*
     * 非VIP章节中需要购买的章节，上次选择的购买方式
     * */
    public String buyWay;

    /*
     * 解析格式，1表示是标签格式，2表示是纯文本格式
     */
    public String format;

    public String chapterPoster;//章节最后一页推荐
    public String poster;//引用章节推荐

    public String addLibraryCountDisplay;//添加书架数
    public int addLibraryCount;//添加书架数量（不带单位）
    public int commentCount;//评论数（不带单位）
    public int nodeFinishCount;//节点完成人数
    public List<String> hintContent;//作品对读者提示内容（已经面对所有版本，若旧版本解析不出，折叠。
    public int chapterIsFinish;//节点读过

    public int salesType;// 0:正常书籍 1:特价书籍
    public int salesDiscount;//书籍折扣 90 90%。没有则默认100%
    public long salesRemainTimes;//活动剩余时间时间戳，毫秒值
    /**
     * Set only through the constructor or setDiscountPrice; nothing in this class derives it from
     * price and salesDiscount.
     */
    public int discountPrice;

    public int reserveFlag;// 是否预约 0：未预约，1：已预约
    public String updateCycle;// 更新周期
    public String bookOtherCover;

    /**
     * Copies each argument into its same-named field. Fields missing from the list, among them
     * read, chapterCount, snapshot, isVip, shakeFlag, payedOptionIds, the free option and material
     * lists and counts, and the book-level fields, keep their defaults.
     */
    public Chapter(Long id, String bookId, int index, int bookIndex,
                   String chapterName, int wordNum, String filePath,
                   String previewContent, String nextPreviewContent, int price, boolean charged,
                   int prevChapterId, int nextChapterId, int status, List<String> backupUrls,
                   String cdn, String md5, String decMd5, String chapterKey,
                   String isDownload, int isRead, int readThis, int progress, String payWay, String buyWay, long readTime,
                   String format, String chapterPoster, String poster, String addLibraryCountDisplay, int addLibraryCount,
                   int commentCount, int nodeFinishCount, List<String> hintContent, int chapterIsFinish,
                   int salesType, int salesDiscount, long salesRemainTimes, int discountPrice, int reserveFlag, String updateCycle, String bookOtherCover) {
        this.id = id;
        this.bookId = bookId;
        this.index = index;
        this.bookIndex = bookIndex;
        this.chapterName = chapterName;
        this.wordNum = wordNum;
        this.filePath = filePath;
        this.previewContent = previewContent;
        this.nextPreviewContent = nextPreviewContent;
        this.price = price;
        this.charged = charged;
        this.prevChapterId = prevChapterId;
        this.nextChapterId = nextChapterId;
        this.status = status;
        this.backupUrls = backupUrls;
        this.cdn = cdn;
        this.md5 = md5;
        this.decMd5 = decMd5;
        this.chapterKey = chapterKey;
        // A null argument replaces the "1" default, after which isContentEmptyDeleted, isAvailable
        // and isFileCanUse all return false.
        this.isDownload = isDownload;
        this.isRead = isRead;
        this.readThis = readThis;
        this.progress = progress;
        this.payWay = payWay;
        this.buyWay = buyWay;
        this.readTime = readTime;
        this.format = format;
        this.chapterPoster = chapterPoster;
        this.poster = poster;
        this.addLibraryCountDisplay = addLibraryCountDisplay;
        this.addLibraryCount = addLibraryCount;
        this.commentCount = commentCount;
        this.nodeFinishCount = nodeFinishCount;
        this.hintContent = hintContent;
        this.chapterIsFinish = chapterIsFinish;
        this.salesType = salesType;
        this.salesDiscount = salesDiscount;
        this.salesRemainTimes = salesRemainTimes;
        this.discountPrice = discountPrice;
        this.reserveFlag = reserveFlag;
        this.updateCycle = updateCycle;
        this.bookOtherCover = bookOtherCover;
    }

    /**
     * Leaves isDownload at "1" and id null, so all three file checks return false until the
     * download state is set.
     */
    public Chapter() {
    }

    /**
     * May return null; see the field.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBookIndex() {
        return bookIndex;
    }

    public void setBookIndex(int bookIndex) {
        this.bookIndex = bookIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }


    public int getWordNum() {
        return wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }


    public String getFilePath() {
        return filePath;
    }

    /**
     * isAvailable and isFileCanUse open this path with java.io.File on each call, so a relative
     * path would be resolved against the process working directory.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIsDownload() {
        return isDownload;
    }

    /**
     * Only "0" with an existing file makes isAvailable true; "2", "3" and "4" make
     * isContentEmptyDeleted true; other strings, the default "1" and null satisfy neither.
     */
    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }


    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public String getNextPreviewContent() {
        return nextPreviewContent;
    }

    public void setNextPreviewContent(String nextPreviewContent) {
        this.nextPreviewContent = nextPreviewContent;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean getCharged() {
        return this.charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public void setPrevChapterId(int prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(int nextChapterId) {
        this.nextChapterId = nextChapterId;
    }



    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Returns the stored list reference, which may be null.
     */
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public void setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getCdn() {
        return cdn;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getChapterKey() {
        return chapterKey;
    }

    public void setChapterKey(String chapterKey) {
        this.chapterKey = chapterKey;
    }

    /**
     * The only accessor for payedOptionIds; with no setter, the list is null until assigned as a
     * public field.
     */
    public ArrayList<String> getPayOptionIds() {
        return payedOptionIds;
    }

    public void setDecMd5(String decMd5) {
        this.decMd5 = decMd5;
    }

    public String getDecMd5() {
        return decMd5;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getReadThis() {
        return readThis;
    }

    public void setReadThis(int readThis) {
        this.readThis = readThis;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getBuyWay() {
        return buyWay;
    }

    public void setBuyWay(String buyWay) {
        this.buyWay = buyWay;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getChapterPoster() {
        return chapterPoster;
    }

    public void setChapterPoster(String chapterPoster) {
        this.chapterPoster = chapterPoster;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getAddLibraryCountDisplay() {
        return addLibraryCountDisplay;
    }

    public void setAddLibraryCountDisplay(String addLibraryCountDisplay) {
        this.addLibraryCountDisplay = addLibraryCountDisplay;
    }

    public int getAddLibraryCount() {
        return addLibraryCount;
    }

    public void setAddLibraryCount(int addLibraryCount) {
        this.addLibraryCount = addLibraryCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNodeFinishCount() {
        return nodeFinishCount;
    }

    public void setNodeFinishCount(int nodeFinishCount) {
        this.nodeFinishCount = nodeFinishCount;
    }

    public List<String> getHintContent() {
        return hintContent;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setHintContent(List<String> hintContent) {
        this.hintContent = hintContent;
    }


    public int getChapterIsFinish() {
        return chapterIsFinish;
    }

    public void setChapterIsFinish(int chapterIsFinish) {
        this.chapterIsFinish = chapterIsFinish;
    }

    public int getSalesType() {
        return salesType;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public int getSalesDiscount() {
        return salesDiscount;
    }

    public void setSalesDiscount(int salesDiscount) {
        this.salesDiscount = salesDiscount;
    }

    public long getSalesRemainTimes() {
        return salesRemainTimes;
    }

    public void setSalesRemainTimes(long salesRemainTimes) {
        this.salesRemainTimes = salesRemainTimes;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getReserveFlag() {
        return reserveFlag;
    }

    public void setReserveFlag(int reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    public String getUpdateCycle() {
        return updateCycle;
    }

    public void setUpdateCycle(String updateCycle) {
        this.updateCycle = updateCycle;
    }

    public String getBookOtherCover() {
        return bookOtherCover;
    }

    public void setBookOtherCover(String bookOtherCover) {
        this.bookOtherCover = bookOtherCover;
    }

}
