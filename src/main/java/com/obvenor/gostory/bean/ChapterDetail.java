/*
 * Data holder for one chapter: the book it belongs to, its cdn, chapterKey and md5 strings, the
 * ids and names of neighbouring chapters, a snapshot, and book-level details such as cover,
 * introduction, price, pseudonym, write status and chapter count. It has no logic beyond
 * accessors. Two flags are stored as primitive booleans while their accessors use Boolean, which
 * sets the null rules noted below.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class ChapterDetail {

    private String bookId;
    private String bookName;
    private String cdn;
    private String chapterKey;
    private String chapterName;
    /**
     * A boxed Long, so id stays null until set, and unboxing it into a long at a call site then
     * throws NullPointerException.
     */
    private Long id;
    private int index;
    private String md5;
    /**
     * The neighbour ids are ints and read 0 when never set.
     */
    private int nextChapterId;
    private String nextChapterName;
    private String poster;
    private int prevChapterId;
    private String prevChapterName;
    private SnapshotDTO snapshot;

    private String cover;
    private String introduction;
    private List<String> payedOptionIds;
    private String previewContent;
    /**
     * A whole number that reads 0 when never set.
     */
    private int price;
    private String pseudonym;
    private String writeStatus;
    /**
     * read and inLibrary default to false.
     */
    private boolean read;
    private boolean inLibrary;
    private int chapterCount;
    private String warning;
    private String chapterPoster;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getChapterKey() {
        return chapterKey;
    }

    public void setChapterKey(String chapterKey) {
        this.chapterKey = chapterKey;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(int nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public void setPrevChapterId(int prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    public String getPrevChapterName() {
        return prevChapterName;
    }

    public void setPrevChapterName(String prevChapterName) {
        this.prevChapterName = prevChapterName;
    }

    public SnapshotDTO getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(SnapshotDTO snapshot) {
        this.snapshot = snapshot;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the stored list, not a copy; null if never set.
     */
    public List<String> getPayedOptionIds() {
        return payedOptionIds;
    }

    public void setPayedOptionIds(List<String> payedOptionIds) {
        this.payedOptionIds = payedOptionIds;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }

    /**
     * The primitive field is boxed on return, so this never returns null.
     */
    public Boolean isRead() {
        return this.read;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setRead(Boolean read) {
        this.read = read;
    }

    /**
     * Same boxing as isRead: it never returns null, and setInLibrary(null) throws
     * NullPointerException.
     */
    public Boolean getInLibrary() {
        return this.inLibrary;
    }

    public void setInLibrary(Boolean inLibrary) {
        this.inLibrary = inLibrary;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getWarning() {
        return this.warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getChapterPoster() {
        return this.chapterPoster;
    }

    public void setChapterPoster(String chapterPoster) {
        this.chapterPoster = chapterPoster;
    }

    /**
     * Nested holder of two private strings that has no accessors of its own.
     */
    public static class SnapshotDTO {
        private String nodeId;
        private String snapshot;
    }
}
