/*
 * Holds one character's appearance parts: role id, skin, hair, front and back extras, name and
 * cloth. Each setter returns early when TextUtils.isEmpty is true for its argument, meaning null
 * or a zero-length string. A partial update therefore keeps the earlier value of every part left
 * blank. Once a field is set, it can never be cleared back to null through these setters.
 */
package com.obvenor.gostory.bean;

import android.text.TextUtils;

public class UnityRole {
    private String role_id;
    private String skin;
    private String hair;
    private String backext;
    private String name;
    private String cloth;
    private String frontext;


    public String getBackext() {
        return backext;
    }

    public String getCloth() {
        return cloth;
    }

    public String getFrontext() {
        return frontext;
    }

    public String getHair() {
        return hair;
    }

    public String getName() {
        return name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getSkin() {
        return skin;
    }


    /**
     * Example: after setBackext("a") and then setBackext(""), backext is still "a". A field never
     * given non-empty input stays null, and toString prints it as null.
     */
    public void setBackext(String backext) {
        if (TextUtils.isEmpty(backext))
            return;
        this.backext = backext;
    }

    public void setCloth(String cloth) {
        if (TextUtils.isEmpty(cloth))
            return;
        this.cloth = cloth;
    }

    public void setFrontext(String frontext) {
        if (TextUtils.isEmpty(frontext))
            return;
        this.frontext = frontext;
    }

    public void setHair(String hair) {
        if (TextUtils.isEmpty(hair))
            return;
        this.hair = hair;
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name))
            return;
        this.name = name;
    }

    public void setRole_id(String role_id) {
        if (TextUtils.isEmpty(role_id))
            return;
        this.role_id = role_id;
    }

    public void setSkin(String skin) {
        if (TextUtils.isEmpty(skin))
            return;
        this.skin = skin;
    }


    @Override
    public String toString() {
        return "UnityRole{" +
                "role_id='" + role_id + '\'' +
                ", skin='" + skin + '\'' +
                ", hair='" + hair + '\'' +
                ", backext='" + backext + '\'' +
                ", name='" + name + '\'' +
                ", cloth='" + cloth + '\'' +
                ", frontext='" + frontext + '\'' +
                '}';
    }
}
