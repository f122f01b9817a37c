/*
 * Static helpers that convert between '@'-prefixed media id strings and media URLs. toMediaUrl
 * strips the '@' and hands the rest to MediaIdEncoding.buildUrl, and parseMediaId decodes it into
 * a MediaId; strings without the prefix come back unchanged. toMediaIdString goes the other way,
 * cutting the id out of a URL's file name and keeping it only if it decodes.
 */
package com.selrovel.protocol.media;

import java.util.Locale;

public class MediaIdManager {

    // upper-case extension of the filename, or null if there is none
    private static String getExtension(String str) {
        int idx = str.lastIndexOf(".");
        // a.png gives PNG; a name without a dot, or ending in one, gives null.
        if ((idx != -1) && (idx != str.length() - 1)) {
            return str.substring(idx+1).toUpperCase(Locale.ROOT);
        }
        return null;
    }

    public static boolean isMediaId(String str) {
        // Leading spaces are ignored for the prefix test, but the length check uses the untrimmed
        // string.
        if (str != null && str.trim().startsWith("@") && str.length() > 1) {
            return true;
        }
        return false;
    }

    public static boolean isKnownMediaType(String str) {
        String ext = getExtension(str);
        if (ext == null) {
            return false;
        }
        MediaType[] types = MediaType.values();
        for (MediaType t : types) {
            // Matching is by name suffix, so PNG matches IMAGE_PNG; JPEG ends no name and is
            // accepted separately.
            if (t.name().endsWith(ext)) {
                return true;
            }
        }
        // special: jpeg type
        if ("JPEG".equals(ext)) {
            return true;
        }
        return false;
    }

    public static String toMediaUrl(String mediaId) throws MediaIdEncodingException {
        return toMediaUrlWithSuffix(mediaId, null, false);
    }

    public static String toMediaUrlWithSuffix(String mediaId, String suffix, boolean oss) throws MediaIdEncodingException {
        if (isMediaId(mediaId)) {
            try {
                // Everything after the first '@' is the encoded id; isHd is always false here, oss
                // becomes buildUrl's absoluteUrl, and any Throwable is wrapped.
                return MediaIdEncoding.getInstance().buildUrl(mediaId.substring(mediaId.indexOf('@') + 1), suffix, false, oss);
            } catch (Throwable t) {
                throw new MediaIdEncodingException(t);
            }
        } else {
            return mediaId;
        }
    }

    public static String toMediaIdString(String mediaUrl) {
        if (mediaUrl == null) {
            return null;
        }
        if (isMediaId(mediaUrl)) {
            return mediaUrl;
        }

        int extIdx = mediaUrl.lastIndexOf(".");
        // A dot within the first eight characters, or at the very end, leaves the input unchanged.
        if (extIdx <= 7 || extIdx >= mediaUrl.length() - 1) {
            return mediaUrl;
        }
        // png becomes IMAGE_PNG; an extension with no IMAGE_ constant leaves type null and takes
        // the non-image path.
        String ext = "image_" + mediaUrl.substring(extIdx + 1);
        ext = ext.toUpperCase(Locale.ROOT);
        MediaType type = null;
        try {
            type = MediaType.valueOf(ext);
        } catch (Throwable t) {
        }
        int start = mediaUrl.lastIndexOf("/");
        if (start >= extIdx) {
            return mediaUrl;
        }

        String mediaId = null;

        if (type == null) {
            mediaId = mediaUrl.substring(start+1, extIdx);
            mediaId = "@" + mediaId;
        } else {
            mediaId = mediaUrl.substring(start + 1, extIdx);
            // tfsprivate_1024_768.webp
            int cnt = 2;
            // Image names end in _height_width, so two segments are cut:
            // abc.tfsprivate_768_1024.png becomes abc.tfsprivate, then @abc once .tfsprivate is
            // removed.
            for (int i = 0; i < cnt; i++) {
                int idx = mediaId.lastIndexOf("_");
                if (idx <= 0) {
                    return mediaUrl;
                }
                mediaId = mediaId.substring(0, idx);
            }
            mediaId = "@" + mediaId;
        }
        // A private file's name puts ".tfsprivate" after the id (see MediaIdEncoding.buildMediaName).
        mediaId = mediaId.replace(".tfsprivate", "");
        try {
            // The candidate is kept only if it decodes into a URL; a decode failure falls through
            // and returns the original URL.
            if (!isMediaId(toMediaUrl(mediaId))) {
                return mediaId;
            }
        } catch (MediaIdEncodingException e) {
        }
        return mediaUrl;
    }

    public static MediaId parseMediaId(String mediaId) throws MediaIdEncodingException {
        // Non-id strings give null rather than an exception.
        if (!isMediaId(mediaId)) {
            return null;
        }
        try {
            return MediaIdEncoding.getInstance().decodeMediaId(mediaId.substring(mediaId.indexOf('@') + 1));
        } catch (Throwable t) {
            throw new MediaIdEncodingException(t);
        }
    }
}
