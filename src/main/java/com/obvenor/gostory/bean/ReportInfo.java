/*
 * Holds one report choice: a public order position and display text, both set by the only
 * constructor, plus a private checked flag that starts false and changes through setChecked.
 */
package com.obvenor.gostory.bean;

public class ReportInfo {
    //上报顺序
    public int position;
    //显示文本
    public String text;

    private boolean isChecked;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ReportInfo(String text, int position){
        this.text=text;
        this.position=position;
    }
}
