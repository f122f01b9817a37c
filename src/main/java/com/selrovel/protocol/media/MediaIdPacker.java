/*
 * Writes a MediaId as a tagged binary array that MediaIdUnpacker reads back. pack counts the
 * elements, writes the array header, then writes each value in the shortest tag form for its
 * range, big-endian through a DataOutputStream over one in-memory buffer. The buffer is never
 * reset, so a second pack call on the same packer would append to the first; MediaIdEncoding
 * creates a new packer per id.
 */
package com.selrovel.protocol.media;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

public class MediaIdPacker {
    /**
     * Every write goes through output, which wraps this buffer; pack copies the bytes out of it.
     */
    protected final ByteArrayOutputStream buffer;
    protected final DataOutput output;

    public MediaIdPacker() {
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);
    }

    private void writeArrayHeader(int n) throws IOException {
        // Below 16 the count sits in the header byte itself, so 5 becomes 0x95, the form
        // MediaIdUnpacker requires.
        if(n < 16) {
            final int d = 0x90 | n;
            output.writeByte((byte)d);
        } else if(n < 65536) {
            writeTypedShort((byte)0xdc, (short)n);
        } else {
            writeTypedInt((byte)0xdd, n);
        }
    }

    private void writeBoolean(boolean b) throws IOException {
        byte type = b ? (byte) 0xc3 : (byte) 0xc2;
        output.writeByte(type);
    }

    private void writeSmallInt(final byte d) throws IOException {
        // The callers pass only values from -32 to 127, which are written as the single byte
        // itself; readTagged returns those bytes as the value.
        if(d < -(1 << 5)) {
            writeTwoBytes((byte)0xd0, d);
        } else {
            output.writeByte(d);
        }
    }

    private void writeTwoBytes(final byte type, final byte data) throws IOException {
        output.write(type);
        output.write(data);
    }

    private void writeTypedInt(final byte type, final int d) throws IOException {
        output.write(type);
        output.writeInt(d);
    }

    private void writeTypedLong(final byte type, final long d) throws IOException {
        output.write(type);
        output.writeLong(d);
    }

    private void writeTypedShort(final byte type, final short d) throws IOException {
        output.write(type);
        output.writeShort(d);
    }

    private void writeInt(int d) throws IOException {
        // Each range takes the shortest form: 100 is one byte, 200 is 0xcc plus one byte, 1024 is
        // 0xcd 0x04 0x00, and -100 is 0xd0 plus one byte.
        if(d < -(1 << 5)) {
            if(d < -(1 << 15)) {
                writeTypedInt((byte)0xd2, d);
            } else if(d < -(1 << 7)) {
                writeTypedShort((byte)0xd1, (short)d);
            } else {
                writeTwoBytes((byte)0xd0, (byte)d);
            }
        } else if(d < (1 << 7)) {
            writeSmallInt((byte) d);
        } else {
            if(d < (1 << 8)) {
                writeTwoBytes((byte)0xcc, (byte)d);
            } else if(d < (1 << 16)) {
                writeTypedShort((byte)0xcd, (short)d);
            } else {
                writeTypedInt((byte)0xce, d);
            }
        }
    }

    private void writeLong(long d) throws IOException {
        // A millisecond timestamp above 2^32 takes 0xcf plus eight bytes; values from 2^31 up to
        // 2^32 are cast to int under 0xce, and the reader masks them back to unsigned.
        if(d < -(1 << 5)) {
            if(d < -(1L << 15)) {
                if(d < -(1L << 31)) {
                    writeTypedLong((byte)0xd3, d);
                } else {
                    writeTypedInt((byte)0xd2, (int)d);
                }
            } else if(d < -(1 << 7)) {
                writeTypedShort((byte)0xd1, (short)d);
            } else {
                writeTwoBytes((byte)0xd0, (byte)d);
            }
        } else if(d < (1 << 7)) {
            writeSmallInt((byte) d);
        } else {
            if(d < (1L << 16)) {
                if(d < (1 << 8)) {
                    writeTwoBytes((byte)0xcc, (byte)d);
                } else {
                    writeTypedShort((byte)0xcd, (short)d);
                }
            } else {
                if(d < (1L << 32)) {
                    writeTypedInt((byte)0xce, (int)d);
                } else {
                    writeTypedLong((byte)0xcf, d);
                }
            }
        }
    }

    private void writeShort(short d) throws IOException {
        // Type codes 0 to 29 always take the one-byte form here.
        if(d < -(1 << 5)) {
            if(d < -(1 << 7)) {
                writeTypedShort((byte)0xd1, d);
            } else {
                writeTwoBytes((byte)0xd0, (byte)d);
            }
        } else if(d < (1 << 7)) {// fixnum
            writeSmallInt((byte) d);
        } else {
            if(d < (1 << 8)) {
                writeTwoBytes((byte)0xcc, (byte)d);
            } else {
                writeTypedShort((byte)0xcd, d);
            }
        }
    }

    /**
     * Element order is type, timestamp, private flag, width, height, duration, and it must match
     * MediaIdUnpacker.unpack. The flag is written only when true, and width and height only when
     * both are positive or a duration follows (the reader looks for the duration after them). The
     * count stays below 16 so the header is one byte.
     */
    public byte[] pack(MediaId mediaId) throws IOException {
        // The count starts at 2 for type and timestamp; a private 1024 by 768 image without
        // duration counts 5.
        int cnt = 2;
        // count private flag
        if (mediaId.isPrivate()) {
            cnt ++;
        }
        // count dimension
        if ((mediaId.getWidth() > 0 && mediaId.getHeight() > 0) || mediaId.getDuration() > 0) {
            cnt +=2;
        }
        // count duration
        if (mediaId.getDuration() > 0) {
            cnt +=1;
        }

        //write arrayHeader
        this.writeArrayHeader(cnt);
        this.writeShort((short) mediaId.getType().getCode());
        this.writeLong(mediaId.getTimestamp());
        if(mediaId.isPrivate()) {
            this.writeBoolean(mediaId.isPrivate());
        }
        // A duration with zero width or height still writes both, as zeros, so the reader finds
        // the duration in third place.
        if((mediaId.getWidth() > 0 && mediaId.getHeight() > 0) || mediaId.getDuration() > 0) {
            this.writeInt(mediaId.getWidth());
            this.writeInt(mediaId.getHeight());
            if (mediaId.getDuration() > 0) {
                this.writeInt(mediaId.getDuration());
            }
        }
        final byte[] res = buffer.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the bytes were already copied.
        buffer.close();
        return res;
    }


}
