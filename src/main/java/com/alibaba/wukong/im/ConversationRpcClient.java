/*
 * Sends conversation operations to the server: creating, listing, fetching and hiding
 * conversations, changing members, owner, title, icon and settings, join codes, and typing status.
 * Each public method first checks its arguments. If a check fails it calls callback.onException
 * with code 101002 and returns, so no request is sent. Otherwise it builds a one-off
 * RpcRequestHandler around the caller's callback, whose convertDo turns the server's raw result
 * into the callback's value type. Many methods then log a trace event keyed by the handler's mid,
 * and every method hands the request and handler to the service that ServiceFactory returns for
 * IDLConversationService, or for TypingService for typing status.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.models.CodeModel;
import com.alibaba.wukong.idl.im.models.ConversationCardModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.CreateConversationModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.idl.typing.client.TypingService;
import com.alibaba.wukong.idl.typing.models.TypingModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields. Every method builds its own handler and reads the current uid only when a
 * response is converted, so calls share no state inside this class.
 */
public class ConversationRpcClient {

    /**
     * Reports the same code and message as the inline empty-id checks elsewhere. Callers must
     * return right after it, because it does not stop the request itself.
     */
    private void reportEmptyConversationId(Callback<Void> callback) {
        callback.onException("101002", "101002 conversation id is empty");
    }

    //rpc return String
    public void createConversation(final CreateConversationModel model, SendMessageModel sendMessageModel, final Callback<ConversationImpl> callback) {
        // The null model is rejected first because the next check reads model.openIds and would
        // throw on null.
        if (model == null) {
            callback.onException("101002", "101002 model is null");
            return;
        }

        // A conversation is only created with at least one invited id. A null or empty list fails
        // here and no request is sent.
        if (model.openIds == null || model.openIds.size() == 0) {
            callback.onException("101002", "101002 openid is empty");
            return;
        }

        // The handler captures the final model because the server answers with only the new id.
        // The rest of the returned conversation is rebuilt from what the caller sent.
        RpcRequestHandler<String, ConversationImpl> requestHandler = new RpcRequestHandler<String, ConversationImpl>(callback) {

            @Override
            public Object convertDo(String result) {
                return toConversation(result);
            }

            public ConversationImpl toConversation(String result) {
                ConversationImpl conv = new ConversationImpl();
                // The String result from the server is used directly as the conversation id.
                conv.mConvId = result;

                // the creator is counted in addition to the invited members
                conv.mMemberTotal = model.openIds.size() + 1;

                // The null check must come first, because comparing a null Integer with 1 unboxes
                // it and throws. A type of 1 stays 1, and anything else, including null or 3,
                // becomes 2.
                if (model.type != null && model.type == 1) {
                    conv.mConvType = 1;
                } else {
                    conv.mConvType = 2;
                }

                conv.mDisplayTitle = model.title;
                conv.mIconUrl = model.icon;
                // Creation time comes from the device clock at the moment the response is
                // converted, not from the server.
                conv.mCreateTime = System.currentTimeMillis();
                conv.mTag = Utils.longValue(model.tag);
                conv.mExtension = model.extension;
                return conv;
            }
        };

        // The trace is keyed by the handler's mid, so log lines for this request can be matched
        // with its response.
        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc create","[Rpc] createConv");
        ServiceFactory.get(IDLConversationService.class).create(model, sendMessageModel, requestHandler);
    }

    public void listGroupConversations(Long appKey, int count, final Callback<List<ConversationImpl>> callback) {
        // Counts of zero or below are rejected. appKey is not checked and is passed to the server
        // as given, even if null.
        if (count <= 0) {
            callback.onException("101002", "101002 count must > 0");
            return;
        }

        RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>> requestHandler = new RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>>(callback) {

            @Override
            public Object convertDo(List<ConversationModel> result) {
                return convertList(result);
            }

            public List<ConversationImpl> convertList(List<ConversationModel> result) {
                List<ConversationImpl> conversationListImpl = new ArrayList<ConversationImpl>();
                // A null server list becomes an empty list, so this method never hands null to the
                // callback. getConversations instead passes null through.
                if (result == null) {
                    return conversationListImpl;
                }
                for (ConversationModel model : result) {
                    // Each model is converted against the uid read from IMManager at that moment.
                    // The same model can therefore convert differently for another logged-in user.
                    ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(model, IMManager.getInstance().getUid());
                    conversationListImpl.add(conversationImpl);
                }
                return conversationListImpl;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc listGroup","[Rpc] listGroup");
        ServiceFactory.get(IDLConversationService.class).listGroup(appKey, count, requestHandler);
    }

    //rpc return List<Long>
    public void addMembers(final String conversationId, List<Long> openIds, SendMessageModel sendMessageModel, final Callback<List<Long>> callback) {
        // An empty or null id fails before the member list is checked, so that error takes
        // priority.
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002 conversation id is empty");
            return;
        }

        // A null or empty member list is rejected. The ids inside a non-empty list are not
        // checked.
        if (openIds == null || openIds.size() == 0) {
            callback.onException("101002", "101002 openid is empty");
            return;
        }

        // The caller's message model is changed in place so its conversationId always matches the
        // target conversation, whatever it held before. A null model is sent as null.
        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        // The server's list of ids is passed to the callback unchanged, and may be null if the
        // server returns null.
        RpcRequestHandler<List<Long>, List<Long>> requestHandler = new RpcRequestHandler<List<Long>, List<Long>>(callback) {

            @Override
            public Object convertDo(List<Long> result) {
                return convertList(result);
            }

            public List<Long> convertList(List<Long> result) {
                return result;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc addMember","[Rpc] addMember");
        // The same openIds list and the modified message model go out with the request.
        ServiceFactory.get(IDLConversationService.class).addMembers(conversationId, openIds, sendMessageModel, requestHandler);
    }

    //rpc return List<Long>
    public void removeMembers(final String conversationId, List<Long> openIds, Boolean isMsgSign, SendMessageModel sendMessageModel, final Callback<List<Long>> callback) {
        // isMsgSign is not checked and may be null when it reaches the server.
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002 conversation id is empty");
            return;
        }

        // Same rules as addMembers: an empty id or an empty member list never reaches the server.
        if (openIds == null || openIds.size() == 0) {
            callback.onException("101002", "101002 openid is empty");
            return;
        }

        // As in addMembers, any conversationId the caller set on the message model is overwritten.
        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        RpcRequestHandler<List<Long>, List<Long>> requestHandler = new RpcRequestHandler<List<Long>, List<Long>>(callback) {

            @Override
            public Object convertDo(List<Long> result) {
                return convertList(result);
            }

            // The result list is returned as received, with no copy and no filtering.
            public List<Long> convertList(List<Long> result) {
                return result;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc rmMember","[Rpc] removeMember");
        ServiceFactory.get(IDLConversationService.class).removeMembers(conversationId, openIds, isMsgSign, sendMessageModel, requestHandler);
    }

    /**
     * Only the id is checked here. Quitting needs no member list.
     */
    public void quitConversation(final String conversationId, Boolean isMsgSign, SendMessageModel sendMessageModel, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002 conversation id is empty");
            return;
        }

        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        // For Void results convert always returns null, so on success the callback receives null.
        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc quit","[Rpc] quitConv");
        ServiceFactory.get(IDLConversationService.class).quit(conversationId, isMsgSign, sendMessageModel, requestHandler);
    }

    /**
     * owner is sent as given, with no range check. Zero or negative values reach the server.
     */
    public void updateOwner(final String conversationId, SendMessageModel sendMessageModel, long owner, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        // The message model is updated after the handler is built. The handler never reads it, so
        // this order has no effect on the result.
        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        ServiceFactory.get(IDLConversationService.class).updateOwner(conversationId, owner, sendMessageModel, requestHandler);
    }

    /**
     * title is not checked: an empty or null title is sent as is, unlike updateIcon, which
     * rejects an empty icon.
     */
    public void updateTitle(final String conversationId, String title, SendMessageModel sendMessageModel, final Callback<Void> callback) {
        // After the id check, updateTitle only sets the message model's conversation id before
        // sending.
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc updateTitle","[Rpc] updateTitle");
        ServiceFactory.get(IDLConversationService.class).updateTitle(conversationId, title, sendMessageModel, requestHandler);
    }

    /**
     * Both the id and the icon must be non-empty, and the id check runs first.
     */
    public void updateIcon(final String conversationId, String icon, SendMessageModel sendMessageModel, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        // An empty or null icon fails with its own message, while updateTitle sends any title.
        if (TextUtils.isEmpty(icon)) {
            callback.onException("101002", "101002 icon is empty");
            return;
        }

        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc updateIcon","[Rpc] updateIcon");
        ServiceFactory.get(IDLConversationService.class).updateIcon(conversationId, icon, sendMessageModel, requestHandler);
    }

    /**
     * offset is not checked, so a negative offset is sent as is. count must be positive.
     */
    public void listMembers(final String conversationId, final int offset, final int count, final Callback<List<Member>> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            // The message differs from the other empty-id checks, but the code is the same 101002.
            callback.onException("101002", "PARAMETER_ERR conversation id is empty");
            return;
        }

        if (count <= 0) {
            callback.onException("101002", "PARAMETER_ERR count must > 0");
            return;
        }

        // The handler's output type is List<Member>, while the members it builds are
        // ConversationMember objects.
        RpcRequestHandler<List<MemberRoleModel>, List<Member>> requestHandler = new RpcRequestHandler<List<MemberRoleModel>, List<Member>>(callback) {

            @Override
            public Object convertDo(List<MemberRoleModel> result) {
                return convertList(result);
            }

            @Override
            public void onSuccess(List<MemberRoleModel> result) {
                handleMembers(result);
            }

            @SuppressWarnings("UnusedParameters")
            public List<Member> convertList(List<MemberRoleModel> result) {
                // Returns null regardless of input. On the success path shown, member results come
                // from handleMembers, not from this method.
                return null;
            }

            public void handleMembers(List<MemberRoleModel> roles) {
                List<ConversationMember> members = new ArrayList<ConversationMember>();
                // A null or empty role list skips both conversion and caching, and leaves members
                // empty.
                if (roles != null && !roles.isEmpty()) {
                    for (MemberRoleModel role : roles) {
                        ConversationMember member = UserConverter.toMemberRole(role);
                        // Roles that UserConverter.toMemberRole turns into null are dropped, so
                        // the list can be shorter than what the server sent.
                        if (member == null) {
                            continue;
                        }
                        members.add(member);
                    }
                    // only a full first page is cached
                    if (offset == 0 && count >= 3000) {
                        IMModule.getInstance().getConversationCache().putMembers(conversationId, members);
                    }
                }
                // Runs even when roles were null or empty, passing an empty list, so the callback
                // is still reached through loadMembers.
                UserConverter.loadMembers(members, true, callback);
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc listMember","[Rpc] listMember");
        ServiceFactory.get(IDLConversationService.class).listMembers(conversationId, offset, count, requestHandler);
    }


    /**
     * notifyOff is sent as given, with no check of its range.
     */
    public void updateNotificationOff(final String conversationId, int notifyOff, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002 conversation id is empty");
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc notifyOff","[Rpc] notifyOff");
        ServiceFactory.get(IDLConversationService.class).updateNotificationOff(conversationId, notifyOff, requestHandler);
    }

    /**
     * notifySound is not checked and may be null or empty. Only the conversation id must be
     * present.
     */
    public void updateNotificationSound(final String conversationId, String notifySound, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc notifySound","[Rpc] notifySound");
        ServiceFactory.get(IDLConversationService.class).updateNotificationSound(conversationId, notifySound, requestHandler);
    }


    /**
     * The extension map is sent as given, and may be null or empty.
     */
    public void updateExtension(final String conversationId, Map<String, String> extension, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }
        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc updateExt","[Rpc] updateConvExt");
        ServiceFactory.get(IDLConversationService.class).updateExtension(conversationId, extension, requestHandler);
    }

    /**
     * tag is a primitive long, so it is never null, and any value is sent.
     */
    public void updateTag(final String conversationId, final long tag, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }
        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc updateTag","[Rpc] updateConvTag");
        ServiceFactory.get(IDLConversationService.class).updateTag(conversationId, tag, requestHandler);
    }


    /**
     * memberLimit is not range-checked, so zero or negative values reach the server.
     */
    public void updateMemberLimit(String conversationId, int memberLimit, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        ServiceFactory.get(IDLConversationService.class).updateMemberLimit(conversationId, memberLimit, requestHandler);
    }

    /**
     * isSuperGroup is an int sent as given. This code does not restrict it to particular values.
     */
    public void updateSuperGroup(String conversationId, int isSuperGroup, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        ServiceFactory.get(IDLConversationService.class).updateSuperGroup(conversationId, isSuperGroup, requestHandler);
    }

    /**
     * Takes the same arguments as quitConversation but calls quitSilent on the service.
     */
    public void quitSilently(String conversationId, Boolean isMsgSign, SendMessageModel sendMessageModel, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        // The message model's conversationId is set after the handler is built, as in updateOwner.
        if (sendMessageModel != null) {
            sendMessageModel.conversationId = conversationId;
        }

        ServiceFactory.get(IDLConversationService.class).quitSilent(conversationId, isMsgSign, sendMessageModel, requestHandler);
    }

    /**
     * Only an empty or null id is rejected before hideAndClear is called.
     */
    public void hideAndClearConversation(String conversationId, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc hideAndClear","[Rpc] hideAndClearConvs");
        ServiceFactory.get(IDLConversationService.class).hideAndClear(conversationId, requestHandler);
    }

    /**
     * disband takes only the conversation id, and a failed id check sends no request.
     */
    public void disband(String conversationId, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };
        ServiceFactory.get(IDLConversationService.class).disband(conversationId, requestHandler);
    }

    /**
     * The id is checked like the other single-conversation calls before clear is sent.
     */
    public void clearConversation(String conversationId, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };
        ServiceFactory.get(IDLConversationService.class).clear(conversationId, requestHandler);
    }

    public void verifyCode(String code, final Callback<ConversationCard> callback) {
        // An empty or null code is rejected with the bare code 101002 as its message.
        if (TextUtils.isEmpty(code)) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<ConversationCardModel, ConversationCard> requestHandler = new RpcRequestHandler<ConversationCardModel, ConversationCard>(callback) {

            @Override
            public Object convertDo(ConversationCardModel result) {
                return convert(result);
            }

            public ConversationCard convert(ConversationCardModel result) {
                // The card model is converted against the current uid read at response time.
                return ConversationCardImpl.fromModel(result, IMManager.getInstance().getUid());
            }
        };
        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc checkCode","[Rpc] checkCode");
        ServiceFactory.get(IDLConversationService.class).verifyCode(code, requestHandler);
    }

    /**
     * The conversation id must be present. The message carries only the code 101002.
     */
    public void getCode(String conversationId, final Callback<CodeInfo> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<CodeModel, CodeInfo> requestHandler = new RpcRequestHandler<CodeModel, CodeInfo>(callback) {

            @Override
            public Object convertDo(CodeModel result) {
                return convert(result);
            }

            public CodeInfo convert(CodeModel result) {
                CodeInfoData codeInfoData = null;
                // A null server result gives a null CodeInfo to the callback. Otherwise only code
                // and expires are copied into a new CodeInfoData.
                if (result != null) {
                    codeInfoData = new CodeInfoData();
                    codeInfoData.code = result.code;
                    codeInfoData.expires = result.expires;
                }
                return codeInfoData;
            }
        };
        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc getCode","[Rpc] getCode");
        ServiceFactory.get(IDLConversationService.class).getCode(conversationId, requestHandler);
    }

    /**
     * getByIdUnlimited is called for the single id. The converted conversation uses the current
     * uid.
     */
    public void getConversation(String conversationId, final Callback<ConversationImpl> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002 conversation id is empty");
            return;
        }

        RpcRequestHandler<ConversationModel, ConversationImpl> requestHandler = new RpcRequestHandler<ConversationModel, ConversationImpl>(callback) {

            @Override
            public Object convertDo(ConversationModel result) {
                return convert(result);
            }

            public ConversationImpl convert(ConversationModel result) {
                return ConversationImpl.fromConversationModel(result, IMManager.getInstance().getUid());
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc getConv","[Rpc] getConv");
        ServiceFactory.get(IDLConversationService.class).getByIdUnlimited(conversationId, requestHandler);
    }

    public void getConversations(List<String> conversationIds, final Callback<List<ConversationImpl>> callback) {
        // A null or empty id list is rejected. The ids inside a non-empty list are not checked.
        if (conversationIds == null || conversationIds.isEmpty()) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>> requestHandler = new RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>>(callback) {

            @Override
            public Object convertDo(List<ConversationModel> result) {
                return convertList(result);
            }

            public List<ConversationImpl> convertList(List<ConversationModel> result) {
                // A null server list is passed on as null, unlike listGroupConversations and
                // listNewestConversations, which turn it into an empty list.
                if (result == null) {
                    return null;
                }
                // Capacity is set to the result size because each model becomes exactly one
                // conversation.
                List<ConversationImpl> conversationListImpl = new ArrayList<ConversationImpl>(result.size());
                for (ConversationModel model : result) {
                    ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(model, IMManager.getInstance().getUid());
                    conversationListImpl.add(conversationImpl);
                }

                return conversationListImpl;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc getConvs","[Rpc] getConvs");
        ServiceFactory.get(IDLConversationService.class).getByIds(conversationIds, requestHandler);
    }

    /**
     * count must be positive. Zero or a negative value fails with a PARAMETER_ERR message.
     */
    public void listNewestConversations(int count, final Callback<List<ConversationImpl>> callback) {
        if (count <= 0) {
            callback.onException("101002", "PARAMETER_ERR count must > 0");
            return;
        }

        RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>> requestHandler = new RpcRequestHandler<List<ConversationModel>, List<ConversationImpl>>(callback) {

            @Override
            public Object convertDo(List<ConversationModel> result) {
                return convertList(result);
            }

            public List<ConversationImpl> convertList(List<ConversationModel> result) {
                List<ConversationImpl> conversationListImpl = new ArrayList<ConversationImpl>();
                // As in listGroupConversations, null from the server becomes an empty list, never
                // null.
                if (result == null) {
                    return conversationListImpl;
                }
                for (ConversationModel model : result) {
                    ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(model, IMManager.getInstance().getUid());
                    conversationListImpl.add(conversationImpl);
                }
                return conversationListImpl;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc listNew","[Rpc] listNewConvs");
        ServiceFactory.get(IDLConversationService.class).listNewest(count, requestHandler);
    }

    /**
     * isTop is a primitive, so it is always sent. Only the id is checked.
     */
    public void setTop(String conversationId, boolean isTop, final Callback<Long> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<Long, Long> requestHandler = new RpcRequestHandler<Long, Long>(callback) {

            @Override
            public Object convertDo(Long result) {
                return convert(result);
            }

            // The server's Long is passed through unchanged, and may be null.
            public Long convert(Long result) {
                return result;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc setTop","[Rpc] setTop");
        ServiceFactory.get(IDLConversationService.class).setTop(conversationId, isTop, requestHandler);
    }

    /**
     * A null or empty list is rejected, but the ids inside it are sent as given.
     */
    public void hideConversations(List<String> conversationIds, final Callback<Void> callback) {
        if (conversationIds == null || conversationIds.isEmpty()) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc hides","[Rpc] hideConvs");
        ServiceFactory.get(IDLConversationService.class).hides(conversationIds, requestHandler);
    }

    /**
     * status is sent for every id in the list. Only list emptiness is checked, not the status
     * value.
     */
    public void updateStatus(List<String> conversationIds, int status, final Callback<Void> callback) {
        if (conversationIds == null || conversationIds.isEmpty()) {
            callback.onException("101002", "101002");
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            public Void convert(Void result) {
                return null;
            }
        };

        LogUploader.traceEvent(requestHandler.getMid(),"[TAG] ConvRpc updateStatus","[Rpc] updateStatus");
        ServiceFactory.get(IDLConversationService.class).updateStatus(conversationIds, status, requestHandler);
    }

    /**
     * authority is an int sent without a range check once the id is present.
     */
    public void updateAuthority(String conversationId, int authority, final Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            @SuppressWarnings("UnusedParameters")
            public Void convert(Void result) {
                return null;
            }
        };

        ServiceFactory.get(IDLConversationService.class).updateAuthority(conversationId, authority, requestHandler);
    }


    /**
     * command and type are dereferenced when the model is built, so a null argument throws after
     * the id check instead of reaching the callback.
     */
    public void sendTypingStatus(final String cid, Conversation.TypingCommand command, Conversation.TypingType type, final Callback<Void> callback) {
        if (TextUtils.isEmpty(cid)) {
            reportEmptyConversationId(callback);
            return;
        }

        RpcRequestHandler<Void, Void> requestHandler = new RpcRequestHandler<Void, Void>(callback) {

            @Override
            public Object convertDo(Void result) {
                return convert(result);
            }

            public Void convert(Void result) {
                return null;
            }
        };

        // The typing model carries the numeric typeValue of each enum and the conversation id.
        TypingModel typingModel = new TypingModel();
        typingModel.command = command.typeValue();
        typingModel.type = type.typeValue();
        typingModel.conversationId = cid;


        // The timeout filter is attached before send so that it applies to this request, with the
        // value 2000. The request then goes through TypingService, not IDLConversationService.
        requestHandler.addBeforeFiler(new TimeoutRequestFilter(2000L));
        ServiceFactory.get(TypingService.class).send(typingModel, requestHandler);

    }
}
