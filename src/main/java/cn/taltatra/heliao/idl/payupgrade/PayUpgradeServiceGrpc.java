/*
 * Client and server wiring for a gRPC service with two unary calls whose request and response
 * types are all distinct: a PayUpgradeRequest in, a PayUpgradeResponse out, for both. Two static
 * method descriptors fix each call's routed name and protobuf marshalling. Three stub flavours
 * (callback, blocking and future) share those descriptors and open a fresh call on their channel
 * for every invocation. bindService sends incoming calls for the same descriptors to a
 * PayUpgradeService implementation. Every constructor is private, so clients get stubs only
 * through newStub, newBlockingStub and newFutureStub.
 */
package cn.taltatra.heliao.idl.payupgrade;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class PayUpgradeServiceGrpc {

  /**
   * Private so the class is never instantiated; everything it offers is static.
   */
  private PayUpgradeServiceGrpc() {}

  /**
   * bindService registers the server definition under this name, and it is the same literal that
   * both descriptors pass to generateFullMethodName.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.payupgrade.PayUpgradeService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<Payupgrade.PayUpgradeRequest,
      Payupgrade.PayUpgradeResponse> METHOD_GET_PAY_UPGRADE =
      MethodDescriptor.<Payupgrade.PayUpgradeRequest, Payupgrade.PayUpgradeResponse>create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.payupgrade.PayUpgradeService", "getPayUpgrade"),
          ProtoUtils.marshaller(Payupgrade.PayUpgradeRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Payupgrade.PayUpgradeResponse.getDefaultInstance()));
  /**
   * Same request and response types as the descriptor above; only the routed name differs.
   * generateFullMethodName joins service and method with a slash, giving
   * "cn.taltatra.heliao.idl.payupgrade.PayUpgradeService/WarringPayUpgradeForViewFriendList". That
   * name keeps the capital W even though the Java methods start lower-case, so peers must use
   * exactly this spelling.
   */
  public static final MethodDescriptor<Payupgrade.PayUpgradeRequest,
      Payupgrade.PayUpgradeResponse> METHOD_WARRING_PAY_UPGRADE_FOR_VIEW_FRIEND_LIST =
      MethodDescriptor.<Payupgrade.PayUpgradeRequest, Payupgrade.PayUpgradeResponse>create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.payupgrade.PayUpgradeService", "WarringPayUpgradeForViewFriendList"),
          ProtoUtils.marshaller(Payupgrade.PayUpgradeRequest.getDefaultInstance()),
          ProtoUtils.marshaller(Payupgrade.PayUpgradeResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PayUpgradeServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default call options. Deadlines and other options are set through the
    // AbstractStub with-methods, which call build and return a new stub instead of changing this
    // one.
    return new PayUpgradeServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PayUpgradeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new PayUpgradeServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PayUpgradeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new PayUpgradeServiceFutureStub(channel);
  }

  /**
   * Results go to the observer rather than being returned. An implementation bound through
   * bindService must finish each call with onNext then onCompleted, or with onError.
   */
  public static interface PayUpgradeService {
    public void getPayUpgrade(Payupgrade.PayUpgradeRequest request,
        io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver);
    public void warringPayUpgradeForViewFriendList(Payupgrade.PayUpgradeRequest request,
        io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver);
  }

  /**
   * Synchronous counterpart implemented by the blocking stub; each method returns the response or
   * throws when the call fails.
   */
  public static interface PayUpgradeServiceBlockingClient {
    public Payupgrade.PayUpgradeResponse getPayUpgrade(Payupgrade.PayUpgradeRequest request);
    public Payupgrade.PayUpgradeResponse warringPayUpgradeForViewFriendList(Payupgrade.PayUpgradeRequest request);
  }

  /**
   * Counterpart implemented by the future stub; a failed call shows up as a future that completes
   * exceptionally.
   */
  public static interface PayUpgradeServiceFutureClient {
    public com.google.common.util.concurrent.ListenableFuture<Payupgrade.PayUpgradeResponse> getPayUpgrade(
        Payupgrade.PayUpgradeRequest request);
    public com.google.common.util.concurrent.ListenableFuture<Payupgrade.PayUpgradeResponse> warringPayUpgradeForViewFriendList(
        Payupgrade.PayUpgradeRequest request);
  }

  /**
   * Each method starts the call and returns at once; the response arrives later at the supplied
   * observer.
   */
  public static class PayUpgradeServiceStub extends io.grpc.stub.AbstractStub<PayUpgradeServiceStub>
      implements PayUpgradeService {
    private PayUpgradeServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private PayUpgradeServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when call options change, so every derived stub keeps this concrete
     * type and the same channel.
     */
    @Override
    protected PayUpgradeServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new PayUpgradeServiceStub(channel, callOptions);
    }

    @Override
    public void getPayUpgrade(Payupgrade.PayUpgradeRequest request,
        io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver) {
      // A new ClientCall is made on every invocation with the stub's current options.
      // asyncUnaryCall sends the single request and half-closes, then reports one response and
      // completion, or an error, to responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_PAY_UPGRADE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void warringPayUpgradeForViewFriendList(Payupgrade.PayUpgradeRequest request,
        io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_WARRING_PAY_UPGRADE_FOR_VIEW_FRIEND_LIST, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * The calling thread waits until the server answers or the call fails.
   */
  public static class PayUpgradeServiceBlockingStub extends io.grpc.stub.AbstractStub<PayUpgradeServiceBlockingStub>
      implements PayUpgradeServiceBlockingClient {
    private PayUpgradeServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private PayUpgradeServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected PayUpgradeServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new PayUpgradeServiceBlockingStub(channel, callOptions);
    }

    @Override
    public Payupgrade.PayUpgradeResponse getPayUpgrade(Payupgrade.PayUpgradeRequest request) {
      // blockingUnaryCall waits for the single response and throws a StatusRuntimeException
      // carrying the gRPC status if the call fails.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_PAY_UPGRADE, getCallOptions()), request);
    }

    @Override
    public Payupgrade.PayUpgradeResponse warringPayUpgradeForViewFriendList(Payupgrade.PayUpgradeRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_WARRING_PAY_UPGRADE_FOR_VIEW_FRIEND_LIST, getCallOptions()), request);
    }
  }

  public static class PayUpgradeServiceFutureStub extends io.grpc.stub.AbstractStub<PayUpgradeServiceFutureStub>
      implements PayUpgradeServiceFutureClient {
    private PayUpgradeServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private PayUpgradeServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected PayUpgradeServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new PayUpgradeServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Payupgrade.PayUpgradeResponse> getPayUpgrade(
        Payupgrade.PayUpgradeRequest request) {
      // The returned future completes with the response or fails with the call's status exception;
      // cancelling it cancels the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_PAY_UPGRADE, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Payupgrade.PayUpgradeResponse> warringPayUpgradeForViewFriendList(
        Payupgrade.PayUpgradeRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_WARRING_PAY_UPGRADE_FOR_VIEW_FRIEND_LIST, getCallOptions()), request);
    }
  }

  /**
   * Builds the server-side definition under SERVICE_NAME and routes each descriptor to the
   * matching method of serviceImpl; a gRPC server builder accepts the result through addService.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final PayUpgradeService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_PAY_UPGRADE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                Payupgrade.PayUpgradeRequest,
                Payupgrade.PayUpgradeResponse>() {
              @Override
              public void invoke(
                  Payupgrade.PayUpgradeRequest request,
                  io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver) {
                // By the time invoke runs, ServerCalls.asyncUnaryCall has already parsed the
                // single request message, so the handler gets a complete request.
                serviceImpl.getPayUpgrade(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_WARRING_PAY_UPGRADE_FOR_VIEW_FRIEND_LIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                Payupgrade.PayUpgradeRequest,
                Payupgrade.PayUpgradeResponse>() {
              @Override
              public void invoke(
                  Payupgrade.PayUpgradeRequest request,
                  io.grpc.stub.StreamObserver<Payupgrade.PayUpgradeResponse> responseObserver) {
                // Same delegation for the second descriptor: calls routed under the capital-W name
                // land in the lower-case Java method.
                serviceImpl.warringPayUpgradeForViewFriendList(request, responseObserver);
              }
            }))
        .build();
  }
}
