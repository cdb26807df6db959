package com.lib.recharge.bean;

import com.android.billingclient.api.Purchase;

/**
 * A purchase found during a restore, with its product type: 0 for in-app, 1 for subscription.
 */
public class PurchaseAndType {
    private final Purchase purchase;
    private final int type;

    public PurchaseAndType(Purchase purchase, int type) {
        this.purchase = purchase;
        this.type = type;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public int getType() {
        return type;
    }
}
