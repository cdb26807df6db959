/*
 * Parameter bag passed with the Unity side: appearance choices, screen size, audio and payment
 * switches, member and diamond values, free-item counts and a nested UnityBookProgress. Private
 * fields sit behind getters and setters that each touch one field, while book_progress,
 * operations, next_chapter and result are public with no accessors. Apart from showOrHide, which
 * starts at "0", every field starts at Java's default of null, 0 or false.
 */
package com.obvenor.gostory.bean;

import java.util.List;

/**
 * Unity P 参数
 */
public class UnityP {
    private String backext;
    private String chapter_id;
    private String cloth;
    private String error;
    private String frontext;
    private String hair;
    private String language;
    private String name;
    private String option_id;
    private String orientation;
    private String role_id;
    /**
     * Screen height and width are stored as strings, not numbers, and nothing here parses or
     * checks them.
     */
    private String screen_height;
    private String load_result;
    private String screen_width;
    private boolean sound;
    private boolean music;
    private boolean pay;
    private String skin;
    /**
     * member_status and member_discount repeat fields of the same name in UnityBookProgress; the
     * two objects hold separate values and no method here syncs them, so book_progress may carry
     * different ones.
     */
    private int member_status;
    private int member_discount;
    /**
     * diamond_number is a string while diamondId and diamondQuantity are ints; they are separate
     * fields, and setting one leaves the others unchanged.
     */
    private String diamond_number;
    /**
     * Starts at "0" rather than null, so a freshly built instance reports "0" until setShowOrHide
     * is called.
     */
    private String showOrHide = "0";
    private String node_id;
    /**
     * Public reference to a nested progress object; it stays null until assigned, so reading
     * through it without a check throws NullPointerException.
     */
    public UnityBookProgress book_progress;
    /**
     * operations holds strings by reference and starts null; next_chapter and result are also
     * public fields with no accessors.
     */
    public List<String> operations;
    public String next_chapter;
    public boolean result;

    private int diamondId;

    private int diamondQuantity;
    /**
     * freeOptionCount and freeMaterialCount repeat counts that UnityBookProgress also holds; the
     * two sets of fields are independent.
     */
    private int freeOptionCount;
    private int freeMaterialCount;

    /**
     * This getter and setter sit above the doubleMark field they use, which Java allows because
     * members may appear in any order.
     */
    public int getDoubleMark() {
        return doubleMark;
    }

    public void setDoubleMark(int doubleMark) {
        this.doubleMark = doubleMark;
    }

    /**
     * doubleMark and rewardMultiplier are plain ints with no range checks in this class.
     */
    private int doubleMark;

    private int rewardMultiplier;

    public String getBackext() {
        return backext;
    }

    public void setBackext(String backext) {
        this.backext = backext;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getCloth() {
        return cloth;
    }

    public void setCloth(String cloth) {
        this.cloth = cloth;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getFrontext() {
        return frontext;
    }

    public void setFrontext(String frontext) {
        this.frontext = frontext;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public int getMember_status() {
        return member_status;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public int getMember_discount() {
        return member_discount;
    }

    public void setMember_discount(int member_discount) {
        this.member_discount = member_discount;
    }

    public String getDiamond_number() {
        return diamond_number;
    }

    public void setDiamond_number(String diamond_number) {
        this.diamond_number = diamond_number;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getShowOrHide() {
        return showOrHide;
    }

    public void setShowOrHide(String showOrHide) {
        this.showOrHide = showOrHide;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getLoad_result() {
        return load_result;
    }

    public void setLoad_result(String load_result) {
        this.load_result = load_result;
    }

    public int getDiamondId() {
        return diamondId;
    }

    public void setDiamondId(int diamondId) {
        this.diamondId = diamondId;
    }

    public int getDiamondQuantity() {
        return diamondQuantity;
    }

    public void setDiamondQuantity(int diamondQuantity) {
        this.diamondQuantity = diamondQuantity;
    }

    public int getRewardMultiplier() {
        return rewardMultiplier;
    }

    public void setRewardMultiplier(int rewardMultiplier) {
        this.rewardMultiplier = rewardMultiplier;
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
}
