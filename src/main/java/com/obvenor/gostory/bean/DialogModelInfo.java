package com.obvenor.gostory.bean;

/**
 * One activity from ap001/activity: where it shows (position OPEN_SCREEN / POPUP_BOOKS /
 * POPUP_LIBRARY), what kind of popup it is, what a tap does (actionType and action), its image and
 * time window. imgPath is local only: where the open-screen image was saved.
 */
public class DialogModelInfo {
    public String id;
    public String name;
    public String position;
    public String popupType;
    public String actionType;
    public String action;
    public String actSourceId;
    public String layerId;
    public String groupId;
    public String img;
    public long startTime;
    public long endTime;
    /** Seconds the open-screen image stays before the app goes on by itself. */
    public int skipTime;
    /** 1 opens a URL target full screen. */
    public int immersiveStatus;
    public String imgPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAction() {
        return action;
    }

    public String getActSourceId() {
        return actSourceId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImg() {
        return img;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
