/*
 * Mutable snapshot of a book's chapter progress and member pricing state, used as the
 * book_progress field of UnityP. Most values sit in private fields with getter and setter pairs.
 * Auto-read, timing and free-item data are public fields, and some of those also have accessors.
 * No method derives or validates anything; every accessor reads or writes exactly one field.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class UnityBookProgress {
    /**
     * discountType, member_discount and member_status are plain ints with no defined ranges;
     * member_status and member_discount also exist separately on UnityP, and nothing here copies
     * values between the two.
     */
    private int discountType;
    private int member_discount;
    private int member_status;
    private int vipPropFree;
    private int book_end;
    private String book_id;
    private String book_name;
    private String chapter_icon_url;
    private String chapter_id;
    /**
     * chapter_index is an int kept alongside the string chapter_id, and nothing keeps the two
     * consistent.
     */
    private int chapter_index;
    private String chapter_name;
    private String chapter_resource_path;
    private String unzip_password;
    private String node_id;
    private int node_finishCount;
    /**
     * shakeFlag and is_debug are int flags, and the class enforces no range on them.
     */
    private int shakeFlag;
    private int is_debug;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getShakeFlag() {
        return shakeFlag;
    }

    public void setShakeFlag(int shakeFlag) {
        this.shakeFlag = shakeFlag;
    }

    public int getNode_finishCount() {
        return node_finishCount;
    }

    public void setNode_finishCount(int node_finishCount) {
        this.node_finishCount = node_finishCount;
    }

    public int getIs_debug() {
        return is_debug;
    }

    public void setIs_debug(int is_debug) {
        this.is_debug = is_debug;
    }

    /**
     * AutoReadSwitch, singleWordTime and sparkCount are public with no accessors, so code reaches
     * them only as fields.
     */
    public int AutoReadSwitch;
    public float singleWordTime;
    public int sparkCount;
    /**
     * freeOptionCount and freeMaterialCount are public yet also have getters and setters, and both
     * paths share one field. Nothing keeps each count equal to the size of its matching list, so a
     * count of 2 with a list of 3 ids is accepted.
     */
    public int freeOptionCount;
    public int freeMaterialCount;
    /**
     * The lists hold Long ids; setters store the caller's reference and getters return it, so
     * edits made by either side are shared.
     */
    public List<Long> freeOptions;
    public List<Long> freeMaterials;

    public int getMember_discount() {
        return member_discount;
    }

    public void setMember_discount(int member_discount) {
        this.member_discount = member_discount;
    }

    public int getMember_status() {
        return member_status;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public int getVipPropFree() {
        return vipPropFree;
    }

    public void setVipPropFree(int vipPropFree) {
        this.vipPropFree = vipPropFree;
    }

    public int getBook_end() {
        return book_end;
    }

    public void setBook_end(int book_end) {
        this.book_end = book_end;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getChapter_icon_url() {
        return chapter_icon_url;
    }

    public void setChapter_icon_url(String chapter_icon_url) {
        this.chapter_icon_url = chapter_icon_url;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChapter_index() {
        return chapter_index;
    }

    public void setChapter_index(int chapter_index) {
        this.chapter_index = chapter_index;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getChapter_resource_path() {
        return chapter_resource_path;
    }

    public void setChapter_resource_path(String chapter_resource_path) {
        this.chapter_resource_path = chapter_resource_path;
    }

    public String getUnzip_password() {
        return unzip_password;
    }

    public void setUnzip_password(String unzip_password) {
        this.unzip_password = unzip_password;
    }

    public int getFreeOptionCount() {
        return freeOptionCount;
    }

    public void setFreeOptionCount(int freeOptionCount) {
        this.freeOptionCount = freeOptionCount;
    }

    public int getFreeMaterialCount() {
        return freeMaterialCount;
    }

    public void setFreeMaterialCount(int freeMaterialCount) {
        this.freeMaterialCount = freeMaterialCount;
    }

    public List<Long> getFreeOptions() {
        return freeOptions;
    }

    public void setFreeOptions(List<Long> freeOptions) {
        this.freeOptions = freeOptions;
    }

    public List<Long> getFreeMaterials() {
        return freeMaterials;
    }

    public void setFreeMaterials(List<Long> freeMaterials) {
        this.freeMaterials = freeMaterials;
    }
}
