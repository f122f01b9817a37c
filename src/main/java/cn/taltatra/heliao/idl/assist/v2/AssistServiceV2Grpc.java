/*
 * Describes the three unary RPCs of AssistServiceV2 and connects them to gRPC client stubs and a
 * server binding. Each RPC has one static descriptor holding its full method path and protobuf
 * marshallers. The async, blocking and future stubs all open calls through those same descriptors
 * on their Channel with their CallOptions, and differ only in how the reply is returned.
 * bindService registers the same descriptors under SERVICE_NAME and dispatches each request to the
 * matching method of an AssistServiceV2 implementation. Two of the RPCs reply with
 * AssistBaseResponse from the parent assist package, so changes to that message reach both.
 */
package cn.taltatra.heliao.idl.assist.v2;

public class AssistServiceV2Grpc {

  /**
   * Private so the class is never instantiated; only static members and nested types are used.
   */
  private AssistServiceV2Grpc() {}

  /**
   * bindService uses this as the service name, and every descriptor path repeats the literal, for
   * example cn.taltatra.heliao.idl.assist.v2.AssistServiceV2/listAssistPagination. The name and
   * the paths must change together.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.assist.v2.AssistServiceV2";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request,
      cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> METHOD_LIST_ASSIST_PAGINATION =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.v2.AssistServiceV2", "listAssistPagination"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response.getDefaultInstance()));
  /**
   * The request is a v2 message but the reply is the shared AssistBaseResponse; the marshallers
   * take default instances only to learn which message type to parse.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request,
      cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> METHOD_SHARE_ASSIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.v2.AssistServiceV2", "shareAssist"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse.getDefaultInstance()));
  /**
   * Uses the same response type as shareAssist, so clients of either call read results the same
   * way.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request,
      cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> METHOD_REPLY_ASSIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.assist.v2.AssistServiceV2", "replyAssist"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse.getDefaultInstance()));

  /**
   * All three factories bind a new stub to the given channel with default CallOptions; the stubs
   * never take over the channel's lifecycle.
   */
  public static AssistServiceV2Stub newStub(io.grpc.Channel channel) {
    return new AssistServiceV2Stub(channel);
  }

  public static AssistServiceV2BlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new AssistServiceV2BlockingStub(channel);
  }

  public static AssistServiceV2FutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new AssistServiceV2FutureStub(channel);
  }

  /**
   * Serves as both the server contract and the async client contract: AssistServiceV2Stub
   * implements it too, so the same signatures serve both roles.
   */
  public static interface AssistServiceV2 {

    /**
     * Implementations must end each call with onNext followed by onCompleted, or with onError;
     * this holds for all three methods.
     */
    public void listAssistPagination(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> responseObserver);

    public void shareAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver);

    public void replyAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver);
  }

  /**
   * Blocking client view, in which each method returns the response directly instead of taking an
   * observer.
   */
  public static interface AssistServiceV2BlockingClient {

    public cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response listAssistPagination(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request);

    public cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse shareAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request);

    public cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse replyAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request);
  }

  /**
   * Future client view, in which each method returns a ListenableFuture that completes with the
   * response or with the call's failure.
   */
  public static interface AssistServiceV2FutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> listAssistPagination(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> shareAssist(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> replyAssist(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request);
  }

  /**
   * AbstractStub keeps the channel and CallOptions, and every call below reads them through
   * getChannel and getCallOptions.
   */
  public static class AssistServiceV2Stub extends io.grpc.stub.AbstractStub<AssistServiceV2Stub>
      implements AssistServiceV2 {
    /**
     * Private so instances come only from newStub or build.
     */
    private AssistServiceV2Stub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistServiceV2Stub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's option-changing methods call this to make a copy with new CallOptions; it
     * returns this class so derived stubs keep the async methods.
     */
    @Override
    protected AssistServiceV2Stub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistServiceV2Stub(channel, callOptions);
    }

    /**
     * The call starts and this method returns at once, with the response or error arriving on
     * responseObserver.
     */
    @Override
    public void listAssistPagination(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request, responseObserver);
    }

    /**
     * Opens a new call on each invocation, so concurrent shares on one stub do not share call
     * state.
     */
    @Override
    public void shareAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request, responseObserver);
    }

    /**
     * Like the other two async methods, this one differs only in its descriptor and message types.
     */
    @Override
    public void replyAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub; each method holds the calling thread until its unary call finishes.
   */
  public static class AssistServiceV2BlockingStub extends io.grpc.stub.AbstractStub<AssistServiceV2BlockingStub>
      implements AssistServiceV2BlockingClient {
    private AssistServiceV2BlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistServiceV2BlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies carry new CallOptions, such as a deadline, into every later blocking call made
     * through them.
     */
    @Override
    protected AssistServiceV2BlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistServiceV2BlockingStub(channel, callOptions);
    }

    /**
     * A non-OK status from the server is thrown as StatusRuntimeException rather than returned.
     */
    @Override
    public cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response listAssistPagination(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse shareAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request);
    }

    /**
     * Returns AssistBaseResponse like shareAssist; the wait is bounded only by a deadline set in
     * this stub's CallOptions.
     */
    @Override
    public cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse replyAssist(cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request);
    }
  }

  /**
   * Future stub; callers attach listeners to, or call get on, the returned ListenableFuture.
   */
  public static class AssistServiceV2FutureStub extends io.grpc.stub.AbstractStub<AssistServiceV2FutureStub>
      implements AssistServiceV2FutureClient {
    private AssistServiceV2FutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AssistServiceV2FutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AssistServiceV2FutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AssistServiceV2FutureStub(channel, callOptions);
    }

    /**
     * Cancelling the returned future also cancels the underlying call.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> listAssistPagination(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_ASSIST_PAGINATION, getCallOptions()), request);
    }

    /**
     * The future yields the same AssistBaseResponse type as replyAssist.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> shareAssist(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SHARE_ASSIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> replyAssist(
        cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REPLY_ASSIST, getCallOptions()), request);
    }
  }

  /**
   * Produces the definition to hand to a server builder's addService; serviceImpl is captured by
   * all three handlers.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final AssistServiceV2 serviceImpl) {
    // Each method is wrapped by ServerCalls.asyncUnaryCall, which reads the single request and
    // then passes it to the handler.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_LIST_ASSIST_PAGINATION,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request,
              cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationOrderV2Request request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistPaginationV2Response> responseObserver) {
              // Forwards to listAssistPagination; the handler adds no logic, so validation and
              // error reporting are left to the implementation.
              serviceImpl.listAssistPagination(request, responseObserver);
            }
          }))
      .addMethod(
        METHOD_SHARE_ASSIST,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request,
              cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.assist.v2.V2Assist.AssistShareV2Request request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver) {
              // Forwards to shareAssist in the same way.
              serviceImpl.shareAssist(request, responseObserver);
            }
          }))
      .addMethod(
        METHOD_REPLY_ASSIST,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request,
              cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.assist.v2.V2Assist.ReplyAssistV2Request request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.assist.Assist.AssistBaseResponse> responseObserver) {
              // Forwards to replyAssist; the build call that follows then produces the finished
              // definition.
              serviceImpl.replyAssist(request, responseObserver);
            }
          })).build();
  }
}
