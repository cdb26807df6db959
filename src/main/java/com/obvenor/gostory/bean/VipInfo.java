/*
 * Holds membership state for a user: a nested UserVipInfo, group, layer and source ids, an int vip
 * flag, the list of subscription gears and a public list of benefit strings. The gear list getter
 * marks the items as it reads them, not when the list is set. subEquity has no accessor and stays
 * null unless assigned.
 */
package com.obvenor.gostory.bean;

import java.util.ArrayList;
import java.util.List;

public class VipInfo {
    private UserVipInfo vipInfo;
    private String groupId;
    private String layerId;
    private String actSourceId;
    private int isVip;
    private List<RechargeItem> subscribeGearList;
    public List<String> subEquity;


    public String getActSourceId() {
        return actSourceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLayerId() {
        return layerId;
    }

    public UserVipInfo getVipInfo() {
        return vipInfo;
    }

    public void setActSourceId(String actSourceId) {
        this.actSourceId = actSourceId;
    }


    // Marks every subscription gear as a subscription item; never returns null
    public List<RechargeItem> getSubscribeGearList() {
        // The list returned here is the stored one, so edits by the caller change this object. The
        // empty fallback is a new list on each call, so anything added to it is lost. The flag is
        // set again on every call.
        if (subscribeGearList != null && subscribeGearList.size() != 0) {
            for (RechargeItem item : subscribeGearList) {
                item.setSubType(true);
            }
            return subscribeGearList;
        }
        return new ArrayList<>();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setSubscribeGearList(List<RechargeItem> subscribeGearList) {
        this.subscribeGearList = subscribeGearList;
    }

    public void setVipInfo(UserVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
