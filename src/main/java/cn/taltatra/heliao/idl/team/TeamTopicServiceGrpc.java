/*
 * Describes a remote topic service with two unary calls, posting and editing a topic, and gives
 * clients three ways to invoke them and servers one way to expose them. The two MethodDescriptor
 * constants carry the wire name and the protobuf marshallers. Every stub method and the
 * bindService wiring read these constants, so client and server agree on names and message types
 * only through them. A client builds a stub over a Channel with newStub, newBlockingStub or
 * newFutureStub, can derive copies with other CallOptions, then calls postTopic or editTopic. A
 * server passes its TeamTopicService implementation to bindService and registers the returned
 * definition.
 */
package cn.taltatra.heliao.idl.team;

/**
 * 小组话题相关信息grpc服务
 */
public class TeamTopicServiceGrpc {

  /**
   * Private so the holder is never instantiated; everything is reached through static members.
   */
  private TeamTopicServiceGrpc() {}

  /**
   * Prefix of each full method name: generateFullMethodName joins it to the method name with a
   * slash, e.g. cn.taltatra.heliao.idl.team.TeamTopicService/postTopic. bindService registers
   * under the same name, so client and server must change this together or calls fail to find a
   * handler.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.team.TeamTopicService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.team.TeamTopic.PostRequest,
      cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> METHOD_POST_TOPIC =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "postTopic"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.team.TeamTopic.PostRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.team.TeamTopic.PostResponse.getDefaultInstance()));
  /**
   * Editing takes its own request type but answers with the same PostResponse type as posting, so
   * callers of either call handle one response type.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.team.TeamTopic.EditRequest,
      cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> METHOD_EDIT_TOPIC =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "editTopic"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.team.TeamTopic.EditRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.team.TeamTopic.PostResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TeamTopicServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default call options; deadlines and similar settings come from deriving
    // a new stub, which leaves this one unchanged.
    return new TeamTopicServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TeamTopicServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call holds the calling thread until the server answers or the call fails.
    return new TeamTopicServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static TeamTopicServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns at once with a future that later completes with the response or fails with
    // the call's status.
    return new TeamTopicServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 小组话题相关信息grpc服务
   * </pre>
   */
  public static interface TeamTopicService {

    /**
     * <pre>
     * 发布话题
     * </pre>
     */
    public void postTopic(cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver);

    /**
     * <pre>
     * 编辑话题
     * </pre>
     */
    public void editTopic(cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver);
  }

  /**
   * <pre>
   * 小组话题相关信息grpc服务
   * </pre>
   */
  public static interface TeamTopicServiceBlockingClient {

    /**
     * <pre>
     * 发布话题
     * </pre>
     */
    public cn.taltatra.heliao.idl.team.TeamTopic.PostResponse postTopic(cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request);

    /**
     * <pre>
     * 编辑话题
     * </pre>
     */
    public cn.taltatra.heliao.idl.team.TeamTopic.PostResponse editTopic(cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request);
  }

  /**
   * <pre>
   * 小组话题相关信息grpc服务
   * </pre>
   */
  public static interface TeamTopicServiceFutureClient {

    /**
     * <pre>
     * 发布话题
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> postTopic(
        cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request);

    /**
     * <pre>
     * 编辑话题
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> editTopic(
        cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request);
  }

  /**
   * Callback-style client: results arrive on the StreamObserver passed to each call rather than as
   * return values.
   */
  public static class TeamTopicServiceStub extends io.grpc.stub.AbstractStub<TeamTopicServiceStub>
      implements TeamTopicService {
    private TeamTopicServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used only by build, when AbstractStub derives a stub with changed call options on the same
     * channel.
     */
    private TeamTopicServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make the copy for methods such as withDeadline, so it must return
     * this concrete class to keep postTopic and editTopic available on the derived stub.
     */
    @Override
    protected TeamTopicServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TeamTopicServiceStub(channel, callOptions);
    }

    @java.lang.Override
    public void postTopic(cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver) {
      // A fresh ClientCall is opened per invocation from the stub's channel and options, so the
      // stub keeps no per-call state; for a unary call the observer gets one onNext followed by
      // onCompleted, or a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_POST_TOPIC, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void editTopic(cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_EDIT_TOPIC, getCallOptions()), request, responseObserver);
    }
  }

  public static class TeamTopicServiceBlockingStub extends io.grpc.stub.AbstractStub<TeamTopicServiceBlockingStub>
      implements TeamTopicServiceBlockingClient {
    private TeamTopicServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TeamTopicServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected TeamTopicServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TeamTopicServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.team.TeamTopic.PostResponse postTopic(cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request) {
      // Throws StatusRuntimeException when the call ends with a non-OK status instead of returning
      // a response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_POST_TOPIC, getCallOptions()), request);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.team.TeamTopic.PostResponse editTopic(cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_EDIT_TOPIC, getCallOptions()), request);
    }
  }

  /**
   * Wraps each call in a ListenableFuture so callers can attach listeners or wait with get.
   */
  public static class TeamTopicServiceFutureStub extends io.grpc.stub.AbstractStub<TeamTopicServiceFutureStub>
      implements TeamTopicServiceFutureClient {
    private TeamTopicServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TeamTopicServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected TeamTopicServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TeamTopicServiceFutureStub(channel, callOptions);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> postTopic(
        cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request) {
      // Cancelling the returned future also cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_POST_TOPIC, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> editTopic(
        cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_EDIT_TOPIC, getCallOptions()), request);
    }
  }

  /**
   * Creates a new ServerServiceDefinition for the given service implementation.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final TeamTopicService serviceImpl) {
    // Builds a definition that pairs each descriptor with a handler; the server finds an incoming
    // call by its full method name, decodes the request with that descriptor's marshaller and
    // passes it to the matching handler.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_POST_TOPIC,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.team.TeamTopic.PostRequest,
                cn.taltatra.heliao.idl.team.TeamTopic.PostResponse>() {
              @java.lang.Override
              public void invoke(
                  cn.taltatra.heliao.idl.team.TeamTopic.PostRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver) {
                // The implementation must finish the call through responseObserver, with onNext
                // then onCompleted, or with onError; returning without doing either leaves the
                // call open.
                serviceImpl.postTopic(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_EDIT_TOPIC,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.team.TeamTopic.EditRequest,
                cn.taltatra.heliao.idl.team.TeamTopic.PostResponse>() {
              @java.lang.Override
              public void invoke(
                  cn.taltatra.heliao.idl.team.TeamTopic.EditRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.team.TeamTopic.PostResponse> responseObserver) {
                // Same dispatch as above, but with EditRequest in and PostResponse out, matching
                // METHOD_EDIT_TOPIC.
                serviceImpl.editTopic(request, responseObserver);
              }
            }))
        .build();
  }
}
