package com.obvenor.gostory.bean;

import java.util.List;

/**
 * The ap001/activity answer: the activities to show and whether the bubble is shown.
 */
public class DialogActivityModel {
    public List<DialogModelInfo> activities;
    public int bubbleShowFlag;

    public List<DialogModelInfo> getActivities() {
        return activities;
    }

    public int getBubbleShowFlag() {
        return bubbleShowFlag;
    }
}
