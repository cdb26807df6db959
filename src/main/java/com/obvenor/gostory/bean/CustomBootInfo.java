package com.obvenor.gostory.bean;

/**
 * Client customization from ap001/client/customization. show == 1 reveals the fan-page entry,
 * which opens the page fansId.
 */
public class CustomBootInfo {

    public int show;
    public String fansId;
    /** callNum 1015: 1 turns the rewarded-video switch on. */
    public int incentiveVideoSwitch;
    /** callNum 1030: the reader's auto-read settings. */
    public int AutoReadSwitch;
    public int sparkCount;
    public float singleWordTime;
    /** callNum 1023: 1 moves on to the next chapter by itself. */
    public int isAutoNextChapter;
}
