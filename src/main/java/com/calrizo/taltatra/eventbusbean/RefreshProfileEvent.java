package com.calrizo.taltatra.eventbusbean;

import com.calrizo.taltatra.dto.Profile;

/**
 * 名片页点击进入刷新修改个人信息的event
 *
 */

public class RefreshProfileEvent {

    private Profile p;

    /**
     * The Profile reference is kept as given, with no setter and no copy.
     */
    public RefreshProfileEvent(Profile p) {
        this.p = p;
    }

    public Profile getProfile() {
        return p;
    }

}
