package com.obvenor.gostory.bean;

/**
 * Result of a paid-option consume, posted to the reader for its gs_pay_option reply. The free
 * counts are -1 when the server sent none.
 */
public class ConsumeLD {
    private final boolean success;
    private final String optionId;
    private final String nodeId;
    private final int freeOptionCount;
    private final int freeMaterialCount;

    public ConsumeLD(boolean success, String optionId, String nodeId) {
        this(success, optionId, nodeId, -1, -1);
    }

    public ConsumeLD(boolean success, String optionId, String nodeId, int freeOptionCount, int freeMaterialCount) {
        this.success = success;
        this.optionId = optionId;
        this.nodeId = nodeId;
        this.freeOptionCount = freeOptionCount;
        this.freeMaterialCount = freeMaterialCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public int getFreeOptionCount() {
        return freeOptionCount;
    }

    public int getFreeMaterialCount() {
        return freeMaterialCount;
    }
}
