package com.lib.recharge.bean;

import java.io.Serializable;

/**
 * An order: the recharge order number and product sku, or, inside a chapter order, the coin
 * balance, bonus and total price.
 */
public class OrderInfo implements Serializable {
	public String orderNum;
	public String sku;
	public int coins;
	public int bonus;
	public int amountTotal;

	public String getOrderNum() {
		return orderNum;
	}

	public String getSku() {
		return sku;
	}
}
