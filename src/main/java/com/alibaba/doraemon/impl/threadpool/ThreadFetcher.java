package com.alibaba.doraemon.impl.threadpool;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.wukong.im.TaskThread;

/**
 * Fetcher of the "THREAD" artifact: a new task on the shared TaskRunner pool for each call, since
 * a Thread starts only once.
 */
public class ThreadFetcher implements ArtifactFetcher {

    @Override
    public void init(Context context) {
    }

    @Override
    public Object getArtifact() {
        return new TaskThread();
    }
}
