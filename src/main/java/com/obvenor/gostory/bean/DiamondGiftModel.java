package com.obvenor.gostory.bean;

/**
 * End-of-chapter diamond gift (recommend/end/diamondgift and endDiamondGiftCollect). success is
 * set locally by the observer, not sent by the server.
 */
public class DiamondGiftModel {
    private boolean success;
    private int diamondId;
    private int diamondQuantity;
    private int doubleMark;
    private int rewardMultiplier;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getDiamondId() {
        return diamondId;
    }

    public int getDiamondQuantity() {
        return diamondQuantity;
    }

    public int getDoubleMark() {
        return doubleMark;
    }

    public int getRewardMultiplier() {
        return rewardMultiplier;
    }
}
