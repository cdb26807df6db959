/*
 * Pairs a public Chapter field with a list of Book entries that is reached only through its getter
 * and setter.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import java.util.List;

public class RecommendLast {
    public Chapter chapterDetail;
    private List<Book> bookVos;

    public List<Book> getBookVos() {
        return bookVos;
    }

    public void setBookVos(List<Book> bookVos) {
        this.bookVos = bookVos;
    }
}
