/*
 * Holds one recharge option as a mutable bean: activity and product identifiers, coin and diamond
 * amounts, price strings and subscription settings, each private field with its own getter and
 * setter. Only two accessors do more than pass a field through: getId turns the int id into a
 * string, and getServiceTime turns the period number into a label. Four public fields sit outside
 * that pattern: isSelect, totalDiamond, originalPrice and realPrice. Nothing in this class derives
 * totalDiamond from coins or diamond, or the two prices from money, so these fields hold only what
 * a caller assigns.
 */
package com.obvenor.gostory.bean;

public class RechargeItem {
    private String actSourceId ;
    private String activityId ;
    private String activityTitle ;
    private String bid;

    private String currencyCode;
    /**
     * Stored as an int but read back as a String through getId, while setId still takes an int.
     */
    private int id;
    private int coins;
    private int discount;
    private int payTypeId;
    private long cid;
    private String money; // 货币的价格,比如 12.88
    private String discountPrice; // 显示的给用户看到的价格 比如 ￥12.88
    private String productId;
    private String image ;
    private String descr ;
    private boolean isSubType;
    private String jiaobiao ;
    private boolean needCallBack ;
    private String groupId;
    private int awardDaily ;
    private int viewType ;
    private long remainTimes ;
    private String layerId ;
    private int showType ;
    //服务周期(单位是月，0为周)
    private int servicePeriod;
    private int bonus;
    private int productType;
    private int discountType;

    //多送钻石
    private int awardDiamond = 0;

    //金币购买的钻石数
    private int diamond = 0;
    //钻石折扣
    private int diamondDiscount;

    /**
     * Public and without accessors; it starts false and is written directly on the item.
     */
    public boolean isSelect;

    //金币 + 钻石
    public int totalDiamond;

    /**
     * Held as doubles beside the money and discountPrice strings; the class never converts one
     * form into the other, so each must be set on its own.
     */
    public double originalPrice;//原价
    public double realPrice;//实际付款金额

    public String getActSourceId() {
        return actSourceId;
    }

    public void setActSourceId(String actSourceId) {
        this.actSourceId = actSourceId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Builds the result by string concatenation, so id 42 gives "42" and an unset id gives "0";
     * the result is never null.
     */
    public String getId() {
        return id+"";
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * The field is called isSubType, so the getter keeps that name and the setter drops the "is",
     * giving setSubType.
     */
    public boolean isSubType() {
        return isSubType;
    }

    public void setSubType(boolean subType) {
        isSubType = subType;
    }

    public String getJiaobiao() {
        return jiaobiao;
    }

    public void setJiaobiao(String jiaobiao) {
        this.jiaobiao = jiaobiao;
    }

    public boolean isNeedCallBack() {
        return needCallBack;
    }

    public void setNeedCallBack(boolean needCallBack) {
        this.needCallBack = needCallBack;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAwardDaily() {
        return awardDaily;
    }

    public void setAwardDaily(int awardDaily) {
        this.awardDaily = awardDaily;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(long remainTimes) {
        this.remainTimes = remainTimes;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Stores any int without a range check; only the values that getServiceTime recognises yield a
     * non-empty label.
     */
    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }
    public int getServicePeriod() {
        return servicePeriod;
    }
    /**
     * Maps servicePeriod by exact match: 1 gives Month, 3 Quarter, 12 Year and 0 Week. Any other
     * value, such as 6 or -1, falls through to an empty string rather than null.
     */
    public String getServiceTime() {
        if(servicePeriod == 1)return  "Month";
        if(servicePeriod == 3)return "Quarter";
        if(servicePeriod == 12)return "Year";
        if(servicePeriod == 0)return  "Week";
        return "";
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * awardDiamond and diamond start at 0 through explicit initializers, the same as the int
     * default, so an item whose diamond fields were never set reports 0 for them.
     */
    public int getAwardDiamond() {
        return awardDiamond;
    }

    public void setAwardDiamond(int awardDiamond) {
        this.awardDiamond = awardDiamond;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getDiamondDiscount() {
        return diamondDiscount;
    }

    public void setDiamondDiscount(int diamondDiscount) {
        this.diamondDiscount = diamondDiscount;
    }
}
