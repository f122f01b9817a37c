/*
 * Carries one int fragmentIndex in a public, non-final field set by the constructor.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 主界面导航栏切换Event
 */

public class SwitchFragmentEvent {

    public int fragmentIndex;

    public SwitchFragmentEvent(int index) {
        fragmentIndex = index;
    }
}
