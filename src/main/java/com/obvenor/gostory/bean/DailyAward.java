package com.obvenor.gostory.bean;

/**
 * First-login gift from the startup payload.
 */
public class DailyAward {
    public int awardCoins;
    public int awardDiamond;
    public int coinsDays;
}
