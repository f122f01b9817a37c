/*
 * Holds the client and server bindings for a single unary call, enterpriseSearchPayOrder, which
 * takes an EnterpriseSearchPayOrderRequest and answers with an EnterpriseSearchPayOrderResponse.
 * One shared MethodDescriptor names the call and carries the protobuf marshallers for both
 * messages. The three stub classes each open a call on a Channel with that descriptor; they differ
 * only in how the reply comes back: through a StreamObserver, as a blocking return value, or as a
 * ListenableFuture. On the server side, bindService registers the same descriptor and hands each
 * incoming request to the supplied EnterpriseService implementation, so client and server agree on
 * the call only through that one field.
 */
package cn.taltatra.heliao.idl.enterprise;

public class EnterpriseServiceGrpc {

  /**
   * Private constructor keeps the class a static holder of descriptors, factories and nested
   * types; nothing here needs an instance.
   */
  private EnterpriseServiceGrpc() {}

  /**
   * Name that bindService groups the method under; the descriptor below repeats this string
   * literally, so a rename must change both. The call is addressed on the wire as
   * cn.taltatra.heliao.idl.enterprise.EnterpriseService/enterpriseSearchPayOrder.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.enterprise.EnterpriseService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest,
      cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> METHOD_ENTERPRISE_SEARCH_PAY_ORDER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.enterprise.EnterpriseService", "enterpriseSearchPayOrder"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse.getDefaultInstance()));

  /**
   * Async stub: each call returns at once and the reply or error is pushed to the observer the
   * caller supplies.
   */
  public static EnterpriseServiceStub newStub(io.grpc.Channel channel) {
    return new EnterpriseServiceStub(channel);
  }

  /**
   * Blocking stub: each call holds the calling thread until the server answers.
   */
  public static EnterpriseServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new EnterpriseServiceBlockingStub(channel);
  }

  /**
   * Future stub: each call returns a ListenableFuture that the caller can wait on or attach
   * callbacks to.
   */
  public static EnterpriseServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new EnterpriseServiceFutureStub(channel);
  }

  /**
   * Server contract: bindService forwards each request here, and the implementation must finish
   * the call on responseObserver with one onNext followed by onCompleted, or with onError.
   */
  public static interface EnterpriseService {

    public void enterpriseSearchPayOrder(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> responseObserver);
  }

  public static interface EnterpriseServiceBlockingClient {

    public cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse enterpriseSearchPayOrder(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request);
  }

  public static interface EnterpriseServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> enterpriseSearchPayOrder(
        cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request);
  }

  public static class EnterpriseServiceStub extends io.grpc.stub.AbstractStub<EnterpriseServiceStub>
      implements EnterpriseService {
    /**
     * Private, so instances come only from the newStub factory or from build.
     */
    private EnterpriseServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private EnterpriseServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with... methods, such as withDeadlineAfter, to return a
     * copy of the stub on the same channel with new CallOptions, leaving the original unchanged.
     */
    @Override
    protected EnterpriseServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new EnterpriseServiceStub(channel, callOptions);
    }

    @Override
    public void enterpriseSearchPayOrder(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> responseObserver) {
      // A fresh ClientCall is opened per invocation with the stub's current CallOptions; the
      // request is sent once and the single reply or failure status goes to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_ENTERPRISE_SEARCH_PAY_ORDER, getCallOptions()), request, responseObserver);
    }
  }

  public static class EnterpriseServiceBlockingStub extends io.grpc.stub.AbstractStub<EnterpriseServiceBlockingStub>
      implements EnterpriseServiceBlockingClient {
    private EnterpriseServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private EnterpriseServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected EnterpriseServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new EnterpriseServiceBlockingStub(channel, callOptions);
    }

    @Override
    public cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse enterpriseSearchPayOrder(cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request) {
      // Blocks until the reply arrives; a non-OK status is thrown as a StatusRuntimeException
      // rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_ENTERPRISE_SEARCH_PAY_ORDER, getCallOptions()), request);
    }
  }

  public static class EnterpriseServiceFutureStub extends io.grpc.stub.AbstractStub<EnterpriseServiceFutureStub>
      implements EnterpriseServiceFutureClient {
    private EnterpriseServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private EnterpriseServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected EnterpriseServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new EnterpriseServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> enterpriseSearchPayOrder(
        cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request) {
      // The future completes with the reply or fails with the call's status; cancelling it cancels
      // the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_ENTERPRISE_SEARCH_PAY_ORDER, getCallOptions()), request);
    }
  }

  /**
   * Wraps serviceImpl into a definition that a gRPC server can register; the one method is added
   * under SERVICE_NAME.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final EnterpriseService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_ENTERPRISE_SEARCH_PAY_ORDER,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest,
              cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.enterprise.Enterprise.EnterpriseSearchPayOrderResponse> responseObserver) {
              // The request is passed through unchanged, and completing responseObserver is left
              // entirely to the implementation.
              serviceImpl.enterpriseSearchPayOrder(request, responseObserver);
            }
          })).build();
  }
}
