/*
 * Field-only holder for a recharge notification's result, order, product, payment type and coin
 * and diamond amounts.
 */
package com.lib.recharge.bean;

public class NotifyInfo {
	public String result;
	public String gpaJson;
	public String orderId;
	public String tips;
	public int coins;
	public int awardDiamond;
	public int diamond;
	public int allDiamond;
	public int bonus;
	public int allCoins;
	public String payType;
	public String productId;
}
