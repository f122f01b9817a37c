/*
 * Processes the catch-up bundle delivered on reconnect: missed messages, plus lists of delivery
 * statuses, conversation notifications, tag notices, conversation privacy changes and message
 * notices. One RpcTask does the work on the IM executor. Messages whose conversation is cached are
 * bulk-inserted and announced per conversation, each conversation's last message is updated and
 * senders are refreshed, then the push is acknowledged. Messages for uncached conversations are
 * stored and their conversations fetched, and onAfterRpc attaches each fetched conversation and
 * announces those messages. The other lists are passed one item at a time to their processors, and
 * each processor starts its own task.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.ConversationNotificationModel;
import com.alibaba.wukong.idl.im.models.ConversationPrivateModel;
import com.alibaba.wukong.idl.im.models.DeliveryMessageStatusModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.MessageNoticeModel;
import com.alibaba.wukong.idl.im.models.MessageTagNoticeModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.ReconnectMessageModel;
import com.alibaba.wukong.im.context.IMModule;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReconnectHandler extends ReceiverMessageHandler<ReconnectMessageModel> {

	public ReconnectHandler() {
		super("reconn", ReconnectMessageModel.class);
	}

	public void handleReconnect(final ReconnectMessageModel reconnect, final AckCallback ack) {
		Log.v("ReconnectHandler", "receive ReconnectMessageModel");

		if (reconnect == null) {
			return;
		}

		OperationTrace trace = null;
		try {
			trace = Tracer.beginTrace("[TAG] Reconnect start");

			new RpcTask<Void, List<ConversationEntry>>(null, true, IMManager.getInstance().getExecutor()) {
				// Shared by two phases: onExecuteRpc fills it with messages whose conversation is
				// not cached, and onAfterRpc attaches the fetched conversations to them.
				final Map<String, List<LastMessage>> missingCids = new HashMap<String, List<LastMessage>>();

				@Override
				public Result onAfterRpc(Result result) {

					OperationTrace trace = null;
					try {
						trace = Tracer.beginTrace("[TAG] Reconnect after");
						if (result.mIsSuccess && result.mRpcResult != null) {
							trace.info("[Push] Rpc get conv suc");

							List<ConversationEntry> conversationList = IMModule.getInstance().getConversationCache().mergeConversations(result.mRpcResult);
							if (conversationList != null && !conversationList.isEmpty()) {
								for (Conversation conversation : conversationList) {
									// Only fetched conversations that have parked messages produce
									// a notification, sent as one batch per conversation tagged
									// RECONNECT.
									List<LastMessage> pendingMsgList = missingCids.get(conversation.conversationId());
									if (pendingMsgList != null && !pendingMsgList.isEmpty()) {
										for (LastMessage message : pendingMsgList) {
											MessageConverter.setConversation(message, (ConversationEntry) conversation);
										}
										MessageNotifier.notifyAddedBatch(new ArrayList<Message>(pendingMsgList), MessageListener.DataType.RECONNECT);
									}
								}
							}
						}
					} finally {
						Tracer.closeTrace(trace);
					}

					return result;
				}

				@Override
				public void onExecuteRpc(Void aVoid, Callback<List<ConversationEntry>> callback) {
					OperationTrace trace = null;
					try {
						trace = Tracer.beginTrace("[TAG] Reconnect exe");

						trace.logPair("[Push] Recv recon", ack != null ? ack.getMid() : "");
						
						// messages
						List<MessageModel> messageList = reconnect.messageList;
						if (messageList != null && !messageList.isEmpty()) {
							Map<String, List<LastMessage>> messagesByCid = new HashMap<String, List<LastMessage>>();
							Map<String, LastMessage> lastMessageByCid = new HashMap<String, LastMessage>();
							Map<String, OpenIdExModel> usersByUid = new HashMap<String, OpenIdExModel>();
							
							trace.info("[Push] Recv msgs sz=" + reconnect.messageList.size());
							// A model that MessageConverter cannot convert is dropped entirely,
							// including its sender record.
							for (MessageModel model : reconnect.messageList) {
								String cid = model.baseMessage.conversationId;
								ConversationEntry conversationEntry = IMModule.getInstance().getConversationCache().getConversation(cid);
								LastMessage lastMessage = MessageConverter.toChatMessage(model, IMManager.getInstance().getUid(), conversationEntry);

								if (lastMessage != null) {
									if (conversationEntry == null) {
										List<LastMessage> pendingMsgList = missingCids.get(cid);
										if (pendingMsgList == null) {
											pendingMsgList = new ArrayList<LastMessage>();
											missingCids.put(cid, pendingMsgList);
										}

										pendingMsgList.add(lastMessage);
									} else {
										List<LastMessage> msgList = messagesByCid.get(cid);
										if (msgList == null) {
											msgList = new ArrayList<LastMessage>();
											messagesByCid.put(cid, msgList);
										}
										msgList.add(lastMessage);

										LastMessage latestMsg = lastMessageByCid.get(cid);
										// Keeps the newest message per conversation by createdAt:
										// times 100, 300 and 200 leave the 300 one, and equal
										// times keep the message seen first.
										if (latestMsg == null || lastMessage.createdAt() > latestMsg.createdAt()) {
											lastMessageByCid.put(cid, lastMessage);
										}
									}
									
									OpenIdExModel user = model.baseMessage.openIdEx;
									if (user != null) {
										// Keyed by openId, so a sender who appears in several
										// messages is refreshed once, with the last record seen.
										usersByUid.put(user.openId, user);
									}
								}
							}

							for (Map.Entry<String, List<LastMessage>> entry : messagesByCid.entrySet()) {
								String cid = entry.getKey();
								List<LastMessage> msgs = entry.getValue();
								// Conversations with an empty id are skipped, so their messages
								// are never stored or announced.
								if (TextUtils.isEmpty(cid) || msgs == null) {
									continue;
								}

								ArrayList<LastMessage> affectedList = null;
								try {
									affectedList = IMModule.getInstance().getMessageCache().bulkInsert(cid, msgs);
								} catch (ImException e) {
									trace.error("[Push] bulk save msg err cid=" + cid + " sz=" + msgs.size());
									AckUtils.ackFailed(ack, "save msgs fail, " + cid);
									return;
								}

								// A null result is logged as an error or duplicate, and nothing is
								// announced; only messages the insert returns are announced.
								if (affectedList != null) {
									trace.info("[Push] Save msgs succ cid=" + cid + " sz=" + affectedList.size());
									MessageNotifier.notifyAddedBatch(new ArrayList<Message>(affectedList), MessageListener.DataType.RECONNECT);
								} else {
									trace.error("[Push] Save msgs err or exist cid=" + cid + " sz=" + msgs.size());
								}
							}

							// Reached only after every cached-conversation insert has succeeded.
							IMModule.getInstance().getConversationCache().updateLastMessages(lastMessageByCid);
							
							UserConverter.refreshUsers(usersByUid.values());
						}

						// Success is acknowledged once messages for cached conversations are
						// stored. This happens before uncached conversations are fetched and
						// before the other lists are processed, so nothing after this point
						// changes the ack.
						AckUtils.ackSuccess(ack);
						trace.info("[Push] Ack succ ");

						// messages whose conversation is not cached yet
						if (missingCids.size() > 0) {
							trace.error("[Push] Conv not exist, sz=" + missingCids.size());

							Set<String> cidSet = missingCids.keySet();
							for (String cid : cidSet) {
								// Insert failures here are logged per conversation and stop
								// neither the loop nor the fetch.
								try {
									IMModule.getInstance().getMessageCache().bulkInsert(cid, missingCids.get(cid));
								} catch (ImException e) {
									trace.error("[Push] bulk save msg err, absent cid=" + cid);
								}
							}

							List<String> cidList = new ArrayList<String>(cidSet);
							if (!cidList.isEmpty()) {
								// The fetched list arrives in onAfterRpc through callback.
								IMModule.getInstance().getConversationRpc().fetchConversations(cidList, callback);
							}
						}

						List<DeliveryMessageStatusModel> readList = reconnect.readList;
						if (readList != null && !readList.isEmpty()) {
							for (DeliveryMessageStatusModel model : reconnect.readList) {
								// Each item goes through the same processor as its live push but
								// with a null ack callback, since the reconnect push was already
								// acknowledged above. Each call starts its own task, so these
								// items run asynchronously.
								MessageStatusProcessor.processMessageStatus(null, model);
							}
						}
						
						List<ConversationNotificationModel> convList = reconnect.conversationList;
						if (convList != null && !convList.isEmpty()) {
							for (ConversationNotificationModel model : reconnect.conversationList) {
								ConvNotifyTask.processConversationNotify(null, model);
							}
						}
						
						List<MessageTagNoticeModel> tagNoticeList = reconnect.messageTagList;
						if (tagNoticeList != null && !tagNoticeList.isEmpty()) {
							for (MessageTagNoticeModel model : reconnect.messageTagList) {
								MessageTagNoticeProcessor.processTagNotice(null, model);
							}
						}
						
						List<ConversationPrivateModel> convPrivateList = reconnect.conversationPrivateList;
						if (convPrivateList != null && !convPrivateList.isEmpty()) {
							for(ConversationPrivateModel model : reconnect.conversationPrivateList) {
								ConvPrivateTask.processConversationPrivate(null, model);
							}
						}

						List<MessageNoticeModel> msgNoticeList = reconnect.msgNoticeList;
						if (msgNoticeList != null && !msgNoticeList.isEmpty()) {
							for(MessageNoticeModel model: reconnect.msgNoticeList) {
								MessageInfoTask.processMessageInfo(null, model);
							}
						}						

					} finally {
						Tracer.closeTrace(trace);
					}
				}
			}.start();
		} finally {
			Tracer.closeTrace(trace);
		}
	}

	@Override
	public void onReceived(ReconnectMessageModel obj, AckCallback ack) {
		handleReconnect(obj, ack);
	}
}
