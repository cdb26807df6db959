/*
 * Wraps a single Chapter under the name book, read and written through its accessors.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Chapter;

public class ReserveBookDetail {

    private Chapter book;

    public Chapter getBook() {
        return book;
    }

    public void setBook(Chapter book) {
        this.book = book;
    }
}
