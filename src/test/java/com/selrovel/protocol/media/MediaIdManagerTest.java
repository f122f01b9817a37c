/*
 * Checks that a MediaId built in code, encoded by MediaIdEncoding and prefixed with "@", comes
 * back through MediaIdManager. The voice test also sends the id through toMediaUrl and then
 * toMediaIdString, and expects the same string back. Both tests compare the fields that
 * parseMediaId restores.
 */
package com.selrovel.protocol.media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A voice's media id, public and private, comes back from its URL with its duration. */
@RunWith(RobolectricTestRunner.class)
public class MediaIdManagerTest {

    @Test
    public void aVoiceIdComesBackFromItsUrl() throws Exception {
        MediaId voice = new MediaId(MediaType.AUDIO_AMR);
        voice.setTimestamp(1500000000000L);
        voice.setDuration(12);
        // One MediaId is reused for both passes, so only the private flag changes between them.
        // The isPrivate assertion therefore shows that the encoding carries that flag.
        for (boolean isPrivate : new boolean[] {false, true}) {
            voice.setPrivate(isPrivate);
            String id = "@" + MediaIdEncoding.getInstance().encodeMediaId(voice);
            assertEquals(id, MediaIdManager.toMediaIdString(MediaIdManager.toMediaUrl(id)));
            MediaId back = MediaIdManager.parseMediaId(id);
            assertEquals(isPrivate, back.isPrivate());
            assertEquals(12, back.getDuration());
            assertEquals(0, back.getWidth());
            assertEquals(0, back.getHeight());
        }
    }

    @Test
    public void aVideoIdKeepsItsSizeAndALongDuration() throws Exception {
        MediaId video = new MediaId(MediaType.VIDEO_MP4);
        video.setTimestamp(1500000000000L);
        video.setWidth(640);
        video.setHeight(480);
        video.setDuration(200);
        MediaId back = MediaIdManager.parseMediaId("@" + MediaIdEncoding.getInstance().encodeMediaId(video));
        assertEquals(640, back.getWidth());
        assertEquals(480, back.getHeight());
        assertEquals(200, back.getDuration());
    }
}
