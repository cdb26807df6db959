/*
 * Java-serializable pair of a node id and its snapshot string; its fixed serialVersionUID must
 * stay unchanged for earlier serialized copies to deserialize.
 */
package com.obvenor.gostory.bean;

import java.io.Serializable;

public class SnapShot implements Serializable {
    private static final long serialVersionUID = 3644725115217826165L;
    public String nodeId;
    public String snapshot;
}
