/*
 * Holds an API name, a data string and an index, with lower-case accessors over upper-case fields;
 * Index has only a getter, and toString labels itself UnityResult and leaves Index out.
 */
package com.obvenor.gostory.bean;

/**
 * Unity data
 */
public class UnityData {
    private String API;
    private String Data;
    private int Index;

    public String getApi() {
        return API;
    }

    public void setApi(String api) {
        this.API = api;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }

    public int getIndex() {
        return Index;
    }

    @Override
    public String toString() {
        return "UnityResult{" + "api='" + API + '\'' + ", DATA=" + Data + '}';
    }
}
