/*
 * Public-field holder with no methods; id, type and immersiveStatus are ints, and the rest,
 * including platform and layerId, are strings.
 */
package com.obvenor.gostory.bean;

public class ShelfPendant {

    public int id;
    public int type;
    public String name;
    public String platform ;
    public String actionType;
    public String image;//   挂件的图片
    public String url;//   跳转地址(url)
    public String action;//   跳转地址(原生)
    public String groupId;
    public String actSourceId;
    public String layerId;
    public int immersiveStatus;

}
