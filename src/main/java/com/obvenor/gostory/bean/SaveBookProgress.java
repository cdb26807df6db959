/*
 * Bundles a book's chapter, node, finish and snapshot state into public fields. The only
 * constructor fills them in its argument order, and there is no no-argument constructor.
 */
package com.obvenor.gostory.bean;

import com.jeremyliao.liveeventbus.ipc.annotation.IpcConfig;
import com.jeremyliao.liveeventbus.processor.gson.GsonProcessor;

/**
 * Tells LiveEventBus to serialize this event with Gson when it crosses processes, so every field
 * has to stay Gson-serializable.
 */
@IpcConfig(processor = GsonProcessor.class)
public class SaveBookProgress {

    public String bookId;
    public long chapterId;
    public int chapterIndex;
    public String nodeId;
    public boolean chapterIsFinish;
    public String snapshot;
    public int nodeFinishCount;
    public int endNodeChapterPop;
    public SaveBookProgress(String bookId, long chapterId, int chapterIndex, String nodeId, boolean chapterIsFinish, String snapshot, int nodeFinishCount, int endNodeChapterPop) {
        this.bookId=bookId;
        this.chapterId=chapterId;
        this.chapterIndex=chapterIndex;
        this.nodeId=nodeId;
        this.chapterIsFinish=chapterIsFinish;
        this.snapshot=snapshot;
        this.nodeFinishCount=nodeFinishCount;
        this.endNodeChapterPop=endNodeChapterPop;
    }
}
