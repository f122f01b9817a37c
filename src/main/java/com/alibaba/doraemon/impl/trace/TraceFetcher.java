package com.alibaba.doraemon.impl.trace;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.wukong.im.TraceLogger;

/**
 * Fetcher of the "TRACE" artifact: one TraceLogger for the application, made on first use (it
 * hooks the thread pool and local broadcasts).
 */
public class TraceFetcher implements ArtifactFetcher {

    private TraceLogger mTrace;

    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized Object getArtifact() {
        if (mTrace == null) {
            mTrace = new TraceLogger();
        }
        return mTrace;
    }
}
