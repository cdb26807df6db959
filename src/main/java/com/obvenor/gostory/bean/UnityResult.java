/*
 * Carries an API label, an int index and a nested UnityP result, and its accessor names differ
 * from the field names. getApi and setApi use API, getP and setResult use Result, and toString
 * prints API and Result but not Index.
 */
package com.obvenor.gostory.bean;

public class UnityResult {
    private String API;
    private int Index;

    public String getApi() {
        return API;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setApi(String api) {
        API = api;
    }

    private UnityP Result;

    public UnityP getP() {
        return Result;
    }

    public void setResult(UnityP p) {
        Result = p;
    }

    @Override
    public String toString() {
        return "UnityResult{" +
                "api='" + API + '\'' +
                ", DATA=" + Result +
                '}';
    }
}
