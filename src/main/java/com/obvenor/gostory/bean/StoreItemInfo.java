/*
 * Serializable bean for one entry of a store listing. Book, banner and sales values sit mostly in
 * private fields behind getters and setters, while several display and sales values are public
 * fields written directly. Only getRecommendSource transforms data: it maps the raw source value
 * to a short tag on read. equals and hashCode compare the same set of fields, including the public
 * position and selection state, so changing those changes both equality and the hash.
 */
package com.obvenor.gostory.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Implementing Serializable lets instances pass through Java serialization, which only succeeds
 * when the list held in labels is itself serializable.
 */
public class StoreItemInfo implements Serializable {

    private int id;

    private String name;

    private String image;

    private String action;

    private String actionType;

    private String bookId;

    private String bookName;

    private String pseudonym;

    private String introduction;

    private String cover;

    private int viewCount;

    private String viewCountDisplay;

    private int channelId;

    private long columnId;

    /**
     * setLabels stores the caller's list reference and getLabels returns that same list, so a
     * change made through either side shows up in this item and in its equals and hashCode
     * results.
     */
    private List<String> labels;

    private String writeStatus;

    private String addLibraryCountDisplay;

    private boolean hot;

    private String experimentId;

    private String moduleId;

    private String sessionId;

    /**
     * Holds the raw source value exactly as set; the getter does not return it but a tag derived
     * from it.
     */
    private String recommendSource;

    /**
     * Left out of both equals and hashCode, so two items that differ only in this cover compare
     * equal.
     */
    private String bookSecondCover;

    private int viewType;

    /**
     * position and isSelected are public per-instance state that also take part in equals and
     * hashCode; changing either while the item sits in a hash-based set or map leaves it filed
     * under its old hash.
     */
    public int position;

    public boolean isSelected;

    public int chapterCount;

    public String grade;

    private String updateCycle;

    public int salesDiscount;

    public int salesType;

    public long salesRemainTimes;
    /**
     * vipExclusive and immersiveStatus have no accessors and are reached only as public fields,
     * yet both count in equals and hashCode.
     */
    public int vipExclusive;
    public int immersiveStatus;

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAddLibraryCountDisplay() {
        return addLibraryCountDisplay;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookSecondCover() {
        return bookSecondCover;
    }

    public int getChannelId() {
        return channelId;
    }

    public long getColumnId() {
        return columnId;
    }

    public String getCover() {
        return cover;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    /**
     * Maps the raw value case-sensitively: "ADMIN" gives "app_rec", "BIGDATA" gives "bi_rec", and
     * anything else, including null, "admin" or "", gives an empty string, because
     * TextUtils.equals treats null as an ordinary value. The setter stores the raw value, so
     * setRecommendSource("ADMIN") followed by this getter yields "app_rec", not "ADMIN".
     */
    public String getRecommendSource() {
        if(TextUtils.equals(recommendSource,"ADMIN")){
            return "app_rec";
        }else if(TextUtils.equals(recommendSource,"BIGDATA")){
            return "bi_rec";
        }else {
            return "";
        }

    }

    public int getSalesDiscount() {
        return salesDiscount;
    }

    public long getSalesRemainTimes() {
        return salesRemainTimes;
    }

    public int getSalesType() {
        return salesType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUpdateCycle() {
        return updateCycle;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getViewCountDisplay() {
        return viewCountDisplay;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAddLibraryCountDisplay(String addLibraryCountDisplay) {
        this.addLibraryCountDisplay = addLibraryCountDisplay;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookSecondCover(String bookSecondCover) {
        this.bookSecondCover = bookSecondCover;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPseudonym(String pseudonym) {
        this.pseudonym = pseudonym;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setSalesDiscount(int salesDiscount) {
        this.salesDiscount = salesDiscount;
    }

    public void setSalesRemainTimes(long salesRemainTimes) {
        this.salesRemainTimes = salesRemainTimes;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUpdateCycle(String updateCycle) {
        this.updateCycle = updateCycle;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewCountDisplay(String viewCountDisplay) {
        this.viewCountDisplay = viewCountDisplay;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a plain
        // StoreItemInfo, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        StoreItemInfo that = (StoreItemInfo) o;
        // Compares the raw recommendSource rather than the mapped tag, so sources "X" and "Y" make
        // two items unequal even though both read back as "". labels compare through List.equals,
        // which is order-sensitive. vipExclusive goes through Objects.equals after boxing, which
        // gives the same answer as ==.
        return id == that.id && viewCount == that.viewCount && channelId == that.channelId && columnId == that.columnId && hot == that.hot && isSelected == that.isSelected && position == that.position && chapterCount == that.chapterCount && salesDiscount == that.salesDiscount && salesType == that.salesType && salesRemainTimes == that.salesRemainTimes && immersiveStatus == that.immersiveStatus && viewType == that.viewType && Objects.equals(name, that.name) && Objects.equals(image, that.image) && Objects.equals(action, that.action) && Objects.equals(actionType, that.actionType) && Objects.equals(bookId, that.bookId) && Objects.equals(bookName, that.bookName) && Objects.equals(pseudonym, that.pseudonym) && Objects.equals(introduction, that.introduction) && Objects.equals(cover, that.cover) && Objects.equals(viewCountDisplay, that.viewCountDisplay) && Objects.equals(labels, that.labels) && Objects.equals(writeStatus, that.writeStatus) && Objects.equals(addLibraryCountDisplay, that.addLibraryCountDisplay) && Objects.equals(experimentId, that.experimentId) && Objects.equals(moduleId, that.moduleId) && Objects.equals(sessionId, that.sessionId) && Objects.equals(recommendSource, that.recommendSource) && Objects.equals(grade, that.grade) && Objects.equals(updateCycle, that.updateCycle) && Objects.equals(vipExclusive, that.vipExclusive);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items get equal hashes;
        // Objects.hash boxes the primitives into a new array on every call.
        return Objects.hash(id, name, image, action, actionType, bookId, bookName, pseudonym, introduction, cover, viewCount, viewCountDisplay, channelId, columnId, labels, writeStatus, addLibraryCountDisplay, hot, experimentId, moduleId, sessionId, recommendSource, isSelected, position, chapterCount, salesDiscount, salesType, salesRemainTimes, grade, updateCycle, immersiveStatus,viewType,vipExclusive);
    }
}
