package com.obvenor.gostory.bean;

/**
 * The pe001/qaauth answer; the app only asks for it and reads nothing from it.
 */
public class Qaauth {
}
