package com.alibaba.doraemon.impl.audio;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

/**
 * Fetcher of the "AUDIO" artifact: one AudioMagicianImpl for the application.
 */
public class AudioMagicianFetcher implements ArtifactFetcher {

    private AudioMagicianImpl mMagician;

    @Override
    public void init(Context context) {
        mMagician = new AudioMagicianImpl(context);
    }

    @Override
    public Object getArtifact() {
        return mMagician;
    }
}
