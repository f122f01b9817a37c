/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
