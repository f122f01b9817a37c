/*
 * Turns a MediaId into a compact text id and back, and builds file names and URLs from such ids.
 * Encoding packs the MediaId with MediaIdPacker and Base64-encodes the bytes; decoding reverses
 * both steps through MediaIdUnpacker with the same Base64 flags. buildUrl decodes an id only to
 * read its private flag and dimensions, then reuses the given id text as the base of the file
 * name.
 */
package com.selrovel.protocol.media;

import android.util.Base64;

import java.io.IOException;
import java.util.Locale;

public class MediaIdEncoding {
    private static final MediaIdEncoding instance = new MediaIdEncoding();

    private String  publicPrefix;
    private String  privatePrefix;
    /**
     * URL-safe alphabet, no line breaks and no padding; encode and decode share these flags, so
     * ids only round-trip while both use them.
     */
    private int     base64Flags;


    public static MediaIdEncoding getInstance() {
        return instance;
    }

    public MediaIdEncoding() {

        publicPrefix    = "http://bbl.static.selrovel.com/media/";
        // TFS private prefix
        privatePrefix   = "http://bbl.static.selrovel.com/media/";

        base64Flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    }
    public String encodeMediaId(MediaId mediaId) throws MediaIdEncodingException {
        try {
            MediaIdPacker packer    = new MediaIdPacker();
            byte[] msgpacked        = packer.pack(mediaId);
            return Base64.encodeToString(msgpacked, base64Flags);
        } catch (IOException ioe) {
            throw new MediaIdEncodingException(ioe);
        }
    }

    /**
     * A null baseName is replaced by the encoded id; baseName abc, public IMAGE_PNG, height 768,
     * width 1024, isHd true and no postfix give abc_hd_768_1024.png, with height before width.
     */
    public String buildMediaName(MediaId mediaId, String baseName, String postfix, boolean isHd) throws MediaIdEncodingException {
        if (baseName == null) {
            baseName = encodeMediaId(mediaId);
        }

        String typeName = mediaId.getType().name().toLowerCase(Locale.ROOT);
        int typeIdx = typeName.lastIndexOf("_");
        // The extension is the type name after its last underscore: IMAGE_PNG gives png,
        // NORMAL_TFSPRIVATE gives tfsprivate.
        String ext = typeName.substring(typeIdx + 1);

        String name = baseName;
        if (typeName.startsWith("image")) {
            String hd = "";
            String suffix = "";
            if (postfix != null && postfix.length() > 0) {
                suffix = "."+ postfix;
            }
            if (isHd) {
                hd = "_hd";
            }
            if (mediaId.isPrivate()) {
                name+= hd +".tfsprivate_" + mediaId.getHeight() + "_" + mediaId.getWidth() + suffix +"."+ ext;
            } else {
                name+= hd +"_" + mediaId.getHeight() + "_" + mediaId.getWidth() + suffix +"."+ ext;
            }
        } else {
            // Non-image types carry no size: abc.mp4, or abc.tfsprivate.mp4 when private.
            boolean isPrivate   = mediaId.isPrivate();
            if (isPrivate) {
                name += ".tfsprivate." + ext;
            } else {
                name += "."+ ext;
            }
        }
        return name;
    }

    public MediaId decodeMediaId(String mediaId) throws MediaIdEncodingException {
        try {
            byte[] bytes = Base64.decode(mediaId, base64Flags);
            MediaIdUnpacker unpacker = new MediaIdUnpacker(bytes);
            return unpacker.unpack();
        } catch(IOException ioe) {
            throw new MediaIdEncodingException(ioe);
        }
    }

    public String buildUrl(String mediaId, String postfix, boolean isHd, boolean absoluteUrl) throws MediaIdEncodingException {
        MediaId decoded = decodeMediaId(mediaId);
        boolean isPrivate = decoded.isPrivate();
        if (isPrivate) {
            // absoluteUrl appends _.webp after the whole name.
            return privatePrefix + buildMediaName(decoded, mediaId, postfix, isHd) + (absoluteUrl ? "_.webp" : "");
        } else {
            return publicPrefix + buildMediaName(decoded, mediaId, postfix, isHd) + (absoluteUrl ? "_.webp" : "");
        }
    }
}
