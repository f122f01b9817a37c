package com.selrovel.protocol.media;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the layout written by MediaIdPacker. Each instance reads one byte array and closes it
 * after unpack.
 */
public class MediaIdUnpacker {
    private final DataInputStream input;
    public MediaIdUnpacker(byte[] bytes) {
        final InputStream bis = new ByteArrayInputStream(bytes);
        input = new DataInputStream(bis);
    }

    private byte readByte() throws IOException {
        return input.readByte();
    }

    private int readInt() throws IOException {
        return input.readInt();
    }

    private long readLong() throws IOException {
        return input.readLong();
    }

    private short readShort() throws IOException {
        return input.readShort();
    }

    /**
     * b is a sign-extended byte, so tags are compared after casting back to byte. For example,
     * 0xcc arrives as -52.
     */
    private long readTagged(final int b) throws IOException {
        // positive and negative fixnums carry their value directly
        if((b & 0x80) == 0x0
                || (b & 0xE0) == 0xE0) {
            return b;
        }
        switch((byte)b) {
            case (byte) 0xcc: // unsigned int8
                return readByte() & 0xff;
            case (byte) 0xcd: // unsigned int16
                return readShort() & 0xffff;
            case (byte) 0xce: // unsigned int32
                return readInt() & 0xffffffffl;
            case (byte) 0xcf: // unsigned int64
                return readLong();
            case (byte)0xd0:
                return readByte();
            case (byte)0xd1:
                return readShort();
            case (byte)0xd2:
                return readInt();
            case (byte)0xd3:
                return readLong();
            default:
                throw new IOException("Invalid byte: "+b);
        }
    }

    /**
     * read one byte
     * @return the byte read, or -1 at the end of the stream
     * @throws IOException
     */
    private byte readRawByte() throws IOException {
        int data = input.read();
        if (data < 0) {
            return -1;
        }
        return (byte) (data & 0xFF);
    }

    public void close() throws IOException {
        input.close();
    }

    public MediaId unpack() throws IOException, MediaIdEncodingException {
        final byte head = readByte();
        // fixed array header: 0x90 | count
        int count;
        // Only the one-byte array header is accepted. Any other header yields a count of 0 and is
        // rejected, as are counts above 6.
        if ((head & 0xf0) == 0x90) {
            count = head & 0x0f;
        } else {
            count = 0;
        }
        if (count <= 0 || count > 6) {
            throw new MediaIdEncodingException("count: "+count);
        }
        short type = (short)readTagged(readRawByte());
        MediaId mediaId = new MediaId(MediaType.fromCode(type));
        mediaId.setTimestamp(readTagged(readRawByte()));
        if (count > 2) {
            // The byte is masked so it can be compared with 0xC3. When no private flag was
            // written, this byte is already the width's tag.
            int fields = count - 2;
            int flag = readRawByte() & 0xFF;
            if (flag == 0xC3) {
                mediaId.setPrivate(true);
                fields--;
                flag = readRawByte();
            }
            if (fields >= 2) {
                int width = (int) readTagged(flag);
                int height = (int) readTagged(readRawByte());
                mediaId.setWidth(width);
                mediaId.setHeight(height);
            }

            // Duration is read as a tagged integer when the count leaves room for it.
            if (fields >= 3) {
                mediaId.setDuration((int) readTagged(readRawByte()));
            }
        }

        close();
        return mediaId;
    }

}
