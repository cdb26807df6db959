/*
 * Wraps one StoreColumnDetail2 page, read and written through its getter and setter.
 */
package com.obvenor.gostory.bean;

public class StoreColumnDetail {
    private StoreColumnDetail2 itemPage;

    public StoreColumnDetail2 getItemPage() {
        return itemPage;
    }

    public void setItemPage(StoreColumnDetail2 itemPage) {
        this.itemPage = itemPage;
    }
}
