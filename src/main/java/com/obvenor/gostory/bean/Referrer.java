/*
 * Carries referral and ad attribution data as private String fields plus one boolean, each with a
 * getter and setter and no other logic. Accessors follow the field names exactly, keeping
 * snake_case such as getCampaign_id. The camelCase fields channelCode, adType, bookId and
 * chapterId are the exceptions. Every identifier, bookId and chapterId included, is stored as a
 * string, so no id is parsed or validated here.
 */
package com.obvenor.gostory.bean;

public class Referrer {
    private String publisher_platform;
    private String platform_position;

    private String channelCode;

    /**
     * Ad account, campaign, ad group and ad identifiers and names; each is kept exactly as set and
     * stays null until then.
     */
    private String account_id;
    private String campaign_group_id;
    private String campaign_group_name;
    private String campaign_name;
    private String campaign_id;
    private String adgroup_name;
    private String adgroup_id;
    private String ad_objective_name;
    private String ad_id;
    private String adType;
    private String bookId;
    private String chapterId;

    /**
     * The field name already starts with "is", so its getter becomes isIs_instagram; renaming the
     * field or the getter changes the accessor name that callers use.
     */
    private  boolean  is_instagram;

    public  boolean isIs_instagram() {
        return is_instagram;
    }

    public  void setIs_instagram(boolean is_instagram) {
        this.is_instagram = is_instagram;
    }

    public  String getPublisher_platform() {
        return publisher_platform;
    }

    public  void setPublisher_platform(String publisher_platform) {
        this.publisher_platform = publisher_platform;
    }

    public  String getPlatform_position() {
        return platform_position;
    }

    public  void setPlatform_position(String platform_position) {
        this.platform_position = platform_position;
    }

    public  String getChapterId() {
        return chapterId;
    }

    public  void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }


    public  String getAd_objective_name() {
        return ad_objective_name;
    }

    public  void setAd_objective_name(String ad_objective_name) {
        this.ad_objective_name = ad_objective_name;
    }


    public  String getBookId() {
        return bookId;
    }

    public  void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getCampaign_group_id() {
        return campaign_group_id;
    }

    public void setCampaign_group_id(String campaign_group_id) {
        this.campaign_group_id = campaign_group_id;
    }

    public String getCampaign_group_name() {
        return campaign_group_name;
    }

    public void setCampaign_group_name(String campaign_group_name) {
        this.campaign_group_name = campaign_group_name;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getAdgroup_name() {
        return adgroup_name;
    }

    public void setAdgroup_name(String adgroup_name) {
        this.adgroup_name = adgroup_name;
    }

    public String getAdgroup_id() {
        return adgroup_id;
    }

    public void setAdgroup_id(String adgroup_id) {
        this.adgroup_id = adgroup_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
}
