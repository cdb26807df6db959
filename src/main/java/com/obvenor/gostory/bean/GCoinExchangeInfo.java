package com.obvenor.gostory.bean;

/**
 * G-coin to diamond exchange offer (pe001/exchange/info, also the answer of py001/exchange/gcoin):
 * unit G-coins buy diamondUnit diamonds, diamond is how many diamonds the user's G-coins buy now,
 * and the diamonds stay valid for expireDay days.
 */
public class GCoinExchangeInfo {
    private int diamond;
    private int unit;
    private String gcoin;
    private int diamondUnit;
    private int expireDay;

    public int getDiamond() {
        return diamond;
    }

    public int getUnit() {
        return unit;
    }

    public String getGcoin() {
        return gcoin;
    }

    public int getDiamondUnit() {
        return diamondUnit;
    }

    public int getExpireDay() {
        return expireDay;
    }
}
