/*
 * Serializable holder for a book id, chapter id, last read time, read flag and shelf type.
 */
package com.obvenor.gostory.bean;

import java.io.Serializable;

public class UpBook implements Serializable {
    public String bookId;
    public long chapterId;
    public String lastReadTime;
    public boolean read;
    public int addShelfType;
}
