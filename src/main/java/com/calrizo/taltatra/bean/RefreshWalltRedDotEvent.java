/*
 * Carries one public boolean flag, set at construction and still writable afterwards.
 */
package com.calrizo.taltatra.bean;

public class RefreshWalltRedDotEvent {
    public boolean showRedDot;

    public RefreshWalltRedDotEvent(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
