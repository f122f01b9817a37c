/*
 * Marks messages as read from a list of read states and can also clear conversation unread counts.
 * Inside one RpcTask, onExecuteRpc splits the entries by whether their conversation is cached.
 * Cached ones are marked read at once; uncached ones are parked in missingCids while their
 * conversations are fetched. onAfterRpc merges the fetched conversations and marks the parked
 * messages read, so missingCids is the state the two phases share.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.DeliveryMessageReadStatusModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadStatusProcessor {
    
    /**
     * resetUnread decides whether the unread count of each affected conversation is reset; the
     * push handler passes true.
     */
    public static void processReadStatus(final ReceiverMessageHandler.AckCallback ack, final List<DeliveryMessageReadStatusModel> readStatusList, final boolean resetUnread) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgRecverStatus start");
            trace.info((readStatusList == null) ? "[Push] Recv msg recver status null" : ("[Push] Recv msg recver status " + readStatusList.size()));

	        new RpcTask<Void, List<ConversationEntry>>(null, true, IMManager.getInstance().getExecutor()) {
	
	            // Filled in onExecuteRpc and read in onAfterRpc; it maps each uncached
	            // conversation id to the message ids waiting for that conversation.
	            final Map<String, List<Long>> missingCids = new HashMap<String, List<Long>>();
	
	            @Override
	            public void onExecuteRpc(Void aVoid, Callback<List<ConversationEntry>> callback) {
	                OperationTrace trace = null;
	                try {
	                    trace = Tracer.beginTrace("[TAG] MsgRecverStatus exe");
	                    if (readStatusList != null && !readStatusList.isEmpty()) {
	
	                        Map<String, List<Long>> validMsgsByCid = new HashMap<String, List<Long>>();
	                        Map<String, ConversationEntry> conversationsByCid = new HashMap<String, ConversationEntry>();
	    
	                        List<Long> msgList = null;
	                        // For [(c1,10),(c2,11),(c1,12)] with only c1 cached, this builds
	                        // validMsgsByCid {c1:[10,12]} and missingCids {c2:[11]}. msgList is
	                        // reused as the working list for whichever map the entry goes into.
	                        for(DeliveryMessageReadStatusModel model : readStatusList) {
	                            String cid = model.conversationId;
	                            long mid = Utils.longValue(model.messageId);
	    
	                            ConversationEntry conversationEntry = IMModule.getInstance().getConversationCache().getConversation(cid);
	                            if (conversationEntry == null) {
	                                msgList = missingCids.get(cid);
	                                if(msgList == null) {
	                                    msgList = new ArrayList<Long>();
	                                    missingCids.put(cid, msgList);
	                                }
	                                msgList.add(mid);
	                            } else {
	                                conversationsByCid.put(cid, conversationEntry);
	                                msgList = validMsgsByCid.get(cid);
	                                if (msgList == null) {
	                                    msgList = new ArrayList<Long>();
	                                    validMsgsByCid.put(cid, msgList);
	                                }
	                                msgList.add(mid);
	                            }
	                        }
	    
	                        if (!validMsgsByCid.isEmpty()) {
	                            for(Map.Entry<String, List<Long>> entry : validMsgsByCid.entrySet()) {
	                                String cid = entry.getKey();
	                                List<Long> msgs = entry.getValue();
	                                IMModule.getInstance().getMessageCache().markRead(cid, msgs);
	                            }
	                            // Only conversations already in the cache are reset here; fetched
	                            // ones are reset in onAfterRpc.
	                            if (resetUnread) {
		                            List<String> conversationList = new ArrayList<String>(conversationsByCid.keySet());
		                            IMModule.getInstance().getConversationCache().resetUnreadCounts(conversationList);
		                        }
	                        }
	    
	                        // The fetch is issued with whatever ids were missing, which may be an
	                        // empty list when every conversation was cached.
	                        List<String> missingCidList = new ArrayList<String>(missingCids.keySet());
	                        IMModule.getInstance().getConversationRpc().fetchConversations(missingCidList, callback);
	                    }
	                } finally {
	                    Tracer.closeTrace(trace);
	                }
	
	                // This sits after the try block, so success is acknowledged for a null or
	                // empty list too, and before any fetch completes.
	                AckUtils.ackSuccess(ack);
	                
	            }
	
	            @Override
	            public Result onAfterRpc(Result result) {
	                if (result.mIsSuccess && result.mRpcResult != null) {
	                    List<ConversationEntry> conversationList = IMModule.getInstance().getConversationCache().mergeConversations(result.mRpcResult);
	                    if (conversationList != null && !conversationList.isEmpty()) {
	                        // Each reset reads the conversation back through getConversation,
	                        // relying on the merge above to have cached it. markRead uses the ids
	                        // parked for this cid in onExecuteRpc.
	                        for(Conversation conversation : conversationList) {
	                            String cid = conversation.conversationId();
	                            if (resetUnread) {
	                                IMModule.getInstance().getConversationCache().getConversation(cid).resetUnreadCount();
	                            }
	                            List<Long> msgs = missingCids.get(cid);
	                            IMModule.getInstance().getMessageCache().markRead(cid, msgs);
	                        }
	                    }
	                }
	
	                return result;
	            }
	        }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
