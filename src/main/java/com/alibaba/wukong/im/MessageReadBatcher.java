/*
 * Batches message-read acknowledgements by conversation and sends them to the server after a short
 * quiet period. addPendingRead queues an id under its conversation and reschedules flushTask on
 * the main-thread Handler. Each new id pushes the flush back 500 ms, or triggers it at once when
 * one conversation's list grows past 100 ids. flushTask hands flushReads to the IMManager
 * executor, which drains pendingReads, moves the ids into readMessageIds and calls
 * markMessagesRead once per conversation. readMessageIds holds ids that are in flight, so repeated
 * reports are dropped until the sync listener or a failed send removes them.
 */
package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLMessageStatusService;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.sync.SyncEngine;
import com.alibaba.wukong.sync.SyncListener;
import com.alibaba.wukong.sync.SyncResult;
import com.selrovel.pack.common.TypeHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class MessageReadBatcher {
    
    /**
     * Lazy-holder singleton: the instance is created when the nested holder class is first
     * initialised, so the constructor registers the sync listener once per process.
     */
    public static MessageReadBatcher getInstance() {
        return MessageReadBatcherHolder.INSTANCE;
    }
    
    static class MessageReadBatcherHolder {
        public static MessageReadBatcher INSTANCE = new MessageReadBatcher();

        private MessageReadBatcherHolder() {}
    }
    
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a conversation id to ids that have not been sent yet. A flush removes each entry whole,
     * so a later add for the same conversation starts a new list.
     */
    private ConcurrentHashMap<String, List<Long>> pendingReads = new ConcurrentHashMap<String, List<Long>>();;
    /**
     * Ids already handed to markMessagesRead and not yet confirmed or failed. addPendingRead
     * ignores any id found here.
     */
    private ConcurrentSkipListSet<Long> readMessageIds = new ConcurrentSkipListSet<Long>();
    
    protected MessageReadBatcher() {
        // Confirmation arrives through the sync listener for updateToRead. Ids leave
        // readMessageIds when the cache update returns true, and that work runs on the
        // IMManager executor. A failed send also removes them.
        SyncListener<Void> syncListener = new SyncListener<Void>(new Type[]{new TypeHolder<List<Long>>(){}.getType()}){
            @Override
            public void onResult(final SyncResult<Void> result) {
                // Unsuccessful sync results are ignored here. Cleanup after a failed send happens
                // in onException inside flushReads.
                if(!result.mSuccess) return;
                IMManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The conversation id comes back through the "cid" extra that
                            // flushReads attaches to the request. args[0] is the id list given to
                            // updateToRead, read with the List<Long> type registered above.
                            String conversationId = result.mExtras == null? null: result.mExtras.get("cid");
                            List<Long> messageIds = (List<Long>) result.args[0];
                            if (IMModule.getInstance().getMessageCache().updateReadStatus(conversationId, messageIds)) {
                                readMessageIds.removeAll(messageIds);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Listens on IDLMessageStatusService.updateToRead, which is the call markMessagesRead
        // issues through SyncEngine.
        SyncEngine.addSyncListener(IDLMessageStatusService.class, "updateToRead", syncListener);
    }
    
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper. The network work moves to the executor, and nothing is
            // submitted if the map emptied before the delay ran out.
            if(pendingReads.size() > 0) {
                IMManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        flushReads();
                    }
                });
            }
        }
    };
    
    /**
     * Synchronized on the same monitor as addPendingRead, so no id can be added to a list while
     * that list is being taken out and sent. The ids go into readMessageIds before the RPC, so
     * reports that arrive during the call are skipped.
     */
    private synchronized void flushReads(){
        for(final Map.Entry<String, List<Long>> entry : pendingReads.entrySet()) {
            final String conversationId = entry.getKey();
            final List<Long> reads = pendingReads.remove(conversationId);
            readMessageIds.addAll(reads);
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("cid", conversationId);
            IMModule.getInstance().getMessageRpc().markMessagesRead(extras, reads, new Callback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The ids stay in readMessageIds on this path. The sync listener removes them
                    // after its own cache update succeeds.
                    IMModule.getInstance().getMessageCache().updateReadStatus(conversationId, reads);
                }
                @Override
                public void onProgress(Void data, int progress) {
                }
                @Override
                public void onException(String code, String reason) {
                    Log.v("MessageReadTask", "read message failed " + code + " " + reason);
                    // Removing the failed ids lets a later addPendingRead queue them again.
                    readMessageIds.removeAll(reads);
                }
            });
        }
    }
    
    /**
     * Cancelling the pending post before posting again gives a debounce. For example, adds at 0,
     * 200 and 400 ms produce a single flush at about 900 ms.
     */
    private void scheduleFlush(long delay){
        mHandler.removeCallbacks(flushTask);
        mHandler.postDelayed(flushTask, delay);
    }
    
    public synchronized void addPendingRead(String cid, Long messageId){
        if(messageId == null){
            return;
        }
        if (readMessageIds.contains(messageId)) {
            return;
        }
        List<Long> list = pendingReads.get(cid);
        if (list == null) {
            list = new ArrayList<Long>();
            pendingReads.put(cid, list);
        }
        // A duplicate id within the same pending list is dropped and does not reschedule the
        // flush.
        if (list.contains(messageId)) {
            return;
        }
        list.add(messageId);
        // The threshold counts only this conversation's list. For example, the 101st id queued for
        // one conversation flushes immediately, while up to 100 ids wait 500 ms after the latest
        // add.
        if (list.size() > 100) {
            scheduleFlush(0);
        } else {
            scheduleFlush(500);
        }
    }
}
