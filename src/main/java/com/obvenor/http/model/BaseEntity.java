package com.obvenor.http.model;

import java.io.Serializable;

/**
 * The server's answer envelope. status 0 means success; data then holds the payload. ip and prov
 * are the client address and region the server saw.
 */
public class BaseEntity<T> implements Serializable {

    public int status;
    public String msg;
    public T data;
    public String path;
    public String ip;
    public String prov;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public String getIp() {
        return ip;
    }

    public String getProv() {
        return prov;
    }

    @Override
    public String toString() {
        return "BaseEntity{status=" + status + ", msg='" + msg + "', path='" + path + "', data=" + data + '}';
    }
}
