/*
 * Mutable holder for subscription reward counts, receipt state and two long time values.
 */
package com.obvenor.gostory.bean;

public class SubscribeInfo {

    private int awardDaily;

    /**
     * awardDays has a getter but no setter, and no method in this class writes it.
     */
    private int awardDays;

    private int hasReceived;

    private long remainTimes;

    private long subscribeEndTime;

    public int getAwardDaily() {
        return awardDaily;
    }

    public int getAwardDays() {
        return awardDays;
    }

    public int getHasReceived() {
        return hasReceived;
    }

    /**
     * The accessor pair is named RemainTime while the field is remainTimes; both read and write
     * that one field.
     */
    public long getRemainTime() {
        return remainTimes;
    }

    public long getSubscribeEndTime() {
        return subscribeEndTime;
    }

    public void setAwardDaily(int awardDaily) {
        this.awardDaily = awardDaily;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }

    public void setRemainTime(long remainTime) {
        this.remainTimes = remainTime;
    }

    public void setSubscribeEndTime(long subscribeEndTime) {
        this.subscribeEndTime = subscribeEndTime;
    }
}
