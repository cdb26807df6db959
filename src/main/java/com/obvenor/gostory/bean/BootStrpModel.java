/*
 * Startup payload that bundles ad slot items, guide books, the user, subscription info, a
 * first-login award, push counts and several int switches for banner and button display. The two
 * lists and the user go through accessors, and most other fields are public and read directly.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Book;

import java.util.List;

public class BootStrpModel {

    private List<AdSetItemResponse> adSetItemList;

    private boolean bindDevice;

    private boolean bindLogin;

    private List<Book> guideBookList;

    private UserInfo user;

    public SubscribeInfo subscribeInfo;

    public DailyAward firstLoginAward;

    public PushCountVo pushCountVo;

    /**
     * Nested holder for push counts; it carries only the new-user count.
     */
    public static class PushCountVo {
        public int newUserCount; // 新用户推送人数
    }

    /**
     * 沉浸推荐位（大banner）状态
     */
    public int coverTfFree;
    /**
     * 新插页（小banner）状态
     */
    public int coverNtfFree;
    /**
     * 强引流展示按钮
     */
    public int closeButton;
    /**
     * 预留保活业务状态
     */
    public int coverTfPullBook;

    public List<AdSetItemResponse> getAdSetItemList() {
        return adSetItemList;
    }

    public List<Book> getGuideBookList() {
        return guideBookList;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAdSetItemList(List<AdSetItemResponse> adSetItemList) {
        this.adSetItemList = adSetItemList;
    }

    public void setGuideBookList(List<Book> guideBookList) {
        this.guideBookList = guideBookList;
    }

}
