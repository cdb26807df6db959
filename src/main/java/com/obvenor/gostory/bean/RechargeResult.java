/*
 * Groups recharge options into three RechargeItem lists, alongside rule strings and int display
 * settings, all as public fields.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class RechargeResult {
    public List<RechargeItem> coinPaymentList;//金币充值选项
    public List<RechargeItem> diamondPaymentList;//钻石充值选项
    public List<RechargeItem> coinAndDiamondPaymentList;//金币和钻石充值选项
    public String payRule;
    public int showStyle;
    public int memberEntrance;
    public String subRule;
}
