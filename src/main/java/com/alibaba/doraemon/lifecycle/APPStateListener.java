package com.alibaba.doraemon.lifecycle;

/**
 * The app came to the front (an activity started while none was) or went to the back (the last
 * started activity stopped).
 */
public interface APPStateListener {

    void onEnterForeground();

    void onEnterBackground();
}
