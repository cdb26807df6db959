package com.obvenor.gostory.bean;

import java.util.List;

/**
 * One page of the server's reading history (sf001/list/recently).
 */
public class ReadHistory {
    public List<ReadHistoryItem> records;
}
