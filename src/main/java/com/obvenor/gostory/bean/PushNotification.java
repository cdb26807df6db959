/*
 * Carries one push message's fields as private strings with getters only, so values get in only
 * through reflection, such as a JSON library filling fields, or through code inside this class;
 * toString gives a short log line.
 */
package com.obvenor.gostory.bean;

import java.io.Serializable;

/**
 * The "payload" JSON of a push message. It travels in the tap intent's bundle, so it is
 * Serializable.
 */
public class PushNotification implements Serializable {
    private String messageId;
    private String parentId;
    private String userType;
    private String msgType;
    private String notiTitle;
    private String content;
    private String actionType;
    private String action;
    private String pushTime;
    private String layerId;
    private String groupId;

    public String getMessageId() {
        return messageId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserType() {
        return userType;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getContent() {
        return content;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAction() {
        return action;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // Prints only five of the eleven fields: messageId, actionType, action, msgType and
        // notiTitle. Content, pushTime, userType and the parent, layer and group ids stay out of
        // the log line.
        return "PushNotification{messageId=" + messageId + ", actionType=" + actionType + ", action=" + action
                + ", msgType=" + msgType + ", notiTitle=" + notiTitle + "}";
    }
}
