/*
 * Carries the outcome of a recharge step: an error type, an optional Google error code, a
 * description, an order id, a throwable, a payload and a purchase. Each error overload sets a
 * subset of these fields and returns the same object, so a result can be built in one chained
 * expression.
 */
package com.lib.recharge.bean;

import com.android.billingclient.api.Purchase;

public class ResultInfo<T> {
	/**
	 * Stays 0 until an error overload or setter changes it; any field an overload does not take
	 * keeps whatever earlier calls stored.
	 */
	private int errorType = 0;
	/**
	 * Has no setter; only the error overloads that take googleECode change it.
	 */
	private int googleECode = 0;
	private String errorDesc = null;
	private T data;
	private String orderId;

	private Throwable e;

	/**
	 * Set only by the five-argument error overload.
	 */
	private Purchase mPurchase;
	public ResultInfo() {
	}

	public ResultInfo error(int errorType, String errorDesc) {
		this.errorType = errorType;
		this.errorDesc = errorDesc;
		return this;
	}


	public T getData() {
		return data;
	}

	public Throwable getE() {
		return e;
	}

	public String getErrorDesc() {
		return errorDesc;
	}


	public int getErrorType() {
		return errorType;
	}

	public int getGoogleECode() {
		return googleECode;
	}

	public String getOrderId() {
		return orderId;
	}

	public Purchase getPurchase() {
		return mPurchase;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setE(Throwable e) {
		this.e = e;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public ResultInfo error(int errorType, int googleECode, String errorDesc) {
		this.errorType = errorType;
		this.googleECode = googleECode;
		this.errorDesc = errorDesc;
		return this;
	}

	public ResultInfo error(int errorType, String errorDesc, String orderId) {
		this.errorType = errorType;
		this.errorDesc = errorDesc;
		this.orderId = orderId;
		return this;
	}

	public ResultInfo error(int errorType, int googleECode, String errorDesc, String orderId) {
		this.errorType = errorType;
		this.googleECode = googleECode;
		this.errorDesc = errorDesc;
		this.orderId = orderId;

		return this;
	}

	public ResultInfo error(int errorType, Throwable e) {
		this.errorType = errorType;
		this.e = e;
		return this;
	}


	public ResultInfo error(int errorType, String errorDesc, T data) {
		this.errorType = errorType;
		this.errorDesc = errorDesc;
		this.data = data;
		return this;
	}

	/**
	 * The only overload typed as ResultInfo<T>; the others return the raw type, so chaining after
	 * them loses T.
	 */
	public ResultInfo<T> error(int errorType, int googleECode, String errorDesc, String orderId, Purchase purchase) {
		this.errorType = errorType;
		this.googleECode = googleECode;
		this.errorDesc = errorDesc;
		this.orderId = orderId;
		this.mPurchase = purchase;
		return this;
	}
}
