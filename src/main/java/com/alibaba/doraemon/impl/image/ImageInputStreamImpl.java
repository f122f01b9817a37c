/*
 * Presents image data as one ImageInputStream backed either by a RequestInputStream or by an
 * in-memory byte array. The reading, mark, reset and skip methods check the request stream first
 * and fall back to the array, so clearing the request field is what moves the object into array
 * mode. isTooLarge2Bytes makes that move when the request stream can hand over its content as
 * bytes, while length and read2Bytes prefer mData whenever it is set.
 */
package com.alibaba.doraemon.impl.image;

import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.request.RequestInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ImageInputStreamImpl extends ImageInputStream {
	private ByteArrayInputStream     mByteArrayInputStream;
	private RequestInputStream       mRequestInputStream;
	private byte[]                   mData;
	
	public ImageInputStreamImpl(RequestInputStream requestInputStream) {
		mRequestInputStream = requestInputStream;
	}
	
	/**
	 * Array mode from the start; the request field stays null, so isTooLarge2Bytes returns false
	 * at once.
	 */
	public ImageInputStreamImpl(byte[] data) {
		mData = data;
		mByteArrayInputStream = new ByteArrayInputStream(mData);
	}

	@Override
	public int available() throws IOException {
		if (mRequestInputStream != null) {
			return mRequestInputStream.available();
		} else if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.available();
		} else {
			return 0;
		}
	}

	@Override
	public void close() throws IOException {
		if (mRequestInputStream != null) {
			mRequestInputStream.close();
		}
		
		if (mByteArrayInputStream != null) {
			mByteArrayInputStream.close();
		}
	}

	/**
	 * Byte-array streams are never too large. With the request streams in this package, toBytes
	 * reads from the wrapped stream, so when the content fits it is kept as a byte array and
	 * later reads use that array.
	 */
	@Override
	public boolean isTooLarge2Bytes() {
		if (mRequestInputStream == null) {
			return false;
		}
		// toBytes reads the request stream, so on success its bytes are kept in mData and a new
		// array stream takes its place.
		byte[] bytes = mRequestInputStream.toBytes();
		if (bytes == null) {
			return true;
		}
		mData = bytes;
		mByteArrayInputStream = new ByteArrayInputStream(bytes);
		try {
			mRequestInputStream.close();
		} catch (IOException e) {
			// already fully read; nothing more to do
		}
		// With this field null, all reads, mark, reset and skip go to the array stream.
		mRequestInputStream = null;
		return false;
	}

	@Override
	public int length() {
		// mData comes first, so after isTooLarge2Bytes the length is the array size rather than
		// the request stream's declared length.
		if (mData != null) {
			return mData.length;
		} else if (mRequestInputStream != null) {
			return mRequestInputStream.length();
		} else {
			return 0;
		}
	}

	@Override
	public void mark(int readLimit) {
		if (mRequestInputStream != null) {
			mRequestInputStream.mark(readLimit);
		}
		
		if (mByteArrayInputStream != null) {
			mByteArrayInputStream.mark(readLimit);
		}
	}

	@Override
	public boolean markSupported() {
		if (mRequestInputStream != null) {
			return mRequestInputStream.markSupported();
		}
		
		if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.markSupported();
		}
		
		return false;
	}

	@Override
	public int read() throws IOException {
		if (mRequestInputStream != null) {
			return mRequestInputStream.read();
		} else if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.read();
		}
		
		return 0;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		if (mRequestInputStream != null) {
			return mRequestInputStream.read(buffer);
		} else if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.read(buffer);
		}

		return 0;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (mRequestInputStream != null) {
			return mRequestInputStream.read(buffer, offset, count);
		} else if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.read(buffer, offset, count);
		}
		
		return 0;
	}

	@Override
	public byte[] read2Bytes() {
		byte[] bytes = null;
		
		if (mData != null) {
			return mData;
		} else if (mRequestInputStream != null) {
			// Bytes obtained here are not kept in mData; each call made while mData is null calls
			// toBytes again.
			bytes = mRequestInputStream.toBytes();
			if (bytes != null) {
				return bytes;
			}
		}
		
		return null;
	}

	@Override
	public synchronized void reset() throws IOException {
		// Both streams are reset when both exist; in array mode a ByteArrayInputStream that was
		// never marked resets to its start.
		if (mRequestInputStream != null) {
			mRequestInputStream.reset();
		}
		
		if (mByteArrayInputStream != null) {
			mByteArrayInputStream.reset();
		}
	}

	@Override
	public long skip(long byteCount) throws IOException {
		if (mRequestInputStream != null) {
			return mRequestInputStream.skip(byteCount);
		}
		
		if (mByteArrayInputStream != null) {
			return mByteArrayInputStream.skip(byteCount);
		}
		
		return 0;
	}

}
