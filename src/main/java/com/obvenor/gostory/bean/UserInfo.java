/*
 * Holds a user's profile, balances, membership and sign-in state as plain fields. Balances such as
 * coins, gcoin, diamond and bonus are Strings, while counters, flags and discounts are ints that
 * default to 0. Many fields have only getters, so no method in this class assigns them. Only
 * gcoin, coinRemain, vipPropFree, diamondDiscount, signFlag, discountType, isMember, isSign and
 * memberEntrance have setters, and the two public counters can be assigned directly.
 */
package com.obvenor.gostory.bean;

public class UserInfo {
    private int uid;
    private String nickname;
    private String fullName;
    private String avatar;
    private String state;
    private String coins;
    private String gcoin;

    private String diamond;
    private String token;
    private String status;
    private String gender;
    private String about;
    private String realName;
    private String bonus;
    private int visitorCount;
    private String revenueDisplay;
    private int revenue;
    private int followCount;
    private String email;
    private String lastLoginTime;

    private String lastSevenDayExpireBonus;
    private String pseudonym;
    private String address;
    private String location;
    private String country;
    private int diamondDiscount;
    /**
     * coinRemain and subscribeInfo are nested objects that stay null until assigned, so callers of
     * their getters must handle null.
     */
    private CoinRemain coinRemain;
    private int vipPropFree;
    private int signFlag;
    private int signAward;
    private int discountType;
    private int isMember;
    private SubscribeInfo subscribeInfo;
    /**
     * These two counters are public and have no accessors, so callers read and write them
     * directly. Both start at 0.
     */
    public int freeMaterialCount;
    public int freeOptionCount;

    public int getDiamondDiscount() {
        return diamondDiscount;
    }

    public int getVipPropFree() {
        return vipPropFree;
    }

    public void setVipPropFree(int vipPropFree) {
        this.vipPropFree = vipPropFree;
    }

    public void setDiamondDiscount(int diamondDiscount) {
        this.diamondDiscount = diamondDiscount;
    }
    /**
     * No method here assigns signTipUrl, which is declared just below, so it is null unless set by
     * means other than this class's methods.
     */
    public String getSignTipUrl() {
        return signTipUrl;
    }

    private String signTipUrl;

    public CoinRemain getCoinRemain() {
        return coinRemain;
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBonus() {
        return bonus;
    }

    public String getCoins() {
        return coins;
    }

    public String getCountry() {
        return country;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getEmail() {
        return email;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGcoin() {
        return gcoin;
    }

    public String getGender() {
        return gender;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastSevenDayExpireBonus() {
        return lastSevenDayExpireBonus;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPseudonym() {
        return pseudonym;
    }

    public String getRealName() {
        return realName;
    }

    public int getRevenue() {
        return revenue;
    }

    public String getRevenueDisplay() {
        return revenueDisplay;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    /**
     * Converts the stored int to text, so the result is never null. An unset uid yields "0", and
     * 1234 yields "1234".
     */
    public String getUid() {
        return String.valueOf(uid);
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public int getSignAward() {
        return signAward;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }


    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }

    public void setCoinRemain(CoinRemain coinRemain) {
        this.coinRemain = coinRemain;
    }
    /**
     * isSign and memberEntrance are declared late but act like the other int flags and default to
     * 0.
     */
    private int isSign;
    private int memberEntrance;

    public int getIsSign() {
        return isSign;
    }

    public int getMemberEntrance() {
        return memberEntrance;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setMemberEntrance(int memberEntrance) {
        this.memberEntrance = memberEntrance;
    }
}
