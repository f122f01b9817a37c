/*
 * Wraps each backend gRPC operation as one void method that takes the caller's callbackId and the
 * request fields. Each method builds its protobuf request on top of the shared BaseRequest and
 * starts it asynchronously through sendRequest on the shared channel. Nothing is returned: the
 * answer or error arrives later on the main thread at whatever callback is registered under
 * callbackId, and if none is registered the result is dropped. Every stub call gets the 15-second
 * deadline through withDeadline, and the voice order call sets the same deadline through its
 * hand-built method descriptor.
 */
package com.calrizo.taltatra.http.grpc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;
import cn.taltatra.heliao.idl.anonymity.AnonymityMomentServiceGrpc;
import cn.taltatra.heliao.idl.collection.CollectServiceGrpc;
import cn.taltatra.heliao.idl.collection.MyCollection;
import cn.taltatra.heliao.idl.contact.ImportContact;
import cn.taltatra.heliao.idl.contact.ImportContactServiceGrpc;
import cn.taltatra.heliao.idl.member.MemberAccountRed;
import cn.taltatra.heliao.idl.member.MemberAccountRedServiceGrpc;
import cn.taltatra.heliao.idl.member.MemberRecommend;
import cn.taltatra.heliao.idl.member.MemberRecommendServiceGrpc;
import cn.taltatra.heliao.idl.member.RemarkMember;
import cn.taltatra.heliao.idl.member.RemarkMemberServiceGrpc;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusRequest;
import cn.taltatra.heliao.idl.money.pay.HeliaoPayServiceGrpc;
import cn.taltatra.heliao.idl.money.pay.PayBizType;
import cn.taltatra.heliao.idl.money.red.AddFriendRed;
import cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedServiceGrpc;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRedServiceGrpc;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRedServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;
import cn.taltatra.heliao.idl.money.trade.HeliaoTradeServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.RenhebiServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.TaltatraBi;
import cn.taltatra.heliao.idl.payupgrade.PayUpgradeServiceGrpc;
import cn.taltatra.heliao.idl.payupgrade.Payupgrade;
import cn.taltatra.heliao.idl.register.RegisterStep;
import cn.taltatra.heliao.idl.register.RegisterStepServiceGrpc;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanList;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListServiceGrpc;
import cn.taltatra.heliao.idl.search.KeyWordServiceGrpc;
import cn.taltatra.heliao.idl.search.MemberSearch;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroupServiceGrpc;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfo;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfoServiceGrpc;
import cn.taltatra.heliao.idl.voice.VoicePay;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;

/**
 * The app's gRPC calls; results reach the caller registered in TaskManager under the request id.
 */
public class GrpcController extends BaseGrpcController {

    /** The voice order call; its service has no stub class in idl. */
    public static final MethodDescriptor<VoicePay.VoicePayOrderRequest, VoicePay.VoicePayOrderResponse> METHOD_VOICE_PAY_ORDER =
            MethodDescriptor.<VoicePay.VoicePayOrderRequest, VoicePay.VoicePayOrderResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.voice.VoicePayService", "voicePayOrder"))
                    .setRequestMarshaller(ProtoUtils.marshaller(VoicePay.VoicePayOrderRequest.getDefaultInstance()))
                    .setResponseMarshaller(ProtoUtils.marshaller(VoicePay.VoicePayOrderResponse.getDefaultInstance()))
                    .build();

    // ---- anonymous moments

    public void publishMoment(int callbackId, String content, int picCount) {
        // The request is built only when sendRequest invokes the lambda, after the base is made. A
        // null content makes the protobuf setter throw, and sendRequest catches that and reports
        // onFailure with "publishMoment: " plus the exception's message, so the caller gets a
        // failure callback instead of a crash.
        sendRequest(callbackId, "publishMoment", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).publishAnonymityMoment(
                        AnonymityMoment.PublishRequest.newBuilder().setBase(base).setContent(content).setPicCount(picCount).build(), observer));
    }

    /**
     * Sends topTime and span unchanged to momentsNew; neither is checked here, so a zero or
     * negative span goes out as it is.
     */
    public void refreshMoments(int callbackId, long topTime, int span) {
        sendRequest(callbackId, "refreshMoments", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).momentsNew(
                        AnonymityMoment.MomentNewRequest.newBuilder().setBase(base).setTopTime(topTime).setSpan(span).build(), observer));
    }

    /**
     * Same shape as refreshMoments, but keyed on bottomTime and sent to momentsMore; the tag
     * "loadMoreMoments" prefixes any failure text.
     */
    public void loadMoreMoments(int callbackId, long bottomTime, int span) {
        sendRequest(callbackId, "loadMoreMoments", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).momentsMore(
                        AnonymityMoment.MomentMoreRequest.newBuilder().setBase(base).setBottomTime(bottomTime).setSpan(span).build(), observer));
    }

    /**
     * No member id is sent, so whose moments come back depends only on the sid and token in the
     * base, which are empty strings when no user is logged in.
     */
    public void getMyMoments(int callbackId, long endTime, int span) {
        sendRequest(callbackId, "getMyMoments", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).myMoments(
                        AnonymityMoment.MyMomentRequest.newBuilder().setBase(base).setEndTime(endTime).setSpan(span).build(), observer));
    }

    /**
     * mode is passed to momentDetail as a plain int and is not checked here.
     */
    public void getMomentDetail(int callbackId, String momentObjectId, int mode) {
        sendRequest(callbackId, "getMomentDetail", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).momentDetail(
                        AnonymityMoment.DetailRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId).setMode(mode).build(), observer));
    }

    /**
     * Sends a comment on the moment itself; replying to a comment goes through replyComment, which
     * also names replyAuthorId.
     */
    public void commentMoment(int callbackId, String momentObjectId, String content) {
        sendRequest(callbackId, "commentMoment", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).momentCommentAnonymity(
                        AnonymityMoment.CommentRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId).setContent(content).build(), observer));
    }

    /**
     * All three strings must be non-null, because each protobuf setter throws on null; such a
     * throw becomes onFailure tagged "replyComment".
     */
    public void replyComment(int callbackId, String momentObjectId, String replyAuthorId, String content) {
        sendRequest(callbackId, "replyComment", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).momentReplyAnonymity(
                        AnonymityMoment.ReplyRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId)
                                .setReplyAuthorId(replyAuthorId).setContent(content).build(), observer));
    }

    /**
     * Only the moment id is sent, with no like or unlike flag.
     */
    public void likeMoment(int callbackId, String momentObjectId) {
        sendRequest(callbackId, "likeMoment", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).likeMomentReplyAnonymity(
                        AnonymityMoment.LikeRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId).build(), observer));
    }

    /**
     * Deletes by momentObjectId alone. A negative base error code in the answer goes to onFailure,
     * and any other answer goes to onSuccess.
     */
    public void deleteMoment(int callbackId, String momentObjectId) {
        sendRequest(callbackId, "deleteMoment", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).deleteMoment(
                        AnonymityMoment.DeleteMomentRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId).build(), observer));
    }

    /**
     * Needs both the moment id and the comment id; deleteReply's request carries the two together.
     */
    public void deleteReply(int callbackId, String momentObjectId, String commentObjectId) {
        sendRequest(callbackId, "deleteReply", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).deleteReply(
                        AnonymityMoment.DeleteReplyRequest.newBuilder().setBase(base).setMomentObjectId(momentObjectId)
                                .setCommentObjectId(commentObjectId).build(), observer));
    }

    /**
     * Carries nothing but the base, so the answer depends only on the session in sid and token.
     */
    public void getAnonymityNotify(int callbackId) {
        sendRequest(callbackId, "getAnonymityNotify", (base, channel, observer) ->
                withDeadline(AnonymityMomentServiceGrpc.newStub(channel)).memberNotify(
                        AnonymityMoment.NotifyRequest.newBuilder().setBase(base).build(), observer));
    }

    // ---- collections

    public void addCollect(int callbackId, MyCollection.CollectResquest.CollectionType type, String url, String customId, int objectId) {
        // All four values are sent whatever the collection type. For fields a type does not use,
        // pass empty strings rather than null, or the setters throw and the call ends in
        // onFailure.
        sendRequest(callbackId, "addCollect", (base, channel, observer) ->
                withDeadline(CollectServiceGrpc.newStub(channel)).collect(
                        MyCollection.CollectResquest.newBuilder().setBase(base).setCollectionType(type).setUrl(url)
                                .setCustomId(customId).setObjectId(objectId).build(), observer));
    }

    public void listCollections(int callbackId, int page, int pageSize) {
        // page and pageSize go to listCollectionsV1 as given; nothing here fixes whether the first
        // page is 0 or 1.
        sendRequest(callbackId, "listCollections", (base, channel, observer) ->
                withDeadline(CollectServiceGrpc.newStub(channel)).listCollectionsV1(
                        MyCollection.ListCollectionsResquest.newBuilder().setBase(base).setPage(page).setPageSize(pageSize).build(), observer));
    }

    public void cancelCollectById(int callbackId, int id, MyCollection.CollectResquest.CollectionType type, String customId) {
        // Failure text starts with "cancelCollect", the same tag cancelCollect produces because it
        // delegates here, so messages from the two cannot be told apart.
        sendRequest(callbackId, "cancelCollect", (base, channel, observer) ->
                withDeadline(CollectServiceGrpc.newStub(channel)).deleteCollection(
                        MyCollection.DeleteCollectionResquest.newBuilder().setBase(base).setId(id).setCollectionType(type)
                                .setCustomId(customId).build(), observer));
    }

    public void cancelCollect(int callbackId, MyCollection.CollectResquest.CollectionType type, String customId) {
        // Delegates with id 0: cancelCollect(7, type, "abc") sends id=0, the given type and
        // customId="abc", and reports to callback 7.
        cancelCollectById(callbackId, 0, type, customId);
    }

    // ---- red packets and money

    public void getRedConfig(int callbackId, int sendType) {
        // sendType is an int passed straight to redConfigV2.
        sendRequest(callbackId, "getRedConfig", (base, channel, observer) ->
                withDeadline(HeliaoSendRedServiceGrpc.newStub(channel)).redConfigV2(
                        HeliaoSendRed.RedConfigV2Request.newBuilder().setBase(base).setSendType(sendType).build(), observer));
    }

    public void sendRed(int callbackId, int assignMode, int num, String amount, String note, String conversationId, int isGroup) {
        // amount goes out as the string given, unlike sendAccountRed, which formats a double.
        // isGroup fills conversationType, so it is an int code, not a boolean.
        sendRequest(callbackId, "sendRed", (base, channel, observer) ->
                withDeadline(HeliaoSendRedServiceGrpc.newStub(channel)).sendRedV3(
                        HeliaoSendRed.SendRedV3Request.newBuilder().setBase(base).setAssignMode(assignMode).setNum(num)
                                .setAmount(amount).setNote(note).setConversationId(conversationId).setConversationType(isGroup).build(), observer));
    }

    public void sendAccountRed(int callbackId, int assignMode, int num, double amount, String note, String conversationId) {
        // Formats amount to two decimals with HALF_UP through BigDecimal.valueOf, which starts
        // from the double's shortest decimal text. For example, 12.345 becomes "12.35", 0.1
        // becomes "0.10", and 10000000 becomes "10000000.00", with no exponent thanks to
        // toPlainString. A NaN or infinite amount makes BigDecimal throw NumberFormatException,
        // which sendRequest turns into onFailure.
        sendRequest(callbackId, "sendAccountRed", (base, channel, observer) ->
                withDeadline(MemberAccountRedServiceGrpc.newStub(channel)).sendMemberAccountRedV2(
                        MemberAccountRed.SendMemberAccountRedRequestV2.newBuilder().setBase(base).setAssignMode(assignMode).setNum(num)
                                .setAmount(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString())
                                .setNote(note).setConversationId(conversationId).build(), observer));
    }

    public void checkRedRemain(int callbackId, String redSid) {
        // Checks a packet of the rob-red service by redSid; member-account packets use
        // checkMemberAccountRedRemain on a different service.
        sendRequest(callbackId, "checkRedRemain", (base, channel, observer) ->
                withDeadline(HeliaoRobRedServiceGrpc.newStub(channel)).checkRemain(
                        HeliaoRobRed.CheckRemainRequest.newBuilder().setBase(base).setRedSid(redSid).build(), observer));
    }

    public void openRed(int callbackId, String redSid) {
        // Opens by redSid alone. Answers with a zero or positive base code reach onSuccess, where
        // the screen reads the code from the response's base.
        sendRequest(callbackId, "openRed", (base, channel, observer) ->
                withDeadline(HeliaoRobRedServiceGrpc.newStub(channel)).openRed(
                        HeliaoRobRed.OpenRedRequest.newBuilder().setBase(base).setRedSid(redSid).build(), observer));
    }

    /** What this member got from a red packet and how many of it are taken. */
    public void getRedResult(int callbackId, String redSid) {
        // Uses the same redSid-only request shape as checkRedRemain and openRed, but sent to
        // getRedResult.
        sendRequest(callbackId, "getRedResult", (base, channel, observer) ->
                withDeadline(HeliaoRobRedServiceGrpc.newStub(channel)).getRedResult(
                        HeliaoRobRed.GetRedResultRequest.newBuilder().setBase(base).setRedSid(redSid).build(), observer));
    }

    public void checkMemberAccountRedRemain(int callbackId, String redSid) {
        // Member-account counterpart of checkRedRemain, sent to checkMemberAccountRed.
        sendRequest(callbackId, "checkMemberAccountRedRemain", (base, channel, observer) ->
                withDeadline(MemberAccountRedServiceGrpc.newStub(channel)).checkMemberAccountRed(
                        MemberAccountRed.CheckMemberAccountRedRequest.newBuilder().setBase(base).setRedSid(redSid).build(), observer));
    }

    public void openMemberAccountRed(int callbackId, String redSid) {
        // Calls receiveMemberAccountRed, the RPC behind this open action for member-account
        // packets.
        sendRequest(callbackId, "openMemberAccountRed", (base, channel, observer) ->
                withDeadline(MemberAccountRedServiceGrpc.newStub(channel)).receiveMemberAccountRed(
                        MemberAccountRed.ReceiveMemberAccountRedRequest.newBuilder().setBase(base).setRedSid(redSid).build(), observer));
    }

    public void getAddFriendRedConfig(int callbackId) {
        // Carries only the base, sent to addFriendRedConfig.
        sendRequest(callbackId, "getAddFriendRedConfig", (base, channel, observer) ->
                withDeadline(HeliaoAddFriendRedServiceGrpc.newStub(channel)).addFriendRedConfig(
                        AddFriendRed.AddFriendRedConfigRequest.newBuilder().setBase(base).build(), observer));
    }

    public void sendAddFriendRed(int callbackId, String amount, String bizId, String note) {
        // amount, bizId and note are sent unchanged and unchecked; a null in any of them ends in
        // onFailure tagged "sendAddFriendRed".
        sendRequest(callbackId, "sendAddFriendRed", (base, channel, observer) ->
                withDeadline(HeliaoAddFriendRedServiceGrpc.newStub(channel)).sendAddFriendRed(
                        AddFriendRed.SendAddFriendRedRequest.newBuilder().setBase(base).setAmount(amount).setBizId(bizId)
                                .setNote(note).build(), observer));
    }

    public void confirmPayStatus(int callbackId, String bizSid, PayBizType bizType) {
        // bizType is a PayBizType enum value; a null enum throws in the setter just like a null
        // string and is reported as onFailure.
        sendRequest(callbackId, "confirmPayStatus", (base, channel, observer) ->
                withDeadline(HeliaoPayServiceGrpc.newStub(channel)).confirmPayStatus(
                        ConfirmPayStatusRequest.newBuilder().setBase(base).setBizSid(bizSid).setBizType(bizType).build(), observer));
    }

    /** Pays a red packet (or other order under bizSid) from the balance, checking the pay password. */
    public void payRed(int callbackId, String redSid, String payPassword) {
        // redSid and payPassword are both set as given, and the answer comes back within the
        // 15-second deadline, since withDeadline applies here too.
        sendRequest(callbackId, "payRed", (base, channel, observer) ->
                withDeadline(HeliaoSendRedServiceGrpc.newStub(channel)).payRed(
                        HeliaoSendRed.PayRedRequest.newBuilder().setBase(base).setRedSid(redSid).setPayPassword(payPassword).build(), observer));
    }

    public void viewWithdrawal(int callbackId) {
        // Needs nothing beyond the callback id; the session in the base decides whose withdrawal
        // data comes back.
        sendRequest(callbackId, "viewWithdrawal", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).viewWithdrawal(
                        HeliaoTrade.ViewWithdrawalRequest.newBuilder().setBase(base).build(), observer));
    }

    public void withdrawal(int callbackId, String amount, String account, String name) {
        // amount, account and name are strings passed as typed, with no format or range check
        // before the call.
        sendRequest(callbackId, "withdrawal", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).withdrawal(
                        HeliaoTrade.WithdrawalRequest.newBuilder().setBase(base).setAmount(amount).setAccount(account).setName(name).build(), observer));
    }

    public void checkPayPassword(int callbackId, String payPassword) {
        // One of three password calls on the trade service, alongside checkLoginPassword and
        // resetPayPassword, each with its own request type.
        sendRequest(callbackId, "checkPayPassword", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).checkPayPassword(
                        HeliaoTrade.CheckPayPasswordRequest.newBuilder().setBase(base).setPayPassword(payPassword).build(), observer));
    }

    public void importContact(int callbackId) {
        // Sends only the base to importContact; no contact data is put in this request.
        sendRequest(callbackId, "importContact", (base, channel, observer) ->
                withDeadline(ImportContactServiceGrpc.newStub(channel)).importContact(
                        ImportContact.ImportContactRequest.newBuilder().setBase(base).build(), observer));
    }

    public void checkLoginPassword(int callbackId, String password) {
        // Uses setPassword on CheckLoginPasswordRequest, not setPayPassword as the two
        // pay-password calls do.
        sendRequest(callbackId, "checkLoginPassword", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).checkLoginPassword(
                        HeliaoTrade.CheckLoginPasswordRequest.newBuilder().setBase(base).setPassword(password).build(), observer));
    }

    public void resetPayPassword(int callbackId, String payPassword) {
        // The request holds only the base and the new payPassword; no old password travels with
        // it.
        sendRequest(callbackId, "resetPayPassword", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).resetPayPassword(
                        HeliaoTrade.ResetPayPasswordRequest.newBuilder().setBase(base).setPayPassword(payPassword).build(), observer));
    }

    public void getMemberBalance(int callbackId) {
        // Nothing is cached here, so each call is a fresh round trip, and the balance arrives in
        // the response passed to onSuccess.
        sendRequest(callbackId, "getMemberBalance", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).getMemberBalance(
                        HeliaoTrade.MemberBalanceRequest.newBuilder().setBase(base).build(), observer));
    }

    public void getTradeRecordList(int callbackId, int page, int pageSize) {
        // page and pageSize go straight to getTradeRecordList, in the same way as listCollections.
        sendRequest(callbackId, "getTradeRecordList", (base, channel, observer) ->
                withDeadline(HeliaoTradeServiceGrpc.newStub(channel)).getTradeRecordList(
                        HeliaoTrade.TradeRecordListRequest.newBuilder().setBase(base).setPage(page).setPageSize(pageSize).build(), observer));
    }

    public void getBiDetailed(int callbackId, int page) {
        // Only page is sent, with no page size, so how many rows a page of biDetailed holds is not
        // set here.
        sendRequest(callbackId, "getBiDetailed", (base, channel, observer) ->
                withDeadline(RenhebiServiceGrpc.newStub(channel)).biDetailed(
                        TaltatraBi.DetailedRequest.newBuilder().setBase(base).setPage(page).build(), observer));
    }

    public void getChargeInfo(int callbackId) {
        // Asks chargeInfo with the base only.
        sendRequest(callbackId, "getChargeInfo", (base, channel, observer) ->
                withDeadline(RenhebiServiceGrpc.newStub(channel)).chargeInfo(
                        TaltatraBi.ChargeInfoRequest.newBuilder().setBase(base).build(), observer));
    }

    public void voicePayOrder(int callbackId, String wdOrderId) {
        // Goes through ClientCalls.asyncUnaryCall with METHOD_VOICE_PAY_ORDER, whose full name
        // resolves to "cn.taltatra.heliao.idl.voice.VoicePayService/voicePayOrder". It sets the
        // same DEADLINE_SECONDS on CallOptions that withDeadline sets on stubs. The observer is
        // the shared one, so results reach the callback like any other call.
        sendRequest(callbackId, "voicePayOrder", (base, channel, observer) ->
                ClientCalls.asyncUnaryCall(channel.newCall(METHOD_VOICE_PAY_ORDER,
                        CallOptions.DEFAULT.withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS)),
                        VoicePay.VoicePayOrderRequest.newBuilder().setBase(base).setWdOrderId(wdOrderId).build(), observer));
    }

    public void checkPayUpgrade(int callbackId) {
        // Sends the base only to getPayUpgrade.
        sendRequest(callbackId, "checkPayUpgrade", (base, channel, observer) ->
                withDeadline(PayUpgradeServiceGrpc.newStub(channel)).getPayUpgrade(
                        Payupgrade.PayUpgradeRequest.newBuilder().setBase(base).build(), observer));
    }

    public void getVipInfo(int callbackId) {
        // requestVipInfo below sends the identical VipInfoRequest to getVipInfoV2, so the two
        // differ only in the RPC and the tag.
        sendRequest(callbackId, "getVipInfo", (base, channel, observer) ->
                withDeadline(HeliaoVipInfoServiceGrpc.newStub(channel)).getVipInfo(
                        HeliaoVipInfo.VipInfoRequest.newBuilder().setBase(base).build(), observer));
    }

    public void requestVipInfo(int callbackId) {
        // Same request as getVipInfo, sent to the V2 RPC.
        sendRequest(callbackId, "requestVipInfo", (base, channel, observer) ->
                withDeadline(HeliaoVipInfoServiceGrpc.newStub(channel)).getVipInfoV2(
                        HeliaoVipInfo.VipInfoRequest.newBuilder().setBase(base).build(), observer));
    }

    // ---- members

    /** The member recommended after lastSid. */
    public void getNextRecommendMember(int callbackId, String lastSid) {
        // lastSid goes into the minMemberSid field, and the failure tag is
        // "getNextRecommendMemberInfo", not the method's own name.
        sendRequest(callbackId, "getNextRecommendMemberInfo", (base, channel, observer) ->
                withDeadline(MemberRecommendServiceGrpc.newStub(channel)).getNextRecommendMemberInfo(
                        MemberRecommend.NextRecommendMemberRequest.newBuilder().setBase(base).setMinMemberSid(lastSid).build(), observer));
    }

    public void getRecommendList(int callbackId, int pageSize) {
        // Sends only pageSize to recommendContacts, with no page number, so repeated calls send
        // the same request.
        sendRequest(callbackId, "getRecommendList", (base, channel, observer) ->
                withDeadline(RegisterStepServiceGrpc.newStub(channel)).recommendContacts(
                        RegisterStep.RecommendRequest.newBuilder().setBase(base).setPageSize(pageSize).build(), observer));
    }

    public void getWeixinInfo(int callbackId) {
        // Asks recommendWeixinAccount with the base only.
        sendRequest(callbackId, "getWeixinInfo", (base, channel, observer) ->
                withDeadline(RegisterStepServiceGrpc.newStub(channel)).recommendWeixinAccount(
                        RegisterStep.WeixinRequest.newBuilder().setBase(base).build(), observer));
    }

    public void getRemarkMember(int callbackId, String sid) {
        // Calls editRemarkMember with only the sid; saveRemarkMember below writes back through the
        // same service.
        sendRequest(callbackId, "getRemarkMember", (base, channel, observer) ->
                withDeadline(RemarkMemberServiceGrpc.newStub(channel)).editRemarkMember(
                        RemarkMember.EditRemarkMemberRequest.newBuilder().setBase(base).setSid(sid).build(), observer));
    }

    public void saveRemarkMember(int callbackId, String sid, String remarkName, String describe, int remarkId) {
        // remarkId goes into the request's id field; sid, remarkName and describe must not be
        // null, or the setter throws and the call ends in onFailure.
        sendRequest(callbackId, "saveRemarkMember", (base, channel, observer) ->
                withDeadline(RemarkMemberServiceGrpc.newStub(channel)).saveRemarkMember(
                        RemarkMember.SaveRemarkMemberRequest.newBuilder().setBase(base).setSid(sid).setRemarkName(remarkName)
                                .setDescribe(describe).setId(remarkId).build(), observer));
    }

    // ---- feed items

    public void deleteRenmaiquan(int callbackId, String objectId) {
        // Same as deleteDynamic with type 0: deleteRenmaiquan(3, "x") sends objectId "x" and type
        // 0, reports to callback 3, and is tagged "deleteDynamic".
        deleteDynamic(callbackId, objectId, 0);
    }

    public void deleteDynamic(int callbackId, String objectId, int type) {
        // Deletes through the shieldAd RPC, passing type through as an int; failures are tagged
        // "deleteDynamic" for both entry points.
        sendRequest(callbackId, "deleteDynamic", (base, channel, observer) ->
                withDeadline(RenmaiquanListServiceGrpc.newStub(channel)).shieldAd(
                        RenmaiquanList.ShieldRequest.newBuilder().setBase(base).setObjectId(objectId).setType(type).build(), observer));
    }

    // ---- search

    public void loadSearchKeyWords(int callbackId) {
        // Loads keywords with the base only; clearSearchHistory and deleteSearchHistory use the
        // same KeyWordService.
        sendRequest(callbackId, "loadSearchKeyWords", (base, channel, observer) ->
                withDeadline(KeyWordServiceGrpc.newStub(channel)).keyWordList(
                        MemberSearch.KeyWordRequest.newBuilder().setBase(base).build(), observer));
    }

    public void clearSearchHistory(int callbackId) {
        // Clears all history in one call through clearAllHistorySearch, with no ids sent.
        sendRequest(callbackId, "clearSearchHistory", (base, channel, observer) ->
                withDeadline(KeyWordServiceGrpc.newStub(channel)).clearAllHistorySearch(
                        MemberSearch.ClearAllRequest.newBuilder().setBase(base).build(), observer));
    }

    public void deleteSearchHistory(int callbackId, int historyId) {
        // historyId goes into ClearOneRequest's id field.
        sendRequest(callbackId, "deleteSearchHistory", (base, channel, observer) ->
                withDeadline(KeyWordServiceGrpc.newStub(channel)).clearOneHistorySearch(
                        MemberSearch.ClearOneRequest.newBuilder().setBase(base).setId(historyId).build(), observer));
    }

    public void searchMembersByTag(int callbackId, int tagId, int page) {
        // tagId and page go to searchMemberByTag, with no page size sent.
        sendRequest(callbackId, "searchMembersByTag", (base, channel, observer) ->
                withDeadline(KeyWordServiceGrpc.newStub(channel)).searchMemberByTag(
                        MemberSearch.SearchRequest.newBuilder().setBase(base).setTagId(tagId).setPage(page).build(), observer));
    }

    // ---- friend tags

    public void getTagInfo(int callbackId, int page, int pageSize) {
        // Pages tags through getTagInfo with page and pageSize as given.
        sendRequest(callbackId, "getTagInfo", (base, channel, observer) ->
                withDeadline(FriendTagGroupServiceGrpc.newStub(channel)).getTagInfo(
                        FriendTagGroup.GetTagInfoRequest.newBuilder().setBase(base).setPage(page).setPageSize(pageSize).build(), observer));
    }

    public void deleteTag(int callbackId, int tagId) {
        // Removes the tag by tagId alone.
        sendRequest(callbackId, "deleteTag", (base, channel, observer) ->
                withDeadline(FriendTagGroupServiceGrpc.newStub(channel)).deleteTag(
                        FriendTagGroup.DeleteTagRequest.newBuilder().setBase(base).setTagId(tagId).build(), observer));
    }

    public void addTagAndMember(int callbackId, String name, List<String> memberSids) {
        // addAllMemberSids copies each sid into the message. A null list or a null element throws,
        // and the throw becomes onFailure tagged "addTagAndMember"; an empty list sends no sids.
        sendRequest(callbackId, "addTagAndMember", (base, channel, observer) ->
                withDeadline(FriendTagGroupServiceGrpc.newStub(channel)).addTagAndMember(
                        FriendTagGroup.AddTagAndMemberRequest.newBuilder().setBase(base).setName(name)
                                .addAllMemberSids(memberSids).build(), observer));
    }

    public void getEditTagAndMembers(int callbackId, int tagId, int seq, int max) {
        // seq and max are passed as ints with the tagId to editTagAndMembers, with no check here.
        sendRequest(callbackId, "getEditTagAndMembers", (base, channel, observer) ->
                withDeadline(FriendTagGroupServiceGrpc.newStub(channel)).editTagAndMembers(
                        FriendTagGroup.EditTagAndMembersRequest.newBuilder().setBase(base).setTagId(tagId).setSeq(seq)
                                .setMax(max).build(), observer));
    }

    public void saveEditTagAndMember(int callbackId, int tagId, String name, List<String> addedSids, List<String> removedSids) {
        // Sends two separate lists, addedSids and removedSids, rather than a full member list.
        // Both must be non-null; an empty list sends nothing for that side.
        sendRequest(callbackId, "saveEditTagAndMember", (base, channel, observer) ->
                withDeadline(FriendTagGroupServiceGrpc.newStub(channel)).saveEditTagAndMember(
                        FriendTagGroup.SaveEditTagAndMemberRequest.newBuilder().setBase(base).setTagId(tagId).setName(name)
                                .addAllAddedSids(addedSids).addAllRemovedSids(removedSids).build(), observer));
    }
}
