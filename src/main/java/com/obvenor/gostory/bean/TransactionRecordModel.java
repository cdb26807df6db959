/*
 * Plain mutable record of one transaction: an integer amount, creation and end times kept as
 * strings, and integer flags and codes for expiry and type, each behind a getter and setter.
 */
package com.obvenor.gostory.bean;

public class TransactionRecordModel {

    private int amount;
    /**
     * ctime and endTime stay unparsed strings; the class does no date parsing or validation.
     */
    private String ctime;
    private String endTime;
    /**
     * expired, historyType and type are raw integers; the class defines no allowed values and
     * checks none.
     */
    private int expired;
    private int historyType;
    private String rechargeConsumptionType;
    private int type;

    public int getAmount() {
        return amount;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExpired() {
        return expired;
    }

    public int getHistoryType() {
        return historyType;
    }

    public String getRechargeConsumptionType() {
        return rechargeConsumptionType;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }

    public void setRechargeConsumptionType(String rechargeConsumptionType) {
        this.rechargeConsumptionType = rechargeConsumptionType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
