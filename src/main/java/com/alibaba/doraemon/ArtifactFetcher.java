package com.alibaba.doraemon;

import android.content.Context;

/**
 * Makes one named artifact: named in the manifest as meta-data "NAME:fetcherClass", created by
 * {@link Doraemon#init} through its public no-argument constructor, then asked for the artifact.
 */
public interface ArtifactFetcher {

    void init(Context context);

    Object getArtifact();
}
