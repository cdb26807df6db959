package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Book;

import java.util.List;

/**
 * Books recommended when leaving the reader (recommend/homeRecommend); only the first is shown.
 */
public class HomeRecommend {
    private List<Book> bookVos;

    public List<Book> getBookVos() {
        return bookVos;
    }
}
