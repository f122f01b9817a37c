/*
 * Pairs a title with an int icon value; the constructor takes the title first.
 */
package com.calrizo.taltatra.bean;

public class ArchivesPupBean {

    public int icon;
    public String title;

    public ArchivesPupBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

}
