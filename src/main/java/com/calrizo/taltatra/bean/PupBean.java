package com.calrizo.taltatra.bean;

/**
 * One entry of a popup menu: its title and icon.
 */
public class PupBean {

    public String title;
    public int icon;

    public PupBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
