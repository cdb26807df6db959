/*
 * Data holder for one comment or reply: the book and chapter it belongs to, its author, text,
 * rating, like and reply counts, creation and update times, what it refers to, and an optional
 * paragraph id. Its fields are only strings and primitives, so an instance can be serialized
 * whole, for example into an Intent extra. Except for getParagraphId, every accessor reads or
 * writes its field unchanged.
 */
package com.obvenor.gostory.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CommentItemBean implements Serializable {

    private String bookCover; //书籍封面
    private String bookId;
    private String bookName; // 书籍名称
    private int type; //评论类型
    private long chapterId;
    private String chapterName; //章节名字
    private String content; //评论内容
    /**
     * Both times are stored as received, with no conversion here.
     */
    private long ctime; //评论创建时间时间戳
    private boolean author; //是否是作者
    private int id; // 评论id
    private boolean praise; //是否点赞这条评论
    /**
     * These reference ids read 0 when never set.
     */
    private int referId; //回复的 点评id 或这回复id
    private int referUserId; //回复的 点评用户id或回复用户id，
    private String referUserName;
    private int refer2Id; //回复的回复id
    private int replyNum; //回复数量
    private String userAvatar; // 用户头像
    private int userId;
    private String userNickname;
    private int likeNum; // 点赞数
    /**
     * The rating is kept as a string, so callers must parse it for numeric use.
     */
    private String rate; // 评分
    private long utime; //修改时间
    private String paragraphId; // 段落id

    public String getBookCover() {
        return bookCover;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    // 返回段落id
    public String getParagraphId() {
        // TextUtils.isEmpty covers both null and "", so a comment with no paragraph id yields ""
        // and callers need no null check, while a value such as "p3" comes back unchanged.
        if(TextUtils.isEmpty(paragraphId)) {
            return "";
        }
        return paragraphId;
    }

    public String getRate() {
        return rate;
    }

    public int getRefer2Id() {
        return refer2Id;
    }

    public int getReferId() {
        return referId;
    }

    public int getReferUserId() {
        return referUserId;
    }

    public String getReferUserName() {
        return referUserName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public long getUtime() {
        return utime;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Stores the value as given, null included; getParagraphId turns null into an empty string
     * when it is read.
     */
    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    /**
     * Changing the praise flag leaves likeNum untouched, so a caller toggling a like must also
     * adjust the count through setLikeNum.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRefer2Id(int refer2Id) {
        this.refer2Id = refer2Id;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }

    public void setReferUserId(int referUserId) {
        this.referUserId = referUserId;
    }

    public void setReferUserName(String referUserName) {
        this.referUserName = referUserName;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
