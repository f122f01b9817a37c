/*
 * Carries a media id, a duration, a list of integer levels and raw audio bytes; decode assigns
 * each incoming value to the field tagged with the same @FieldId number.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

public final class AudioContentModel implements Marshal {

    @FieldId(1)
    public String mediaId;
    @FieldId(2)
    public Long duration;
    @FieldId(3)
    public List<Integer> audioVolumns;
    @FieldId(4)
    public byte[] audioBytes;

    @Override
    public void decode(int index, Object value) {
        // Indexes other than 1 to 4 fall through the switch and change nothing.
        switch (index) {
            case 1:
                this.mediaId = (java.lang.String) value;
                break;
            case 2:
                this.duration = (java.lang.Long) value;
                break;
            case 3:
                this.audioVolumns = (java.util.List<Integer>) value;
                break;
            case 4:
                this.audioBytes = (byte[]) value;
                break;
        }
    }
}
