/*
 * Result of a diamond spend: the amount to pay, the award and total balance, whether an order is
 * needed, and two public counts of free materials and free options that are read directly.
 */
package com.obvenor.gostory.bean;

public class ConsumeDiamond {
    private int awardDiamond; //奖励有效币
    private int diamond; //需要支付的金币
    private int diamondALL; // 当前用户金币
    private boolean needOrder;
    public int freeMaterialCount;
    public int freeOptionCount;

    public int getAwardDiamond() {
        return awardDiamond;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getDiamondALL() {
        return diamondALL;
    }

    /**
     * False unless it has been set.
     */
    public boolean isNeedOrder() {
        return needOrder;
    }

    public void setAwardDiamond(int awardDiamond) {
        this.awardDiamond = awardDiamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDiamondALL(int diamondALL) {
        this.diamondALL = diamondALL;
    }

    public void setNeedOrder(boolean needOrder) {
        this.needOrder = needOrder;
    }
}
