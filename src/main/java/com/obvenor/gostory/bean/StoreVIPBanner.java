package com.obvenor.gostory.bean;

/**
 * VIP promotion banner of the store page; position is the column index it is inserted at.
 */
public class StoreVIPBanner {

    private String title;
    private String picUrl;
    private int position;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPosition() {
        return position;
    }
}
