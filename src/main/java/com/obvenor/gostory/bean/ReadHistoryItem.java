package com.obvenor.gostory.bean;

/**
 * One book in the reading history. isChecked and isLightStatus are local display state, not sent
 * by the server.
 */
public class ReadHistoryItem {
    public String bookId;
    public String bookName;
    public String cover;
    public String writeStatus;
    public int index;
    public int chapterCount;
    public int salesType;
    public int vipExclusive;
    /**
     * Last read time in epoch milliseconds.
     */
    public long utime;

    public boolean isChecked;
    public boolean isLightStatus;
}
