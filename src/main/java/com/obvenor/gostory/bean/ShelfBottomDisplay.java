/*
 * Public-field holder, with no methods, for a shelf bottom item's id, name, action and link data,
 * image and identifiers.
 */
package com.obvenor.gostory.bean;

public class ShelfBottomDisplay {

    public int id;
    public String name;
    public String actionType;
    public String type;
    public String action;
    public String url;
    public String image;
    public String groupId;
    public String actSourceId;
    public int immersiveStatus;
    public String layerId;

}
