package com.alibaba.doraemon.audio;

/**
 * The "AUDIO" artifact: records voice to a file and plays a file or url back, one at a time.
 */
public interface AudioMagician {

    String AUDIO_ARTIFACT = "AUDIO";

    void play(String keyword, OnPlayListener listener);

    void pause(String keyword);

    void stop(String keyword);

    void record(OnRecordListener listener);

    void stopRecord();
}
