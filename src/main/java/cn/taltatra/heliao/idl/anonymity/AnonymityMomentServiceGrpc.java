/*
 * Defines the client and server wiring for a gRPC service with eleven unary methods, whose
 * requests and responses are protobuf messages nested in AnonymityMoment. Each method has one
 * static MethodDescriptor that fixes its wire path and its marshallers, and every other part of
 * the class reads these shared descriptors. On the server side, bindService wraps an
 * AnonymityMomentService implementation so that each incoming call is routed by path to the
 * matching method. On the client side, newStub, newBlockingStub and newFutureStub return stubs
 * over a Channel that open a new call for each invocation. The three stubs differ only in how the
 * result arrives: through a StreamObserver, as a return value, or as a ListenableFuture.
 */
package cn.taltatra.heliao.idl.anonymity;

import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * Holds only static members and nested types. Java initializes the descriptors when the class is
 * first used, so they exist before any stub or bindService reads them.
 */
public class AnonymityMomentServiceGrpc {

  /**
   * Private, so the class cannot be instantiated and serves only as a holder for its static
   * members.
   */
  private AnonymityMomentServiceGrpc() {}

  /**
   * Fully qualified proto service name. The descriptors and bindService each spell out this same
   * string instead of reading the constant, so renaming the service means editing every copy. A
   * client and server whose strings differ get UNIMPLEMENTED, because the paths no longer match.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService";

  /**
   * The full method name becomes
   * "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService/publishAnonymityMoment", which is the
   * path sent on the wire. UNARY means exactly one request and one response per call, which the
   * asyncUnaryCall, blockingUnaryCall and futureUnaryCall helpers below require. The default
   * instances serve as parsing prototypes for the marshallers, so the request and response types
   * here must stay in line with the proto messages.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.PublishRequest,
      AnonymityMoment.PublishResponse> METHOD_PUBLISH_ANONYMITY_MOMENT =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "publishAnonymityMoment"),
          ProtoUtils.marshaller(AnonymityMoment.PublishRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.PublishResponse.getDefaultInstance()));
  /**
   * The path ends in momentCommentAnonymity, and the server must register the same full name,
   * because the path string alone routes a call. The request and response prototypes come from
   * CommentRequest and CommentResponse.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.CommentRequest,
      AnonymityMoment.CommentResponse> METHOD_MOMENT_COMMENT_ANONYMITY =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "momentCommentAnonymity"),
          ProtoUtils.marshaller(AnonymityMoment.CommentRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.CommentResponse.getDefaultInstance()));
  /**
   * The path ends in momentReplyAnonymity. ReplyRequest and ReplyResponse are a separate pair from
   * the comment messages, so a reply cannot be sent through the comment descriptor.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.ReplyRequest,
      AnonymityMoment.ReplyResponse> METHOD_MOMENT_REPLY_ANONYMITY =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "momentReplyAnonymity"),
          ProtoUtils.marshaller(AnonymityMoment.ReplyRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.ReplyResponse.getDefaultInstance()));
  /**
   * The path ends in likeMomentReplyAnonymity. Like the other methods it is unary, and LikeRequest
   * and LikeResponse are parsed through their default instances.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.LikeRequest,
      AnonymityMoment.LikeResponse> METHOD_LIKE_MOMENT_REPLY_ANONYMITY =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "likeMomentReplyAnonymity"),
          ProtoUtils.marshaller(AnonymityMoment.LikeRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.LikeResponse.getDefaultInstance()));
  /**
   * The path ends in deleteMoment. DeleteMomentRequest and DeleteMomentResponse are not
   * interchangeable with the reply-deletion messages in the next descriptor, even though the names
   * are close.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.DeleteMomentRequest,
      AnonymityMoment.DeleteMomentResponse> METHOD_DELETE_MOMENT =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "deleteMoment"),
          ProtoUtils.marshaller(AnonymityMoment.DeleteMomentRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.DeleteMomentResponse.getDefaultInstance()));
  /**
   * The path ends in deleteReply, with its own DeleteReplyRequest and DeleteReplyResponse
   * marshallers.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.DeleteReplyRequest,
      AnonymityMoment.DeleteReplyResponse> METHOD_DELETE_REPLY =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "deleteReply"),
          ProtoUtils.marshaller(AnonymityMoment.DeleteReplyRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.DeleteReplyResponse.getDefaultInstance()));
  /**
   * The path ends in momentDetail. DetailResponse is parsed with the parser of its default
   * instance, so the message type here must match what the server actually sends.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.DetailRequest,
      AnonymityMoment.DetailResponse> METHOD_MOMENT_DETAIL =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "momentDetail"),
          ProtoUtils.marshaller(AnonymityMoment.DetailRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.DetailResponse.getDefaultInstance()));
  /**
   * The path ends in myMoments. Its response type, MyMomentResponse, is separate from the
   * MomentIndexResponse shared by the two list methods that follow.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.MyMomentRequest,
      AnonymityMoment.MyMomentResponse> METHOD_MY_MOMENTS =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "myMoments"),
          ProtoUtils.marshaller(AnonymityMoment.MyMomentRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.MyMomentResponse.getDefaultInstance()));
  /**
   * momentsNew and momentsMore (next) both use MomentIndexResponse as their response type, so a
   * client can process either result with one code path. Only the request type and the path differ
   * between the two.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.MomentNewRequest,
      AnonymityMoment.MomentIndexResponse> METHOD_MOMENTS_NEW =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "momentsNew"),
          ProtoUtils.marshaller(AnonymityMoment.MomentNewRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.MomentIndexResponse.getDefaultInstance()));
  /**
   * Paired with METHOD_MOMENTS_NEW: it takes a different request, MomentMoreRequest, under the
   * path momentsMore, but returns the same response type.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.MomentMoreRequest,
      AnonymityMoment.MomentIndexResponse> METHOD_MOMENTS_MORE =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "momentsMore"),
          ProtoUtils.marshaller(AnonymityMoment.MomentMoreRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.MomentIndexResponse.getDefaultInstance()));
  /**
   * The last of the eleven descriptors. Each descriptor also needs a matching addMethod in
   * bindService and a method in each of the three stubs; without these, calls on that path can be
   * neither served nor made.
   */
  public static final io.grpc.MethodDescriptor<AnonymityMoment.NotifyRequest,
      AnonymityMoment.NotifyResponse> METHOD_MEMBER_NOTIFY =
      io.grpc.MethodDescriptor.create(io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.anonymity.AnonymityMomentService", "memberNotify"),
          ProtoUtils.marshaller(AnonymityMoment.NotifyRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AnonymityMoment.NotifyResponse.getDefaultInstance()));

  /**
   * Creates a new async stub for the service
   */
  public static AnonymityMomentServiceStub newStub(io.grpc.Channel channel) {
    // The returned stub starts with default CallOptions. Each invocation opens its own call on the
    // channel, so one stub can be shared and reused. The stub does not shut the channel down; the
    // caller keeps ownership of the channel's lifetime.
    return new AnonymityMomentServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub for the service
   */
  public static AnonymityMomentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls made through this stub hold the calling thread until the single response or a failure
    // arrives. Use withDeadlineAfter on the stub to bound that wait.
    return new AnonymityMomentServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub for the service
   */
  public static AnonymityMomentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call starts at once and returns a ListenableFuture, so callers can attach listeners or
    // combine several calls without blocking one thread per call.
    return new AnonymityMomentServiceFutureStub(channel);
  }

  /**
   * Contract shared by server implementations passed to bindService and by the async client stub.
   * On the server, each method receives an already-parsed request and must finish the call through
   * responseObserver, normally with one onNext followed by onCompleted, or with a single onError.
   * Until it does, the call stays open on the client.
   */
  public static interface AnonymityMomentService {

    /**
     * <pre>发表匿名动态</pre>
     */
    public void publishAnonymityMoment(AnonymityMoment.PublishRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.PublishResponse> responseObserver);

    /**
     * <pre>动态评论</pre>
     */
    public void momentCommentAnonymity(AnonymityMoment.CommentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.CommentResponse> responseObserver);

    /**
     * <pre>动态评论回复</pre>
     */
    public void momentReplyAnonymity(AnonymityMoment.ReplyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.ReplyResponse> responseObserver);

    /**
     * <pre>点赞</pre>
     */
    public void likeMomentReplyAnonymity(AnonymityMoment.LikeRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.LikeResponse> responseObserver);

    /**
     * <pre>动态删除</pre>
     */
    public void deleteMoment(AnonymityMoment.DeleteMomentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DeleteMomentResponse> responseObserver);

    /**
     * <pre>回复删除</pre>
     */
    public void deleteReply(AnonymityMoment.DeleteReplyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DeleteReplyResponse> responseObserver);

    /**
     * <pre>详情页</pre>
     */
    public void momentDetail(AnonymityMoment.DetailRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DetailResponse> responseObserver);

    /**
     * <pre>用户的动态列表</pre>
     */
    public void myMoments(AnonymityMoment.MyMomentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MyMomentResponse> responseObserver);

    /**
     * <pre>最新动态</pre>
     */
    public void momentsNew(AnonymityMoment.MomentNewRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver);

    /**
     * <pre>更多动态</pre>
     */
    public void momentsMore(AnonymityMoment.MomentMoreRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver);

    /**
     * <pre>获取用户通知</pre>
     */
    public void memberNotify(AnonymityMoment.NotifyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.NotifyResponse> responseObserver);
  }

  /**
   * Binds each method of the service to the given implementation.
   */
  public static io.grpc.ServerServiceDefinition bindService(final AnonymityMomentService serviceImpl) {
    // Builds a ServerServiceDefinition under this service name, with one entry per descriptor.
    // Each entry wraps an anonymous UnaryMethod in ServerCalls.asyncUnaryCall, which waits for the
    // single request message before calling invoke. The result must be added to a server before
    // any call is routed. Every handler captures the same serviceImpl, so that one instance serves
    // all concurrent calls and its methods must tolerate this.
    return io.grpc.ServerServiceDefinition.builder("cn.taltatra.heliao.idl.anonymity.AnonymityMomentService")
        .addMethod(
          METHOD_PUBLISH_ANONYMITY_MOMENT,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.PublishRequest,
              AnonymityMoment.PublishResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.PublishRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.PublishResponse> responseObserver) {
                // Hands publish calls on unchanged. The request has already been parsed by the
                // request marshaller of METHOD_PUBLISH_ANONYMITY_MOMENT, and whatever is sent
                // through responseObserver is serialized by that descriptor's response marshaller.
                serviceImpl.publishAnonymityMoment(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MOMENT_COMMENT_ANONYMITY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.CommentRequest,
              AnonymityMoment.CommentResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.CommentRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.CommentResponse> responseObserver) {
                // Forwards comment calls. serviceImpl is responsible for completing
                // responseObserver, and no status reaches the client until it does.
                serviceImpl.momentCommentAnonymity(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MOMENT_REPLY_ANONYMITY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.ReplyRequest,
              AnonymityMoment.ReplyResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.ReplyRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.ReplyResponse> responseObserver) {
                // Forwards reply calls. An exception thrown here instead of being reported through
                // onError is handled by the gRPC runtime, not by this wrapper.
                serviceImpl.momentReplyAnonymity(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIKE_MOMENT_REPLY_ANONYMITY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.LikeRequest,
              AnonymityMoment.LikeResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.LikeRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.LikeResponse> responseObserver) {
                // Forwards like calls by direct delegation. The mapping from path to
                // implementation method comes only from the descriptor paired with this handler,
                // so swapping two handlers would send calls to the wrong method without any error.
                serviceImpl.likeMomentReplyAnonymity(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_DELETE_MOMENT,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.DeleteMomentRequest,
              AnonymityMoment.DeleteMomentResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.DeleteMomentRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.DeleteMomentResponse> responseObserver) {
                // Forwards moment deletion calls. The generic types of this UnaryMethod must match
                // those of METHOD_DELETE_MOMENT, or addMethod will not compile.
                serviceImpl.deleteMoment(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_DELETE_REPLY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.DeleteReplyRequest,
              AnonymityMoment.DeleteReplyResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.DeleteReplyRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.DeleteReplyResponse> responseObserver) {
                // Forwards reply deletion calls. It has the same shape as the deleteMoment handler
                // but uses its own request and response types.
                serviceImpl.deleteReply(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MOMENT_DETAIL,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.DetailRequest,
              AnonymityMoment.DetailResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.DetailRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.DetailResponse> responseObserver) {
                // Forwards detail lookups. Each call gets its own responseObserver, so serviceImpl
                // can reply to concurrent calls without tracking which caller is which.
                serviceImpl.momentDetail(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MY_MOMENTS,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.MyMomentRequest,
              AnonymityMoment.MyMomentResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.MyMomentRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.MyMomentResponse> responseObserver) {
                // Forwards myMoments calls. The observer is typed to MyMomentResponse, which
                // matches the response marshaller of METHOD_MY_MOMENTS.
                serviceImpl.myMoments(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MOMENTS_NEW,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.MomentNewRequest,
              AnonymityMoment.MomentIndexResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.MomentNewRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver) {
                // Forwards momentsNew calls. The observer type is MomentIndexResponse, the same as
                // in the momentsMore handler below.
                serviceImpl.momentsNew(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MOMENTS_MORE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.MomentMoreRequest,
              AnonymityMoment.MomentIndexResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.MomentMoreRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver) {
                // Forwards momentsMore calls. It differs from the momentsNew handler only in its
                // request type and in the descriptor it is registered under.
                serviceImpl.momentsMore(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MEMBER_NOTIFY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AnonymityMoment.NotifyRequest,
              AnonymityMoment.NotifyResponse>() {
              @java.lang.Override
              public void invoke(AnonymityMoment.NotifyRequest request,
                  io.grpc.stub.StreamObserver<AnonymityMoment.NotifyResponse> responseObserver) {
                // The last handler. build() below fixes the definition, so a method added to the
                // interface is served only if it gets its own addMethod before that call.
                serviceImpl.memberNotify(request, responseObserver);
              }
            }))
        .build();
  }

  /**
   * Synchronous view of the same eleven methods, implemented by the blocking stub. Each method
   * returns the response itself, and failures are thrown instead of being passed to an observer.
   */
  public static interface AnonymityMomentServiceBlockingClient {

    /**
     * <pre>发表匿名动态</pre>
     */
    public AnonymityMoment.PublishResponse publishAnonymityMoment(AnonymityMoment.PublishRequest request);

    /**
     * <pre>动态评论</pre>
     */
    public AnonymityMoment.CommentResponse momentCommentAnonymity(AnonymityMoment.CommentRequest request);

    /**
     * <pre>动态评论回复</pre>
     */
    public AnonymityMoment.ReplyResponse momentReplyAnonymity(AnonymityMoment.ReplyRequest request);

    /**
     * <pre>点赞</pre>
     */
    public AnonymityMoment.LikeResponse likeMomentReplyAnonymity(AnonymityMoment.LikeRequest request);

    /**
     * <pre>动态删除</pre>
     */
    public AnonymityMoment.DeleteMomentResponse deleteMoment(AnonymityMoment.DeleteMomentRequest request);

    /**
     * <pre>回复删除</pre>
     */
    public AnonymityMoment.DeleteReplyResponse deleteReply(AnonymityMoment.DeleteReplyRequest request);

    /**
     * <pre>详情页</pre>
     */
    public AnonymityMoment.DetailResponse momentDetail(AnonymityMoment.DetailRequest request);

    /**
     * <pre>用户的动态列表</pre>
     */
    public AnonymityMoment.MyMomentResponse myMoments(AnonymityMoment.MyMomentRequest request);

    /**
     * <pre>最新动态</pre>
     */
    public AnonymityMoment.MomentIndexResponse momentsNew(AnonymityMoment.MomentNewRequest request);

    /**
     * <pre>更多动态</pre>
     */
    public AnonymityMoment.MomentIndexResponse momentsMore(AnonymityMoment.MomentMoreRequest request);

    /**
     * <pre>获取用户通知</pre>
     */
    public AnonymityMoment.NotifyResponse memberNotify(AnonymityMoment.NotifyRequest request);
  }

  /**
   * Future-based view, implemented by the future stub. Each method returns as soon as the call is
   * started, and the future later holds either the response or the failure.
   */
  public static interface AnonymityMomentServiceFutureClient {

    /**
     * <pre>发表匿名动态</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.PublishResponse> publishAnonymityMoment(
        AnonymityMoment.PublishRequest request);

    /**
     * <pre>动态评论</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.CommentResponse> momentCommentAnonymity(
        AnonymityMoment.CommentRequest request);

    /**
     * <pre>动态评论回复</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.ReplyResponse> momentReplyAnonymity(
        AnonymityMoment.ReplyRequest request);

    /**
     * <pre>点赞</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.LikeResponse> likeMomentReplyAnonymity(
        AnonymityMoment.LikeRequest request);

    /**
     * <pre>动态删除</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DeleteMomentResponse> deleteMoment(
        AnonymityMoment.DeleteMomentRequest request);

    /**
     * <pre>回复删除</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DeleteReplyResponse> deleteReply(
        AnonymityMoment.DeleteReplyRequest request);

    /**
     * <pre>详情页</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DetailResponse> momentDetail(
        AnonymityMoment.DetailRequest request);

    /**
     * <pre>用户的动态列表</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MyMomentResponse> myMoments(
        AnonymityMoment.MyMomentRequest request);

    /**
     * <pre>最新动态</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MomentIndexResponse> momentsNew(
        AnonymityMoment.MomentNewRequest request);

    /**
     * <pre>更多动态</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MomentIndexResponse> momentsMore(
        AnonymityMoment.MomentMoreRequest request);

    /**
     * <pre>获取用户通知</pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.NotifyResponse> memberNotify(
        AnonymityMoment.NotifyRequest request);
  }

  /**
   * Async client stub. It implements the same AnonymityMomentService interface as server
   * implementations, so code written against that interface can be pointed at a remote server
   * through this stub. Its constructors are private, so instances come only from newStub, or from
   * build when call options change.
   */
  public static class AnonymityMomentServiceStub extends io.grpc.stub.AbstractStub<AnonymityMomentServiceStub>
      implements AnonymityMomentService {
    /**
     * Starts with default CallOptions; only newStub uses this constructor.
     */
    private AnonymityMomentServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Keeps the given options, so every call made through this copy uses them.
     */
    private AnonymityMomentServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with methods, such as withDeadlineAfter, call build to make a new stub that
     * carries the changed options. Returning this class keeps the result typed as
     * AnonymityMomentServiceStub, and the original stub is left unchanged.
     */
    @java.lang.Override
    protected AnonymityMomentServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AnonymityMomentServiceStub(channel, callOptions);
    }

    @java.lang.Override
    public void publishAnonymityMoment(AnonymityMoment.PublishRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.PublishResponse> responseObserver) {
      // Opens a new ClientCall with this stub's current options, sends the one request,
      // half-closes and returns at once. The result reaches responseObserver later, either as one
      // onNext followed by onCompleted, or as onError carrying the failure status.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ANONYMITY_MOMENT, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void momentCommentAnonymity(AnonymityMoment.CommentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.CommentResponse> responseObserver) {
      // Same flow as publishAnonymityMoment, but on METHOD_MOMENT_COMMENT_ANONYMITY. The caller
      // learns the outcome only through responseObserver, never from a return value or an
      // exception here.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MOMENT_COMMENT_ANONYMITY, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void momentReplyAnonymity(AnonymityMoment.ReplyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.ReplyResponse> responseObserver) {
      // Sends a ReplyRequest on METHOD_MOMENT_REPLY_ANONYMITY. Deadlines or credentials set on
      // this stub through its with methods apply to this call, because getCallOptions is read on
      // every invocation.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MOMENT_REPLY_ANONYMITY, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void likeMomentReplyAnonymity(AnonymityMoment.LikeRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.LikeResponse> responseObserver) {
      // Sends a LikeRequest on METHOD_LIKE_MOMENT_REPLY_ANONYMITY. Each invocation creates a
      // separate call, so issuing two likes in a row sends two independent requests.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIKE_MOMENT_REPLY_ANONYMITY, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void deleteMoment(AnonymityMoment.DeleteMomentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DeleteMomentResponse> responseObserver) {
      // Sends a moment deletion on METHOD_DELETE_MOMENT. It returns before the server acts, so the
      // deletion is confirmed only when responseObserver receives its response.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_MOMENT, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void deleteReply(AnonymityMoment.DeleteReplyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DeleteReplyResponse> responseObserver) {
      // Sends a reply deletion on METHOD_DELETE_REPLY. As with deleteMoment, the outcome arrives
      // only through responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void momentDetail(AnonymityMoment.DetailRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.DetailResponse> responseObserver) {
      // Requests a detail on METHOD_MOMENT_DETAIL. The DetailResponse is delivered to
      // responseObserver after the server completes the call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MOMENT_DETAIL, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void myMoments(AnonymityMoment.MyMomentRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MyMomentResponse> responseObserver) {
      // Requests the user's list on METHOD_MY_MOMENTS. The single MyMomentResponse arrives through
      // onNext, followed by onCompleted.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MY_MOMENTS, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void momentsNew(AnonymityMoment.MomentNewRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver) {
      // Requests a list on METHOD_MOMENTS_NEW. The observer receives a MomentIndexResponse, the
      // same type that momentsMore produces.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_NEW, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void momentsMore(AnonymityMoment.MomentMoreRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.MomentIndexResponse> responseObserver) {
      // Requests a list on METHOD_MOMENTS_MORE with a MomentMoreRequest. The response type is the
      // same as for momentsNew.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_MORE, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void memberNotify(AnonymityMoment.NotifyRequest request,
        io.grpc.stub.StreamObserver<AnonymityMoment.NotifyResponse> responseObserver) {
      // Requests notifications on METHOD_MEMBER_NOTIFY. Like every method of this stub, it opens a
      // new call each time and never blocks the caller.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MEMBER_NOTIFY, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Its constructors are private, so instances come from newBlockingStub or
   * from build. Each method ties up the calling thread for the full round trip.
   */
  public static class AnonymityMomentServiceBlockingStub extends io.grpc.stub.AbstractStub<AnonymityMomentServiceBlockingStub>
      implements AnonymityMomentServiceBlockingClient {
    /**
     * Starts with default CallOptions, which set no deadline.
     */
    private AnonymityMomentServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Keeps the given options, for example a deadline, so all calls from this copy use them.
     */
    private AnonymityMomentServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with methods to produce a copy that carries new options. The copy
     * keeps the blocking type, so its methods still return responses directly.
     */
    @java.lang.Override
    protected AnonymityMomentServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AnonymityMomentServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Override
    public AnonymityMoment.PublishResponse publishAnonymityMoment(AnonymityMoment.PublishRequest request) {
      // Waits in the calling thread until the call completes, then returns the single response. A
      // failed call is thrown as a StatusRuntimeException carrying its status. If the call options
      // hold no deadline, the wait has no time limit.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ANONYMITY_MOMENT, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.CommentResponse momentCommentAnonymity(AnonymityMoment.CommentRequest request) {
      // Blocks for the CommentResponse on METHOD_MOMENT_COMMENT_ANONYMITY. Any failure status is
      // thrown rather than returned.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MOMENT_COMMENT_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.ReplyResponse momentReplyAnonymity(AnonymityMoment.ReplyRequest request) {
      // Blocks for the ReplyResponse on METHOD_MOMENT_REPLY_ANONYMITY, with the same failure
      // behaviour as publishAnonymityMoment.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MOMENT_REPLY_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.LikeResponse likeMomentReplyAnonymity(AnonymityMoment.LikeRequest request) {
      // Blocks for the LikeResponse on METHOD_LIKE_MOMENT_REPLY_ANONYMITY. The thread is released
      // only when the server answers, the call fails, or the deadline passes.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIKE_MOMENT_REPLY_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.DeleteMomentResponse deleteMoment(AnonymityMoment.DeleteMomentRequest request) {
      // Blocks until the server answers the moment deletion on METHOD_DELETE_MOMENT. A normal
      // return means the call finished with an OK status.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_DELETE_MOMENT, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.DeleteReplyResponse deleteReply(AnonymityMoment.DeleteReplyRequest request) {
      // Blocks until the server answers the reply deletion on METHOD_DELETE_REPLY. A thrown
      // StatusRuntimeException means the call did not finish with OK.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.DetailResponse momentDetail(AnonymityMoment.DetailRequest request) {
      // Returns the DetailResponse from METHOD_MOMENT_DETAIL once it arrives, holding the calling
      // thread until then.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MOMENT_DETAIL, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.MyMomentResponse myMoments(AnonymityMoment.MyMomentRequest request) {
      // Returns the MyMomentResponse from METHOD_MY_MOMENTS once the call completes.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MY_MOMENTS, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.MomentIndexResponse momentsNew(AnonymityMoment.MomentNewRequest request) {
      // Returns the MomentIndexResponse from METHOD_MOMENTS_NEW. Callers can handle it with the
      // same code as the result of momentsMore.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_NEW, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.MomentIndexResponse momentsMore(AnonymityMoment.MomentMoreRequest request) {
      // Returns the MomentIndexResponse from METHOD_MOMENTS_MORE for the given MomentMoreRequest.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_MORE, getCallOptions()), request);
    }

    @java.lang.Override
    public AnonymityMoment.NotifyResponse memberNotify(AnonymityMoment.NotifyRequest request) {
      // Returns the NotifyResponse from METHOD_MEMBER_NOTIFY, blocking like every other method of
      // this stub.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MEMBER_NOTIFY, getCallOptions()), request);
    }
  }

  /**
   * Future-returning client stub. Its constructors are private, so instances come from
   * newFutureStub or from build.
   */
  public static class AnonymityMomentServiceFutureStub extends io.grpc.stub.AbstractStub<AnonymityMomentServiceFutureStub>
      implements AnonymityMomentServiceFutureClient {
    /**
     * Starts with default CallOptions; only newFutureStub uses this constructor.
     */
    private AnonymityMomentServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Keeps the given options, so the calls behind every future from this copy use them.
     */
    private AnonymityMomentServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub's with methods return a new future stub that carries changed options,
     * leaving this one as it was.
     */
    @java.lang.Override
    protected AnonymityMomentServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AnonymityMomentServiceFutureStub(channel, callOptions);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.PublishResponse> publishAnonymityMoment(
        AnonymityMoment.PublishRequest request) {
      // Starts the call and returns a ListenableFuture at once. get() then yields the response, or
      // throws an ExecutionException wrapping the failure. Cancelling the future cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_ANONYMITY_MOMENT, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.CommentResponse> momentCommentAnonymity(
        AnonymityMoment.CommentRequest request) {
      // Starts the comment call on METHOD_MOMENT_COMMENT_ANONYMITY. The future completes with the
      // CommentResponse or with the failure.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MOMENT_COMMENT_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.ReplyResponse> momentReplyAnonymity(
        AnonymityMoment.ReplyRequest request) {
      // Starts the reply call on METHOD_MOMENT_REPLY_ANONYMITY and hands back its future without
      // waiting.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MOMENT_REPLY_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.LikeResponse> likeMomentReplyAnonymity(
        AnonymityMoment.LikeRequest request) {
      // Starts the like call on METHOD_LIKE_MOMENT_REPLY_ANONYMITY. Several such futures can be in
      // flight at once on one stub.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIKE_MOMENT_REPLY_ANONYMITY, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DeleteMomentResponse> deleteMoment(
        AnonymityMoment.DeleteMomentRequest request) {
      // Starts the moment deletion on METHOD_DELETE_MOMENT. The deletion is confirmed only when
      // the future completes successfully.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_MOMENT, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DeleteReplyResponse> deleteReply(
        AnonymityMoment.DeleteReplyRequest request) {
      // Starts the reply deletion on METHOD_DELETE_REPLY. Its future fails if the call ends with a
      // non-OK status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_REPLY, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.DetailResponse> momentDetail(
        AnonymityMoment.DetailRequest request) {
      // Starts the detail call on METHOD_MOMENT_DETAIL. Listeners added to the future run once the
      // DetailResponse or a failure arrives.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MOMENT_DETAIL, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MyMomentResponse> myMoments(
        AnonymityMoment.MyMomentRequest request) {
      // Starts the call on METHOD_MY_MOMENTS. The future holds the MyMomentResponse when the call
      // completes.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MY_MOMENTS, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MomentIndexResponse> momentsNew(
        AnonymityMoment.MomentNewRequest request) {
      // Starts the call on METHOD_MOMENTS_NEW. The future's value type, MomentIndexResponse, is
      // shared with momentsMore.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_NEW, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.MomentIndexResponse> momentsMore(
        AnonymityMoment.MomentMoreRequest request) {
      // Starts the call on METHOD_MOMENTS_MORE with a MomentMoreRequest and returns its future
      // immediately.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MOMENTS_MORE, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<AnonymityMoment.NotifyResponse> memberNotify(
        AnonymityMoment.NotifyRequest request) {
      // Starts the call on METHOD_MEMBER_NOTIFY. As with every method here, cancelling the
      // returned future also cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MEMBER_NOTIFY, getCallOptions()), request);
    }
  }

}
