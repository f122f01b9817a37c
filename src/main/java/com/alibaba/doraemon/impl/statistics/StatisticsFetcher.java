/*
 * Builds one StatisticsImpl from the context in init and returns that same instance from every
 * getArtifact call; before init, getArtifact returns null.
 */
package com.alibaba.doraemon.impl.statistics;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.wukong.im.StatisticsImpl;

/**
 * Fetcher of the "STATISTICS" artifact: one StatisticsImpl for the application.
 */
public class StatisticsFetcher implements ArtifactFetcher {

    private StatisticsImpl mStatistics;

    @Override
    public void init(Context context) {
        mStatistics = new StatisticsImpl(context);
    }

    @Override
    public Object getArtifact() {
        return mStatistics;
    }
}
