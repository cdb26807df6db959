/*
 * Holds one shelf record as eight private fields, each with a getter and setter and no other
 * logic.
 */
package com.obvenor.gostory.bean;

public class ShelfAdd {

    private String bookId;
    /**
     * chapterId is a String while chapterIndex, id and userId are ints, so callers convert between
     * the two forms as needed.
     */
    private String chapterId;
    private int chapterIndex;
    private int id;
    /**
     * inRecently and inShelf are plain ints with no range check; any value set is returned
     * unchanged.
     */
    private int inRecently;
    private int inShelf;
    private int userId;
    /**
     * Kept as a raw string, neither parsed nor checked.
     */
    private String utime;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInRecently() {
        return inRecently;
    }

    public void setInRecently(int inRecently) {
        this.inRecently = inRecently;
    }

    public int getInShelf() {
        return inShelf;
    }

    public void setInShelf(int inShelf) {
        this.inShelf = inShelf;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
