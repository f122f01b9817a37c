/*
 * Exposes three unary gRPC methods, list, checkNoticeExists and shieldAd, under a single service
 * name, for both clients and a server. Each method has a static MethodDescriptor that joins its
 * full name with protobuf marshallers taken from the request and response default instances. The
 * callback, blocking and ListenableFuture stubs turn a Java call into a new ClientCall on their
 * Channel with the matching descriptor and their current CallOptions. bindService registers all
 * three descriptors on one ServerServiceDefinition and forwards each request to the matching
 * method of a RenmaiquanListService. Clients and server must agree on the service and method name
 * strings, since calls are matched by those names alone.
 */
package cn.taltatra.heliao.idl.renmaiquan;

public class RenmaiquanListServiceGrpc {

  /**
   * The private constructor means the class is never instantiated; it only holds static members
   * and nested types.
   */
  private RenmaiquanListServiceGrpc() {}

  /**
   * bindService builds the definition under this name. The gRPC builder refuses any added method
   * whose full name carries another service part, so the three literals in the descriptors must
   * stay equal to it.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<RenmaiquanList.RenmaiquanListRequest,
      RenmaiquanList.RenmaiquanListResponse> METHOD_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListService", "list"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.RenmaiquanListRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.RenmaiquanListResponse.getDefaultInstance()));
  /**
   * The full name becomes "<SERVICE_NAME>/checkNoticeExists", which is what the server matches;
   * renaming only one side leaves the call unimplemented.
   */
  public static final io.grpc.MethodDescriptor<RenmaiquanList.NoticeExistsRequest,
      RenmaiquanList.NoticeExistsResponse> METHOD_CHECK_NOTICE_EXISTS =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListService", "checkNoticeExists"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.NoticeExistsRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.NoticeExistsResponse.getDefaultInstance()));
  /**
   * Same pattern for "shieldAd". Each descriptor is built once and shared by all stubs and by
   * bindService, so client and server marshalling stay consistent.
   */
  public static final io.grpc.MethodDescriptor<RenmaiquanList.ShieldRequest,
      RenmaiquanList.ShieldResponse> METHOD_SHIELD_AD =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListService", "shieldAd"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.ShieldRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              RenmaiquanList.ShieldResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RenmaiquanListServiceStub newStub(io.grpc.Channel channel) {
    // The new stub carries default CallOptions. AbstractStub's with... methods return configured
    // copies through build and leave this instance unchanged.
    return new RenmaiquanListServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RenmaiquanListServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each of its methods blocks the calling thread until the single response arrives; failures
    // are thrown as StatusRuntimeException.
    return new RenmaiquanListServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RenmaiquanListServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each of its methods returns a ListenableFuture at once; cancelling the future cancels the
    // underlying call.
    return new RenmaiquanListServiceFutureStub(channel);
  }

  /**
   * The server implements this contract, and the callback stub implements the same one. Every
   * method gets one request and should finish its observer with onNext then onCompleted, or with
   * onError.
   */
  public static interface RenmaiquanListService {

    public void list(RenmaiquanList.RenmaiquanListRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.RenmaiquanListResponse> responseObserver);

    /**
     * Unlike list, this and shieldAd have their own request and response message types, each with
     * its own descriptor.
     */
    public void checkNoticeExists(RenmaiquanList.NoticeExistsRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.NoticeExistsResponse> responseObserver);

    public void shieldAd(RenmaiquanList.ShieldRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.ShieldResponse> responseObserver);
  }

  /**
   * A synchronous client view whose methods mirror the three service methods one for one.
   */
  public static interface RenmaiquanListServiceBlockingClient {

    public RenmaiquanList.RenmaiquanListResponse list(RenmaiquanList.RenmaiquanListRequest request);

    public RenmaiquanList.NoticeExistsResponse checkNoticeExists(RenmaiquanList.NoticeExistsRequest request);

    public RenmaiquanList.ShieldResponse shieldAd(RenmaiquanList.ShieldRequest request);
  }

  /**
   * A future-based client view whose methods mirror the three service methods one for one.
   */
  public static interface RenmaiquanListServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.RenmaiquanListResponse> list(
        RenmaiquanList.RenmaiquanListRequest request);

    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.NoticeExistsResponse> checkNoticeExists(
        RenmaiquanList.NoticeExistsRequest request);

    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.ShieldResponse> shieldAd(
        RenmaiquanList.ShieldRequest request);
  }

  /**
   * The callback stub. Because it shares the server interface, code written against
   * RenmaiquanListService can take either a local implementation or this remote stub.
   */
  public static class RenmaiquanListServiceStub extends io.grpc.stub.AbstractStub<RenmaiquanListServiceStub>
      implements RenmaiquanListService {
    private RenmaiquanListServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanListServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options change; returning a new instance keeps stubs immutable
     * so one can be shared across threads.
     */
    @Override
    protected RenmaiquanListServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanListServiceStub(channel, callOptions);
    }

    @Override
    public void list(RenmaiquanList.RenmaiquanListRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.RenmaiquanListResponse> responseObserver) {
      // A new ClientCall per invocation lets one stub run many calls concurrently; the method
      // returns at once and results reach responseObserver on a gRPC thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void checkNoticeExists(RenmaiquanList.NoticeExistsRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.NoticeExistsResponse> responseObserver) {
      // Only the descriptor differs from list; options such as deadlines come from this stub's
      // CallOptions.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_NOTICE_EXISTS, getCallOptions()), request, responseObserver);
    }

    @Override
    public void shieldAd(RenmaiquanList.ShieldRequest request,
        io.grpc.stub.StreamObserver<RenmaiquanList.ShieldResponse> responseObserver) {
      // If the descriptor is swapped between methods, the server would route the request elsewhere
      // and the marshaller would parse the wrong message type.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SHIELD_AD, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * The blocking stub. Its methods suit callers that can wait, since each holds its thread until
   * the call ends.
   */
  public static class RenmaiquanListServiceBlockingStub extends io.grpc.stub.AbstractStub<RenmaiquanListServiceBlockingStub>
      implements RenmaiquanListServiceBlockingClient {
    private RenmaiquanListServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanListServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenmaiquanListServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanListServiceBlockingStub(channel, callOptions);
    }

    @Override
    public RenmaiquanList.RenmaiquanListResponse list(RenmaiquanList.RenmaiquanListRequest request) {
      // blockingUnaryCall sends the request, waits for one response and returns it, or throws if
      // the status is not OK.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST, getCallOptions()), request);
    }

    @Override
    public RenmaiquanList.NoticeExistsResponse checkNoticeExists(RenmaiquanList.NoticeExistsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_NOTICE_EXISTS, getCallOptions()), request);
    }

    @Override
    public RenmaiquanList.ShieldResponse shieldAd(RenmaiquanList.ShieldRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SHIELD_AD, getCallOptions()), request);
    }
  }

  /**
   * The future stub. Its futures complete when the single response or the error status arrives.
   */
  public static class RenmaiquanListServiceFutureStub extends io.grpc.stub.AbstractStub<RenmaiquanListServiceFutureStub>
      implements RenmaiquanListServiceFutureClient {
    private RenmaiquanListServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RenmaiquanListServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenmaiquanListServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RenmaiquanListServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.RenmaiquanListResponse> list(
        RenmaiquanList.RenmaiquanListRequest request) {
      // futureUnaryCall sends the request at once; the returned future carries the outcome.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.NoticeExistsResponse> checkNoticeExists(
        RenmaiquanList.NoticeExistsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_NOTICE_EXISTS, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RenmaiquanList.ShieldResponse> shieldAd(
        RenmaiquanList.ShieldRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SHIELD_AD, getCallOptions()), request);
    }
  }

  /**
   * The definition holds the three methods in the order added; a server that adds it dispatches by
   * full method name, so the order does not affect routing.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final RenmaiquanListService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(METHOD_LIST,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
                new io.grpc.stub.ServerCalls.UnaryMethod<
                    RenmaiquanList.RenmaiquanListRequest,
                    RenmaiquanList.RenmaiquanListResponse>() {
                  @Override
                  public void invoke(
                      RenmaiquanList.RenmaiquanListRequest request,
                      io.grpc.stub.StreamObserver<RenmaiquanList.RenmaiquanListResponse> responseObserver) {
                    // The server's observer is passed straight through; list must complete it or
                    // the client waits until its deadline.
                    serviceImpl.list(request, responseObserver);
                  }
                }))
        .addMethod(METHOD_CHECK_NOTICE_EXISTS,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
                new io.grpc.stub.ServerCalls.UnaryMethod<
                    RenmaiquanList.NoticeExistsRequest,
                    RenmaiquanList.NoticeExistsResponse>() {
                  @Override
                  public void invoke(
                      RenmaiquanList.NoticeExistsRequest request,
                      io.grpc.stub.StreamObserver<RenmaiquanList.NoticeExistsResponse> responseObserver) {
                    // An exception thrown here instead of calling onError ends the call with an
                    // error status chosen by the gRPC server.
                    serviceImpl.checkNoticeExists(request, responseObserver);
                  }
                }))
        .addMethod(METHOD_SHIELD_AD,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
                new io.grpc.stub.ServerCalls.UnaryMethod<
                    RenmaiquanList.ShieldRequest,
                    RenmaiquanList.ShieldResponse>() {
                  @Override
                  public void invoke(
                      RenmaiquanList.ShieldRequest request,
                      io.grpc.stub.StreamObserver<RenmaiquanList.ShieldResponse> responseObserver) {
                    // Last of the three routes. A fourth method would need a descriptor, an
                    // interface method, stub methods and another addMethod here.
                    serviceImpl.shieldAd(request, responseObserver);
                  }
                })).build();
  }
}
