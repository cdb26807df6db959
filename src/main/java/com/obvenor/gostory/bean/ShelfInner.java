/*
 * Wraps a list of Book entries through one getter and setter; the list is neither copied nor
 * checked for null.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Book;

import java.util.List;

public class ShelfInner {
    private List<Book> innerBookVos;

    public List<Book> getInnerBookVos() {
        return innerBookVos;
    }

    public void setInnerBookVos(List<Book> innerBookVos) {
        this.innerBookVos = innerBookVos;
    }
}
