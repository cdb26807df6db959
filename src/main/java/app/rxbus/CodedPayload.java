/*
 * Bus event identified by an integer code, carrying nothing, one object or an array; each
 * constructor leaves the unused payload fields null.
 */
package app.rxbus;

/**
 * A payload carrying coded data.
 */
public class CodedPayload {
    public int code;
    public Object payload;
    public Object[] payloadArray;

    public CodedPayload(int code) {
        this.code = code;
    }

    public CodedPayload(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public CodedPayload(int code, Object[] payloadArray) {
        this.code = code;
        this.payloadArray = payloadArray;
    }
}
