/*
 * Connects a single unary gRPC method, getRenmaiquanBanner, between clients and a server. One
 * static MethodDescriptor pairs the full method name with protobuf marshallers built from the
 * request and response default instances. Three stub kinds (callback, blocking and
 * ListenableFuture) each open a call on their Channel with that descriptor and their own
 * CallOptions. bindService sends incoming calls for the same descriptor to a caller-supplied
 * RenmaiquanBannerService. Client and server meet only through the full name
 * "<SERVICE_NAME>/getRenmaiquanBanner", so both sides must use the same strings.
 */
package cn.taltatra.heliao.idl.renmaiquan;

public class RenmaiquanBannerServiceGrpc {

  /**
   * The private constructor means the class is never instantiated; it only groups static members
   * and nested types.
   */
  private RenmaiquanBannerServiceGrpc() {}

  /**
   * bindService registers under this name, and the gRPC server builder rejects a method whose full
   * name has a different service part, so it must stay equal to the literal inside the descriptor
   * below.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<RenmaiquanBannerOuterClass.RenmaiquanBannerRequest,
      RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> METHOD_GET_RENMAIQUAN_BANNER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerService", "getRenmaiquanBanner"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanBannerOuterClass.RenmaiquanBannerRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanBannerOuterClass.RenmaiquanBannerResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RenmaiquanBannerServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions. AbstractStub's with... methods (deadline, executor
    // and so on) return a copy made through build, so a configured stub never alters this one.
    return new RenmaiquanBannerServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RenmaiquanBannerServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Its call holds the calling thread until the response arrives; a failed call comes back as a
    // StatusRuntimeException rather than a return value.
    return new RenmaiquanBannerServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RenmaiquanBannerServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The returned future completes with the response or fails with the call's status, and
    // cancelling it cancels the call.
    return new RenmaiquanBannerServiceFutureStub(channel);
  }

  /**
   * The server implements this contract and the callback stub implements it too, so both sides
   * share one signature. Each call should end with onNext then onCompleted, or with onError.
   */
  public static interface RenmaiquanBannerService {

    public void getRenmaiquanBanner(RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> responseObserver);
  }

  /**
   * A synchronous client view, implemented by the blocking stub.
   */
  public static interface RenmaiquanBannerServiceBlockingClient {

    public RenmaiquanBannerOuterClass.RenmaiquanBannerResponse getRenmaiquanBanner(RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request);
  }

  /**
   * A future-based client view, implemented by the future stub.
   */
  public static interface RenmaiquanBannerServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> getRenmaiquanBanner(
        RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request);
  }

  public static class RenmaiquanBannerServiceStub extends io.grpc.stub.AbstractStub<RenmaiquanBannerServiceStub>
      implements RenmaiquanBannerService {
    private RenmaiquanBannerServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanBannerServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever new options are applied; building a fresh instance keeps
     * every stub immutable and shareable across threads.
     */
    @Override
    protected RenmaiquanBannerServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanBannerServiceStub(channel, callOptions);
    }

    @Override
    public void getRenmaiquanBanner(RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> responseObserver) {
      // A new ClientCall is created per invocation and the method returns at once; the response
      // and any error reach responseObserver later, off the caller's thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RENMAIQUAN_BANNER, getCallOptions()), request, responseObserver);
    }
  }

  public static class RenmaiquanBannerServiceBlockingStub extends io.grpc.stub.AbstractStub<RenmaiquanBannerServiceBlockingStub>
      implements RenmaiquanBannerServiceBlockingClient {
    private RenmaiquanBannerServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanBannerServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenmaiquanBannerServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanBannerServiceBlockingStub(channel, callOptions);
    }

    @Override
    public RenmaiquanBannerOuterClass.RenmaiquanBannerResponse getRenmaiquanBanner(RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request) {
      // Same descriptor and options as the callback stub, but this waits for the single response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_RENMAIQUAN_BANNER, getCallOptions()), request);
    }
  }

  public static class RenmaiquanBannerServiceFutureStub extends io.grpc.stub.AbstractStub<RenmaiquanBannerServiceFutureStub>
      implements RenmaiquanBannerServiceFutureClient {
    private RenmaiquanBannerServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanBannerServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenmaiquanBannerServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanBannerServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> getRenmaiquanBanner(
        RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request) {
      // Returns right after the request is sent; the call's outcome is carried by the future.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_RENMAIQUAN_BANNER, getCallOptions()), request);
    }
  }

  /**
   * The resulting definition is added to a server; every request for the descriptor is decoded
   * with its marshaller and passed to serviceImpl.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final RenmaiquanBannerService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(METHOD_GET_RENMAIQUAN_BANNER,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
                new io.grpc.stub.ServerCalls.UnaryMethod<
                    RenmaiquanBannerOuterClass.RenmaiquanBannerRequest,
                    RenmaiquanBannerOuterClass.RenmaiquanBannerResponse>() {
                  @Override
                  public void invoke(
                      RenmaiquanBannerOuterClass.RenmaiquanBannerRequest request,
                      io.grpc.stub.StreamObserver<RenmaiquanBannerOuterClass.RenmaiquanBannerResponse> responseObserver) {
                    // Each call is handed over unchanged; serviceImpl owns the observer and must
                    // complete it, or the client keeps waiting until its deadline.
                    serviceImpl.getRenmaiquanBanner(request, responseObserver);
                  }
                })).build();
  }
}
