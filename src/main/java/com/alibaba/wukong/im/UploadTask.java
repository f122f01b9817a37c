package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.protocol.upload.UploaderExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Upload task which contains upload action.
 */
abstract class UploadTask {
    protected final String taskId;
    protected final UploaderExtra uploaderExtra;

    public UploadTask(final String taskId, final UploaderExtra uploaderExtra) {
        this.taskId = taskId;
        this.uploaderExtra = uploaderExtra;
    }

    /**
     * Deserialize UploadExtra
     *
     * @return UploaderExtra
     */
    public static UploaderExtra parseExtra(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        List<String> parsed = new ArrayList<String>(12);

        int index = 0;
        int gap;
        while ((gap = str.indexOf(0x1, index)) != -1) { // \u0001
            parsed.add(str.substring(index, gap));
            index = gap + 1;
        }

        if (parsed.size() >= 14) {
            UploaderExtra extra = new UploaderExtra();
            extra.setUserAgent(parsed.get(0));
            extra.setToken(TextUtils.isEmpty(parsed.get(1)) ? null : parsed.get(1));
            extra.setFilePath(parsed.get(2));
            extra.setUpId(parsed.get(3));
            extra.setUpIdx(Utils.toInt(parsed.get(4)));
            extra.setUpFrag(Utils.toInt(parsed.get(5)));
            extra.setUip(Utils.toLong(parsed.get(6)));
            extra.setMimeType(TextUtils.isEmpty(parsed.get(7)) ? null : parsed.get(7));
            extra.setPrivate("true".equals(parsed.get(8)));
            extra.setHd("true".equals(parsed.get(9)));
            extra.setMediaId("true".equals(parsed.get(10)));
            extra.setWebpToJpg("true".equals(parsed.get(11)));
            extra.setPointsSet(Utils.toLong(parsed.get(12)));

            Map<String, String> params = Utils.fromJson(parsed.get(13));
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    extra.putParameter(entry.getKey(), entry.getValue());
                }
            }

            return extra;
        }

        return null;
    }

    /**
     * Serialize UploadExtra
     */
    public static String serializeExtra(final UploaderExtra obj) {
        if (obj == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder(64)
            .append(obj.getUserAgent()).append((char) 0x1) // \u0001
            .append(obj.getToken() == null ? "" : obj.getToken()).append((char) 0x1) // \u0001
            .append(obj.getFilePath()).append((char) 0x1) // \u0001
            .append(obj.getUpId()).append((char) 0x1) // \u0001
            .append(obj.getUpIdx()).append((char) 0x1) // \u0001
            .append(obj.getUpFrag()).append((char) 0x1) // \u0001
            .append(obj.getUip()).append((char) 0x1) // \u0001
            .append(obj.getMimeType() == null ? "" : obj.getMimeType()).append((char) 0x1) // \u0001
            .append(obj.isPrivate()).append((char) 0x1) // \u0001
            .append(obj.isHd()).append((char) 0x1) // \u0001
            .append(obj.isMediaId()).append((char) 0x1) // \u0001
            .append(obj.isWebpToJpg()).append((char) 0x1) // \u0001
            .append(obj.getPointsSet()).append((char) 0x1) // \u0001
            .append((obj.getParameters() != null && !obj.getParameters().isEmpty()) ? Utils.toJson(obj.getParameters()) : "")
            .append((char) 0x1); // \u0001

        return stringBuilder.toString();
    }

    public boolean hasFilePath(final UploaderExtra obj) {
        return obj != null && !TextUtils.isEmpty(obj.getFilePath());
    }
}
