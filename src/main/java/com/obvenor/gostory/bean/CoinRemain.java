/*
 * Holds four coin figures, award and coin as ints and remain and second as longs, each with a
 * plain getter and setter and 0 when unset.
 */
package com.obvenor.gostory.bean;

public class CoinRemain {
    private int award;
    private int coin;
    private long remain;
    private long second;

    public int getAward() {
        return award;
    }

    public int getCoin() {
        return coin;
    }

    public long getRemain() {
        return remain;
    }

    public long getSecond() {
        return second;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRemain(long remain) {
        this.remain = remain;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
