/*
 * Client and server wiring for a unary-only gRPC service with two calls, each with its own message
 * pair: RecommendRequest answered by RecommendReponse, and WeixinRequest answered by
 * WeixinResponse. The static descriptors carry each call's routed name and the protobuf
 * marshallers built from the message default instances. The callback, blocking and future stubs
 * open a new call per invocation through those descriptors. bindService connects the same
 * descriptors to a RegisterStepService implementation on the server side.
 */
package cn.taltatra.heliao.idl.register;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class RegisterStepServiceGrpc {

  /**
   * No instances; the class only groups static descriptors, factories and nested types.
   */
  private RegisterStepServiceGrpc() {}

  /**
   * bindService uses this name for the server definition, and it matches the service part written
   * into both descriptors below.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.register.RegisterStepService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<RegisterStep.RecommendRequest,
      RegisterStep.RecommendReponse> METHOD_RECOMMEND_CONTACTS =
      MethodDescriptor.<RegisterStep.RecommendRequest, RegisterStep.RecommendReponse>create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.register.RegisterStepService", "recommendContacts"),
          ProtoUtils.marshaller(RegisterStep.RecommendRequest.getDefaultInstance()),
          ProtoUtils.marshaller(RegisterStep.RecommendReponse.getDefaultInstance()));
  /**
   * Unlike the descriptor above, this one has its own request and response types, so its
   * marshallers differ too. The routed name comes out as
   * "cn.taltatra.heliao.idl.register.RegisterStepService/recommendWeixinAccount", and both client
   * and server must use it exactly.
   */
  public static final MethodDescriptor<RegisterStep.WeixinRequest,
      RegisterStep.WeixinResponse> METHOD_RECOMMEND_WEIXIN_ACCOUNT =
      MethodDescriptor.<RegisterStep.WeixinRequest, RegisterStep.WeixinResponse>create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.register.RegisterStepService", "recommendWeixinAccount"),
          ProtoUtils.marshaller(RegisterStep.WeixinRequest.getDefaultInstance()),
          ProtoUtils.marshaller(RegisterStep.WeixinResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RegisterStepServiceStub newStub(io.grpc.Channel channel) {
    // Callback-style stub on the given channel with default call options; each invocation returns
    // at once.
    return new RegisterStepServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RegisterStepServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub ties up the calling thread for the duration of each call.
    return new RegisterStepServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RegisterStepServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub returns a Guava ListenableFuture per call, which callers can chain or wait
    // on.
    return new RegisterStepServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 通信录接口
   * </pre>
   */
  public static interface RegisterStepService {

    /**
     * <pre>
     * 手机通讯录
     * </pre>
     */
    public void recommendContacts(RegisterStep.RecommendRequest request,
        io.grpc.stub.StreamObserver<RegisterStep.RecommendReponse> responseObserver);

    /**
     * <pre>
     * 微信通讯录
     * </pre>
     */
    public void recommendWeixinAccount(RegisterStep.WeixinRequest request,
        io.grpc.stub.StreamObserver<RegisterStep.WeixinResponse> responseObserver);
  }

  /**
   * Synchronous view of the two calls: each returns its response message directly or throws on
   * failure.
   */
  public static interface RegisterStepServiceBlockingClient {

    /**
     * <pre>
     * 手机通讯录
     * </pre>
     */
    public RegisterStep.RecommendReponse recommendContacts(RegisterStep.RecommendRequest request);

    /**
     * <pre>
     * 微信通讯录
     * </pre>
     */
    public RegisterStep.WeixinResponse recommendWeixinAccount(RegisterStep.WeixinRequest request);
  }

  /**
   * Future view of the two calls; the future completes exceptionally instead of throwing when a
   * call fails.
   */
  public static interface RegisterStepServiceFutureClient {

    /**
     * <pre>
     * 手机通讯录
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RegisterStep.RecommendReponse> recommendContacts(
        RegisterStep.RecommendRequest request);

    /**
     * <pre>
     * 微信通讯录
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RegisterStep.WeixinResponse> recommendWeixinAccount(
        RegisterStep.WeixinRequest request);
  }

  /**
   * The stub is immutable: changing deadlines or other options yields a new instance through build
   * rather than altering this one.
   */
  public static class RegisterStepServiceStub extends io.grpc.stub.AbstractStub<RegisterStepServiceStub>
      implements RegisterStepService {
    private RegisterStepServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RegisterStepServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps derived stubs of this concrete type so the with-methods of AbstractStub return a
     * RegisterStepServiceStub.
     */
    @Override
    protected RegisterStepServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RegisterStepServiceStub(channel, callOptions);
    }

    @Override
    public void recommendContacts(RegisterStep.RecommendRequest request,
        io.grpc.stub.StreamObserver<RegisterStep.RecommendReponse> responseObserver) {
      // Every call gets a fresh ClientCall with the current call options. The observer sees one
      // onNext followed by onCompleted, or a single onError.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_CONTACTS, getCallOptions()), request, responseObserver);
    }

    @Override
    public void recommendWeixinAccount(RegisterStep.WeixinRequest request,
        io.grpc.stub.StreamObserver<RegisterStep.WeixinResponse> responseObserver) {
      // Same pattern as recommendContacts, but it uses the Weixin descriptor, so the request and
      // response are the Weixin message types.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_WEIXIN_ACCOUNT, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method blocks until the single response arrives.
   */
  public static class RegisterStepServiceBlockingStub extends io.grpc.stub.AbstractStub<RegisterStepServiceBlockingStub>
      implements RegisterStepServiceBlockingClient {
    private RegisterStepServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RegisterStepServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RegisterStepServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RegisterStepServiceBlockingStub(channel, callOptions);
    }

    @Override
    public RegisterStep.RecommendReponse recommendContacts(RegisterStep.RecommendRequest request) {
      // On a non-OK status, blockingUnaryCall throws a StatusRuntimeException rather than
      // returning null.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_CONTACTS, getCallOptions()), request);
    }

    @Override
    public RegisterStep.WeixinResponse recommendWeixinAccount(RegisterStep.WeixinRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_WEIXIN_ACCOUNT, getCallOptions()), request);
    }
  }

  /**
   * Non-blocking stub whose results are futures rather than observer callbacks.
   */
  public static class RegisterStepServiceFutureStub extends io.grpc.stub.AbstractStub<RegisterStepServiceFutureStub>
      implements RegisterStepServiceFutureClient {
    private RegisterStepServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RegisterStepServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RegisterStepServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RegisterStepServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RegisterStep.RecommendReponse> recommendContacts(
        RegisterStep.RecommendRequest request) {
      // The future holds the single response. Cancelling it also cancels the call, and a failed
      // call completes it with the status exception.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_CONTACTS, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RegisterStep.WeixinResponse> recommendWeixinAccount(
        RegisterStep.WeixinRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RECOMMEND_WEIXIN_ACCOUNT, getCallOptions()), request);
    }
  }

  /**
   * Produces the server definition under SERVICE_NAME and maps each descriptor to the matching
   * serviceImpl method. A server uses this to expose both calls.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final RegisterStepService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_RECOMMEND_CONTACTS,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                RegisterStep.RecommendRequest,
                RegisterStep.RecommendReponse>() {
              @Override
              public void invoke(
                  RegisterStep.RecommendRequest request,
                  io.grpc.stub.StreamObserver<RegisterStep.RecommendReponse> responseObserver) {
                // The handler receives the parsed request and must close the call through
                // responseObserver with onNext then onCompleted, or with onError.
                serviceImpl.recommendContacts(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_RECOMMEND_WEIXIN_ACCOUNT,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                RegisterStep.WeixinRequest,
                RegisterStep.WeixinResponse>() {
              @Override
              public void invoke(
                  RegisterStep.WeixinRequest request,
                  io.grpc.stub.StreamObserver<RegisterStep.WeixinResponse> responseObserver) {
                // The Weixin call is delegated the same way, with its own message types, so the
                // two handlers never share request objects.
                serviceImpl.recommendWeixinAccount(request, responseObserver);
              }
            }))
        .build();
  }
}
