package com.alibaba.wukong.im;

/**
 * An event of a module, timed from its creation.
 */
public class TraceEvent {

    protected String mModuleName;
    protected String mEventName;
    protected long   mStartTime;

    public TraceEvent(String moduleName, String eventName) {
        mModuleName = moduleName;
        mEventName = eventName;
        mStartTime = System.currentTimeMillis();
    }
}
