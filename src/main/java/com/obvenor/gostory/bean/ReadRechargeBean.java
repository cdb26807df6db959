package com.obvenor.gostory.bean;

import java.util.List;

/**
 * Recharge tiers for the chapter recharge popup, with the user's balances as strings, the rule
 * texts and the display style (1 grid, otherwise list).
 */
public class ReadRechargeBean {
    private String coins;
    private String diamond;
    private String payRule;
    private String subRule;
    private int showStyle;
    public List<RechargeItem> payList;

    public String getCoins() {
        return coins;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getPayRule() {
        return payRule;
    }

    public String getSubRule() {
        return subRule;
    }

    public int getShowStyle() {
        return showStyle;
    }
}
