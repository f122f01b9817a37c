/*
 * Serializable, immutable pair of an int type and a page index, both fixed by the constructor. The
 * type is exposed only through matchesType, an equality test.
 */
package com.calrizo.taltatra.eventbusbean;

import java.io.Serializable;

/**
 * 求助页面导航栏切换Event
 *
 */
public class SeekHelpPageSwitchEvent implements Serializable {

    private int type;
    private int pageIndex;

    public SeekHelpPageSwitchEvent(int type,int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }


    public int getPageIndex() {
        return pageIndex;
    }

    public boolean matchesType(int t){
        return type == t;
    }
}
