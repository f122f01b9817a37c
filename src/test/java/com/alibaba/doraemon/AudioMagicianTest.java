/*
 * Drives the audio artifact under Robolectric. It records for 2000 ms of main-looper time, then
 * checks that the listener saw a start and a completion of 2000 ms, and that the file path ends in
 * .amr. It then registers media info for that file and checks that playback reports state 1 and
 * then state 6. Both listeners share the events list, which is cleared between the two phases, so
 * each assertion sees only its own phase's callbacks.
 */
package com.alibaba.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The chat's voice message: hold to record, release, then tap the message to play it. */
@RunWith(RobolectricTestRunner.class)
public class AudioMagicianTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void recordThenPlay() {
        Doraemon.init(RuntimeEnvironment.getApplication());
        // Doraemon.init has to run first. The artifact is then looked up by its AUDIO key and cast
        // to AudioMagician.
        AudioMagician magician = (AudioMagician) Doraemon.getArtifact("AUDIO");

        // A one-element array lets the anonymous listener hand the recorded path back to the test.
        final String[] file = new String[1];
        magician.record(new OnRecordListener() {
            public void onRecordStart(String path) { events.add("start"); }
            public void notifySampleResult(long ms, List<Integer> samples) { }
            public void onRecordCompleted(String path, List<Integer> samples, long ms) {
                file[0] = path;
                events.add("recorded " + ms);
            }
            public void onRecordErrorListener(int code, String info) { events.add("error " + info); }
        });
        // Moves the main looper's clock on by 2000 ms. That is the length onRecordCompleted
        // reports once stopRecord is called.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        magician.stopRecord();
        assertEquals("[start, recorded 2000]", events.toString());
        assertTrue(file[0].endsWith(".amr"));

        // ShadowMediaPlayer needs media info for a data source before it can prepare it. Here that
        // is a 1500 ms clip with a 10 ms preparation delay, so the next 2000 ms idle covers both
        // preparation and the whole playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file[0]),
                new ShadowMediaPlayer.MediaInfo(1500, 10));
        events.clear();
        magician.play(file[0], new OnPlayListener() {
            public void onRequestStart(String key) { }
            public void onRequestFinsh(String key, int code) { }
            public void onPlayStateListener(String key, int state) { events.add("state " + state); }
            public void onProgressListener(String key, int played, int duration) { }
            public void onPlayErrorListener(String key, int code, String info) { events.add("error"); }
        });
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // The codes are the artifact's own play states; the test fixes only the two it expects and
        // their order.
        assertEquals("[state 1, state 6]", events.toString());
    }
}
