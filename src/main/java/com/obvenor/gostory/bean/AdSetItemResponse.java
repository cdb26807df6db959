/*
 * Holds one ad configuration entry, the item type of BootStrpModel's adSetItemList.
 */
package com.obvenor.gostory.bean;

public class AdSetItemResponse {
    public String adName;
    public String advertisingUnitId;
    private long id;
    public String layerId;
    public String appId;
    public String groupId;
    public int position;
    public long adSetId;
}
