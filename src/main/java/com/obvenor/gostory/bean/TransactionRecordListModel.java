package com.obvenor.gostory.bean;

import java.util.List;

/**
 * One page of spend or top-up records and the total page count.
 */
public class TransactionRecordListModel {
    private List<TransactionRecordModel> records;
    private int pages;

    public List<TransactionRecordModel> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
