package com.alibaba.doraemon.audio;

/**
 * Callbacks of {@link AudioMagician#play}, keyed by the played path or url.
 * Play states: 1 started, 2 paused, 3 stopped, 6 played to the end.
 */
public interface OnPlayListener {

    void onRequestStart(String keyword);

    void onRequestFinsh(String keyword, int errorCode);

    void onPlayStateListener(String keyword, int playState);

    void onProgressListener(String keyword, int played, int duration);

    void onPlayErrorListener(String keyword, int errorCode, String info);
}
