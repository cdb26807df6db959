/*
 * Holds a single public award value kept as text.
 */
package com.obvenor.gostory.bean;

public class VideoAward {
    public String award;
}
