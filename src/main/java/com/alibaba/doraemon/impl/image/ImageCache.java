/*
 * Keeps image bytes in the cache artifact registered under IMAGECACHE, in its "image" directory,
 * splitting storage at 500 KB between write for byte arrays and the huge-data calls for streams.
 * Besides the CacheClient read, remove and save callbacks, callers can fill the cache directly
 * from a byte array or a file path, test whether a key exists, and open a complete entry as a
 * stream. Responses and streams built from entries report status 200 and take headers from the
 * stored description.
 */
package com.alibaba.doraemon.impl.image;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片缓存
 * 大于500KB使用大数据方式写入
 * 否则使用write写入
 */
public class ImageCache implements CacheClient{

    public static final String IMAGECACHE_ARTIFACT = "IMAGECACHE";
    /**
     * 500KB
     */
    private static final int MaxContentSizeToFile = 500*1024;

    public ImageCache() {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        cache.setCacheDir("image");
    }
    
    /**
     * Null when the file is absent or cannot be opened, which fillCache treats as nothing cached.
     */
    private FileInputStream getInputStream(String filePath) {
    	File file = null;
    	FileInputStream fis = null;
    	
    	try {
    		file = new File(filePath);
    		if (file.exists()) {
    			fis = new FileInputStream(file);
    		}
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	}
    	
    	return fis;
    }
    
    /**
     * Returns the image bytes only when they were small enough for write; large data goes to
     * wirteHuge and null is returned, as it is for an empty key, a missing artifact, an
     * IOException or neither input given. imgData wins when both inputs are set.
     */
    public byte[] fillCache(String filePath, byte[] imgData, String cacheKey) {
    	if (TextUtils.isEmpty(cacheKey)) {
    		return null;
    	}
    	
    	Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);

    	if (cache == null) {
    		return null;
    	}
    	
		if (imgData != null) {		
			if (imgData.length < MaxContentSizeToFile) {
				cache.write(cacheKey, imgData, null);				
				return imgData;	// 直接返回byte数组
			} else {
				
				ByteArrayInputStream dataInputStream = new ByteArrayInputStream(imgData);
				cache.wirteHuge(cacheKey, dataInputStream, null);	// 数据较大，使用wirteHuge写入
				return null;
			}				
		} else if (!TextUtils.isEmpty(filePath)) {
			
			FileInputStream fileInputStream = getInputStream(filePath);
			if (fileInputStream == null) {
				return null;				
			}		
			
			FileChannel fileChannel = null;
			try {

				fileChannel = fileInputStream.getChannel();
				
				if (fileChannel == null) {
					return null;
				}	
				
				// A file under 500 KB is read with one channel read into a buffer sized to the
				// file, and the whole backing array is cached and returned.
				if (fileChannel.size() < MaxContentSizeToFile) {	// 较小则以byte[]返回数据
					ByteBuffer bb = ByteBuffer.allocate((int) fileChannel.size());
					fileChannel.read(bb);	
					
					byte[] imgByte = bb.array();
					cache.write(cacheKey, imgByte, null);		// 写入缓存
					return imgByte;					
				} else {
					// The open stream is handed to wirteHuge before the finally block closes it,
					// then control falls through to return null.
					cache.wirteHuge(cacheKey, fileInputStream, null);	// 数据较大，使用wirteHuge写入
				}		
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on every exit from the try, including both returns inside it, so stream and
				// channel are closed each time.
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (fileChannel != null) {
					try {
						fileChannel.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
				
		}
		
		return null;
    }
    
    public RequestInputStream getCache(String key) {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        CacheEntity cacheEntity = cache.read(key);
        // Unlike onReadData, only a complete entry is opened here; a partial one gives null.
        if (cacheEntity != null && cacheEntity.isIntegrity()) {
        	return new ImageRequestInputStream(cacheEntity.getCacheData(), (int) cacheEntity.length());
        }
        return null;
    }

    public boolean hasCache(String key) {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        return cache.has(key);
    }
    
    @Override
    public Response onReadData(Request request) {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        CacheEntity cacheEntity = cache.read(request.getCacheKey());
        if (cacheEntity != null) {
        	return new ImageResponse(cacheEntity);
        }
        return null;
    }

    @Override
    public boolean onRemoveData(Request request) {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        return cache.remove(request.getCacheKey());
    }

    @Override
    public boolean onSaveData(Request request, InputStream inputStream, long contentLength, byte[] desc) {
        Cache cache = (Cache) Doraemon.getArtifact(IMAGECACHE_ARTIFACT);
        String cacheKey = request.getCacheKey();
        // Above 500 KB the stream is passed to appendHuge without buffering.
        if (contentLength > MaxContentSizeToFile) {
            if (inputStream != null) {
                return cache.appendHuge(cacheKey, inputStream, desc);
            }

        } else {
            if (inputStream != null) {
                int length = (int) contentLength;

                byte[] bytes = null;
                try {
					bytes = ByteArrayPool.getBuf(length, false);
					int offset = 0;
					int count;
					// Repeats because read may return fewer bytes than asked; stops at the
					// declared length or end of stream.
					while (offset < length && (count = inputStream.read(bytes, offset, length - offset)) != -1) {
						offset += count;
					}
					// An early end stores nothing: with 1000 declared and 300 read, false is
					// returned and the finally still gives the buffer back.
					if (offset < length) {
						return false;
					}
                    	// Copies exactly length bytes so the cached array is not the pooled
                    	// buffer.
                    	return cache.write(cacheKey, Arrays.copyOf(bytes, length), desc);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                	ByteArrayPool.returnBuf(bytes);
                }
            }
        }
        return false;
    }
    
    class ImageResponse implements Response {
    	private Map<String, String> mMap;
    	private CacheEntity mCache;
        private long        mLength = -1L;
        private InputStream mDataInputStream;
    	
    	public ImageResponse(CacheEntity cacheEntity) {
			byte[] bytes = cacheEntity.getCacheDescription();
			if (bytes != null) {
				mMap = CommonUtils.json2Map(new String(bytes));
			} else {
			    mMap = new HashMap<String, String>();
			}
			mCache = cacheEntity;
		
	        mDataInputStream = cacheEntity.getCacheData();
	        
			// Length order: stored content-length header, then the entry's own length if complete,
			// otherwise -1.
			String length = mMap.get("content-length");
			if (length != null) {
				mLength = Long.parseLong(length);
			} else if (cacheEntity.isIntegrity()) {
			    mLength = cacheEntity.length();
			}
		}
		
		@Override
		public long dataLength() {
			return mLength;
		}

		@Override
		public String getErrorDescription() {
			return null;
		}

		@Override
		public RequestInputStream getResponseBody() {
			// Each call wraps the same underlying stream, so repeated bodies share one read
			// position.
			return new ImageRequestInputStream(mDataInputStream, (int)mCache.length());
		}

		@Override
		public String getResponseHeader(String key) {
			if (mMap != null) {
				return mMap.get(key);
			}
			return null;
		}

		@Override
		public Map<String, String> getResponseHeaders() {
			return mMap;
		}

		@Override
		public int getStatusCode() {
			return 200;
		}

		@Override
		public boolean isSuccess() {
			return true;
		}
    }
    
    class ImageRequestInputStream extends RequestInputStream {
    	private InputStream mInputStream;
    	private int         mLength;
    	
    	public ImageRequestInputStream(InputStream is, int length) {
			mInputStream = is;
			mLength = length;
		}

		@Override
		public int available() throws IOException {
			return mInputStream.available();
		}

		@Override
		public void close() throws IOException {
			mInputStream.close();
		}

		@Override
		public int length() {
			return mLength;
		}

		@Override
		public void mark(int readLimit) {
			mInputStream.mark(readLimit);
		}

		@Override
		public boolean markSupported() {
			return mInputStream.markSupported();
		}

		@Override
		public int read() throws IOException {
			return mInputStream.read();
		}

		@Override
		public int read(byte[] buffer) throws IOException {
			return mInputStream.read(buffer);
		}

		@Override
		public int read(byte[] buffer, int offset, int count) throws IOException {
			return mInputStream.read(buffer, offset, count);
		}

		@Override
		public synchronized void reset() throws IOException {
			mInputStream.reset();
		}

		@Override
		public long skip(long byteCount) throws IOException {
			return mInputStream.skip(byteCount);
		}

		@Override
		public byte[] toBytes() {
			// Only lengths from 1 to just under 512000 bytes are read; otherwise null is returned
			// without touching the stream, and an early end of stream also gives null.
			if (mLength < MaxContentSizeToFile && mLength > 0) {
				byte[] bytes = new byte[mLength];
				
				try {
					int offset = 0;
					while (offset < mLength) {
						int count = mInputStream.read(bytes, offset, mLength - offset);
						if (count == -1) {
							return null;
						}
						offset += count;
					}
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
				
				return bytes;
			}
			
			return null;
		}
		
		
    	
    }
}
