package com.obvenor.gostory.bean;

/**
 * A book the server hands out for a pull (ap001/free/tf) or as the fallback book (ap001/doudi).
 */
public class PullBookInfo {
    public String bookId;
    public String channelCode;
}
