/*
 * Wraps the message RPCs that the client makes. Each public method checks its arguments first and
 * reports a bad one to the callback as "101002" PARAMETER_ERR without contacting the server. It
 * then builds a handler and calls the matching IDL service from ServiceFactory; markMessagesRead
 * alone goes through SyncEngine instead. Most handlers are RpcRequestHandler subclasses whose
 * convertDo turns the server model into the type the caller expects, and most calls also log a
 * Tracer event keyed by the handler's mid. Results reach callers only through the callback, so
 * with a null callback a parameter error goes unreported.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLMessageService;
import com.alibaba.wukong.idl.im.client.IDLMessageStatusService;
import com.alibaba.wukong.idl.im.client.IDLSendService;
import com.alibaba.wukong.idl.im.models.MemberMessageStatusModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.SendResultModel;
import com.alibaba.wukong.idl.im.models.UnReadMemberModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.alibaba.wukong.sync.SyncEngine;
import com.alibaba.wukong.sync.SyncRequestHandler;
import com.selrovel.idl.client.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageRpc {

    /**
     * Rejects a non-positive message id or an empty openIds list before sending. The server reply
     * carries no data, so convertDo passes it through unchanged.
     */
    public void updateMemberTags(final long messageId, final long tagId,
                                 final List<Long> openIds, final Callback<Void> callback) {
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }
        if (openIds == null || openIds.isEmpty()) {
            if (callback != null) {
                callback.onException("101002",
                                     "PARAMETER_ERR openIds is null or empty");
            }
            return;
        }

        RpcRequestHandler<Void, Void> handler = new RpcRequestHandler<Void, Void>(callback) {
            @Override
            public Void convertDo(Void data) {
                return data;
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc updatePriTag", "[Rpc] updateMsgPriTag");
        ServiceFactory
                .get(IDLMessageService.class)
                .updateMemberTag(openIds, messageId, tagId,
                                 handler);
    }

    public void listUnreadMembers(final long messageId, final Callback<List<MessageReceiver>> callback) {
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }

        // onSuccess is overridden without calling super. The raw unread-member models therefore go
        // to UserConverter.loadUnReadReceivers, together with the caller's callback.
        RpcRequestHandler<List<UnReadMemberModel>, List<MessageReceiver>> handler = new RpcRequestHandler<List<UnReadMemberModel>, List<MessageReceiver>>(callback) {
            @Override
            public List<MessageReceiver> convertDo(List<UnReadMemberModel> data) {
                return toResultList(data);
            }

            public List<MessageReceiver> toResultList(List<UnReadMemberModel> data) {
                return null;
            }

            @Override
            public void onSuccess(List<UnReadMemberModel> models) {
                onUnreadMembers(models);
            }

            public void onUnreadMembers(List<UnReadMemberModel> models) {
                UserConverter.loadUnReadReceivers(models, callback);
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc unreadMembers", "[Rpc] unreadMembers");
        ServiceFactory.get(IDLMessageService.class).listUnreadMembers(messageId, handler);
    }

    public void getMessage(final long messageId, final String conversationId, Callback<LastMessage> callback) {
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }

        // Conversion first refreshes the sender's user record from openIdEx when it is present. It
        // then builds the message against the cached conversation for conversationId.
        RpcRequestHandler<MessageModel, LastMessage> handler = new RpcRequestHandler<MessageModel, LastMessage>(callback) {
            @Override
            public LastMessage convertDo(MessageModel data) {
                return convertMessage(data);
            }

            public LastMessage convertMessage(MessageModel model) {
                // Each step of the nested path is null-checked, so a model with no sender info
                // skips the refresh but is still converted.
                if (model != null && model.baseMessage != null && model.baseMessage.openIdEx != null) {
                    UserConverter.refreshUser(Utils.longValue(model.baseMessage.openIdEx.openId), Utils.longValue(model.baseMessage.openIdEx.tag));
                }
                return MessageConverter.toChatMessage(model, IMManager.getInstance().getUid(), IMModule.getInstance().getConversationCache().getConversation(conversationId));
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc getMsg", "[Rpc] getMsg");
        ServiceFactory.get(IDLMessageService.class).getMessageById(messageId, handler);
    }

    /**
     * Unlike its siblings, this method logs no Tracer event. The extension map is sent exactly as
     * given.
     */
    public void updateExtension(final long messageId, Map<String, String> extension, Callback<Void> callback) {
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }

        RpcRequestHandler<Void, Void> handler = new RpcRequestHandler<Void, Void>(callback) {
            @Override
            public Void convertDo(Void data) {
                return data;
            }
        };
        ServiceFactory.get(IDLMessageService.class).updateExtension(messageId, extension, handler);
    }

    public void forwardMessage(final LastMessage message, final String toConversationId, final Callback<LastMessage> callback) {
        if (message == null) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR forward message is null");
            }
            return;
        }

        if (TextUtils.isEmpty(toConversationId)) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR toConversationId is empty");
            }
            return;
        }

        // The local id is generated before the request. It is sent in the forward model and also
        // set on the resulting message, so the two can be matched.
        final String localId = IMUtils.generateUniqueId();
        RpcRequestHandler<SendResultModel, LastMessage> handler = new RpcRequestHandler<SendResultModel, LastMessage>(callback) {
            @Override
            public LastMessage convertDo(SendResultModel data) {
                return convertSendResult(data);
            }

            public LastMessage convertSendResult(SendResultModel model) {
                if (model == null) {
                    return null;
                }

                // The result is a new object. Content is copied from the original, then
                // conversation, ids, sender, timestamps and status are set on newMessage; none of
                // these fields are assigned on message.
                LastMessage newMessage = LastMessage.newInstance();
                MessageConverter.copyMessage(message, newMessage, false);

                newMessage.mConversation = IMModule.getInstance().getConversationCache().getConversation(toConversationId);
                newMessage.mLocalId = localId;
                newMessage.mSenderId = IMManager.getInstance().getUid();
                newMessage.mMid = Utils.longValue(model.messageId);
                // Creation time and last-modify time both take the server's createdAt.
                newMessage.mLastModify = newMessage.mCreatedAt = Utils.longValue(model.createdAt);
                newMessage.mMessageStatus = Message.MessageStatus.SENT;
                // Marked read because the current user is the sender of the forwarded copy.
                newMessage.mIsRead = true;

                // The counts are set only when the result includes a status model. Otherwise they
                // keep whatever copyMessage left in them.
                if (model.model != null) {
                    newMessage.mUnreadCount = Utils.intValue(model.model.unReadCount);
                    newMessage.mTotalCount = Utils.intValue(model.model.totalCount);
                }
                // doAfter runs only after every field above has been assigned.
                newMessage.doAfter();

                return newMessage;
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc forward", "[Rpc] fwdMsg");
        ServiceFactory.get(IDLSendService.class).forward(MessageConverter.createForwardModel(
                localId, message.mMid, toConversationId, IMManager.getInstance().getNickname(), message.mTemplateId), handler);
    }

    public void recallMessage(final Long messageId, Callback<Void> callback) {
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }

        RpcRequestHandler<Void, Void> handler = new RpcRequestHandler<Void, Void>(callback) {
            @Override
            public Void convertDo(Void data) {
                return data;
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc recallMsg", "[Rpc] RecallMsgs");
        ServiceFactory.get(IDLMessageService.class).recallMessage(messageId, handler);
    }

    public void listMessages(final String conversationId, final LastMessage messageLimit, boolean asc, int count,
                              Callback<List<LastMessage>> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR conversationId is empty");
            }
            return;
        }

        // This is the only handler here built with the extra 5000L constructor argument.
        RpcRequestHandler<List<MessageModel>, List<LastMessage>> handler =
                new RpcRequestHandler<List<MessageModel>, List<LastMessage>>(callback, 5000L) {
            @Override
            public List<LastMessage> convertDo(List<MessageModel> data) {
                return toResultList(data);
            }

            public List<LastMessage> toResultList(List<MessageModel> data) {
                List<LastMessage> list = new ArrayList<LastMessage>();
                // Null entries are skipped, and a null list yields an empty list rather than null.
                // The conversation is looked up once and shared by every converted message.
                if (data != null) {
			ConversationEntry entry = IMModule.getInstance().getConversationCache().getConversation(conversationId);
			for (MessageModel model : data) {
				if (model == null) {
					continue;
				}
				LastMessage message = MessageConverter.toChatMessage(model,
						IMManager.getInstance().getUid(), entry);
				list.add(message);
			}
		 }
                return list;
            }
        };
        // The cursor is the limit message's creation time, or 0 when there is none. For a
        // descending read without a positive cursor it becomes Long.MAX_VALUE. For example,
        // asc=false with messageLimit=null gives start=Long.MAX_VALUE, while asc=true with
        // messageLimit=null keeps start=0.
        long start = messageLimit == null ? 0L : messageLimit.mCreatedAt;
        if (!asc && start <= 0L) {
            start = Long.MAX_VALUE;
        }
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc listMsgs", "[Rpc] listMsgs");
        ServiceFactory.get(IDLMessageService.class).listMessages(conversationId, asc, start, count, handler);
    }

    public void listMessageReceivers(final List<Long> messageIds, final long messageId, final Callback<List<MessageReceiver>> callback) {
        // Only messageId is validated; messageIds is passed to the server as given.
        if (messageId <= 0) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR invalid messageId");
            }
            return;
        }

        RpcRequestHandler<List<MemberMessageStatusModel>, List<MessageReceiver>> handler = new RpcRequestHandler<List<MemberMessageStatusModel>, List<MessageReceiver>>(callback) {
            @Override
            public List<MessageReceiver> convertDo(List<MemberMessageStatusModel> data) {
                return toResultList(data);
            }

            public List<MessageReceiver> toResultList(List<MemberMessageStatusModel> data) {
                return null;
            }

            // As with listUnreadMembers, onSuccess bypasses convertDo. The raw status models go to
            // UserConverter.loadMessageReceivers with the caller's callback.
            @Override
            public void onSuccess(List<MemberMessageStatusModel> models) {
                onStatusList(models);
            }

            public void onStatusList(List<MemberMessageStatusModel> statusModels) {
                UserConverter.loadMessageReceivers(statusModels, callback);
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc listReceiver", "[Rpc] listMsgReceiver");
        ServiceFactory.get(IDLMessageService.class).listMemberStatusByMessageId(messageIds, messageId, handler);
    }

    public void markMessagesRead(final Map<String, String> extras, final List<Long> messageIds, final Callback<Void> callback) {
        if (messageIds == null || messageIds.isEmpty()) {
            if (callback != null) {
                callback.onException("101002",
                                     "PARAMETER_ERR messageIds is null or empty");
            }
            return;
        }

        // The extras ride on the SyncRequestHandler. MessageReadBatcher puts "cid" in them, and
        // its sync listener reads it back. Only success is forwarded to callback from this
        // handler.
        SyncRequestHandler<Void> handler = new SyncRequestHandler<Void>(extras) {
            @Override
            public void onSuccess(Void v) {
                if (callback != null) {
                    callback.onSuccess(v);
                }
            }
        };
        SyncEngine.get(IDLMessageStatusService.class).updateToRead(messageIds, handler);
    }

    public void removeMessages(final List<Long> messageIds, final Callback<Void> callback) {
        if (messageIds == null || messageIds.isEmpty()) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR messageIds is null or empty");
            }
            return;
        }

        RpcRequestHandler<Void, Void> handler = new RpcRequestHandler<Void, Void>(callback) {
            @Override
            public Void convertDo(Void data) {
                return data;
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc delMsgs", "[Rpc] DelMsgs");
        // Asks the server to delete only; no cache is touched here.
        ServiceFactory.get(IDLMessageService.class).removes(messageIds, handler);
    }

    public void sendMessage(final LastMessage message, Callback<LastMessage> callback) {
        if (message == null) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR message is null");
            }
            return;
        }

        RpcRequestHandler<SendResultModel, LastMessage> handler = new RpcRequestHandler<SendResultModel, LastMessage>(callback) {
            @Override
            public LastMessage convertDo(SendResultModel data) {
                return convertSendResult(data);
            }

            public LastMessage convertSendResult(SendResultModel model) {
                if (model == null) {
                    return null;
                }

                // Unlike forwardMessage, this updates the caller's message object in place with
                // the server id, times and SENT status, and returns that same object.
                message.mMid = Utils.longValue(model.messageId);
                message.mCreatedAt = Utils.longValue(model.createdAt);
                message.mLastModify = message.mCreatedAt;
                message.mMessageStatus = Message.MessageStatus.SENT;
                if (model.model != null) {
                    message.mUnreadCount = Utils.intValue(model.model.unReadCount);
                    message.mTotalCount = Utils.intValue(model.model.totalCount);
                }
                return message;
            }
        };
        Tracer.traceEvent(handler.getMid(), "[TAG] MsgRpc send", "[Rpc] sendMsg");
        // Adds a TimeoutRequestFilter of 120000 ms (two minutes) before sending; no other call in
        // this class adds a filter.
        handler.addBeforeFiler(new TimeoutRequestFilter(120000L));
        ServiceFactory.get(IDLSendService.class).send(MessageConverter.createSendModel(
                message, IMManager.getInstance().getNickname()
        ), handler);
    }
}
