/*
 * Connects the single unary like-reply RPC of AssistLikeService to gRPC clients and servers. One
 * method descriptor carries the full method path and the protobuf marshallers for the request and
 * response messages. Each client stub opens a call with that descriptor on its Channel, using its
 * own CallOptions. The three stubs differ only in how the reply comes back: to an observer, as a
 * blocking return value, or as a ListenableFuture. On the server side, bindService registers the
 * same descriptor and hands each incoming request to an AssistLikeService implementation.
 */
package cn.taltatra.heliao.idl.assist;

/**
 * 点赞回复
 */
public class AssistLikeServiceGrpc {

  /**
   * Private so the class is never instantiated; callers use only its static members and nested
   * types.
   */
  private AssistLikeServiceGrpc() {}

  /**
   * bindService uses this as the service name, and the descriptor's path repeats the same literal,
   * giving cn.taltatra.heliao.idl.assist.AssistLikeService/assistReplyLike. The two must change
   * together or client calls and server registration will disagree.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.assist.AssistLikeService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest,
      cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> METHOD_ASSIST_REPLY_LIKE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.AssistLikeService", "assistReplyLike"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AssistLikeServiceStub newStub(io.grpc.Channel channel) {
    // Each factory call wraps the given channel in a new stub with default CallOptions; the
    // channel itself stays with the caller.
    return new AssistLikeServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AssistLikeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new AssistLikeServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static AssistLikeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new AssistLikeServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 点赞
   * </pre>
   */
  public static interface AssistLikeService {

    /**
     * An implementation must finish each call by passing one response to onNext and then calling
     * onCompleted, or by calling onError; until it does, the client's call stays open.
     */
    public void assistReplyLike(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> responseObserver);
  }

  public static interface AssistLikeServiceBlockingClient {

    public cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse assistReplyLike(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request);
  }

  public static interface AssistLikeServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> assistReplyLike(
        cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request);
  }

  public static class AssistLikeServiceStub extends io.grpc.stub.AbstractStub<AssistLikeServiceStub>
      implements AssistLikeService {
    /**
     * Private constructors leave newStub and build as the only ways to obtain an instance.
     */
    private AssistLikeServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistLikeServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when methods such as withDeadlineAfter derive a stub with changed
     * CallOptions, so the original stub keeps its own options.
     */
    @Override
    protected AssistLikeServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistLikeServiceStub(channel, callOptions);
    }

    @Override
    public void assistReplyLike(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> responseObserver) {
      // Returns at once; the response, or the failure status, is delivered later to
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_ASSIST_REPLY_LIKE, getCallOptions()), request, responseObserver);
    }
  }

  public static class AssistLikeServiceBlockingStub extends io.grpc.stub.AbstractStub<AssistLikeServiceBlockingStub>
      implements AssistLikeServiceBlockingClient {
    private AssistLikeServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistLikeServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AssistLikeServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistLikeServiceBlockingStub(channel, callOptions);
    }

    @Override
    public cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse assistReplyLike(cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request) {
      // Blocks the calling thread until the server answers; a non-OK status is thrown as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_ASSIST_REPLY_LIKE, getCallOptions()), request);
    }
  }

  public static class AssistLikeServiceFutureStub extends io.grpc.stub.AbstractStub<AssistLikeServiceFutureStub>
      implements AssistLikeServiceFutureClient {
    private AssistLikeServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistLikeServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AssistLikeServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistLikeServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> assistReplyLike(
        cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request) {
      // The returned future completes with the response or fails with the call's status, so
      // callers can attach listeners instead of blocking.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_ASSIST_REPLY_LIKE, getCallOptions()), request);
    }
  }

  public static io.grpc.ServerServiceDefinition bindService(
      final AssistLikeService serviceImpl) {
    // Registers the shared descriptor under SERVICE_NAME so that server requests for
    // assistReplyLike reach the anonymous handler below.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_ASSIST_REPLY_LIKE,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest,
              cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.AssistLike.AssistReplyLikeResponse> responseObserver) {
              // Each request and its observer go straight to the implementation, which becomes
              // responsible for completing the call.
              serviceImpl.assistReplyLike(request, responseObserver);
            }
          })).build();
  }
}
