/*
 * Holds one record as five private fields, each with a getter and setter: two times kept as
 * strings, a description, and int diamond and gcoin amounts.
 */
package com.obvenor.gostory.bean;

public class Records {
    /**
     * Times stay raw strings; nothing here parses or checks their format, so any ordering or
     * comparison is left to the caller.
     */
    private String ctime;

    private String desc;

    private int diamond;

    private String endTime;

    private int gcoin;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGcoin() {
        return gcoin;
    }

    public void setGcoin(int gcoin) {
        this.gcoin = gcoin;
    }
}
