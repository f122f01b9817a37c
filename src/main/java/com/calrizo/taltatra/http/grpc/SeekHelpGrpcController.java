/*
 * Sends the client's help-request (assist) calls over gRPC. Each public request method hands
 * sendRequest a callback id, a readable label and a lambda. That lambda takes a BaseRequest, a
 * ManagedChannel and a StreamObserver and calls one private static builder. Each builder makes a
 * fresh asynchronous stub on that channel with a DEADLINE_SECONDS deadline, puts the BaseRequest
 * in the request's base field, adds the call's own fields and starts the RPC, so results and
 * errors reach the observer rather than a return value. Most calls use AssistServiceGrpc, but the
 * ordered list, share and second reply path use AssistServiceV2Grpc, liking uses
 * AssistLikeServiceGrpc, and the banner uses RenmaiquanBannerServiceGrpc.
 */
package com.calrizo.taltatra.http.grpc;

import android.support.annotation.NonNull;

import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.AssistLike;
import cn.taltatra.heliao.idl.assist.AssistLikeServiceGrpc;
import cn.taltatra.heliao.idl.assist.AssistServiceGrpc;
import cn.taltatra.heliao.idl.assist.v2.AssistServiceV2Grpc;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerServiceGrpc;

import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseGrpcController for sendRequest and DEADLINE_SECONDS and declares no fields, so no
 * state passes between calls here. Private static methods fix the wire format and public methods
 * only bind arguments to them, so a new endpoint needs one of each.
 */
public class SeekHelpGrpcController extends BaseGrpcController {

    /**
     * 删除回复
     */
    private static void deleteReply(int replyId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        // A new stub is built on every call because withDeadlineAfter fixes the deadline from the
        // moment it is called. A stub kept and reused would carry a deadline that was already
        // running or had expired.
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.ReplyIdRequest req = Assist.ReplyIdRequest.newBuilder()
                .setBase(request)
                .setId(replyId)
                .build();
        // Returns at once. The server's answer or an error, including the deadline running out,
        // arrives later on observer, not here.
        stub.deleteReply(req, observer);
    }

    /**
     * 删除求助
     */
    private static void deleteAssist(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        // Delete, close, give-up, refresh, detail and reopen all send this same AssistIdRequest
        // shape, and only the RPC invoked at the end differs. Copying one of them to add another
        // id-only action means changing just that final stub call.
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder().setBase(request)
                .setId(assistId)
                .build();
        stub.deleteAssist(req, observer);
    }

    /**
     * 结束求助
     */
    private static void closeAssist(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .build();
        stub.closeAssist(req, observer);
    }

    /**
     * 放弃求助
     */
    private static void giveUpAssist(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .build();
        stub.giveUpAssist(req, observer);
    }

    /**
     * 发布求助权限判断
     */
    private static void checkPublishable(BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // AssistBaseRequest is sent with only its base set, so the permission answer can rest on
        // nothing but what BaseRequest carries.
        Assist.AssistBaseRequest req = Assist.AssistBaseRequest.newBuilder()
                .setBase(request)
                .build();
        stub.publishAble(req, observer);
    }

    /**
     * 编辑求助
     */
    private static void modifyAssist(int assistId,
                                      String title,
                                      String content,
                                      String tag,
                                      String validDate,
                                      BaseRequest request,
                                      ManagedChannel channel,
                                      StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // Protobuf string setters throw NullPointerException on null, which is why the public
        // wrapper marks the four texts @NonNull. Such a throw would happen inside the lambda
        // passed to sendRequest, not in requestModifyAssist itself. validDate is sent as text in
        // validDateStr with no parsing or format check here.
        Assist.ModifyAssistRequest req = Assist.ModifyAssistRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .setTitle(title)
                .setContent(content)
                .setTag(tag)
                .setValidDateStr(validDate)
                .build();
        stub.modifyAssist(req, observer);
    }

    /**
     * 点赞
     */
    private static void likeAssistReply(int replyId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        // Liking goes to a separate service, AssistLikeServiceGrpc, on the same channel, and the
        // id travels in assistReplyId rather than id.
        AssistLikeServiceGrpc.AssistLikeServiceStub stub = AssistLikeServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS,
                TimeUnit.SECONDS);
        AssistLike.AssistReplyLikeRequest req = AssistLike.AssistReplyLikeRequest.newBuilder()
                .setBase(request)
                .setAssistReplyId(replyId)
                .build();
        stub.assistReplyLike(req, observer);
    }

    /**
     * 发布求助
     */
    private static void publishAssist(String title, String content, String tag, String validDate, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // Carries the same four text fields as modifyAssist but sets no id, and the same null rule
        // for the strings applies.
        Assist.PublishAssistRequest req = Assist.PublishAssistRequest.newBuilder()
                .setBase(request)
                .setTitle(title)
                .setContent(content)
                .setTag(tag)
                .setValidDateStr(validDate)
                .build();
        stub.publishAssist(req, observer);
    }

    /**
     * 刷新
     */
    private static void refreshAssist(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .build();
        stub.refreshAssist(req, observer);
    }

    /**
     * 回复求助
     */
    private static void replyAssist(int assistId,
                                     String content,
                                     boolean isPrivate,
                                     int beReplyReplyId,
                                     BaseRequest request,
                                     ManagedChannel channel,
                                     StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // beReplyReplyId is forwarded unchanged and is the only field that lets this V1 path
        // answer a particular reply.
        Assist.ReplyAssistRequest req = Assist.ReplyAssistRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .setContent(content)
                .setIsPrivate(isPrivate)
                .setBeReplyReplyId(beReplyReplyId)
                .build();
        stub.replyAssist(req, observer);
    }

    /**
     * 我的回复列表
     */
    private static void listMyReplyAssist(int pageNo, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // Page size is fixed at 20 in all five paginated calls here. pageNo is forwarded as given,
        // with no range check or shift, so whether the first page is 0 or 1 is decided outside
        // this class.
        Assist.AssistPaginationRequest req = Assist.AssistPaginationRequest.newBuilder()
                .setBase(request)
                .setPageNo(pageNo)
                .setPageSize(20)
                .build();
        stub.listMyReplyAssistPagination(req, observer);
    }

    /**
     * 我的求助列表
     */
    private static void listMyAssist(int pageNo, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistPaginationRequest req = Assist.AssistPaginationRequest.newBuilder()
                .setBase(request)
                .setPageNo(pageNo)
                .setPageSize(20)
                .build();
        stub.listMyAssistPagination(req, observer);
    }

    /**
     * 待处理求助列表
     */
    private static void listVerifyingAssist(int pageNo, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        // Same paging request as the other V1 lists. Only the RPC named at the end,
        // listVerifyingAssistPagination, selects which set comes back.
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistPaginationRequest req = Assist.AssistPaginationRequest.newBuilder()
                .setBase(request)
                .setPageNo(pageNo)
                .setPageSize(20)
                .build();
        stub.listVerifyingAssistPagination(req, observer);
    }

    /**
     * 求助详情
     */
    private static void getAssistDetail(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .build();
        stub.getAssistDetail(req, observer);
    }

    /**
     * 获取求助列表
     */
    private static void listAssistOrdered(int pageNo, int orderType, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        // The V2 request adds orderType to the paging fields. The int is passed through with no
        // check and no mapping of its values, while page size stays at 20 as in the V1 lists.
        AssistServiceV2Grpc.AssistServiceV2Stub stub = AssistServiceV2Grpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        V2Assist.AssistPaginationOrderV2Request req = V2Assist.AssistPaginationOrderV2Request.newBuilder()
                .setBase(request)
                .setPageNo(pageNo)
                .setPageSize(20)
                .setOrderType(orderType)
                .build();
        stub.listAssistPagination(req, observer);
    }

    /**
     * 获取求助消息列表
     */
    private static void listAssistNotice(int pageNo, BaseRequest request, ManagedChannel channel
            , StreamObserver observer) {
        // Notices use the same V1 paging request as the user's own lists, with 20 items per page.
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistPaginationRequest req = Assist.AssistPaginationRequest.newBuilder()
                .setBase(request)
                .setPageNo(pageNo)
                .setPageSize(20)
                .build();
        stub.listAssistNotice(req, observer);
    }

    /**
     * 重新开始求助
     */
    private static void reopenAssist(int assistId, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceGrpc.AssistServiceStub stub = AssistServiceGrpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        Assist.AssistIdRequest req = Assist.AssistIdRequest.newBuilder()
                .setBase(request)
                .setId(assistId)
                .build();
        // The stub method is spelled reOpenAssist, unlike the method name here.
        stub.reOpenAssist(req, observer);
    }

    /**
     * 分享求助
     */
    private static void shareAssistV2(int assistId, String mobile, String content, BaseRequest request, ManagedChannel channel, StreamObserver observer) {
        AssistServiceV2Grpc.AssistServiceV2Stub stub = AssistServiceV2Grpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // The mobile argument is stored in the request's address field; no format check happens
        // here.
        V2Assist.AssistShareV2Request req = V2Assist.AssistShareV2Request.newBuilder()
                .setBase(request)
                .setId(assistId)
                .setAddress(mobile)
                .setContent(content)
                .build();

        stub.shareAssist(req, observer);
    }

    /**
     * 求助回复
     */
    private static void replyAssistV2(int assistId,
                                      String mobile,
                                      String content,
                                      boolean isPrivate,
                                      BaseRequest request,
                                      ManagedChannel channel,
                                      StreamObserver observer) {
        AssistServiceV2Grpc.AssistServiceV2Stub stub = AssistServiceV2Grpc.newStub(channel).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        // beReplyReplyId is always sent as 0 here. This V2 path only answers the assist itself and
        // never targets another reply; replyAssist is the path that carries a reply id.
        V2Assist.ReplyAssistV2Request req = V2Assist.ReplyAssistV2Request.newBuilder()
                .setBase(request)
                .setId(assistId)
                .setAddress(mobile)
                .setContent(content)
                .setIsPrivate(isPrivate)
                .setBeReplyReplyId(0)
                .build();
        stub.replyAssist(req, observer);
    }

    /**
     * Each public method from here wraps one call. It passes sendRequest a callbackId, a label and
     * a lambda taking BaseRequest, channel and observer, and the lambda captures the method's
     * arguments, so those must stay effectively final.
     */
    public void requestDeleteReply(int callbackId, int replyId) {
        // The label joins a fixed text with the id, so deleting reply 42 gets the label 删除回复42.
        sendRequest(callbackId, ("删除回复" + replyId), (request, impl, observer) -> deleteReply(replyId, request, impl, observer));
    }

    public void requestDeleteAssist(int callbackId, int assistId) {
        sendRequest(callbackId, ("删除求助" + assistId), (request, impl, observer) -> deleteAssist(assistId, request, impl, observer));
    }

    public void requestCloseAssist(int callbackId, int assistId) {
        sendRequest(callbackId, ("结束求助" + assistId), (request, impl, observer) -> closeAssist(assistId, request, impl, observer));
    }

    public void requestGiveUpAssist(int callbackId, int assistId) {
        sendRequest(callbackId, ("放弃求助" + assistId), (request, impl, observer) -> giveUpAssist(assistId, request, impl, observer));
    }

    public void requestCheckPublishable(int callbackId) {
        // There is no id to append, so this label is always the same fixed text.
        sendRequest(callbackId, "是否能发布求助", (request, impl, observer) -> checkPublishable(request, impl, observer));
    }

    public void requestModifyAssist(int callbackId,
                                    int assistId,
                                    @NonNull String title,
                                    @NonNull String content,
                                    @NonNull String tag,
                                    @NonNull String validDate) {
        // The lambda only binds the arguments. The null check on the strings is done by the
        // protobuf builder when the lambda runs.
        sendRequest(callbackId, "编辑求助" + assistId, (request, impl, observer) ->
                modifyAssist(assistId, title, content, tag, validDate, request, impl, observer));
    }

    public void requestLikeAssistReply(int callbackId, int replyId) {
        // Unlike the delete labels, this label does not include replyId, so likes on different
        // replies carry the same label.
        sendRequest(callbackId, "点赞", (request, impl, observer) -> likeAssistReply(replyId, request, impl, observer));
    }

    public void requestPublishAssist(int callbackId,
                                     @NonNull String title,
                                     @NonNull String content,
                                     @NonNull String tag,
                                     @NonNull String validDate) {
        sendRequest(callbackId, "发布求助", (request, impl, observer) -> publishAssist(title, content, tag, validDate, request, impl, observer));
    }

    public void requestRefreshAssist(int callbackId, int assistId) {
        sendRequest(callbackId, "刷新求助" + assistId, (request, impl, observer) -> refreshAssist(assistId, request, impl, observer));
    }

    public void requestReplyAssist(int callbackId,
                                   int assistId,
                                   int beReplyReplyId,
                                   String content,
                                   boolean isPrivate) {
        // The label is built from beReplyReplyId, not assistId. With beReplyReplyId 0 it reads 回复0
        // whatever the assist, so replies to different assists can share a label.
        String requestTag = "回复" + beReplyReplyId;
        sendRequest(callbackId, requestTag, (request, impl, observer) ->
                replyAssist(assistId, content, isPrivate, beReplyReplyId, request, impl, observer));
    }

    public void requestMyReplyAssistList(int callbackId, int pageNo) {
        // The label leaves out pageNo, so every page of this list carries the same label.
        sendRequest(callbackId, "我回答的列表", (request, impl, observer) -> listMyReplyAssist(pageNo, request, impl, observer));
    }

    public void requestMyAssistList(int callbackId, int pageNo) {
        sendRequest(callbackId, "我的求助列表", (request, impl, observer) -> listMyAssist(pageNo, request, impl, observer));
    }

    public void requestPendingAssistList(int callbackId, int pageNo) {
        // Calls listVerifyingAssist; the public name says pending and the RPC says verifying, but
        // both refer to this same list.
        sendRequest(callbackId, "待处理求助列表", (request, impl, observer) -> listVerifyingAssist(pageNo, request, impl, observer));
    }

    public void requestAssistDetail(int callbackId, int assistId) {

        // The label ends with the id, so assist 7 gets 求助详情7.
        sendRequest(callbackId, "求助详情" + assistId, (request, impl, observer) -> getAssistDetail(assistId, request, impl, observer));
    }

    public void requestAssistList(int callbackId, int pageNo, int orderType) {
        // Neither pageNo nor orderType appears in the label, so all orders and pages share it.
        sendRequest(callbackId, "求助列表", (request, impl, observer) -> listAssistOrdered(pageNo, orderType, request, impl, observer));
    }

    public void requestAssistNoticeList(int callbackId, int pageNo) {
        sendRequest(callbackId, "求助消息列表", (request, impl, observer) -> listAssistNotice(pageNo, request, impl, observer));
    }

    public void requestReopenAssist(int callbackId, int assistId) {
        // The label ends with assistId, like the other single-assist actions.
        sendRequest(callbackId, "重新开始求助" + assistId, (request, impl, observer) -> reopenAssist(assistId, request, impl, observer));
    }

    /**
     * The public method takes content before mobile, but shareAssistV2 takes mobile before
     * content. The lambda reorders them, so a change to either signature needs this call checked,
     * because both are Strings and a swap would still compile.
     */
    public void requestShareAssist(int callbackId, int assistId, String content, String mobile) {
        sendRequest(callbackId, "分享求助", (request, impl, observer) -> shareAssistV2(assistId, mobile, content, request, impl, observer));
    }

    public void requestReplyAssistV2(int callbackId, int assistId, String content, boolean isPrivate, String mobile) {
        // The argument order differs here too: the public method takes content, isPrivate, mobile,
        // and replyAssistV2 takes mobile, content, isPrivate. The two Strings could be swapped
        // without a compile error. The label uses assistId, unlike requestReplyAssist.
        sendRequest(callbackId, "回答求助" + assistId, (request, impl, observer) ->
                replyAssistV2(assistId, mobile, content, isPrivate, request, impl, observer));
    }

    /**
     * 轮播
     */
    public void requestRenmaiquanBanner(int callbackId, int sourceId) {
        // Written inline rather than through a private builder, but it takes the same steps: a
        // fresh stub with the deadline, a request with base and sourceId as its id, and an
        // asynchronous call reporting to observer.
        sendRequest(callbackId, "轮播", (request, impl, observer) ->
                RenmaiquanBannerServiceGrpc.newStub(impl).withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS).getRenmaiquanBanner(
                        RenmaiquanBannerOuterClass.RenmaiquanBannerRequest.newBuilder().setBase(request).setId(sourceId).build(), observer));
    }
}
