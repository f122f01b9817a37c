/*
 * Defines a service of seven unary calls, each taking one protobuf request and returning one
 * protobuf response, and gives both the client and the server side of it. Each descriptor joins a
 * full method name to marshallers for its request and response types. Every client stub method
 * opens a fresh call on its channel with that descriptor and the stub's current call options.
 * bindService hands the same descriptors to an implementation of the callback interface. Adding a
 * call therefore needs a descriptor, an entry in all three client interfaces and stubs, and an
 * addMethod step. sendAdRedV2 and getAdRedConfigV2 reuse the message types of sendAdRed and
 * getAdRedConfig and differ only in the method name sent on the wire.
 */
package cn.taltatra.heliao.idl.money.red;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;

/**
 * Holds static members only and keeps no per-instance state. The descriptors are built once, when
 * the class is initialized, and are then shared by every stub and by bindService.
 */
public class HeliaoSendAdRedServiceGrpc {

  /**
   * Private, so the class cannot be instantiated; callers reach everything through the static
   * descriptors and factory methods.
   */
  private HeliaoSendAdRedServiceGrpc() {}

  /**
   * bindService registers every descriptor under this name, and it must match the service part of
   * each full method name below. Those full names repeat the same text literally, so a rename must
   * change both places. For example, generateFullMethodName with this name and "getAdRedConfig"
   * yields this name, then "/", then "getAdRedConfig".
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<HeliaoSendAdRed.AdRedConfigRequest,
      HeliaoSendAdRed.AdRedConfigResponse> METHOD_GET_AD_RED_CONFIG =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "getAdRedConfig"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedConfigRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedConfigResponse.getDefaultInstance()));
  /**
   * The marshallers parse incoming bytes with the parser of the given default instance. The
   * request and response types here must therefore match what the peer serializes for
   * "buildAdRed"; otherwise decoding fails or gives wrong fields.
   */
  public static final MethodDescriptor<HeliaoSendAdRed.BuildAdRedRequest,
      HeliaoSendAdRed.BuildAdRedResponse> METHOD_BUILD_AD_RED =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "buildAdRed"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.BuildAdRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.BuildAdRedResponse.getDefaultInstance()));
  /**
   * Uses the same request and response types as METHOD_SEND_AD_RED_V2, so only the method name
   * tells the two calls apart.
   */
  public static final MethodDescriptor<HeliaoSendAdRed.SendAdRedRequest,
      HeliaoSendAdRed.SendAdRedResponse> METHOD_SEND_AD_RED =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "sendAdRed"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.SendAdRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.SendAdRedResponse.getDefaultInstance()));
  /**
   * Unary descriptor for "getAdRedInfo"; each call sends exactly one AdRedInfoRequest and expects
   * exactly one AdRedInfoResponse.
   */
  public static final MethodDescriptor<HeliaoSendAdRed.AdRedInfoRequest,
      HeliaoSendAdRed.AdRedInfoResponse> METHOD_GET_AD_RED_INFO =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "getAdRedInfo"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedInfoRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedInfoResponse.getDefaultInstance()));
  /**
   * Unary descriptor for "receiveAdRed", with its own request and response types, so its payload
   * cannot be confused with the send calls.
   */
  public static final MethodDescriptor<HeliaoSendAdRed.ReceiveAdRedRequest,
      HeliaoSendAdRed.ReceiveAdRedResponse> METHOD_RECEIVE_AD_RED =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "receiveAdRed"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.ReceiveAdRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.ReceiveAdRedResponse.getDefaultInstance()));
  /**
   * Reuses SendAdRedRequest and SendAdRedResponse. A server routes a call to sendAdRedV2 rather
   * than sendAdRed only because the full method name ends in "sendAdRedV2".
   */
  public static final MethodDescriptor<HeliaoSendAdRed.SendAdRedRequest,
      HeliaoSendAdRed.SendAdRedResponse> METHOD_SEND_AD_RED_V2 =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "sendAdRedV2"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.SendAdRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.SendAdRedResponse.getDefaultInstance()));
  /**
   * Reuses the config message types of METHOD_GET_AD_RED_CONFIG under the name "getAdRedConfigV2".
   * A client can switch between the two by changing the descriptor, without changing the request
   * it builds.
   */
  public static final MethodDescriptor<HeliaoSendAdRed.AdRedConfigRequest,
      HeliaoSendAdRed.AdRedConfigResponse> METHOD_GET_AD_RED_CONFIG_V2 =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendAdRedService", "getAdRedConfigV2"),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedConfigRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoSendAdRed.AdRedConfigResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoSendAdRedServiceStub newStub(io.grpc.Channel channel) {
    // Creating the stub starts no call; each method invocation later opens its own call on the
    // channel. The stub does not own the channel, so shutting the channel down stays with the
    // caller.
    return new HeliaoSendAdRedServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoSendAdRedServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each method on this stub waits on the calling thread for the server's answer and returns it,
    // or throws a StatusRuntimeException carrying the failure status.
    return new HeliaoSendAdRedServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoSendAdRedServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each method on this stub returns at once with a ListenableFuture. The future completes with
    // the response, or fails with the call's status error.
    return new HeliaoSendAdRedServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendAdRedService {

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public void getAdRedConfig(HeliaoSendAdRed.AdRedConfigRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver);

    /**
     * <pre>
     * 构造红包消息内容
     * </pre>
     */
    public void buildAdRed(HeliaoSendAdRed.BuildAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.BuildAdRedResponse> responseObserver);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public void sendAdRed(HeliaoSendAdRed.SendAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver);

    /**
     * <pre>
     * 获取广告红包信息
     * </pre>
     */
    public void getAdRedInfo(HeliaoSendAdRed.AdRedInfoRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedInfoResponse> responseObserver);

    /**
     * <pre>
     * 抢广告红包
     * </pre>
     */
    public void receiveAdRed(HeliaoSendAdRed.ReceiveAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.ReceiveAdRedResponse> responseObserver);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public void sendAdRedV2(HeliaoSendAdRed.SendAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver);

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public void getAdRedConfigV2(HeliaoSendAdRed.AdRedConfigRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendAdRedServiceBlockingClient {

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public HeliaoSendAdRed.AdRedConfigResponse getAdRedConfig(HeliaoSendAdRed.AdRedConfigRequest request);

    /**
     * <pre>
     * 构造红包消息内容
     * </pre>
     */
    public HeliaoSendAdRed.BuildAdRedResponse buildAdRed(HeliaoSendAdRed.BuildAdRedRequest request);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public HeliaoSendAdRed.SendAdRedResponse sendAdRed(HeliaoSendAdRed.SendAdRedRequest request);

    /**
     * <pre>
     * 获取广告红包信息
     * </pre>
     */
    public HeliaoSendAdRed.AdRedInfoResponse getAdRedInfo(HeliaoSendAdRed.AdRedInfoRequest request);

    /**
     * <pre>
     * 抢广告红包
     * </pre>
     */
    public HeliaoSendAdRed.ReceiveAdRedResponse receiveAdRed(HeliaoSendAdRed.ReceiveAdRedRequest request);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public HeliaoSendAdRed.SendAdRedResponse sendAdRedV2(HeliaoSendAdRed.SendAdRedRequest request);

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public HeliaoSendAdRed.AdRedConfigResponse getAdRedConfigV2(HeliaoSendAdRed.AdRedConfigRequest request);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendAdRedServiceFutureClient {

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedConfigResponse> getAdRedConfig(
        HeliaoSendAdRed.AdRedConfigRequest request);

    /**
     * <pre>
     * 构造红包消息内容
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.BuildAdRedResponse> buildAdRed(
        HeliaoSendAdRed.BuildAdRedRequest request);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.SendAdRedResponse> sendAdRed(
        HeliaoSendAdRed.SendAdRedRequest request);

    /**
     * <pre>
     * 获取广告红包信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedInfoResponse> getAdRedInfo(
        HeliaoSendAdRed.AdRedInfoRequest request);

    /**
     * <pre>
     * 抢广告红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.ReceiveAdRedResponse> receiveAdRed(
        HeliaoSendAdRed.ReceiveAdRedRequest request);

    /**
     * <pre>
     * 发广告红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.SendAdRedResponse> sendAdRedV2(
        HeliaoSendAdRed.SendAdRedRequest request);

    /**
     * <pre>
     * 获取配置信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedConfigResponse> getAdRedConfigV2(
        HeliaoSendAdRed.AdRedConfigRequest request);
  }

  /**
   * Results reach the StreamObserver given to each method, not return values. Like the other stubs
   * it is immutable: AbstractStub's with-methods, such as withDeadlineAfter, return a changed copy
   * made through build and leave this stub as it was.
   */
  public static class HeliaoSendAdRedServiceStub extends io.grpc.stub.AbstractStub<HeliaoSendAdRedServiceStub>
      implements HeliaoSendAdRedService {
    /**
     * Starts with default CallOptions; since the constructor is private, outside code gets this
     * stub only through newStub.
     */
    private HeliaoSendAdRedServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Lets build carry a changed set of options into the new copy.
     */
    private HeliaoSendAdRedServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever an option changes. Returning the concrete type keeps the
     * with-methods returning a stub whose service methods stay callable.
     */
    @Override
    protected HeliaoSendAdRedServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendAdRedServiceStub(channel, callOptions);
    }

    @Override
    public void getAdRedConfig(HeliaoSendAdRed.AdRedConfigRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver) {
      // asyncUnaryCall sends the single request, half-closes the call, and returns before any
      // answer arrives. The observer later gets either onNext followed by onCompleted, or onError
      // with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG, getCallOptions()), request, responseObserver);
    }

    @Override
    public void buildAdRed(HeliaoSendAdRed.BuildAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.BuildAdRedResponse> responseObserver) {
      // Same pattern as getAdRedConfig, with the build descriptor. Deadlines and other options set
      // on this stub apply through getCallOptions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_BUILD_AD_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void sendAdRed(HeliaoSendAdRed.SendAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver) {
      // Uses the first send descriptor; choose sendAdRedV2 below to reach the V2 server method
      // with the same request type.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getAdRedInfo(HeliaoSendAdRed.AdRedInfoRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedInfoResponse> responseObserver) {
      // The response for this call is delivered on the observer's thread of callbacks, not on the
      // caller's thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_INFO, getCallOptions()), request, responseObserver);
    }

    @Override
    public void receiveAdRed(HeliaoSendAdRed.ReceiveAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.ReceiveAdRedResponse> responseObserver) {
      // A failure on the server reaches the observer as onError, never as an exception from this
      // method.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_AD_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void sendAdRedV2(HeliaoSendAdRed.SendAdRedRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver) {
      // The body matches sendAdRed except for METHOD_SEND_AD_RED_V2, which changes only the method
      // name on the wire.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED_V2, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getAdRedConfigV2(HeliaoSendAdRed.AdRedConfigRequest request,
        io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver) {
      // Pairs with METHOD_GET_AD_RED_CONFIG_V2, so the same AdRedConfigRequest can be sent to
      // either config method.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG_V2, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking variant of the client. Each method ties up its calling thread until the call ends;
   * with no deadline in the call options, that wait has no time limit.
   */
  public static class HeliaoSendAdRedServiceBlockingStub extends io.grpc.stub.AbstractStub<HeliaoSendAdRedServiceBlockingStub>
      implements HeliaoSendAdRedServiceBlockingClient {
    /**
     * Default options; reached only through newBlockingStub.
     */
    private HeliaoSendAdRedServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Receives the options changed through AbstractStub's with-methods.
     */
    private HeliaoSendAdRedServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns the blocking type, so a chained with-method still gives blocking calls.
     */
    @Override
    protected HeliaoSendAdRedServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendAdRedServiceBlockingStub(channel, callOptions);
    }

    @Override
    public HeliaoSendAdRed.AdRedConfigResponse getAdRedConfig(HeliaoSendAdRed.AdRedConfigRequest request) {
      // blockingUnaryCall waits for the single response and returns it. A non-OK status is thrown
      // as StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.BuildAdRedResponse buildAdRed(HeliaoSendAdRed.BuildAdRedRequest request) {
      // Same blocking pattern for buildAdRed; the returned message is the server's one response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_BUILD_AD_RED, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.SendAdRedResponse sendAdRed(HeliaoSendAdRed.SendAdRedRequest request) {
      // Blocking call on the first send descriptor.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.AdRedInfoResponse getAdRedInfo(HeliaoSendAdRed.AdRedInfoRequest request) {
      // Blocking call for getAdRedInfo; as in the other methods, a failed call throws instead of
      // returning null.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_INFO, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.ReceiveAdRedResponse receiveAdRed(HeliaoSendAdRed.ReceiveAdRedRequest request) {
      // Blocking call for receiveAdRed, with the same rules for waiting and failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_AD_RED, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.SendAdRedResponse sendAdRedV2(HeliaoSendAdRed.SendAdRedRequest request) {
      // Goes to the V2 method name while using the same message types as sendAdRed.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED_V2, getCallOptions()), request);
    }

    @Override
    public HeliaoSendAdRed.AdRedConfigResponse getAdRedConfigV2(HeliaoSendAdRed.AdRedConfigRequest request) {
      // Goes to the V2 config method name with the config message types.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG_V2, getCallOptions()), request);
    }
  }

  /**
   * Future variant of the client. No method blocks, and each returns its own ListenableFuture.
   */
  public static class HeliaoSendAdRedServiceFutureStub extends io.grpc.stub.AbstractStub<HeliaoSendAdRedServiceFutureStub>
      implements HeliaoSendAdRedServiceFutureClient {
    /**
     * Default options; reached only through newFutureStub.
     */
    private HeliaoSendAdRedServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Receives the options changed through the with-methods.
     */
    private HeliaoSendAdRedServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns the future type, so chained with-methods keep returning futures.
     */
    @Override
    protected HeliaoSendAdRedServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendAdRedServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedConfigResponse> getAdRedConfig(
        HeliaoSendAdRed.AdRedConfigRequest request) {
      // futureUnaryCall starts the call at once. Cancelling the returned future cancels the
      // underlying call, and a failed call makes the future fail with a StatusRuntimeException.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.BuildAdRedResponse> buildAdRed(
        HeliaoSendAdRed.BuildAdRedRequest request) {
      // Future form of buildAdRed; listeners added to the future run when the single response or
      // the error arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_BUILD_AD_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.SendAdRedResponse> sendAdRed(
        HeliaoSendAdRed.SendAdRedRequest request) {
      // Future form of the first send call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedInfoResponse> getAdRedInfo(
        HeliaoSendAdRed.AdRedInfoRequest request) {
      // Future form of getAdRedInfo.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_INFO, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.ReceiveAdRedResponse> receiveAdRed(
        HeliaoSendAdRed.ReceiveAdRedRequest request) {
      // Future form of receiveAdRed.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_AD_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.SendAdRedResponse> sendAdRedV2(
        HeliaoSendAdRed.SendAdRedRequest request) {
      // Future form of the V2 send call; only the method name differs from sendAdRed.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_AD_RED_V2, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoSendAdRed.AdRedConfigResponse> getAdRedConfigV2(
        HeliaoSendAdRed.AdRedConfigRequest request) {
      // Future form of the V2 config call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_AD_RED_CONFIG_V2, getCallOptions()), request);
    }
  }

  /**
   * Produces the definition a server registers. Each of the seven descriptors is paired with the
   * matching method of serviceImpl, so a server with this definition answers every call the stubs
   * above can make.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final HeliaoSendAdRedService serviceImpl) {
    // The builder is keyed by SERVICE_NAME, which is why the service part of every descriptor name
    // must equal that constant.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_AD_RED_CONFIG,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.AdRedConfigRequest,
                HeliaoSendAdRed.AdRedConfigResponse>() {
              // Each request is decoded with the descriptor's request marshaller before invoke
              // runs.
              @Override
              public void invoke(
                  HeliaoSendAdRed.AdRedConfigRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver) {
                // The implementation must end each call with onNext then onCompleted, or with
                // onError. asyncUnaryCall adapts this callback style to the server's call
                // handling.
                serviceImpl.getAdRedConfig(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_BUILD_AD_RED,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.BuildAdRedRequest,
                HeliaoSendAdRed.BuildAdRedResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.BuildAdRedRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.BuildAdRedResponse> responseObserver) {
                // Delegates buildAdRed with the decoded request and the observer for its single
                // response.
                serviceImpl.buildAdRed(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEND_AD_RED,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.SendAdRedRequest,
                HeliaoSendAdRed.SendAdRedResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.SendAdRedRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver) {
                // Routes the first send name to sendAdRed.
                serviceImpl.sendAdRed(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_AD_RED_INFO,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.AdRedInfoRequest,
                HeliaoSendAdRed.AdRedInfoResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.AdRedInfoRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedInfoResponse> responseObserver) {
                // Routes getAdRedInfo straight to the implementation, with nothing changed in
                // between.
                serviceImpl.getAdRedInfo(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_RECEIVE_AD_RED,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.ReceiveAdRedRequest,
                HeliaoSendAdRed.ReceiveAdRedResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.ReceiveAdRedRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.ReceiveAdRedResponse> responseObserver) {
                // Routes receiveAdRed straight to the implementation.
                serviceImpl.receiveAdRed(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEND_AD_RED_V2,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.SendAdRedRequest,
                HeliaoSendAdRed.SendAdRedResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.SendAdRedRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.SendAdRedResponse> responseObserver) {
                // Pairs the V2 descriptor with sendAdRedV2. Because the message types equal those
                // of sendAdRed, the compiler would also accept serviceImpl.sendAdRed here, so the
                // pairing has to be checked by eye.
                serviceImpl.sendAdRedV2(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_AD_RED_CONFIG_V2,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                HeliaoSendAdRed.AdRedConfigRequest,
                HeliaoSendAdRed.AdRedConfigResponse>() {
              @Override
              public void invoke(
                  HeliaoSendAdRed.AdRedConfigRequest request,
                  io.grpc.stub.StreamObserver<HeliaoSendAdRed.AdRedConfigResponse> responseObserver) {
                // Same care as the V2 send entry: the V2 config descriptor must reach
                // getAdRedConfigV2. The build that follows closes the definition with all seven
                // methods.
                serviceImpl.getAdRedConfigV2(request, responseObserver);
              }
            })).build();
  }
}
