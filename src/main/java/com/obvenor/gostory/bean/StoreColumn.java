/*
 * Describes one store column: its name, action data, style, remaining time, ids and layout
 * settings, plus a public list of StoreItemInfo items. Only carouselGap, items and viewType have
 * setters here; every other private field has a getter alone.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class StoreColumn {
    private String name;
    private String action;
    private String actionType;
    private int actionId;
    private String style;
    private long remainTimes;
    private int channelId;
    /**
     * A boxed Boolean, so it is null when never set; isMore treats null as false.
     */
    private Boolean more;
    private int viewType;
    private int columnId;
    private int carouselGap;
    private String layerId;
    // 用于判断是否是倒计时的column
    private int showCountDown;

    /**
     * Public and also exposed by getItems and setItems, so it can be replaced directly; getItems
     * hands back the same list, not a copy.
     */
    public List<StoreItemInfo> items;

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public int getCarouselGap() {
        return carouselGap;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getColumnId() {
        return columnId;
    }

    public List<StoreItemInfo> getItems() {
        return items;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getName() {
        return name;
    }

    public long getRemainTimes() {
        return remainTimes;
    }

    public int getShowCountDown() {
        return showCountDown;
    }

    public String getStyle() {
        return style;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns true only when more is non-null and true, which avoids an unboxing
     * NullPointerException; for example, null gives false.
     */
    public boolean isMore() {
        return more != null && more;
    }

    public void setCarouselGap(int carouselGap) {
        this.carouselGap = carouselGap;
    }

    public void setItems(List<StoreItemInfo> items) {
        this.items = items;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
