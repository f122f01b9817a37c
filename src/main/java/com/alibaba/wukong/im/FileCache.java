/*
 * Stores byte values under a string key plus an int subKey in one preallocated file, used as a
 * ring of 128-byte blocks, and keeps an in-memory map from each key to the block where its entry
 * starts. Block 0 holds a small file header. Each write appends an entry (25-byte header, key,
 * data, optional description) at the write head, and its 22-byte index record collects in an
 * 11-block buffer that is flushed, once full, to an index region reserved ahead of the data. When
 * the write head cannot fit an entry, the ring wraps to block 12 and a version byte is bumped, so
 * entries of the current and previous pass stay readable until overwritten. Opening a file walks
 * the chain of flushed index regions and then scans the data after the last one to rebuild the
 * map; frequently read entries close to the write head are rewritten there so the wrap does not
 * evict them.
 */
package com.alibaba.wukong.im;

import android.os.FileObserver;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileCache {
    /**
     * Largest distance in blocks between the write head and an entry for which shouldKeep will
     * still consider a rewrite; openFile sets it to a quarter of blockCount.
     */
    private int maxDistance;
    /**
     * Live layout state: firstBlock is where the pending index buffer will be flushed, lastBlock
     * the index region flushed before it, and writeBlock the next free data block. Only magic,
     * blockCount, version and blockSize are written to disk.
     */
    CacheHeader header;
    /**
     * Scratch buffers for reads and writes. Every buffer handed out is 1024 bytes, which the key
     * length limit in putEntry and the position-999 header read in getEntry depend on.
     */
    private BufferPool bufferPool = new BufferPool();
    /**
     * Sized for exactly one serialized EntryHeader (4+1+4+2+4+2+1+1+2+4 = 25 bytes) and reused for
     * each entry header read or written.
     */
    private ByteBuffer entryHeaderBuffer = ByteBuffer.allocate(25);
    private RandomAccessFile file;
    private FileLock fileLock;
    /**
     * Running totals of bytes and count for indexed entries that are not removal records;
     * shouldKeep divides them to get the average entry size.
     */
    private long totalDataSize;
    private long dataCount;

    /**
     * LIFO pool that keeps at most five buffers. Buffers released beyond that are left to the
     * garbage collector, and an empty pool allocates a fresh 1024-byte buffer.
     */
    static class BufferPool {
        private List<ByteBuffer> pool = new ArrayList<ByteBuffer>();
        private final int capacity = 5;

        BufferPool() {

        }

        public void release(ByteBuffer buffer) {
            if (buffer == null)
                return;
            synchronized (pool) {
                if (pool.size() < capacity) {
                    pool.add(buffer);
                }
            }
        }

        public ByteBuffer acquire() {
            synchronized (pool) {
                int size = pool.size();
                if (size > 0) {
                    ByteBuffer buffer = pool.get(size - 1);
                    pool.remove(size - 1);
                    // Only the position is reset. Callers change positions only, so the limit
                    // stays at the full 1024 bytes.
                    buffer.position(0);
                    return buffer;
                }
                return ByteBuffer.allocate(1024);
            }
        }

        public void clear() {
            synchronized (pool) {
                pool.clear();
            }
        }
    }

    /**
     * Parses an index region from the buffer's position: first the 22-byte BlockHeader, then
     * entryCount 22-byte records, each passed to indexEntry. The (entryCount + 1) * 22 check
     * rejects counts over 63, which would run past the 1408-byte buffer. A bad flag or count
     * returns null and indexes nothing.
     */
    private BlockHeader loadBlock(ByteBuffer blockBuffer, boolean ignoreObejctFailed) {
        BlockHeader blockHeader = BlockHeader.readBlockHeader(blockBuffer);
        if (blockHeader == null || (blockHeader.entryCount + 1) * 22 > 1408) {
            return null;
        }
        for (int index = 0; index < blockHeader.entryCount; index++) {
            IndexEntry indexEntry = IndexEntry.readIndexEntry(blockBuffer);
            indexEntry(indexEntry, ignoreObejctFailed, blockHeader);
        }
        return blockHeader;
    }

    /**
     * Adds one record to the two-level map keyHash -> subKey -> IndexEntry. Records with hash 0,
     * with a block beyond the file, or with a version that differs from their index block's
     * version are logged and dropped. With ignoreObejctFailed true the record replaces any
     * existing one for that key, so later records win. With false an existing record is kept, so
     * entries recovered from an older version fill only gaps.
     */
    private void indexEntry(IndexEntry indexEntry, boolean ignoreObejctFailed,
                    BlockHeader blockHeader) {
        if (indexEntry == null || indexEntry.keyHash == 0) {
            Log.e(TAG,"err hashcode 0: on load file");
            return;
        }

        if (indexEntry.blockIndex >= header.blockCount
                || (blockHeader != null && indexEntry.version != blockHeader.version)) {
            Log.e(TAG,"err object: on load file");
            return;
        }

        // fill datacount and total dataSize
        if (indexEntry.totalLength != 0) {
            // Removal records carry totalLength 0, so they add to neither total.
            totalDataSize += indexEntry.totalLength;
            dataCount += 1;
        }

        SparseArray<IndexEntry> subIndexMap = index.get(indexEntry.keyHash);
        if (subIndexMap == null) {
            subIndexMap = new SparseArray<>(1);
            index.put(indexEntry.keyHash, subIndexMap);
        }

        if (subIndexMap.get(indexEntry.subKey) == null || ignoreObejctFailed) {
            subIndexMap.put(indexEntry.subKey, indexEntry);
        }
    }

    /**
     * Writes one entry at the write head and records its index entry. Returns false on bad input,
     * a closed cache, a missing file or an I/O error. The promote flag marks rewrites issued by
     * getEntry, which skip the onWrite stats.
     */
    private boolean putEntry(String key, int subKey, byte[] data, byte[] description,
                    boolean promote) {

        if (TextUtils.isEmpty(key) || data == null || data.length == 0) {
            return false;
        }

        // A null description stores nothing after the data. The length is cast to short to fit the
        // 2-byte field in the entry header.
        short descLength = description != null ? (short) description.length : 0;

        EntryHeader entry = new EntryHeader((byte) 0, data.length, descLength, key, subKey);
        // Keys over 1024 bytes would not fit in the 1024-byte pooled array that keyBuffer wraps
        // below; data plus description is capped at 5 MiB.
        if (entry.keyLength > 1024 || data.length + descLength > 5 * 1024 * 1024
                        || data.length == 0) {
            Log.w(TAG,"key need less than 1024byte; value need less than 5242880 byte;");
            Log.w(TAG,"key is " + key + "value length is " + data.length);
            return false;
        }

        try {
            lock.writeLock().lock();
            if (closed) {
                return false;
            }
            // Rebuilds the file and handles if the file was deleted since the last operation.
            reopenFile();

            long start = System.nanoTime();

            // Blocks the entry occupies, rounded up. A 20-byte key with 1000 data bytes and no
            // description needs (20 + 25 + 1000 + 127) / 128 = 9 blocks.
            int size = (entry.keyLength + 25 + entry.dataLength + descLength + basicSize - 1)
                            / basicSize;

            if (!cacheFile.exists()) {
                return false;
            }
            // StatFs reports the free bytes on the volume that holds the cache file.
            long freeSpace = new StatFs(cacheFile.getAbsolutePath()).getAvailableBytes();

            // If the entry would run past the last block, or the volume has less free space than
            // the entry's blocks, rotateBlock(true) flushes the pending index and wraps the write
            // head to block 12 under a new version, and the entry is written there. rotateBlock
            // returns false only when that flush fails.
            if ((header.writeBlock + size > header.blockCount || freeSpace < size * 128)
                            && !rotateBlock(true)) {
                return false;
            }

            // Stamped with the version in force after any wrap, so isExpired treats the entry as
            // live.
            entry.version = header.version;
            // The record points at the entry's first block, captured before writeBlock advances.
            IndexEntry indexEntry = EntryHeader.toIndexEntry(entry, header.writeBlock);

            // save to file first
            ByteBuffer buffer = bufferPool.acquire();

            try {
                // Serialize the header and rewind, so the gather write sends all 25 bytes.
                entryHeaderBuffer.position(0);
                EntryHeader.writeEntryHeader(entryHeaderBuffer, entry);
                entryHeaderBuffer.position(0);

                // Wraps only the first keyLength bytes of the pooled array, so exactly the key
                // bytes are written.
                ByteBuffer keyBuffer = ByteBuffer.wrap(buffer.array(), 0, entry.keyLength);

                EntryHeader.writeKey(keyBuffer, entry);
                keyBuffer.position(0);

                ByteBuffer[] buffers = description != null
                                ? new ByteBuffer[] {entryHeaderBuffer, keyBuffer,
                                                ByteBuffer.wrap(data), ByteBuffer.wrap(description)}

                                : new ByteBuffer[] {entryHeaderBuffer, keyBuffer,
                                                ByteBuffer.wrap(data)};
                // The int product stays in range because openFile caps the file at 1 GiB:
                // 8,388,608 blocks * 128 = 1,073,741,824 bytes.
                channel.position(header.writeBlock * basicSize);
                // The gather write puts header, key, data and description back to back, the order
                // in which getEntry and loadEntries read them.
                channel.write(buffers);
                header.writeBlock += size;

                // The data is already on disk. If the record cannot be stored, the write head
                // moves back so the next entry overwrites these blocks.
                if (appendEntry(indexEntry)) {
                    if (statsListener != null && !promote) {
                        long timeCost = (System.nanoTime() - start) / 1000000;
                        statsListener.onWrite(timeCost, indexEntry.totalLength);
                    }
                    return true;
                } else {
                    header.writeBlock -= size;
                    return false;
                }
            } catch (Exception e) {
                Log.e(TAG,"write data failed: " + e.getMessage());
                return false;
            } finally {
                bufferPool.release(buffer);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Rounds value up to a multiple of align, which must be a power of two for the mask to work.
     * For example, align(1000, 128) gives (1000 + 127) & ~127 = 1024.
     */
    private int align(int value, int align) {
        align -= 1;
        return (value + align) & ~align;
    }

    /**
     * Decides whether a record still points at intact data. A current-version record is live if it
     * lies behind the write head. A previous-version record is live while the current pass has not
     * reached its block, or while its block lies inside the pending index region [firstBlock,
     * firstBlock + 11), which is reserved but not written until the buffer is flushed. Older
     * records and removal records are expired.
     */
    private boolean isExpired(IndexEntry indexEntry) {
        if (indexEntry == null) {
            return true;
        }
        if (indexEntry.totalLength == 0) { // removed
            return true;
        }

        if (indexEntry.version == header.version && indexEntry.blockIndex < header.writeBlock) {
            return false;
        }

        // Example: with version 3, firstBlock 100 and writeBlock 140, a version-2 record at block
        // 200 or at block 105 is live, while one at block 50 has been overwritten and is expired.
        return indexEntry.version + 1 != header.version
                        || indexEntry.blockIndex < header.writeBlock
                                        && (indexEntry.blockIndex < header.firstBlock || indexEntry.blockIndex >= header.firstBlock
                                                        + 11);

    }

    private static final String TAG = "ChocolateCache";

    private String cachePath;

    /**
     * Closes the file lock, file and channel once the watcher reports the file deleted, but leaves
     * the cache open. The next putEntry, remove or clear calls reopenFile, which sees the file is
     * missing and rebuilds it.
     */
    private void releaseHandles() {
        try {
            lock.writeLock().lock();
            Log.w(TAG,"CossCache: " + cacheFile.toString() + " has been delete & now close the handle");
            if (fileLock != null) {
                fileLock.release();
            }
            if (file != null) {
                file.close();
            }
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }
    /**
     * Watches the cache file's parent directory for deletions. When a deleted name maps to a
     * registered cache, it releases that cache's handles.
     */
    class FileWatcher extends FileObserver {

        private String directory;

        public FileWatcher(String path, String name) {
            //path是监听的目录. mask是事件类型。
            super(path, FileObserver.DELETE);
            directory = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // Masks off bits outside ALL_EVENTS, so the switch compares only the event type.
            int eventType = event & FileObserver.ALL_EVENTS;
            switch (eventType) {
            case FileObserver.DELETE:
                FileCache mediaCache;
                synchronized (FileCache.class) {
                    // The lookup matches only when the path string given to getInstance equals
                    // this absolute path. The registry is read under the same class monitor that
                    // getInstance and close use when they change it.
                    mediaCache = FileCache.instances.get(new File(directory, path).getAbsolutePath());
                }
                if (mediaCache != null) {
                    mediaCache.releaseHandles();
                }
                break;
            }
        }
    };

    private FileWatcher fileWatcher;

    /**
     * Runs under the write lock before writes. A deleted file is recreated through openFile with
     * the current block count, and the cache is closed if that fails. A file that still exists but
     * whose channel was closed by releaseHandles is reopened without taking the file lock again.
     */
    private void reopenFile() {
        if (!cacheFile.exists()) {
            Log.w(TAG,"CossCache: " + cachePath + " has been delete & recovering");
            try {
                if (fileLock != null) {
                    fileLock.release();
                }
                if (file != null) {
                    file.close();
                }
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
                Log.e(TAG,"close file failed : on delete event: " + e.getMessage());
            }
            // openFile replaces the header and the map, and the new file loads empty, so every
            // previous entry is forgotten.
            if (!openFile(cachePath, header.blockCount * basicSize)) {
                Log.w(TAG,"reinit failed : on delete event");
                close();
            }
            return;
        }
        if (!channel.isOpen()) {
            try {
                file = new RandomAccessFile(cacheFile.getAbsolutePath(), "rw");
                channel = file.getChannel();
            } catch (Exception e) {
                Log.e(TAG, "reopen file failed: " + e.getMessage());
            }
        }
    }

    /**
     * Rebuilds state from an existing file during openFile. It checks block 0, loads the index
     * region at block 1 and follows nextBlock links through each flushed region, then scans data
     * blocks from the pending region onward by reading entry headers directly. It returns the
     * scanned current-version entries so openFile can append them to the new pending buffer;
     * entries of other versions are indexed directly. Most failed checks leave the labeled block,
     * which empties the file and writes a fresh header and first index block.
     */
    private Vector<IndexEntry> loadEntries() {
        // every failure leaves this block and resets the file below
        load:
        {
            try {
                // A file no larger than the header block plus one index region holds no data, so
                // it is emptied and rebuilt.
                if (channel.size() <= 12 * basicSize) {
                    channel.truncate(0);
                    break load;
                }
            } catch (IOException e) {
                Log.e(TAG, "clean file failed: on load file " + e.getMessage());
            }

            try {
                CacheHeader target = null;
                // Positioning 128 bytes before the end makes the read fill exactly the buffer's
                // last 128 bytes with block 0.
                blockBuffer.position(blockBuffer.capacity() - basicSize);
                long readCount = channel.read(blockBuffer, 0);
                if (readCount < basicSize) {
                    Log.w(TAG,"load file failed: on read info");
                    break load;
                }
                blockBuffer.position(blockBuffer.capacity() - basicSize);
                target = CacheHeader.readHeader(blockBuffer);
                // The stored identifier and block size are checked before any stored offsets are
                // trusted.
                if ((int) target.magic != 427951654) {
                    Log.w(TAG,"load file failed: not a cosscache file");
                    break load;
                } else if (target.blockSize != basicSize) {
                    Log.w(TAG,"load file failed: err file info");
                    break load;
                } else if (target.blockCount > header.blockCount) {
                    Log.d(TAG,"file to be set smaller");
                    target.blockCount = header.blockCount;
                }

                // copyFrom also copies firstBlock and writeBlock, which readHeader leaves at 0;
                // the chain walk below sets both.
                CacheHeader.copyFrom(target, header);

                blockBuffer.position(0);
                if ((readCount = channel.read(blockBuffer, basicSize)) < blockBuffer.capacity()) {
                    Log.w(TAG,"load file failed: on read first index");
                    break load;
                }
                blockBuffer.position(0);
                // true lets records in later index regions overwrite earlier ones for the same
                // key.
                BlockHeader blockHeader = loadBlock(blockBuffer, true);

                if (blockHeader == null) {
                    Log.w(TAG,"load file failed: on parse first index");
                    break load;
                }

                int lastBlock = blockHeader.entryCount != 0 && blockHeader.nextBlock != 11 ? 1 : 0;
                // The first region's prevBlock is the last region flushed before the most recent
                // wrap. Only values of 12 or more, which point past the first region, start the
                // backward walk below.
                int prevBlock = blockHeader.prevBlock;
                boolean shouldSizeChangeReset = prevBlock >= 12;

                // follow the chain of index blocks to the one written last
                int nextBlock;
                // Each pass takes the current block's nextBlock as the candidate pending region
                // and puts the write head 11 blocks after it, clamped to the file end. A nextBlock
                // of 1 or less ends the chain. Otherwise that block is read and parsed, and the
                // walk continues only while links move forward and the new block's prevBlock names
                // the block that led to it.
                do {
                    header.lastBlock = lastBlock;
                    nextBlock = blockHeader.nextBlock;
                    header.firstBlock = nextBlock < 1 ? 1 : nextBlock;
                    header.writeBlock = nextBlock + 11;
                    if (header.writeBlock > target.blockCount) {
                        header.writeBlock = target.blockCount;
                    }

                    if (nextBlock <= 1) {
                        break;
                    }
                    // A link past the file end, as after a shrink, stops the walk and cancels the
                    // backward walk.
                    if (nextBlock >= target.blockCount) {
                        shouldSizeChangeReset = false;
                        break;
                    }
                    blockBuffer.position(0);
                    if ((readCount =
                                    channel.read(blockBuffer, nextBlock * basicSize)) < blockBuffer
                                    .capacity()) {
                        break;
                    }
                    blockBuffer.position(0);
                    blockHeader = loadBlock(blockBuffer, true);
                    lastBlock = nextBlock;
                } while (blockHeader != null && nextBlock < blockHeader.nextBlock
                                && blockHeader.prevBlock == header.lastBlock && nextBlock > 1);

                // validDataLength bounds the data scan. By default it is the start of the previous
                // pass's last index region.
                int validDataLength = prevBlock;
                if (shouldSizeChangeReset) {
                    // Follows prevBlock links through the previous pass's index regions while they
                    // stay inside the file and at or above firstBlock. The earliest region reached
                    // becomes the scan's end.
                    int head = prevBlock;
                    int last = header.blockCount;
                    while (true) {
                        if (head <= 1 || head >= target.blockCount || head < header.firstBlock) {
                            break;
                        }
                        blockBuffer.position(0);
                        if ((readCount = channel.read(blockBuffer, head * basicSize)) < blockBuffer
                                        .capacity()) {
                            break;
                        }
                        blockBuffer.position(0);
                        blockHeader = loadBlock(blockBuffer, true);
                        if (blockHeader == null) {
                            break;
                        }
                        last = head;
                        head = blockHeader.prevBlock;
                    }
                    validDataLength = last;
                }

                // 0 means no bound was found, so the scan covers the whole file length in blocks.
                // For example, 300,000 bytes gives 2344 blocks.
                if (validDataLength == 0) {
                    validDataLength = (int) ((channel.size() + basicSize - 1) / basicSize);
                }

                // Returns without resetting the file, so records already loaded from index regions
                // stay in the map.
                if (validDataLength <= header.firstBlock) {
                    return null;
                }

                Log.d(TAG,"recover data index: start: " + header.firstBlock + " end: "
                                + validDataLength);

                // load valid entries
                ByteBuffer dataBuffer = bufferPool.acquire();
                // 63 is the number of records one index buffer holds.
                Vector<IndexEntry> loadedIndices = new Vector<IndexEntry>(63);
                // Walks block by block. A block without a valid entry header is skipped on its
                // own, while a valid entry jumps over every block it occupies.
                for (int i = header.firstBlock; i < validDataLength; i++) {
                    entryHeaderBuffer.position(0);
                    channel.read(entryHeaderBuffer, i * basicSize);
                    entryHeaderBuffer.position(0);
                    EntryHeader entryHeader = EntryHeader.readEntryHeader(entryHeaderBuffer);
                    if (entryHeader == null || entryHeader.keyLength == 0
                                    || entryHeader.flags != 538052376) {
                        continue;
                    }
                    ByteBuffer tempBuffer = ByteBuffer.wrap(dataBuffer.array(), 0, entryHeader.keyLength);
                    // Reads the key bytes that follow the 25-byte header into the front of the
                    // pooled array, where readKey expects them.
                    readCount = channel.read(tempBuffer, i * basicSize + 25);

                    if (readCount == (long) entryHeader.keyLength) {
                        tempBuffer.position(0);
                        EntryHeader.readKey(tempBuffer, entryHeader.keyLength, entryHeader);
                        IndexEntry indexEntry = EntryHeader.toIndexEntry(entryHeader, i);
                        // Current-version entries are returned so openFile re-appends them to the
                        // pending buffer, which makes them persist on the next flush. Older ones
                        // go straight into the map without replacing records already loaded.
                        if (entryHeader.version == header.version) {
                            loadedIndices.add(indexEntry);
                        } else {
                            indexEntry(indexEntry, false, null);
                        }
                    }
                    // Example: an entry at block 20 with a 10-byte key and 300 data bytes takes
                    // (10 + 25 + 300 + 127) / 128 = 3 blocks, so the next block scanned is 23.
                    int storeSize =
                                    (entryHeader.keyLength + 25 + entryHeader.dataLength + entryHeader.descLength
                                                    + basicSize - 1) / basicSize;
                    i += storeSize;
                    i--;
                    // The write head follows the last current-version entry found, which is block
                    // 23 in the example above.
                    if (entryHeader.version == header.version) {
                        header.writeBlock = i + 1;
                    }
                }

                bufferPool.release(dataBuffer);
                return loadedIndices;
            } catch (IOException e) {
                Log.e(TAG,"load file failed: " + e.getMessage());
            }
        }

        // Reached from every break. The file is emptied and, if the truncate took effect,
        // rewritten with block 0 and an empty index region at block 1, whose nextBlock of 1 ends
        // the chain on the next load.
        try {
            channel.truncate(0);
        } catch (IOException e) {
            Log.e(TAG, "clean file failed: on load file " + e.getMessage());
        }
        try {
            if (channel.size() == 0) {
                blockBuffer.position(0);
                // Writes header as openFile set it, or as copyFrom overwrote it if loading failed
                // after that point.
                CacheHeader.writeHeader(blockBuffer, header);
                // The block header goes at block 1, 128 bytes in, and the write covers bytes 0 to
                // 149 from the position truncate(0) left at 0.
                blockBuffer.position(basicSize);
                BlockHeader blockHeader = new BlockHeader();
                blockHeader.nextBlock = 1;
                blockHeader.entryCount = 0;
                blockHeader.version = 0;
                blockHeader.prevBlock = 0;
                BlockHeader.writeBlockHeader(blockBuffer, blockHeader);
                channel.write(ByteBuffer.wrap(blockBuffer.array(), 0, blockBuffer.position()));
            }
        } catch (IOException e) {
            Log.e(TAG,"write coss header failed: " + e.getMessage());
        }

        return null;
    }

    /**
     * Drops expired records, then any hash bucket left empty. Keys are collected first and removed
     * afterwards, because removing from a SparseArray while iterating by position would shift
     * later positions. rotateBlock calls it before the version changes, so isExpired judges
     * records against the pass that is ending.
     */
    private void removeEmptyIndexes() {
        int size = index.size();

        List<Integer> removedIndexes = new ArrayList<>(1024);
        List<Integer> removedKeys = new ArrayList<>(5);
        for (int i = 1; i <= size; i++) {
            SparseArray<IndexEntry> valueMap = index.valueAt(size - i);
            Integer removeObjectKey = index.keyAt(size - i);

            int valueMapSize = valueMap.size();
            for (int sub = 1; sub <= valueMapSize; sub++) {
                IndexEntry removeObject = valueMap.valueAt(valueMapSize - sub);
                if (isExpired(removeObject)) {
                    removedKeys.add(removeObject.subKey);
                }
            }

            for (Integer removeKey : removedKeys) {
                valueMap.remove(removeKey);
            }

            removedKeys.clear();
            if (valueMap.size() == 0) {
                removedIndexes.add(removeObjectKey);
            }
        }
        for (Integer removeIndex : removedIndexes) {
            index.remove(removeIndex);
        }
    }

    /**
     * Serializes a record into the pending index buffer and then into the map. The buffer always
     * keeps room for one more 22-byte record; once a write leaves less room than that, rotateBlock
     * flushes it. If the flush fails, the record is taken back out of the buffer and not indexed.
     * After the 22-byte header slot, the 63rd record ends at byte 1408, which triggers the flush.
     */
    private boolean appendEntry(IndexEntry indexEntry) {
        int posOrigin = blockBuffer.position();
        IndexEntry.writeIndexEntry(blockBuffer, indexEntry);
        if (blockBuffer.position() + 22 > blockBuffer.capacity()) {
            if (!rotateBlock(false)) {
                blockBuffer.position(posOrigin);
                return false;
            }
        }
        indexEntry(indexEntry, true, null);
        return true;
    }

    /**
     * Flushes the pending index buffer to its reserved region at firstBlock if it holds at least
     * one record (position 44 or more). The flushed header links to the next region via nextBlock
     * and to the previous region via prevBlock, and the next 11 blocks at the write head are
     * reserved for the new pending region. When the write head reaches the file end, or override
     * is set, the ring then wraps: expired records are pruned, the version is bumped, the write
     * head returns to block 12, and block 0 and an empty index region at block 1 are rewritten.
     * Returns false only if the flush fails.
     */
    private boolean rotateBlock(boolean override) {

        int posOrigin = blockBuffer.position();

        if (posOrigin >= 44) {
            blockBuffer.position(0);
            BlockHeader blockHeader = new BlockHeader();
            blockHeader.nextBlock = header.writeBlock;
            // Records fill the buffer after the 22-byte header slot, so position 1408 gives 1408 /
            // 22 - 1 = 63.
            blockHeader.entryCount = (byte) ((posOrigin / 22) - 1);
            blockHeader.version = header.version;
            blockHeader.prevBlock = header.lastBlock;
            BlockHeader.writeBlockHeader(blockBuffer, blockHeader);

            try {
                channel.write(ByteBuffer.wrap(blockBuffer.array(), 0, posOrigin), header.firstBlock
                                * basicSize);
                header.lastBlock = header.firstBlock;
                header.firstBlock = header.writeBlock;
                header.writeBlock += 11;
                // The header slot stays reserved, and new records start right after it.
                blockBuffer.position(22);
            } catch (IOException e) {
                Log.e(TAG,"write file info failed: " + e.getMessage());
                blockBuffer.position(posOrigin);
                return false;
            }
        }

        if (header.writeBlock >= header.blockCount || override) {
            removeEmptyIndexes();

            ByteBuffer buffer = bufferPool.acquire();
            // After the wrap, the pending buffer is next flushed to block 1, and data resumes at
            // block 12 after the reserved region.
            header.firstBlock = 1;
            header.writeBlock = 12;
            header.version++;
            CacheHeader.writeHeader(buffer, header);

            // writeHeader filled only 13 bytes; the block header goes at offset 128, the start of
            // block 1.
            buffer.position(basicSize);
            BlockHeader blockHeader = new BlockHeader();
            blockHeader.nextBlock = 1;
            blockHeader.entryCount = 0;
            blockHeader.version = header.version;
            // prevBlock keeps the last region flushed in the pass that is ending, which
            // loadEntries uses to walk that pass's regions.
            blockHeader.prevBlock = header.lastBlock;
            BlockHeader.writeBlockHeader(buffer, blockHeader);
            try {
                channel.write(ByteBuffer.wrap(buffer.array(), 0, buffer.position()), 0);
            } catch (IOException e) {
                // A failed write is only logged. The in-memory wrap stands, and the method still
                // returns true.
                Log.e(TAG,"write file info failed: " + e.getMessage());
            }
            bufferPool.release(buffer);
        }

        return true;
    }

    /**
     * Set by close. openFile and the read, write, remove and clear paths check it and refuse to
     * run once it is set.
     */
    private boolean closed = false;
    /**
     * Block 0's on-disk header, 13 bytes long: magic, blockCount, version and blockSize.
     * firstBlock, lastBlock and writeBlock live only in memory and are rebuilt by loadEntries.
     */
    static class CacheHeader {
        private int magic = 427951654;
        private int blockCount;
        private byte version;
        private int blockSize;
        private int firstBlock;
        private int lastBlock;
        private int writeBlock;

        /**
         * Leaves dest's lastBlock and magic unchanged.
         */
        public static void copyFrom(CacheHeader source, CacheHeader dest) {
            dest.firstBlock = source.firstBlock;
            dest.blockCount = source.blockCount;
            dest.writeBlock = source.writeBlock;
            dest.version = source.version;
            dest.blockSize = source.blockSize;
        }

        public static void writeHeader(ByteBuffer buffer, CacheHeader cacheHeader) {
            if (cacheHeader == null || buffer == null) {
                return;
            }
            buffer.putInt(cacheHeader.magic);
            buffer.putInt(cacheHeader.blockCount);
            buffer.put(cacheHeader.version);
            buffer.putInt(cacheHeader.blockSize);
        }

        public static CacheHeader readHeader(ByteBuffer buffer) {
            if (buffer == null) {
                return null;
            }
            CacheHeader target = new CacheHeader();
            target.magic = buffer.getInt();
            target.blockCount = buffer.getInt();
            target.version = buffer.get();
            target.blockSize = buffer.getInt();
            return target;
        }
    }

    /**
     * Result of a read. key carries the stored data bytes, not the key; description holds the
     * stored description (an empty array if none); hitCount is the count after this read.
     */
    public class CacheItem {
        public byte[] key;
        public byte[] description;
        public byte hitCount;
    }

    /**
     * Header at the start of each index region, 22 bytes: flag, version, entryCount, prevBlock,
     * nextBlock and a reserved long. nextBlock is where the following index region begins, and
     * prevBlock is where the one before it began.
     */
    static class BlockHeader {
        public int flags = 428216579;
        public byte version;
        public byte entryCount;
        public int prevBlock;
        public int nextBlock;
        public long reserved = 0;

        public static void writeBlockHeader(ByteBuffer buffer, BlockHeader blockHeader) {
            if (blockHeader == null || buffer == null) {
                return;
            }
            buffer.putInt(blockHeader.flags);
            buffer.put(blockHeader.version);
            buffer.put(blockHeader.entryCount);
            buffer.putInt(blockHeader.prevBlock);
            buffer.putInt(blockHeader.nextBlock);
            buffer.putLong(blockHeader.reserved);
        }

        public static BlockHeader readBlockHeader(ByteBuffer buffer) {
            BlockHeader blockHeader = new BlockHeader();
            blockHeader.flags = buffer.getInt();
            // A wrong flag means there is no index region here; loadBlock treats null as an
            // invalid block.
            if (blockHeader.flags != 428216579) {
                return null;
            }
            blockHeader.version = buffer.get();
            blockHeader.entryCount = buffer.get();
            blockHeader.prevBlock = buffer.getInt();
            blockHeader.nextBlock = buffer.getInt();
            blockHeader.reserved = buffer.getLong();
            return blockHeader;
        }
    }

    /**
     * The 25-byte header written before each entry's key, data and description. The on-disk field
     * order differs from the declaration order and is set by writeEntryHeader and readEntryHeader.
     */
    static class EntryHeader {
        public int flags = 538052376;
        public byte version;
        public int dataLength;
        public int reservedInt;
        public short reservedShort;
        public byte reserved;
        public byte hits;
        public short keyLength;
        public String key;
        public short descLength;
        public int subKey;

        public EntryHeader(byte version, int dataLength, short descLength, String key, int subKey) {
            this.key = key;
            if (key != null) {
                // keyLength counts bytes in the platform default charset, the same encoding
                // writeKey and readKey use.
                this.keyLength = (short) key.getBytes().length;
            }
            this.version = version;
            this.dataLength = dataLength;
            this.descLength = descLength;
            this.subKey = subKey;
        }

        /**
         * Builds the in-memory record for an entry that starts at blockIndex. totalLength is data
         * plus description, the size shouldKeep averages; the entry's key must already be set.
         */
        public static IndexEntry toIndexEntry(EntryHeader entryHeader, int blockIndex) {
            if (entryHeader == null) {
                return null;
            }
            IndexEntry indexEntry = new IndexEntry();
            indexEntry.totalLength = entryHeader.dataLength + entryHeader.descLength;
            indexEntry.version = entryHeader.version;
            indexEntry.keyHash = entryHeader.key.hashCode();
            indexEntry.hits = entryHeader.hits;
            indexEntry.blockIndex = blockIndex;
            indexEntry.subKey = entryHeader.subKey;
            return indexEntry;
        }

        public static void readKey(ByteBuffer buffer, int keyLength, EntryHeader entryHeader) {
            if (entryHeader == null) {
                return;
            }
            // Reads from the backing array at index 0 whatever the buffer's position, so the key
            // must have been read into the start of the array.
            entryHeader.key = new String(buffer.array(), 0, keyLength);
        }

        public static void writeEntryHeader(ByteBuffer buffer, EntryHeader entryHeader) {
            if (entryHeader == null || buffer == null) {
                return;
            }
            buffer.putInt(entryHeader.flags);
            buffer.put(entryHeader.version);
            buffer.putInt(entryHeader.dataLength);
            buffer.putShort(entryHeader.descLength);
            buffer.putInt(entryHeader.subKey);
            buffer.putShort(entryHeader.keyLength);
            buffer.put(entryHeader.hits);
            buffer.put(entryHeader.reserved);
            buffer.putShort(entryHeader.reservedShort);
            buffer.putInt(entryHeader.reservedInt);
        }

        public static byte[] keyBytes(String key) {
            // Uses the same encoding as the constructor's keyLength, so getEntry can compare
            // lengths directly.
            return key.getBytes();
        }

        public static void writeKey(ByteBuffer buffer, EntryHeader entryHeader) {
            if (entryHeader != null && buffer != null) {
                buffer.put(entryHeader.key.getBytes());
            }
        }

        public static EntryHeader readEntryHeader(ByteBuffer buffer) {
            if (buffer == null) {
                return null;
            }
            int flags = buffer.getInt();
            if (flags != 538052376) {
                return null;
            }
            // Java evaluates arguments left to right, so the reads follow the written order:
            // version, dataLength, descLength, then subKey.
            EntryHeader entryHeader =
                            new EntryHeader(buffer.get(), buffer.getInt(), buffer.getShort(), null,
                                            buffer.getInt());
            entryHeader.keyLength = buffer.getShort();
            entryHeader.hits = buffer.get();
            entryHeader.reserved = buffer.get();
            entryHeader.reservedShort = buffer.getShort();
            entryHeader.reservedInt = buffer.getInt();
            return entryHeader;
        }
    }

    /**
     * Registry of open caches, keyed by the path string passed to getInstance. getInstance, close
     * and the file watcher access it under the FileCache.class monitor.
     */
    public static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    /**
     * A 22-byte record in an index region that points at an entry: first block, version, hits, key
     * hash, total length, subKey and a reserved int. A totalLength of 0 marks a removal.
     */
    static class IndexEntry {
        public int blockIndex;
        public byte version;
        public byte hits;
        public int keyHash;
        public int totalLength;
        public int subKey;
        public int reserved = 0;

        public static void writeIndexEntry(ByteBuffer buffer, IndexEntry indexEntry) {
            if (indexEntry == null || buffer == null) {
                return;
            }
            buffer.putInt(indexEntry.blockIndex);
            buffer.put(indexEntry.version);
            // Hits are always stored as 0 here. The persisted count lives in the entry header,
            // which getEntry updates.
            buffer.put((byte) 0);
            buffer.putInt(indexEntry.keyHash);
            buffer.putInt(indexEntry.totalLength);
            buffer.putInt(indexEntry.subKey);
            buffer.putInt(indexEntry.reserved);
        }

        public static IndexEntry readIndexEntry(ByteBuffer buffer) {
            if (buffer == null) {
                return null;
            }
            IndexEntry indexEntry = new IndexEntry();
            indexEntry.blockIndex = buffer.getInt();
            indexEntry.version = buffer.get();
            indexEntry.hits = buffer.get();
            indexEntry.keyHash = buffer.getInt();
            indexEntry.totalLength = buffer.getInt();
            indexEntry.subKey = buffer.getInt();
            indexEntry.reserved = buffer.getInt();
            return indexEntry;
        }

        /**
         * Saturates at 127 instead of wrapping to a negative byte.
         */
        public byte incrementHits() {
            if (this.hits < Byte.MAX_VALUE) {
                this.hits++;
            }
            return this.hits;
        }
    }

    protected FileCache() {
    }

    /**
     * Returns the shared cache for path, opening and registering one on first use. size is the
     * file size in bytes; it must be at least 1 MiB, and openFile rounds it up to whole blocks and
     * caps it at 1 GiB. If the open fails, for instance because another process holds the file
     * lock, the result is null and nothing is registered, so a later call retries. An existing
     * instance is returned whatever size is passed.
     */
    public static FileCache getInstance(String path, int size) {
        synchronized (FileCache.class) {
            if (TextUtils.isEmpty(path)) {
                Log.e(TAG,"fileName is null");
                return null;
            }
            if (size < 1 * 1024 * 1024) {
                Log.e(TAG,"size must larger than1048576");
                return null;
            }
            FileCache cache = instances.get(path);
            if (cache != null) {
                return cache;
            } else {
                cache = new FileCache();
                if (cache.openFile(path, size)) {
                    instances.put(path, cache);
                    return cache;
                }
            }
        }
        return null;
    }

    /**
     * Decides whether a successfully read entry should be rewritten at the write head. d is how
     * many blocks the write head must still advance before it overwrites the entry: a
     * current-version entry is reached only after a wrap (blockCount - writeBlock + blockIndex), a
     * previous-version one after blockIndex - writeBlock. Entries farther than maxDistance are
     * left alone. Nearer ones are kept when d * 128 is below 50 times the capped hits/3 times the
     * average entry size.
     */
    protected boolean shouldKeep(IndexEntry indexEntry) {

        if (promoteDisabled)
            return false;

        // do not remove too far
        int d;
        if (indexEntry.version == header.version) {
            d = header.blockCount - header.writeBlock + indexEntry.blockIndex;
        } else {
            d = indexEntry.blockIndex - header.writeBlock;
        }

        if (d > maxDistance) {
            return false;
        }

        // distance must smaller than a specified number
        int hits = indexEntry.hits / 3;
        hits = hits > 10 ? 10 : hits;
        int maxKeepSize = (int) (hitScale * hits * ((float) totalDataSize / dataCount));

        return d * basicSize < maxKeepSize;
    }

    /**
     * Answers from the in-memory map alone, without reading the file. It drops an empty hash
     * bucket when it finds one, which is why it takes the write lock.
     */
    public boolean contains(String key, int subKey) {
        try {
            lock.writeLock().lock();

            if (closed) {
                return false;
            }

            int hash = key.hashCode();
            SparseArray<IndexEntry> valueMap = index.get(hash);
            if (valueMap == null) {
                return false;
            }

            if (valueMap.size() == 0) {
                index.remove(hash);
                return false;
            }

            IndexEntry indexEntry = valueMap.get(subKey);
            if (indexEntry == null) {
                return false;
            }

        } finally {
            lock.writeLock().unlock();
        }
        return true;
    }

    private int maxFileSize = 1024 * 1024 * 1024;
    private boolean promoteDisabled = false;
    private static final int basicSize = 128;
    private SparseArray<SparseArray<IndexEntry>> index;
    private File cacheFile;
    private FileChannel channel;
    private final int hitScale = 50;
    private final int hitDivisor = 3;
    private final int hitCap = 10;
    private CacheStatsListener statsListener;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private ByteBuffer blockBuffer = ByteBuffer.allocate(11 * 128);

    /**
     * Reads the entry stored with subKey 0, the subKey that write and remove(String) use.
     */
    public CacheItem get(String key) {
        return getEntry(key, 0);
    }

    /**
     * Finds the entry's first block through the map, then reads header, key, data and description
     * in turn, checking each length. An expired record is removed from the map instead of being
     * read. A different key with the same hash is detected by comparing the stored key and yields
     * null. On success the hit count rises, and a hot entry near the write head is rewritten after
     * the lock is released.
     */
    public CacheItem getEntry(String key, int subKey) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        long start = 0;
        CacheItem cacheItem = null;
        IndexEntry indexEntry = null;
        try {
            lock.writeLock().lock();

            if (closed) {
                return null;
            }
            if (!(cacheFile.exists())) {
                return null;
            }
            start = System.nanoTime();

            int hashcode = key.hashCode();
            SparseArray<IndexEntry> indexMap = index.get(hashcode);
            if (indexMap == null) {
                return null;
            }
            if (indexMap.size() == 0) {
                index.remove(hashcode);
                return null;
            }
            indexEntry = indexMap.get(subKey);
            if (indexEntry == null) {
                return null;
            }
            if (isExpired(indexEntry)) {
                indexMap.remove(subKey);
                return null;
            }

            int blockIndex = indexEntry.blockIndex;

            int size = basicSize;
            int offset = blockIndex * size;
            int readCount = 0;
            ByteBuffer buffer = bufferPool.acquire();
            try {
                // the entry header is read into the tail of the pooled buffer
                buffer.position(999);
                // With position 999 in a 1024-byte buffer exactly 25 bytes remain, so the read
                // stops at the end of the entry header.
                readCount = channel.read(buffer, offset);
                if (readCount != 25) {
                    Log.w(TAG,"read cache header failed");
                    return null;
                }
                // reset
                buffer.position(999);
                EntryHeader entryHeader = EntryHeader.readEntryHeader(buffer);

                // The stored key length must equal the requested key's byte length before any key
                // bytes are read.
                if (entryHeader == null
                                || entryHeader.keyLength != EntryHeader.keyBytes(key).length
                                || entryHeader.dataLength + entryHeader.descLength > 5 * 1024 * 1024
                                || entryHeader.keyLength > 1024) {
                    Log.w(TAG,"err cache data");
                    return null;
                }
                readCount =
                                channel.read(
                                                ByteBuffer.wrap(buffer.array(), 0,
                                                                entryHeader.keyLength), offset + 25);
                if (entryHeader.keyLength != readCount) {
                    Log.w(TAG,"read cache key err");
                    return null;
                }
                // readKey takes the key from the start of the array, where the read above placed
                // it.
                EntryHeader.readKey(buffer, entryHeader.keyLength, entryHeader);
                if (!key.equals(entryHeader.key)) {
                    Log.w(TAG,"hash Conflict");
                    return null;
                }
                ByteBuffer key_buffer = ByteBuffer.allocate(entryHeader.dataLength);
                offset += 25 + entryHeader.keyLength;
                readCount = channel.read(key_buffer, offset);
                if (readCount != entryHeader.dataLength) {
                    Log.w(TAG,"read data failed");
                    return null;
                }

                ByteBuffer desc_buffer = ByteBuffer.allocate(entryHeader.descLength);
                offset += entryHeader.dataLength;
                readCount = channel.read(desc_buffer, offset);
                if (readCount != entryHeader.descLength) {
                    Log.w(TAG,"read description failed");
                    return null;
                }

                cacheItem = new CacheItem();
                cacheItem.key = key_buffer.array();
                cacheItem.description = desc_buffer.array();

                // A record created by putEntry or loaded from an index region starts at 0 hits, so
                // on the first read the count persisted in the entry header takes over.
                if (indexEntry.hits == 0) {
                    indexEntry.hits = entryHeader.hits;
                }
                cacheItem.hitCount = indexEntry.incrementHits();

                // persist the hit count on every third hit
                if (!promoteDisabled && (indexEntry.hits % hitDivisor) == 0
                                && indexEntry.hits <= 10 * hitDivisor) {
                    // Only counts up to 30 are persisted, so a count above 30 is never written
                    // back.
                    entryHeader.hits = indexEntry.hits;
                    buffer.position(999);
                    EntryHeader.writeEntryHeader(buffer, entryHeader);
                    buffer.position(999);
                    // The 25 bytes from position 999 overwrite the header in place at the entry's
                    // first block.
                    channel.write(buffer, indexEntry.blockIndex * basicSize);
                }

                return cacheItem;
            } catch (IOException e) {
                Log.e(TAG,"read cache failed: " + e.getMessage());
            } finally {
                bufferPool.release(buffer);
            }
        } finally {

            // A refresh needs both a successful read and shouldKeep's approval.
            boolean needRefresh =
                            indexEntry != null && shouldKeep(indexEntry) && cacheItem != null;

            if (!needRefresh && statsListener != null) {
                if (cacheItem != null) {
                    long time = (System.nanoTime() - start) / 1000000;
                    statsListener.onReadTime(time);
                    statsListener.onRead(true);
                } else
                    statsListener.onRead(false);

            }

            lock.writeLock().unlock();
            // The lock is released before putEntry, which takes the write lock itself. Stats for
            // a promoted read are reported after the rewrite.
            if (needRefresh) {
                // Rewrites the same data and description at the write head, and the new record
                // replaces the old one in the map.
                putEntry(key, subKey, cacheItem.key, cacheItem.description, true);
                try {
                    lock.readLock().lock();
                    if (statsListener != null) {
                        long time = (System.nanoTime() - start) / 1000000;
                        statsListener.onReadTime(time);
                        statsListener.onRead(true);
                    }
                } finally {
                    lock.readLock().unlock();
                }
            }
        }

        return null;
    }

    /**
     * Sets up state for fileName with a requested size in bytes. The file is created if needed,
     * opened read-write and locked with tryLock, which fails when another process holds the lock;
     * on failure the handles are closed and false is returned. Once the lock is held, a directory
     * watcher starts, loadEntries rebuilds the map, and recovered current-version records are
     * re-appended to the pending index buffer. The configured size overrides the stored one: a
     * larger file is truncated, and a smaller stored blockCount is raised.
     */
    private boolean openFile(String fileName, int maxSize) {

        if (closed) {
            return false;
        }

        long start = System.nanoTime();

        this.cachePath = fileName;
        cacheFile = new File(fileName);
        new File(cacheFile.getParent()).mkdirs();

        header = new CacheHeader();
        header.firstBlock = 1;
        header.lastBlock = 0;
        header.writeBlock = 12;
        header.version = 0;
        header.blockSize = basicSize;
        // Example: 1,048,577 bytes rounds up to 1,048,704, which gives 8193 blocks.
        maxSize = align(maxSize, basicSize);
        if (maxSize > maxFileSize) {
            maxSize = maxFileSize;
        }
        header.blockCount = maxSize / basicSize;

        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG,"create file failed: " + e.getMessage());
                return false;
            }
        }
        try {
            file = new RandomAccessFile(cacheFile.getAbsolutePath(), "rw");
            channel = file.getChannel();
        } catch (Exception e) {
            Log.e(TAG, "open file failed: " + e.getMessage());
        }
        try {
            if (channel != null) {
                fileLock = channel.tryLock();
            }

        } catch (IOException e) {
            Log.e(TAG,"lock file failed: " + e.getMessage());
        }
        // fileLock stays null both when tryLock finds the file locked and when opening or locking
        // threw.
        if (fileLock == null) {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                Log.e(TAG,"close file failed: on lock failed " + e.getMessage());
            }
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
                Log.e(TAG,"close file failed: on lock failed " + e.getMessage());
            }
            return false;
        } else {
            // The watcher covers the whole parent directory but reports only deletions.
            fileWatcher = new FileWatcher(cacheFile.getParent(), cacheFile.getName());
            fileWatcher.startWatching();

            Log.d(TAG,"lock success process is " + android.os.Process.myPid());
        }

        index = new SparseArray<>(1024);
        Vector<IndexEntry> loaded = loadEntries();
        // Set after loadEntries, which uses blockBuffer as read scratch. Records start after the
        // 22-byte header slot.
        blockBuffer.position(22);

        if (loaded != null) {
            for (IndexEntry indexEntry : loaded) {
                appendEntry(indexEntry);
            }
        }
        try {
            if (channel.size() > header.blockCount * basicSize) {
                Log.d(TAG,"file to be set smaller:to truncate file");
                channel.truncate(header.blockCount * basicSize);
            }
        } catch (IOException e) {
            Log.e(TAG,"file to be set smaller:to truncate file failed: " + e.getMessage());
        }
        // Raises a stored blockCount that is smaller than the configured size, so the ring grows
        // into the added space.
        if (maxSize > header.blockCount * basicSize) {
            Log.d(TAG,"file to be set larger");
            header.blockCount = maxSize / basicSize;
        }
        // A quarter of the ring, for example 2048 for 8192 blocks.
        this.maxDistance = header.blockCount / 4;
        long cost = System.nanoTime() - start;
        Log.i(TAG, "chocloate cache item num : " + index.size() + "init time cost: "
                        + cost / 1000000);
        return true;
    }

    /**
     * Unregisters the cache, marks it closed, flushes the pending index buffer, releases the file
     * lock and handles, and empties the map and buffer pool.
     */
    public void close() {
        synchronized (FileCache.class) {
            instances.remove(cachePath);
            try {
                lock.writeLock().lock();

                closed = true;

                // Writes out records appended since the last flush, so the next open's chain walk
                // can find them.
                rotateBlock(false);

                try {
                    if (fileLock != null) {
                        fileLock.release();
                    }
                    if (file != null) {
                        file.close();
                    }
                    if (channel != null) {
                        channel.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG,"close file failed : on close cosscache :" + e.getMessage());
                }
                index.clear();
                bufferPool.clear();
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * Reports the file's length in bytes, not the amount of stored data. It takes no lock and
     * returns 0 if the size cannot be read.
     */
    public long getCacheSize() {
        try {
            return channel.size();
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Empties the cache by cutting the file back to block 0 and resetting the map, the pending
     * index buffer and the write head; the version is kept. A 128-byte file is within 12 blocks,
     * so loadEntries resets it on the next open unless data was written after the clear.
     */
    public boolean clear() {
        try {
            lock.writeLock().lock();
            if (closed)
                return false;
            reopenFile();
            try {
                channel.truncate(basicSize);
            } catch (IOException e) {
                Log.e(TAG,"clear data failed: " + e.getMessage());
                return false;
            }
            blockBuffer.position(22);
            index.clear();
            header.writeBlock = 12;
            header.firstBlock = 1;
            header.lastBlock = 0;
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean remove(String entityId) {
        return remove(entityId, 0);
    }

    /**
     * Marks an entry removed by turning its in-memory record into a removal record (totalLength 0,
     * current version) and appending it to the pending index buffer, so the removal survives a
     * reload once the buffer is flushed. isExpired treats that record as expired. A key that is
     * not in the map counts as removed.
     */
    public boolean remove(String entityId, int subKey) {
        if (entityId == null)
            return false;

        boolean removed = true;
        try {
            lock.writeLock().lock();
            if (closed)
                return false;
            reopenFile();
            long start = System.nanoTime();

            int hashcode = entityId.hashCode();
            SparseArray<IndexEntry> indexMap = index.get(hashcode);
            if (indexMap == null) {
                return true;
            }

            IndexEntry indexEntry = indexMap.get(subKey);
            if (indexEntry == null) {
                return true;
            }
            indexEntry.totalLength = 0;
            indexEntry.version = header.version;
            removed = appendEntry(indexEntry);

            if (removed && statsListener != null) {
                long timeCost = (System.nanoTime() - start) / 1000000;
                // totalLength was zeroed above, so the size reported is 0.
                statsListener.onWrite(timeCost, indexEntry.totalLength);
            }

            return removed;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Stores data and an optional description under key with subKey 0. Returns false if the input
     * is rejected or the write fails.
     */
    public boolean write(String key, byte[] data, byte[] description) {
        return putEntry(key, 0, data, description, false);
    }
}
