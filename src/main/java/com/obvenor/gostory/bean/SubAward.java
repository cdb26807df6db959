/*
 * Carries one integer award value in a public field with no accessors.
 */
package com.obvenor.gostory.bean;

public class SubAward {
    public int award;
}
