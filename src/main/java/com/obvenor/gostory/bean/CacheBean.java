/*
 * Describes one book's cached content for a cache listing: the book's id, name and cover, the
 * cache file location, the last read time and the size. isChecked is a public selection flag that
 * a list can flip for each entry, and it is kept apart from the book data.
 */
package com.obvenor.gostory.bean;

public class CacheBean {
    private String bookId; //书籍id
    private String bookName; //书名
    private String cover; //封面
    private String filePath; //缓存文件地址
    /**
     * The read time is kept as text, so sorting by it depends on its format.
     */
    private String lastReadTime; //上次阅读的时间
    private long cacheSize; //缓存文件大小

    public boolean isChecked; //当前缓存项是否被选中标识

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
