package com.obvenor.gostory.bean;

import java.util.List;

/**
 * One page of a book's comments from ct001/book/comments.
 */
public class CommentsInfo {

    private List<CommentItemBean> records;

    public List<CommentItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<CommentItemBean> records) {
        this.records = records;
    }
}
