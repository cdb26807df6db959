/*
 * Holds one page of store columns together with its paging counters, and checkSupport prunes that
 * page in place. It removes columns that are null, have no style, use an unlisted style or fail a
 * size rule, and gives each kept column a fixed view type chosen from its style. The class has
 * only getters, so nothing in it sets the counters or records.
 */
package com.obvenor.gostory.bean;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class StoreModel {

    private int current;
    private int pages;
    private List<StoreColumn> records;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<StoreColumn> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }


    /**
     * Walks records with an explicit Iterator so that removing entries during the walk is legal;
     * calling records.remove inside a for-each loop would throw ConcurrentModificationException.
     * The list must allow removal, because Iterator.remove on a fixed-size or unmodifiable list
     * throws UnsupportedOperationException. A null list returns with nothing done.
     */
    public void checkSupport() {
        if (null == records) return;
        Iterator<StoreColumn> iterator = records.iterator();
        while (iterator.hasNext()) {
            StoreColumn next = iterator.next();
            // 数据不合法，删除
            if (null == next || TextUtils.isEmpty(next.getStyle())) {
                iterator.remove();
                // continue is required: without it, a null column would fail in getStyle, and an
                // empty style would reach the default branch and call remove a second time, which
                // Iterator forbids.
                continue;
            }
            switch (next.getStyle()) {
                case "BANNER":
                    next.setViewType(5);
                    break;
                case "BOOK_T_STYLE":
                    // Keeps the column only when items is null or holds at least 3 entries: with 2
                    // items the column is removed, while 3 items or a null list yields view type
                    // 8.
                    if(null != next.items && next.items.size()<3){
                        iterator.remove();
                    }else {
                        next.setViewType(8);
                    }
                    break;
                case "BOOK_TITLE_PACKAGE":
                    next.setViewType(1);
                    break;
                case "BOOK_GRID":
                    next.setViewType(7);
                    break;
                case "BOOK_BIG_COVER":
                    next.setViewType(3);
                    break;
                case "BOOK_LINEAR":
                    next.setViewType(9);
                    break;
                case "SLIDE_BANNER":
                    next.setViewType(6);
                    break;
                case "DZ_BOOK3X1":
                    next.setViewType(10);
                    break;
                case "DZ_THEME_LIST":
                    next.setViewType(11);
                    break;
                case "DZ_BOOK_RANK":
                    next.setViewType(12);
                    break;
                case "DZ_TAG_MODULE":
                    next.setViewType(13);
                    break;
                case "SLIDE_BIG_BANNER":
                    next.setViewType(14);
                    break;
                case "SLIDE_BOOK":
                    next.setViewType(15);
                    break;
                case "THEME_BOOK":
                    next.setViewType(16);
                    break;
                case "DZ_BOOK3X1_RESERVE":
                    next.setViewType(17);
                    break;
                case "DZ_BOOK3X1_UPDATE":
                    next.setViewType(18);
                    break;
                case "PROMOTION_POS":
                    next.setViewType(22);
                    break;
                // Any style not listed above is dropped, so a new style value produces no column
                // until a case is added here.
                default:
                    iterator.remove();
                    break;
            }
        }
    }

}
