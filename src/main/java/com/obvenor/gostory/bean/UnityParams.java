/*
 * Holds one flat set of values for a scene: character appearance, chapter and node position,
 * choice options, prices, sound settings, membership flags and screen size. Most values sit in
 * private fields behind getters and setters that copy the value with no checks. A last group of
 * fields is public and is read and written directly. Nothing is computed here, so each caller
 * decides which fields to fill. Unset String fields stay null, int fields 0 and boolean fields
 * false.
 */
package com.obvenor.gostory.bean;

/**
 * There is no constructor, so an instance starts with every field at its default, and each setter
 * overwrites exactly one field. A reused instance therefore keeps values from earlier uses until
 * they are overwritten.
 */
public class UnityParams {
    private String action;
    private String role_id;
    private String skin;
    private String hair;
    private String backext;
    private String name;
    private String cloth;
    private String language;
    private String item_id;
    private String item_name;
    private String prop_name;
    private String prop_type;
    private String orientation;
    private String chapter_id;
    private String chapter_name;
    private String load_result;
    /**
     * option_number is an int, while option_price, discount_price and coin_number are Strings.
     * Those amounts are held as unparsed text, and callers must convert them before doing
     * arithmetic.
     */
    private int option_number;
    private String option_price;
    private String option_type;
    private String discount_price;
    private String diamond_id;
    private String coin_number;
    private String chapter_scene;
    private boolean sound;
    private boolean music;
    private String action_type;
    private String node_id;
    private String node_pos;
    private String option_id;
    private String content;
    private String error;
    private String book_id;
    /**
     * isPay has two getters (isPay, getIsPay) and two setters (setPay, setIsPay), and all four use
     * this one field. Either pair can be used and they always agree.
     */
    private boolean isPay;
    private String option_content;
    private String price_unit;
    private String before_name;
    private String after_name;
    private int turn_type;
    private String frontext;
    /**
     * doubleMark, is_member, click_member, member_first and turn_type are plain ints rather than
     * booleans, so any int is accepted. Nothing here limits them to 0 or 1, and an unset one reads
     * as 0.
     */
    private int doubleMark;
    private int is_member;
    private int click_member;
    private int member_first;
    private String prev_node_content;
    private String next_node_content;
    private String node_content;
    /**
     * Its only accessors are getMusic_status and setMusic_status. It is separate from the boolean
     * music field set by setMusic, and nothing here keeps the two in step.
     */
    private int Music_status;
    private int node_finishCount;
    /**
     * Screen size is stored as text, so a width of 1080 is held as "1080" and must be parsed
     * before use. A null means it was never set.
     */
    private String screen_width;
    private String screen_height;
    private String ad_setItemList;
    /**
     * The fields from here down are public and have no accessors, so callers set and read them
     * directly. book_progress is a nested object and stays null unless assigned.
     */
    public UnityBookProgress book_progress;
    public String desc;
    public String duration;
    public String effect_name;
    /**
     * is_success and play_state default to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    public int is_success;
    public int play_state;
    /**
     * result defaults to false and step to 0 when never assigned.
     */
    public boolean result;
    public int step;

    public int getMusic_status() {
        return Music_status;
    }

    public void setMusic_status(int musicStatus) {
        Music_status = musicStatus;
    }
    public int getNode_finishCount() {
        return node_finishCount;
    }

    public void setNode_finishCount(int node_finishCount) {
        this.node_finishCount = node_finishCount;
    }

    public boolean isPay() {
        return isPay;
    }

    /**
     * Returns the same field as isPay(), so both names always give the same answer.
     */
    public boolean getIsPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public String getNode_content() {
        return node_content;
    }

    public void setNode_content(String node_content) {
        this.node_content = node_content;
    }

    public String getAd_setItemList() {
        return ad_setItemList;
    }

    public void setAd_setItemList(String ad_setItemList) {
        this.ad_setItemList = ad_setItemList;
    }

    public String getPrev_node_content() {
        return prev_node_content;
    }

    public void setPrev_node_content(String prev_node_content) {
        this.prev_node_content = prev_node_content;
    }

    public String getNext_node_content() {
        return next_node_content;
    }

    public void setNext_node_content(String next_node_content) {
        this.next_node_content = next_node_content;
    }

    public int getMember_first() {
        return member_first;
    }

    public void setMember_first(int member_first) {
        this.member_first = member_first;
    }

    /**
     * prev_option_id is declared further down. Java lets instance fields be declared after the
     * methods that use them, so the order changes nothing.
     */
    public String getPrev_option_id() {
        return prev_option_id;
    }

    public void setPrev_option_id(String prev_option_id) {
        this.prev_option_id = prev_option_id;
    }

    public String getPrev_option_content() {
        return prev_option_content;
    }

    public void setPrev_option_content(String prev_option_content) {
        this.prev_option_content = prev_option_content;
    }

    /**
     * These are independent of prev_node_content and next_node_content above. Setting a node id
     * does not fill its content, and setting the content does not fill its id.
     */
    private String prev_option_id;
    private String prev_option_content;
    private String prev_node_id;
    private String next_node_id;

    public int getClick_member() {
        return click_member;
    }

    public void setClick_member(int click_member) {
        this.click_member = click_member;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public int getDoubleMark() {
        return doubleMark;
    }

    public void setDoubleMark(int doubleMark) {
        this.doubleMark = doubleMark;
    }

    public String getPrev_node_id() {
        return prev_node_id;
    }

    public void setPrev_node_id(String prev_node_id) {
        this.prev_node_id = prev_node_id;
    }

    public String getNext_node_id() {
        return next_node_id;
    }

    public void setNext_node_id(String next_node_id) {
        this.next_node_id = next_node_id;
    }

    /**
     * setIsPay(true) and setPay(true) leave the object in the same state.
     */
    public void setIsPay(boolean b) {
        this.isPay = b;
    }

    /**
     * sound and music default to false, so a fresh instance reports both switched off until they
     * are set.
     */
    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getOption_content() {
        return option_content;
    }

    public void setOption_content(String option_content) {
        this.option_content = option_content;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_pos() {
        return node_pos;
    }

    public void setNode_pos(String node_pos) {
        this.node_pos = node_pos;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getChapter_scene() {
        return chapter_scene;
    }

    public void setChapter_scene(String chapter_scene) {
        this.chapter_scene = chapter_scene;
    }

    public String getCoin_number() {
        return coin_number;
    }

    public void setCoin_number(String coin_number) {
        this.coin_number = coin_number;
    }

    public String getDiamond_id() {
        return diamond_id;
    }

    public void setDiamond_id(String diamond_id) {
        this.diamond_id = diamond_id;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    public String getOption_price() {
        return option_price;
    }

    public void setOption_price(String option_price) {
        this.option_price = option_price;
    }

    public int getOption_number() {
        return option_number;
    }

    public void setOption_number(int option_number) {
        this.option_number = option_number;
    }

    public String getLoad_result() {
        return load_result;
    }

    public void setLoad_result(String load_result) {
        this.load_result = load_result;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    public String getProp_type() {
        return prop_type;
    }

    public void setProp_type(String prop_type) {
        this.prop_type = prop_type;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getAfter_name() {
        return after_name;
    }

    public void setAfter_name(String after_name) {
        this.after_name = after_name;
    }

    public String getBefore_name() {
        return before_name;
    }

    public void setBefore_name(String before_name) {
        this.before_name = before_name;
    }

    public int getTurn_type() {
        return turn_type;
    }

    public void setTurn_type(int turn_type) {
        this.turn_type = turn_type;
    }

    public String getFrontext() {
        return frontext;
    }

    public void setFrontext(String frontext) {
        this.frontext = frontext;
    }

    public String getCloth() {
        return cloth;
    }

    public void setCloth(String cloth) {
        this.cloth = cloth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackext() {
        return backext;
    }

    public void setBackext(String backext) {
        this.backext = backext;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getAction() {
        return action;
    }

    public String getLanguage() {
        return language;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }
}
