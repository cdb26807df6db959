/*
 * Exposes a public, directly assigned list of Book database entities with no accessors.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Book;

import java.util.List;

// 同步书架信息的实体
public class SyncBookShelf {
    public List<Book> list;
}
