/*
 * Plays audio clips by URL through the Doraemon audio artifact and reports start and stop to an
 * AudioPlayCallBack, along with the list position each clip was started for. currentUrl remembers
 * the last URL played, so calling play again with that URL and isStop true acts as a toggle that
 * stops it. State events call getCallBack() without a null check, so the callback has to be set
 * before playing.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.impl.audio.AudioMagicianImpl;

public class AudioPlayUtil {
    private Context context;
    private AudioPlayCallBack callBack;
    private AudioMagician audioMagician;
    private String currentUrl;

    public AudioPlayUtil(Context context) {
        this.context = context;
        // Doraemon is initialized first, and the "AUDIO" artifact it returns is then cast to
        // AudioMagician.
        Doraemon.init(context);
        audioMagician = (AudioMagician) Doraemon.getArtifact("AUDIO");
        // Starting from an empty string lets play compare with equals and lets stop skip the call
        // when nothing has been played yet.
        currentUrl = "";
    }

    public AudioPlayCallBack getCallBack() {
        return callBack;
    }

    public void play(String url, final int position, boolean isStop) {
        if (currentUrl.equals(url) && isStop) {
            stop();
        } else {
            // Each playback gets its own listener holding its position, so events from an earlier
            // clip still report that clip's position.
            AudioOnPlayListener audioOnPlayListener = new AudioOnPlayListener(position);
            audioMagician.play(url, audioOnPlayListener);
            currentUrl = url;
        }
    }

    public void setCallBack(AudioPlayCallBack callBack) {
        this.callBack = callBack;
    }

    public void stop() {
        if (!TextUtils.isEmpty(currentUrl)) {
            // stop leaves currentUrl as it is, so a later play of the same URL with isStop true
            // stops again instead of restarting.
            audioMagician.stop(currentUrl);
        }
    }

    private class AudioOnPlayListener implements OnPlayListener {

        int position;

        AudioOnPlayListener(int position) {
            this.position = position;
        }

        @Override
        public void onPlayErrorListener(String keyword, int errorCode, String info) {

        }

        @Override
        public void onPlayStateListener(String keyword, int state) {
            // Any state other than PLAY_STATE_START is reported as a stop.
            if (state == AudioMagicianImpl.PLAY_STATE_START) {
                getCallBack().onPlayStart(position);
            } else {
                getCallBack().onPlayStop(position);
            }
        }

        @Override
        public void onProgressListener(String keyword, int played, int duration) {

        }

        @Override
        public void onRequestFinsh(String keyword, int errorCode) {

        }

        @Override
        public void onRequestStart(String keyword) {

        }

    }

    public interface AudioPlayCallBack {
        void onPlayStart(int whichOne);

        void onPlayStop(int whichOne);
    }
}
