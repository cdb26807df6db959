package com.obvenor.gostory.bean;

import java.util.List;

/**
 * One page of G-coin records and the total page count.
 */
public class ExchangeRecords {
    private List<Records> records;
    private int pages;

    public List<Records> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
