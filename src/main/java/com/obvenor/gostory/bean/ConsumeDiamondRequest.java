/*
 * Carries the sixteen values of one consume as fields set by the constructor and read through
 * plain getters, so a replay can hand the same values back; memberFirst alone has a setter.
 */
package com.obvenor.gostory.bean;

/**
 * The arguments of one gs_pay_option consume, kept so the reader can replay it after a recharge.
 * Only memberFirst changes afterwards.
 */
public class ConsumeDiamondRequest {
    private final String bookId;
    private final String bookName;
    /**
     * The chapter is identified by a numeric id, unlike the book, node and option, whose ids are
     * strings.
     */
    private final long chapterId;
    private final String chapterName;
    private final String nodeId;
    private final String nodeContent;
    private final String optionId;
    private final String optionContent;
    private final boolean chapterRead;
    private final int chapterNumber;
    private final boolean bookRead;
    private final String serialStatus;
    private final String optionType;
    /**
     * Left non-final so setMemberFirst can change it on this same object; every other field is
     * final.
     */
    private int memberFirst;
    private final int discountPrice;
    /**
     * Kept as text, while discountPrice is an int, so it is returned exactly as the caller
     * supplied it.
     */
    private final String coinNumber;

    /**
     * Stores each argument in the field of the same name, with no checks, so null strings and any
     * numeric values pass through unchanged.
     */
    public ConsumeDiamondRequest(String bookId, String bookName, long chapterId, String chapterName,
                                 String nodeId, String nodeContent, String optionId, String optionContent,
                                 boolean chapterRead, int chapterNumber, boolean bookRead, String serialStatus,
                                 String optionType, int memberFirst, int discountPrice, String coinNumber) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.nodeId = nodeId;
        this.nodeContent = nodeContent;
        this.optionId = optionId;
        this.optionContent = optionContent;
        this.chapterRead = chapterRead;
        this.chapterNumber = chapterNumber;
        this.bookRead = bookRead;
        this.serialStatus = serialStatus;
        this.optionType = optionType;
        this.memberFirst = memberFirst;
        this.discountPrice = discountPrice;
        this.coinNumber = coinNumber;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeContent() {
        return nodeContent;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public boolean isChapterRead() {
        return chapterRead;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public boolean isBookRead() {
        return bookRead;
    }

    public String getSerialStatus() {
        return serialStatus;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getMemberFirst() {
        return memberFirst;
    }

    /**
     * Updates this object in place, so a replay built from the same instance reads the new value
     * from getMemberFirst.
     */
    public void setMemberFirst(int memberFirst) {
        this.memberFirst = memberFirst;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getCoinNumber() {
        return coinNumber;
    }
}
