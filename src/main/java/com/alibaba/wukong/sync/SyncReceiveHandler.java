package com.alibaba.wukong.sync;

import java.util.List;

/**
 * Handler of the synced pushes of one type: the models of a push arrive as one list.
 */
public abstract class SyncReceiveHandler<T> {

    private final int type;
    private final Class<T> modelType;

    public SyncReceiveHandler(int type, Class<T> modelType) {
        this.type = type;
        this.modelType = modelType;
    }

    public abstract void onReceived(List<T> models);
}
