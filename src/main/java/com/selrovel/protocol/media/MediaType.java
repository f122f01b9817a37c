/*
 * Lists media kinds with the numeric codes MediaIdPacker writes into every id and fromCode reads
 * back, so a constant's code must stay fixed once ids exist. Constant names carry meaning too: the
 * part after the last underscore becomes the file extension in MediaIdEncoding.buildMediaName, an
 * IMAGE_ prefix selects the image name layout with dimensions, and MediaIdManager matches
 * extensions against name suffixes and looks up IMAGE_ plus an extension by name.
 */
package com.selrovel.protocol.media;

public enum MediaType {

    /**
     * Codes run from 0 to 29 in declaration order, all small enough for the packer's one-byte
     * form.
     */
    IMAGE_JPG   (0b00000000),
    IMAGE_GIF   (0b00000001),
    IMAGE_PNG   (0b00000010),
    IMAGE_BMP   (0b00000011),
    AUDIO_AMR   (0b00000100),
    AUDIO_MP3   (0b00000101),
    VIDEO_MP4   (0b00000110),
    AUDIO_WAV   (0b00000111),
    NORMAL_FILE (0b00001000),
    OFFICE_DOC  (0b00001001),
    OFFICE_DOCX  (0b00001010),
    OFFICE_XLS  (0b00001011),
    OFFICE_XLSX  (0b00001100),
    OFFICE_PPT  (0b00001101),
    OFFICE_PPTX  (0b00001110),
    NORMAL_ZIP  (0b00001111),
    NORMAL_PDF  (0b00010000),
    NORMAL_RAR(0b00010001),
    NORMAL_PSD(0b00010010),
    NORMAL_AI(0b00010011),
    NORMAL_TXT(0b00010100),
    VIDEO_AVI(0b00010101),
    VIDEO_RMVB(0b00010110),
    VIDEO_RM(0b00010111),
    VIDEO_MPG(0b00011000),
    VIDEO_WMV(0b00011001),
    VIDEO_MKV(0b00011010),
    VIDEO_VOB(0b00011011),

    /**
     * Its name gives the extension tfsprivate.
     */
    NORMAL_TFSPRIVATE(0b00011100),

    IMAGE_WEBP  (0b00011101);
    /**
     * Persisted code returned by getCode; the packer writes it as a short.
     */
    private int value;


    private MediaType(int value) {
        this.value = value;
    }

    /**
     * Each code is listed explicitly, so a new constant needs its own case here or its ids won't
     * decode.
     */
    public static MediaType fromCode(final int code) throws MediaIdEncodingException {
        switch (code) {
            case 0b00000000:
                return IMAGE_JPG;
            case 0b00000001:
                return IMAGE_GIF;
            case 0b00000010:
                return IMAGE_PNG;
            case 0b00000011:
                return IMAGE_BMP;
            case 0b00000100:
                return AUDIO_AMR;
            case 0b00000101:
                return AUDIO_MP3;
            case 0b00000110:
                return VIDEO_MP4;
            case 0b00000111:
                return AUDIO_WAV;
            case 0b00001000:
                return NORMAL_FILE;
            case 0b00001001:
                return OFFICE_DOC;
            case 0b00001010:
                return OFFICE_DOCX;
            case 0b00001011:
                return OFFICE_XLS;
            case 0b00001100:
                return OFFICE_XLSX;
            case 0b00001101:
                return OFFICE_PPT;
            case 0b00001110:
                return OFFICE_PPTX;
            case 0b00001111:
                return NORMAL_ZIP;
            case 0b00010000:
                return NORMAL_PDF;
            case 0b00010001:
                return NORMAL_RAR;
            case 0b00010010:
                return NORMAL_PSD;
            case 0b00010011:
                return NORMAL_AI;
            case 0b00010100:
                return NORMAL_TXT;
            case 0b00010101:
                return VIDEO_AVI;
            case 0b00010110:
                return VIDEO_RMVB;
            case 0b00010111:
                return VIDEO_RM;
            case 0b00011000:
                return VIDEO_MPG;
            case 0b00011001:
                return VIDEO_WMV;
            case 0b00011010:
                return VIDEO_MKV;
            case 0b00011011:
                return VIDEO_VOB;
            case 0b00011100:
                return NORMAL_TFSPRIVATE;
            case 0b00011101:
                return IMAGE_WEBP;
        }
        // unpack passes this exception on, so an id with an unknown code fails to decode.
        throw new MediaIdEncodingException("Unsupported media type: " + code);
    }

    /**
     * Code stored in encoded ids; fromCode is its inverse.
     */
    public int getCode() {
        return value;
    }
}
