/*
 * Immutable holder of one title string, fixed by the constructor and returned by the getter.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 修改群聊界面的群名称，用来动态反映群名称
 *
 */
public class ChangeChatTitleEvent {

    private String title;

    public ChangeChatTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
