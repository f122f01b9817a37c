/*
 * Holds follow relationships behind one read-write lock and passes every query and bulk merge to a
 * FollowDao. getFollows pages through followers, followings or mutual follows, chosen by status.
 * getFollow looks up one record by open id without taking the lock. mergeFollows writes a batch
 * through the DAO and returns the input's non-null elements.
 */
package com.alibaba.wukong.im;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FollowCache {

    /**
     * Upper bound on entries in lruCache: inserting a 513th entry evicts the one accessed least
     * recently.
     */
    private final int capacity = 512;
    private LinkedHashMap<Long, FollowImpl> lruCache;
    private FollowDao store;
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public FollowCache() {
        store = new FollowDao();

        // 512 / 0.75 = 682.67, which rounds up to 683, plus 1 gives 684, so 512 entries stay under
        // the 0.75 resize threshold (684 × 0.75 = 513).
        int initialCapacity = (int) Math.ceil(capacity / 0.75f) + 1;
        // The third argument true orders the map by access, so each get moves an entry to the end
        // and removeEldestEntry drops the least recently used one.
        lruCache = new LinkedHashMap<Long, FollowImpl>(initialCapacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, FollowImpl> eldest) {
                return size() > capacity;
            }
        };
    }

    private boolean isEnabled() {
        return true;
    }

    public List<FollowImpl> getFollows(int offset, int limit, Follow.FollowStatus status) {

        // A limit of zero or less returns null before the lock is taken, so callers must handle
        // null as well as a list.
        if (limit < 1) {
            Tracer.logError("[TAG] FollowCache getFollows", "[CACH] Param status=" + status.getStatus());
            return null;
        }

        try {
            lock.writeLock().lock();
            // Any status other than the three checked here also returns null, still while holding
            // the lock.
            if(status == Follow.FollowStatus.FOLLOWER){
                return store.listFollowers(offset, limit);
            } else if (status == Follow.FollowStatus.FOLLOWING){
                return store.listFollowings(offset, limit);
            } else if (status == Follow.FollowStatus.BOTHWAY_FOLLOW){
                return store.listBothway(offset, limit);
            } else {
                return null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
    
    public FollowImpl getFollow(long openId) {
    	return store.queryByOpenId(openId);
    }
    
    /**
     * Returns null when disabled, when the input is null or empty, or when the DAO reports zero
     * merged rows. Otherwise it returns a new list of the input's non-null elements in their
     * original order, e.g. [a, null, b] gives [a, b].
     */
    public ArrayList<FollowImpl> mergeFollows(List<FollowImpl> follows) {
        if (!isEnabled()) {
            return null;
        }

        if (follows == null || follows.isEmpty()) {
            Tracer.logError("[TAG] FollowCache bkMerge", "[CACH] Param follows null");
            return null;
        }
        
        OperationTrace trace = null;

        try {
            lock.writeLock().lock();
            trace = Tracer.beginTrace("[TAG] FollowCache bkMerge");
            trace.info("[CACH] bulk merge, sz=" + follows.size());
            
            // Zero is the only failure checked, so any positive count counts as success, even one
            // smaller than follows.size().
            int size = store.bulkMerge(follows);
            if (size == 0) {
                trace.error("[CACH] bulk merge err");
                return null;
            }
            
            ArrayList<FollowImpl> resultList = new ArrayList<FollowImpl>();
            for (FollowImpl follow : follows) {
                if (follow == null) {
                    continue;
                }
                
                resultList.add(follow);
            }
            
            return resultList;
        } finally {
            lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
    }    
}
