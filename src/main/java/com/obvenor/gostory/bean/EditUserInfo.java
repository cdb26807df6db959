package com.obvenor.gostory.bean;

/**
 * Answer of the profile edits (pe001/user/edit, pe001/user/avatar): the stored name and avatar.
 */
public class EditUserInfo {
    public String nickname;
    public String avatar;
}
