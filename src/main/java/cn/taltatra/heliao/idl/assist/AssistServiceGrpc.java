/*
 * Describes a gRPC service of nineteen unary methods over Assist protobuf messages, with both
 * client and server plumbing for it. Each method is defined once as a static MethodDescriptor that
 * pairs its full name with request and response marshallers, and everything else refers back to
 * those descriptors. Clients wrap a Channel in an async, blocking or future stub, and each stub
 * method opens a new call with that stub's current CallOptions. Servers pass an AssistService
 * implementation to bindService, which hands each decoded request, with a response observer, to
 * the matching method.
 */
package cn.taltatra.heliao.idl.assist;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * Holds only static members and nested types, with no instance state. The descriptors are built
 * once during class initialisation and then reused by every stub and by bindService.
 */
public class AssistServiceGrpc {

  /**
   * Private, so the class cannot be instantiated; callers use its static factory methods,
   * bindService and the nested types.
   */
  private AssistServiceGrpc() {}

  /**
   * The name bindService registers the server definition under. Each descriptor below repeats the
   * same string as the service part of its full name. Renaming the service therefore means
   * changing it here and in all nineteen descriptors together, or client calls will carry a
   * service name that the server definition does not hold.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.assist.AssistService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<Assist.AssistBaseRequest,
      Assist.LatestCreatedDateResponse> METHOD_GET_LATEST_ASSIST_CREATED_DATE =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "getLatestAssistCreatedDate"),
          ProtoUtils.marshaller(Assist.AssistBaseRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.LatestCreatedDateResponse.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, giving
   * "cn.taltatra.heliao.idl.assist.AssistService/getAssistRemind". That exact string is sent by
   * the client and matched on the server, so the method part must agree with the server's method
   * name character for character.
   */
  public static final MethodDescriptor<Assist.AssistBaseRequest,
      Assist.RemindNumberResponse> METHOD_GET_ASSIST_REMIND =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "getAssistRemind"),
          ProtoUtils.marshaller(Assist.AssistBaseRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.RemindNumberResponse.getDefaultInstance()));
  /**
   * ProtoUtils.marshaller uses the default instance to obtain the message parser: requests are
   * serialised to protobuf bytes on one side and parsed back into AssistPaginationRequest on the
   * other. The same request type also feeds four other list methods, which differ only in their
   * method names and, for listAssistNotice, in the response type.
   */
  public static final MethodDescriptor<Assist.AssistPaginationRequest,
      Assist.AssistPaginationResponse> METHOD_LIST_ASSIST_PAGINATION =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "listAssistPagination"),
          ProtoUtils.marshaller(Assist.AssistPaginationRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistPaginationResponse.getDefaultInstance()));
  /**
   * AssistIdRequest is shared with five operations further down: refresh, close, reopen, delete
   * and give up. Only this method answers with an AssistDetailResponse; those five all answer with
   * AssistBaseResponse.
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistDetailResponse> METHOD_GET_ASSIST_DETAIL =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "getAssistDetail"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistDetailResponse.getDefaultInstance()));
  /**
   * Takes its own ReplyAssistRequest type but answers with the common AssistBaseResponse. Because
   * the descriptor is generic in both types, a stub method built on it only accepts and yields
   * those exact message classes.
   */
  public static final MethodDescriptor<Assist.ReplyAssistRequest,
      Assist.AssistBaseResponse> METHOD_REPLY_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "replyAssist"),
          ProtoUtils.marshaller(Assist.ReplyAssistRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Uses ReplyIdRequest rather than AssistIdRequest, so reply identifiers and assist identifiers
   * travel in different message types. Passing the wrong one fails at compile time instead of
   * reaching the server.
   */
  public static final MethodDescriptor<Assist.ReplyIdRequest,
      Assist.AssistBaseResponse> METHOD_DELETE_REPLY =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "deleteReply"),
          ProtoUtils.marshaller(Assist.ReplyIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Takes the same AssistPaginationRequest as the paginated listings but answers with
   * AssistNoticeResponse. Its client methods therefore return a different type from the other list
   * methods, even though the request is built the same way.
   */
  public static final MethodDescriptor<Assist.AssistPaginationRequest,
      Assist.AssistNoticeResponse> METHOD_LIST_ASSIST_NOTICE =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "listAssistNotice"),
          ProtoUtils.marshaller(Assist.AssistPaginationRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistNoticeResponse.getDefaultInstance()));
  /**
   * Same request and response types as listAssistPagination. The server tells the two apart only
   * by which handler the full method name selects, so swapping the name strings would silently
   * swap behaviour without any type error.
   */
  public static final MethodDescriptor<Assist.AssistPaginationRequest,
      Assist.AssistPaginationResponse> METHOD_LIST_MY_ASSIST_PAGINATION =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "listMyAssistPagination"),
          ProtoUtils.marshaller(Assist.AssistPaginationRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistPaginationResponse.getDefaultInstance()));
  /**
   * Another AssistPaginationRequest to AssistPaginationResponse pair, distinguished from its
   * siblings only by the name "listMyReplyAssistPagination".
   */
  public static final MethodDescriptor<Assist.AssistPaginationRequest,
      Assist.AssistPaginationResponse> METHOD_LIST_MY_REPLY_ASSIST_PAGINATION =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "listMyReplyAssistPagination"),
          ProtoUtils.marshaller(Assist.AssistPaginationRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistPaginationResponse.getDefaultInstance()));
  /**
   * Last of the four methods with the same pagination request and response types; the name string
   * is the only thing separating it from listAssistPagination.
   */
  public static final MethodDescriptor<Assist.AssistPaginationRequest,
      Assist.AssistPaginationResponse> METHOD_LIST_VERIFYING_ASSIST_PAGINATION =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "listVerifyingAssistPagination"),
          ProtoUtils.marshaller(Assist.AssistPaginationRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistPaginationResponse.getDefaultInstance()));
  /**
   * ModifyAssistRequest is used by this method alone; the reply is the common AssistBaseResponse.
   */
  public static final MethodDescriptor<Assist.ModifyAssistRequest,
      Assist.AssistBaseResponse> METHOD_MODIFY_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "modifyAssist"),
          ProtoUtils.marshaller(Assist.ModifyAssistRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * The first of five AssistIdRequest-to-AssistBaseResponse methods that follow in a row. Their
   * descriptors differ only in the method name, so a change to one signature does not affect the
   * others.
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistBaseResponse> METHOD_REFRESH_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "refreshAssist"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Same shape as refreshAssist; the full name ends in "/closeAssist".
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistBaseResponse> METHOD_CLOSE_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "closeAssist"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * The method part is "reOpenAssist", with a capital O. Server implementations and stubs must use
   * this exact spelling for the call to route.
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistBaseResponse> METHOD_RE_OPEN_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "reOpenAssist"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Same AssistIdRequest-to-AssistBaseResponse shape; the full name ends in "/deleteAssist".
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistBaseResponse> METHOD_DELETE_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "deleteAssist"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Last of the five same-shaped AssistIdRequest methods; the full name ends in "/giveUpAssist".
   */
  public static final MethodDescriptor<Assist.AssistIdRequest,
      Assist.AssistBaseResponse> METHOD_GIVE_UP_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "giveUpAssist"),
          ProtoUtils.marshaller(Assist.AssistIdRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * The third method taking AssistBaseRequest, after getLatestAssistCreatedDate and
   * getAssistRemind. Each of the three returns a different response type, here
   * PublishAbleResponse.
   */
  public static final MethodDescriptor<Assist.AssistBaseRequest,
      Assist.PublishAbleResponse> METHOD_PUBLISH_ABLE =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "publishAble"),
          ProtoUtils.marshaller(Assist.AssistBaseRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.PublishAbleResponse.getDefaultInstance()));
  /**
   * PublishAssistRequest is used only here; the reply is the common AssistBaseResponse.
   */
  public static final MethodDescriptor<Assist.PublishAssistRequest,
      Assist.AssistBaseResponse> METHOD_PUBLISH_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "publishAssist"),
          ProtoUtils.marshaller(Assist.PublishAssistRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Final descriptor. Adding a method means adding a descriptor here, an addMethod entry in
   * bindService, a method in each of the three stubs, and a method in each of the three
   * interfaces. The stubs implement those interfaces, so a missing stub method won't compile.
   */
  public static final MethodDescriptor<Assist.AssistShareRequest,
      Assist.AssistBaseResponse> METHOD_SHARE_ASSIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistService", "shareAssist"),
          ProtoUtils.marshaller(Assist.AssistShareRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Assist.AssistBaseResponse.getDefaultInstance()));

  /**
   * Creates a new async stub for the service
   */
  public static AssistServiceStub newStub(Channel channel) {
    // Starts with default CallOptions. Deadlines and other options are applied through
    // AbstractStub's with methods, which return new stubs via build and leave this one unchanged.
    return new AssistServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub for the service
   */
  public static AssistServiceBlockingStub newBlockingStub(
      Channel channel) {
    // The channel is not owned by the stub; shutting it down is left to whoever created it, and
    // several stubs may share one channel.
    return new AssistServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub for the service
   */
  public static AssistServiceFutureStub newFutureStub(
      Channel channel) {
    // Returns a stub whose methods hand back ListenableFuture values, so results can be chained or
    // waited on without blocking the thread that issued the call.
    return new AssistServiceFutureStub(channel);
  }

  /**
   * Builds the server definition that maps each of the nineteen descriptors to an asyncUnaryCall
   * handler. Each handler passes the single decoded request, with that call's response observer,
   * to the same-named method of serviceImpl. The implementation must finish every call, either
   * with onNext once followed by onCompleted, or with onError. Otherwise the client keeps waiting
   * until its deadline, if it set one.
   */
  public static ServerServiceDefinition bindService(final AssistService serviceImpl) {
    // Methods are added under SERVICE_NAME, and the server looks them up by full method name. The
    // order of the addMethod calls below therefore has no effect on dispatch.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_LATEST_ASSIST_CREATED_DATE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistBaseRequest,
              Assist.LatestCreatedDateResponse>() {
              // invoke runs once per call, after the one request message has arrived and been
              // parsed. The observer belongs to this call alone and must not be reused for
              // another.
              @Override
              public void invoke(Assist.AssistBaseRequest request,
                  StreamObserver<Assist.LatestCreatedDateResponse> responseObserver) {
                // Delegation is direct, with no validation, logging or error mapping here.
                // Whatever serviceImpl sends to the observer is what the client receives, and an
                // exception it throws is not caught in this code.
                serviceImpl.getLatestAssistCreatedDate(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_ASSIST_REMIND,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistBaseRequest,
              Assist.RemindNumberResponse>() {
              @Override
              public void invoke(Assist.AssistBaseRequest request,
                  StreamObserver<Assist.RemindNumberResponse> responseObserver) {
                // The response type is RemindNumberResponse; the implementation has to build that
                // message, and the server marshaller serialises it.
                serviceImpl.getAssistRemind(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_ASSIST_PAGINATION,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistPaginationRequest,
              Assist.AssistPaginationResponse>() {
              @Override
              public void invoke(Assist.AssistPaginationRequest request,
                  StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
                // Shares the AssistPaginationRequest handler shape with four other list methods
                // below. Only the serviceImpl method called differs between them.
                serviceImpl.listAssistPagination(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_ASSIST_DETAIL,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistDetailResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistDetailResponse> responseObserver) {
                // The one AssistIdRequest handler whose observer expects AssistDetailResponse; the
                // other AssistIdRequest handlers take AssistBaseResponse.
                serviceImpl.getAssistDetail(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_REPLY_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.ReplyAssistRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.ReplyAssistRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // Reply creation reports back through the generic AssistBaseResponse observer,
                // like most of the write-style methods here.
                serviceImpl.replyAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_DELETE_REPLY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.ReplyIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.ReplyIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // Receives a ReplyIdRequest; it is the only handler using that request type.
                serviceImpl.deleteReply(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_ASSIST_NOTICE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistPaginationRequest,
              Assist.AssistNoticeResponse>() {
              @Override
              public void invoke(Assist.AssistPaginationRequest request,
                  StreamObserver<Assist.AssistNoticeResponse> responseObserver) {
                // The request type matches the pagination lists, but the observer is typed for
                // AssistNoticeResponse.
                serviceImpl.listAssistNotice(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_MY_ASSIST_PAGINATION,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistPaginationRequest,
              Assist.AssistPaginationResponse>() {
              @Override
              public void invoke(Assist.AssistPaginationRequest request,
                  StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
                // Identical types to listAssistPagination; only the target method on serviceImpl
                // differs.
                serviceImpl.listMyAssistPagination(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_MY_REPLY_ASSIST_PAGINATION,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistPaginationRequest,
              Assist.AssistPaginationResponse>() {
              @Override
              public void invoke(Assist.AssistPaginationRequest request,
                  StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
                // Same pagination types again, routed to listMyReplyAssistPagination.
                serviceImpl.listMyReplyAssistPagination(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_VERIFYING_ASSIST_PAGINATION,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistPaginationRequest,
              Assist.AssistPaginationResponse>() {
              @Override
              public void invoke(Assist.AssistPaginationRequest request,
                  StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
                // Same pagination types, routed to listVerifyingAssistPagination.
                serviceImpl.listVerifyingAssistPagination(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MODIFY_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.ModifyAssistRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.ModifyAssistRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // The only handler accepting ModifyAssistRequest.
                serviceImpl.modifyAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_REFRESH_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // The first of the five AssistIdRequest handlers answering with
                // AssistBaseResponse; each forwards to a different serviceImpl method.
                serviceImpl.refreshAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_CLOSE_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // Forwards to closeAssist with the same request and observer types as
                // refreshAssist.
                serviceImpl.closeAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_RE_OPEN_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // Forwards to reOpenAssist; the Java method name matches the spelling inside the
                // descriptor's full name.
                serviceImpl.reOpenAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_DELETE_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // Forwards to deleteAssist with AssistIdRequest and an AssistBaseResponse
                // observer.
                serviceImpl.deleteAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GIVE_UP_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistIdRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistIdRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // The last of the five AssistIdRequest handlers, forwarding to giveUpAssist.
                serviceImpl.giveUpAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_PUBLISH_ABLE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistBaseRequest,
              Assist.PublishAbleResponse>() {
              @Override
              public void invoke(Assist.AssistBaseRequest request,
                  StreamObserver<Assist.PublishAbleResponse> responseObserver) {
                // The request is an AssistBaseRequest, like getLatestAssistCreatedDate and
                // getAssistRemind, but the observer expects a PublishAbleResponse.
                serviceImpl.publishAble(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_PUBLISH_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.PublishAssistRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.PublishAssistRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // The only handler accepting PublishAssistRequest.
                serviceImpl.publishAssist(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SHARE_ASSIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              Assist.AssistShareRequest,
              Assist.AssistBaseResponse>() {
              @Override
              public void invoke(Assist.AssistShareRequest request,
                  StreamObserver<Assist.AssistBaseResponse> responseObserver) {
                // The final entry; build turns the accumulated methods into an immutable
                // ServerServiceDefinition ready to be added to a server.
                serviceImpl.shareAssist(request, responseObserver);
              }
            }))
        .build();
  }

  /**
   * An async client that implements AssistService itself, so it has the same signatures a server
   * implementation has. That lets it stand wherever an AssistService is expected, for example when
   * forwarding calls to another server. Each method starts a call and returns at once; the outcome
   * arrives later on the caller's observer.
   */
  public static class AssistServiceStub extends AbstractStub<AssistServiceStub>
      implements AssistService {
    /**
     * Private, so instances come only from newStub or from build, and each one starts with default
     * CallOptions.
     */
    private AssistServiceStub(Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry changed CallOptions into a new instance.
     */
    private AssistServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with method changes the options. Returning the concrete
     * subtype keeps chained calls typed as AssistServiceStub.
     */
    @Override
    protected AssistServiceStub build(Channel channel,
        CallOptions callOptions) {
      return new AssistServiceStub(channel, callOptions);
    }

    @Override
    public void getLatestAssistCreatedDate(Assist.AssistBaseRequest request,
        StreamObserver<Assist.LatestCreatedDateResponse> responseObserver) {
      // getChannel().newCall creates a fresh ClientCall each time, so concurrent invocations never
      // share call state. asyncUnaryCall sends the one request, half-closes, and then delivers the
      // response followed by onCompleted, or onError with the failure status, to responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_LATEST_ASSIST_CREATED_DATE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getAssistRemind(Assist.AssistBaseRequest request,
        StreamObserver<Assist.RemindNumberResponse> responseObserver) {
      // Same pattern with the getAssistRemind descriptor; the observer receives a
      // RemindNumberResponse.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_REMIND, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getAssistDetail(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistDetailResponse> responseObserver) {
      // The observer is typed for AssistDetailResponse, the only detail-shaped reply in this
      // service.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_DETAIL, getCallOptions()), request, responseObserver);
    }

    @Override
    public void replyAssist(Assist.ReplyAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void deleteReply(Assist.ReplyIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      // Sends a ReplyIdRequest; the reply is the common AssistBaseResponse.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listAssistNotice(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistNoticeResponse> responseObserver) {
      // Uses the notice descriptor, so the observer gets AssistNoticeResponse even though the
      // request is the pagination type.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_NOTICE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listMyAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_ASSIST_PAGINATION, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listMyReplyAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_REPLY_ASSIST_PAGINATION, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listVerifyingAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver) {
      // Picking the wrong descriptor constant in a method like this would still compile, because
      // several descriptors share types. It would then call a different remote method, so each
      // body must name its own constant.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_VERIFYING_ASSIST_PAGINATION, getCallOptions()), request, responseObserver);
    }

    @Override
    public void modifyAssist(Assist.ModifyAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MODIFY_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void refreshAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REFRESH_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void closeAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CLOSE_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void reOpenAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      // Goes through METHOD_RE_OPEN_ASSIST, whose name string must agree with the server binding.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RE_OPEN_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void deleteAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void giveUpAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GIVE_UP_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void publishAble(Assist.AssistBaseRequest request,
        StreamObserver<Assist.PublishAbleResponse> responseObserver) {
      // Answered with PublishAbleResponse; the remaining methods of this stub mostly answer with
      // AssistBaseResponse.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ABLE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void publishAssist(Assist.PublishAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ASSIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void shareAssist(Assist.AssistShareRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver) {
      // The last async method; like the others, it never blocks, and errors are delivered only
      // through the observer.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A synchronous client: each method holds the calling thread until the single response arrives.
   * It implements AssistServiceBlockingClient, which returns values instead of taking observers.
   */
  public static class AssistServiceBlockingStub extends AbstractStub<AssistServiceBlockingStub>
      implements AssistServiceBlockingClient {
    /**
     * Private, so instances come only from newBlockingStub or build.
     */
    private AssistServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private AssistServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy with new CallOptions, for instance a deadline set through withDeadlineAfter,
     * without altering the original stub.
     */
    @Override
    protected AssistServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new AssistServiceBlockingStub(channel, callOptions);
    }

    @Override
    public Assist.LatestCreatedDateResponse getLatestAssistCreatedDate(Assist.AssistBaseRequest request) {
      // blockingUnaryCall waits on the current thread and returns the response message. A non-OK
      // status is thrown as a StatusRuntimeException rather than returned, so callers handle
      // failure with a catch, not a null check.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_LATEST_ASSIST_CREATED_DATE, getCallOptions()), request);
    }

    @Override
    public Assist.RemindNumberResponse getAssistRemind(Assist.AssistBaseRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_REMIND, getCallOptions()), request);
    }

    @Override
    public Assist.AssistPaginationResponse listAssistPagination(Assist.AssistPaginationRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public Assist.AssistDetailResponse getAssistDetail(Assist.AssistIdRequest request) {
      // Returns the AssistDetailResponse directly; without a deadline in CallOptions, this call
      // can wait as long as the server takes.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_DETAIL, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse replyAssist(Assist.ReplyAssistRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse deleteReply(Assist.ReplyIdRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request);
    }

    @Override
    public Assist.AssistNoticeResponse listAssistNotice(Assist.AssistPaginationRequest request) {
      // Returns AssistNoticeResponse; the list methods next to it return AssistPaginationResponse.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_NOTICE, getCallOptions()), request);
    }

    @Override
    public Assist.AssistPaginationResponse listMyAssistPagination(Assist.AssistPaginationRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public Assist.AssistPaginationResponse listMyReplyAssistPagination(Assist.AssistPaginationRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_REPLY_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public Assist.AssistPaginationResponse listVerifyingAssistPagination(Assist.AssistPaginationRequest request) {
      // Same request and response types as listAssistPagination; only the descriptor constant
      // selects the remote method.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_VERIFYING_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse modifyAssist(Assist.ModifyAssistRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MODIFY_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse refreshAssist(Assist.AssistIdRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_REFRESH_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse closeAssist(Assist.AssistIdRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CLOSE_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse reOpenAssist(Assist.AssistIdRequest request) {
      // Blocks on reOpenAssist and returns its AssistBaseResponse, or throws on a failed status.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RE_OPEN_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse deleteAssist(Assist.AssistIdRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_DELETE_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse giveUpAssist(Assist.AssistIdRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GIVE_UP_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.PublishAbleResponse publishAble(Assist.AssistBaseRequest request) {
      // The only blocking method returning PublishAbleResponse.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ABLE, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse publishAssist(Assist.PublishAssistRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ASSIST, getCallOptions()), request);
    }

    @Override
    public Assist.AssistBaseResponse shareAssist(Assist.AssistShareRequest request) {
      // The last blocking method; failures from any of them surface as unchecked exceptions that
      // callers may need to catch explicitly.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request);
    }
  }

  /**
   * Client whose methods return ListenableFuture values. The call starts at once, and the future
   * later completes with the response or fails with the call's status exception. It implements
   * AssistServiceFutureClient.
   */
  public static class AssistServiceFutureStub extends AbstractStub<AssistServiceFutureStub>
      implements AssistServiceFutureClient {
    /**
     * Private, so instances come only from newFutureStub or build.
     */
    private AssistServiceFutureStub(Channel channel) {
      super(channel);
    }

    private AssistServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces a new future stub carrying the changed CallOptions; this one keeps its own options.
     */
    @Override
    protected AssistServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new AssistServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<Assist.LatestCreatedDateResponse> getLatestAssistCreatedDate(
        Assist.AssistBaseRequest request) {
      // futureUnaryCall returns at once. The future succeeds with the single response, fails with
      // the status exception, and cancelling the future cancels the remote call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_LATEST_ASSIST_CREATED_DATE, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.RemindNumberResponse> getAssistRemind(
        Assist.AssistBaseRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_REMIND, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistPaginationResponse> listAssistPagination(
        Assist.AssistPaginationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistDetailResponse> getAssistDetail(
        Assist.AssistIdRequest request) {
      // The future carries an AssistDetailResponse; listeners attached to it run when the call
      // finishes.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_ASSIST_DETAIL, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> replyAssist(
        Assist.ReplyAssistRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> deleteReply(
        Assist.ReplyIdRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistNoticeResponse> listAssistNotice(
        Assist.AssistPaginationRequest request) {
      // The future carries AssistNoticeResponse rather than the pagination response its neighbours
      // return.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_NOTICE, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistPaginationResponse> listMyAssistPagination(
        Assist.AssistPaginationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistPaginationResponse> listMyReplyAssistPagination(
        Assist.AssistPaginationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_MY_REPLY_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistPaginationResponse> listVerifyingAssistPagination(
        Assist.AssistPaginationRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_VERIFYING_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> modifyAssist(
        Assist.ModifyAssistRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MODIFY_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> refreshAssist(
        Assist.AssistIdRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REFRESH_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> closeAssist(
        Assist.AssistIdRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CLOSE_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> reOpenAssist(
        Assist.AssistIdRequest request) {
      // Uses METHOD_RE_OPEN_ASSIST; as in the other stubs, the constant alone decides which remote
      // method is called.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RE_OPEN_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> deleteAssist(
        Assist.AssistIdRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> giveUpAssist(
        Assist.AssistIdRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GIVE_UP_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.PublishAbleResponse> publishAble(
        Assist.AssistBaseRequest request) {
      // The only future method yielding PublishAbleResponse.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ABLE, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> publishAssist(
        Assist.PublishAssistRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ASSIST, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<Assist.AssistBaseResponse> shareAssist(
        Assist.AssistShareRequest request) {
      // The last future method; like the rest, it returns before any network result is known.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request);
    }
  }

  /**
   * The contract a server implementation fulfils and that AssistServiceStub also implements. Every
   * method takes one request and reports through the observer instead of returning a value. The
   * methods are listed alphabetically, unlike the descriptor order, which does not matter because
   * bindService wires each one explicitly.
   */
  public interface AssistService {
    /**
     * Implementations must end each call with onNext then onCompleted, or with onError, as for
     * every method in this interface.
     */
    void closeAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    void deleteAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * The only method here that takes a ReplyIdRequest.
     */
    void deleteReply(Assist.ReplyIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * The only method here whose observer expects AssistDetailResponse.
     */
    void getAssistDetail(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistDetailResponse> responseObserver);

    /**
     * Responds with a RemindNumberResponse.
     */
    void getAssistRemind(Assist.AssistBaseRequest request,
        StreamObserver<Assist.RemindNumberResponse> responseObserver);

    /**
     * Responds with a LatestCreatedDateResponse; it is one of three methods taking
     * AssistBaseRequest.
     */
    void getLatestAssistCreatedDate(Assist.AssistBaseRequest request,
        StreamObserver<Assist.LatestCreatedDateResponse> responseObserver);

    void giveUpAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * Takes the pagination request but responds with AssistNoticeResponse.
     */
    void listAssistNotice(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistNoticeResponse> responseObserver);

    void listAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver);

    void listMyAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver);

    void listMyReplyAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver);

    void listVerifyingAssistPagination(Assist.AssistPaginationRequest request,
        StreamObserver<Assist.AssistPaginationResponse> responseObserver);

    /**
     * The only method taking ModifyAssistRequest.
     */
    void modifyAssist(Assist.ModifyAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * Responds with PublishAbleResponse to an AssistBaseRequest.
     */
    void publishAble(Assist.AssistBaseRequest request,
        StreamObserver<Assist.PublishAbleResponse> responseObserver);

    void publishAssist(Assist.PublishAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * The spelling reOpenAssist must match what bindService calls, or the server class won't
     * compile against this interface.
     */
    void reOpenAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    void refreshAssist(Assist.AssistIdRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    void replyAssist(Assist.ReplyAssistRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);

    /**
     * Last in alphabetical order; it takes AssistShareRequest, used nowhere else.
     */
    void shareAssist(Assist.AssistShareRequest request,
        StreamObserver<Assist.AssistBaseResponse> responseObserver);
  }

  /**
   * Future-returning view of the same nineteen operations, implemented by AssistServiceFutureStub
   * so callers can depend on the interface rather than the stub.
   */
  public interface AssistServiceFutureClient {
    /**
     * Resolves to AssistBaseResponse on success, or fails with the call's status exception.
     */
    ListenableFuture<Assist.AssistBaseResponse> closeAssist(Assist.AssistIdRequest request);

    ListenableFuture<Assist.AssistBaseResponse> deleteAssist(Assist.AssistIdRequest request);

    ListenableFuture<Assist.AssistBaseResponse> deleteReply(Assist.ReplyIdRequest request);

    /**
     * The future resolves to the detail message for the given AssistIdRequest.
     */
    ListenableFuture<Assist.AssistDetailResponse> getAssistDetail(Assist.AssistIdRequest request);

    ListenableFuture<Assist.RemindNumberResponse> getAssistRemind(Assist.AssistBaseRequest request);

    /**
     * One of three methods here taking AssistBaseRequest; each resolves to a different response
     * type.
     */
    ListenableFuture<Assist.LatestCreatedDateResponse> getLatestAssistCreatedDate(
        Assist.AssistBaseRequest request);

    ListenableFuture<Assist.AssistBaseResponse> giveUpAssist(Assist.AssistIdRequest request);

    /**
     * Resolves to AssistNoticeResponse even though the request is the pagination type.
     */
    ListenableFuture<Assist.AssistNoticeResponse> listAssistNotice(Assist.AssistPaginationRequest request);

    ListenableFuture<Assist.AssistPaginationResponse> listAssistPagination(
        Assist.AssistPaginationRequest request);

    ListenableFuture<Assist.AssistPaginationResponse> listMyAssistPagination(
        Assist.AssistPaginationRequest request);

    ListenableFuture<Assist.AssistPaginationResponse> listMyReplyAssistPagination(
        Assist.AssistPaginationRequest request);

    ListenableFuture<Assist.AssistPaginationResponse> listVerifyingAssistPagination(
        Assist.AssistPaginationRequest request);

    ListenableFuture<Assist.AssistBaseResponse> modifyAssist(Assist.ModifyAssistRequest request);

    /**
     * Resolves to PublishAbleResponse.
     */
    ListenableFuture<Assist.PublishAbleResponse> publishAble(Assist.AssistBaseRequest request);

    ListenableFuture<Assist.AssistBaseResponse> publishAssist(Assist.PublishAssistRequest request);

    ListenableFuture<Assist.AssistBaseResponse> reOpenAssist(Assist.AssistIdRequest request);

    ListenableFuture<Assist.AssistBaseResponse> refreshAssist(Assist.AssistIdRequest request);

    ListenableFuture<Assist.AssistBaseResponse> replyAssist(Assist.ReplyAssistRequest request);

    /**
     * Resolves to AssistBaseResponse for an AssistShareRequest.
     */
    ListenableFuture<Assist.AssistBaseResponse> shareAssist(Assist.AssistShareRequest request);
  }

  /**
   * Blocking view of the same nineteen operations, implemented by AssistServiceBlockingStub. Each
   * method returns the response directly and signals failure by throwing.
   */
  public interface AssistServiceBlockingClient {
    /**
     * Returns only after the server answers or the call fails.
     */
    Assist.AssistBaseResponse closeAssist(Assist.AssistIdRequest request);

    Assist.AssistBaseResponse deleteAssist(Assist.AssistIdRequest request);

    Assist.AssistBaseResponse deleteReply(Assist.ReplyIdRequest request);

    /**
     * Returns the detail message, the only AssistDetailResponse among these methods.
     */
    Assist.AssistDetailResponse getAssistDetail(Assist.AssistIdRequest request);

    Assist.RemindNumberResponse getAssistRemind(Assist.AssistBaseRequest request);

    /**
     * Returns a LatestCreatedDateResponse for an AssistBaseRequest.
     */
    Assist.LatestCreatedDateResponse getLatestAssistCreatedDate(Assist.AssistBaseRequest request);

    Assist.AssistBaseResponse giveUpAssist(Assist.AssistIdRequest request);

    /**
     * Returns AssistNoticeResponse; the four list methods around it return
     * AssistPaginationResponse.
     */
    Assist.AssistNoticeResponse listAssistNotice(Assist.AssistPaginationRequest request);

    Assist.AssistPaginationResponse listAssistPagination(Assist.AssistPaginationRequest request);

    Assist.AssistPaginationResponse listMyAssistPagination(Assist.AssistPaginationRequest request);

    Assist.AssistPaginationResponse listMyReplyAssistPagination(Assist.AssistPaginationRequest request);

    Assist.AssistPaginationResponse listVerifyingAssistPagination(Assist.AssistPaginationRequest request);

    Assist.AssistBaseResponse modifyAssist(Assist.ModifyAssistRequest request);

    /**
     * Returns PublishAbleResponse.
     */
    Assist.PublishAbleResponse publishAble(Assist.AssistBaseRequest request);

    Assist.AssistBaseResponse publishAssist(Assist.PublishAssistRequest request);

    Assist.AssistBaseResponse reOpenAssist(Assist.AssistIdRequest request);

    Assist.AssistBaseResponse refreshAssist(Assist.AssistIdRequest request);

    Assist.AssistBaseResponse replyAssist(Assist.ReplyAssistRequest request);

    /**
     * Last method; it returns AssistBaseResponse like the other write-style operations.
     */
    Assist.AssistBaseResponse shareAssist(Assist.AssistShareRequest request);
  }
}
