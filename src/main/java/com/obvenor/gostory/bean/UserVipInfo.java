/*
 * Holds one user's membership summary: avatar, nickname, user id, remaining days, daily bonus,
 * immediate coins and diamond discount. Every field has a getter and a setter that copies the
 * value with no checks, so zero or negative values are stored as given. Ints start at 0 and
 * Strings at null.
 */
package com.obvenor.gostory.bean;

public class UserVipInfo {
    private String avatar;
    private String  nickname;
    private int userId;
    private int vipDays;
    private int dailyBonus;
    private int atOnceCoins;
    /**
     * UserInfo has its own diamondDiscount int, and nothing links the two copies.
     */
    private int  diamondDiscount;

    public int getAtOnceCoins() {
        return atOnceCoins;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDailyBonus() {
        return dailyBonus;
    }

    public int getDiamondDiscount() {
        return diamondDiscount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setAtOnceCoins(int atOnceCoins) {
        this.atOnceCoins = atOnceCoins;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDailyBonus(int dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public void setDiamondDiscount(int diamondDiscount) {
        this.diamondDiscount = diamondDiscount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }
}
