package com.alibaba.doraemon.statistics;

import com.alibaba.wukong.im.DurationEvent;

/**
 * Hears a user change and each offline duration event as it ends.
 */
public interface StatisticsListener {

    void onUserChanged(String newUid);

    void onDurationEvent(DurationEvent event);
}
