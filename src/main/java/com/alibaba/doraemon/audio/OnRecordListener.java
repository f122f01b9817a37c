package com.alibaba.doraemon.audio;

import java.util.List;

/**
 * Callbacks of {@link AudioMagician#record}: the file path at start, amplitude samples while
 * recording, then the file, all samples and the length in milliseconds at the end.
 */
public interface OnRecordListener {

    void onRecordStart(String audioPath);

    void notifySampleResult(long durationMs, List<Integer> samples);

    void onRecordCompleted(String audioPath, List<Integer> samples, long durationMs);

    void onRecordErrorListener(int errorCode, String info);
}
