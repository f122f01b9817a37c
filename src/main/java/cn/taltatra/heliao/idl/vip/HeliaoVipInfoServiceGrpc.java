/*
 * Exposes a remote VIP information service with two unary calls, getVipInfo and getVipInfoV2, to
 * both clients and servers. Both calls take VipInfoRequest and return VipInfoResponse, so the two
 * descriptors differ only in the method name sent on the wire, and that name alone decides which
 * server handler runs. Clients create a callback, blocking or future stub over a Channel and call
 * either method; servers pass a HeliaoVipInfoService implementation to bindService. Every stub
 * call and the server binding read the same two descriptor constants, which keeps both ends in
 * step.
 */
package cn.taltatra.heliao.idl.vip;

public class HeliaoVipInfoServiceGrpc {

  /**
   * Private so only the static members are used; the class holds no instance state.
   */
  private HeliaoVipInfoServiceGrpc() {}

  /**
   * Joined with a slash to each method name, e.g.
   * cn.taltatra.heliao.idl.vip.HeliaoVipInfoService/getVipInfo; the server registers under this
   * same name, so both ends must use one value.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.vip.HeliaoVipInfoService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest,
      cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> METHOD_GET_VIP_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getVipInfo"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse.getDefaultInstance()));
  /**
   * Shares request and response types with METHOD_GET_VIP_INFO, so passing the wrong constant to
   * newCall still compiles and silently reaches the other server handler.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest,
      cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> METHOD_GET_VIP_INFO_V2 =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getVipInfoV2"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoVipInfoServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default call options; derive a copy for deadlines or other settings.
    return new HeliaoVipInfoServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoVipInfoServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub hold the calling thread until a response or failure arrives.
    return new HeliaoVipInfoServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoVipInfoServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once with a future for the response.
    return new HeliaoVipInfoServiceFutureStub(channel);
  }

  /**
   * Server-side contract: each method gets the decoded request and must complete the call on
   * responseObserver.
   */
  public static interface HeliaoVipInfoService {

    public void getVipInfo(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver);

    public void getVipInfoV2(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver);
  }

  /**
   * Implemented by the blocking stub below; each method returns the response or throws on a failed
   * call.
   */
  public static interface HeliaoVipInfoServiceBlockingClient {

    public cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse getVipInfo(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request);

    public cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse getVipInfoV2(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request);
  }

  /**
   * Implemented by the future stub below; each method returns a future instead of waiting.
   */
  public static interface HeliaoVipInfoServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> getVipInfo(
        cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> getVipInfoV2(
        cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request);
  }

  /**
   * Callback-style client: each call reports through the observer passed in, not through a return
   * value.
   */
  public static class HeliaoVipInfoServiceStub extends io.grpc.stub.AbstractStub<HeliaoVipInfoServiceStub>
      implements HeliaoVipInfoService {
    private HeliaoVipInfoServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HeliaoVipInfoServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a with-method such as withDeadline needs a copy with new options
     * on the same channel; it must return this class so the typed methods stay available.
     */
    @Override
    protected HeliaoVipInfoServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoVipInfoServiceStub(channel, callOptions);
    }

    @java.lang.Override
    public void getVipInfo(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver) {
      // Opens a new ClientCall per invocation, so one stub can serve many calls; the observer
      // receives one onNext then onCompleted, or a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void getVipInfoV2(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver) {
      // Identical to getVipInfo except for the descriptor, which selects the getVipInfoV2 handler
      // on the server.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO_V2, getCallOptions()), request, responseObserver);
    }
  }

  public static class HeliaoVipInfoServiceBlockingStub extends io.grpc.stub.AbstractStub<HeliaoVipInfoServiceBlockingStub>
      implements HeliaoVipInfoServiceBlockingClient {
    private HeliaoVipInfoServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HeliaoVipInfoServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoVipInfoServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoVipInfoServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse getVipInfo(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request) {
      // Throws StatusRuntimeException when the call ends with a non-OK status, so callers catch
      // that instead of checking the response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO, getCallOptions()), request);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse getVipInfoV2(cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO_V2, getCallOptions()), request);
    }
  }

  public static class HeliaoVipInfoServiceFutureStub extends io.grpc.stub.AbstractStub<HeliaoVipInfoServiceFutureStub>
      implements HeliaoVipInfoServiceFutureClient {
    private HeliaoVipInfoServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private HeliaoVipInfoServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoVipInfoServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoVipInfoServiceFutureStub(channel, callOptions);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> getVipInfo(
        cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request) {
      // The future fails with the call's status on error, and cancelling it cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> getVipInfoV2(
        cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_VIP_INFO_V2, getCallOptions()), request);
    }
  }

  /**
   * Creates a new ServerServiceDefinition for the given service implementation.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final HeliaoVipInfoService serviceImpl) {
    // Registers both methods under SERVICE_NAME; an incoming call is matched by its full method
    // name, decoded with that descriptor's marshaller and handed to the paired handler.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_VIP_INFO,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest,
                cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse>() {
              @java.lang.Override
              public void invoke(
                  cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver) {
                // The implementation must end the call on responseObserver with onNext then
                // onCompleted, or with onError, or the call stays open.
                serviceImpl.getVipInfo(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_VIP_INFO_V2,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest,
                cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse>() {
              @java.lang.Override
              public void invoke(
                  cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse> responseObserver) {
                // Same shape as the handler above; only the descriptor and the target method
                // differ, since both use the same message types.
                serviceImpl.getVipInfoV2(request, responseObserver);
              }
            }))
        .build();
  }
}
