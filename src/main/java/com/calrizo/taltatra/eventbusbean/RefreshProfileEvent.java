/*
 * Immutable holder of one Profile reference, given to the constructor and returned unchanged by
 * getProfile.
 */
package com.calrizo.taltatra.eventbusbean;

import com.calrizo.taltatra.dto.Profile;

/**
 * 名片页点击进入刷新修改个人信息的event
 *
 */

public class RefreshProfileEvent {

    private Profile profile;

    public RefreshProfileEvent(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

}
