package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * One report reason in the report form: its text, and whether it is the one chosen.
 */
public class InformBean implements Serializable {
    private String text;
    private boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
