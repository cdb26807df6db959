/*
 * Data holder for one recommendation slot, as the field comments describe: the slot itself, the
 * channel and book it points to, and display state. Most fields are private with getter and setter
 * pairs. The view count text, the immersive state and the three discount fields are public and are
 * read or written directly.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class BannerInfo {

    private int id;
    private String type; //推荐位业务类型
    private String layerId; //推荐位id
    private String name; //名称
    private String image; // 推荐位图片地址
    private String channelId; //频道id
    private int style; //频道样式
    private String contentId; //业务id
    private String actSourceId; //活动id
    private String bookName; //书本名称
    private String bookCover; //书本封面
    private String introduction; //介绍简介
    private List<String> tags; //标签
    private String writeStatus; //更新状态
    public String viewCountDisplay;
    public int immersiveStatus; // 沉浸状态

    public int salesType; // 打折类型
    public int salesDiscount; // 打折折扣
    /**
     * A plain long with no unit fixed by this class; it reads 0 when never set.
     */
    public long salesRemainTimes; // 打折剩余时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getActSourceId() {
        return actSourceId;
    }

    public void setActSourceId(String actSourceId) {
        this.actSourceId = actSourceId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object;
     * it is null if never set.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the reference exactly as given, including null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }
}
