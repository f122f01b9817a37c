/*
 * Holds one message body, filled by decode from a field number that matches an @FieldId and a
 * value. The nested text, photo, audio and file models and the attachment list arrive already
 * built and are only cast here. Fields that are never decoded stay null, an unknown index is
 * ignored, and a value of the wrong type throws ClassCastException.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;
import java.util.Map;

/**
 * A message body: contentType says which one of the contents is set (1 text, 2 photo, 3 audio, 4 file, else attachments).
 */
public final class ContentModel implements Marshal {

    @FieldId(1)
    public Integer contentType;
    @FieldId(2)
    public TextContentModel textContent;
    @FieldId(3)
    public PhotoContentModel photoContent;
    @FieldId(4)
    public AudioContentModel audioContent;
    @FieldId(5)
    public FileContentModel fileContent;
    /**
     * The list and atOpenIds are cast unchecked, so wrongly typed elements surface only when they
     * are read.
     */
    @FieldId(6)
    public List<AttachmentModel> attachments;
    @FieldId(7)
    public Map<String, String> atOpenIds;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Decoding an index again overwrites the earlier value, so the last value seen for a field
        // wins.
        switch (index) {
            case 1:
                this.contentType = (Integer) value;
                break;
            case 2:
                this.textContent = (TextContentModel) value;
                break;
            case 3:
                this.photoContent = (PhotoContentModel) value;
                break;
            case 4:
                this.audioContent = (AudioContentModel) value;
                break;
            case 5:
                this.fileContent = (FileContentModel) value;
                break;
            case 6:
                this.attachments = (List<AttachmentModel>) value;
                break;
            case 7:
                this.atOpenIds = (Map<String, String>) value;
                break;
        }
    }
}

