package com.obvenor.gostory.bean;

import java.util.List;

/**
 * One page of a store column's books.
 */
public class StoreColumnDetail2 {

    private List<StoreItemInfo> records;
    private int pages;

    public List<StoreItemInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
