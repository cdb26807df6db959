package com.obvenor.gostory.bean;

import android.text.TextUtils;

import java.io.Serializable;

import app.core.AssetFiles;

/**
 * A book the app was asked to open from outside: a deep link, an Adjust campaign, a delayed deep
 * link, the install referrer, the clipboard or the guide books. pullType names the source.
 */
public class PullUpStory implements Serializable {
    public String bookId;
    public String channelCode;
    public String token;
    public String pullType;
    public String originLink;
    public String campaign;
    public String campaignId;
    public String campaignName;
    public String adChannel;
    public String logId;
    public String h5Uid;
    public boolean isFromGuideBook;

    /**
     * True when the book ships with the app (assets/plug_books/&lt;bookId&gt;.dz).
     */
    public boolean isAssetsBook() {
        return !TextUtils.isEmpty(bookId) && AssetFiles.assetExists(bookId + ".dz");
    }
}
