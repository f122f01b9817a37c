/*
 * Provides the gRPC client stubs and the server binding for a service with three unary methods:
 * moduleList, moduleListV2 and clickModule. Three static method descriptors hold each method's
 * full wire name and its protobuf request and response marshallers. The three stub classes
 * (callback, blocking and future style) each open a new call on their channel with one of those
 * descriptors and the stub's current call options. bindService routes incoming calls for the same
 * descriptors to a server-side implementation. moduleList and moduleListV2 share their message
 * types and differ only in the method name sent on the wire.
 */
package cn.taltatra.heliao.idl.config;

import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * <pre>
 * 获取APP模块配置列表
 * </pre>
 */
public class ModuleConfigServiceGrpc {

  /**
   * The private constructor keeps this class a holder of static members, so it is never
   * instantiated.
   */
  private ModuleConfigServiceGrpc() {}

  /**
   * This name must match the service part of every descriptor's full name and the name passed to
   * bindService, because the same literal is repeated there rather than read from this constant.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.config.ModuleConfigService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest,
      cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> METHOD_MODULE_LIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.config.ModuleConfigService", "moduleList"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest.getDefaultInstance()),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse.getDefaultInstance()));
  /**
   * This reuses the marshallers of METHOD_MODULE_LIST; only the full name differs
   * ("cn.taltatra.heliao.idl.config.ModuleConfigService/moduleListV2", since
   * generateFullMethodName joins service and method with a slash). That name is how the server
   * tells the two list calls apart.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest,
      cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> METHOD_MODULE_LIST_V2 =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.config.ModuleConfigService", "moduleListV2"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest.getDefaultInstance()),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse.getDefaultInstance()));
  /**
   * The request and response default instances give the protobuf marshallers the message type, so
   * they can parse incoming bytes into ClickModuleRequest and ClickModuleResponse.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest,
      cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> METHOD_CLICK_MODULE =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.config.ModuleConfigService", "clickModule"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest.getDefaultInstance()),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ModuleConfigServiceStub newStub(io.grpc.Channel channel) {
    // Each call returns a new stub over the given channel with default call options. Per-call
    // settings such as deadlines are added later through the AbstractStub copy methods.
    return new ModuleConfigServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ModuleConfigServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Returns a stub whose methods hold the calling thread until the single response or an error
    // arrives.
    return new ModuleConfigServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ModuleConfigServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Returns a stub whose methods return at once with a ListenableFuture for the single response.
    return new ModuleConfigServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 获取APP模块配置列表
   * </pre>
   */
  public static interface ModuleConfigService {

    /**
     * <pre>
     * 获取APP模块配置列表
     * </pre>
     */
    public void moduleList(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver);

    /**
     * <pre>
     * 获取APP模块配置列表-最新
     * </pre>
     */
    public void moduleListV2(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver);

    /**
     * <pre>
     * 统计模块点击
     * </pre>
     */
    public void clickModule(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> responseObserver);
  }

  /**
   * <pre>
   * 获取APP模块配置列表
   * </pre>
   */
  public static interface ModuleConfigServiceBlockingClient {

    /**
     * <pre>
     * 获取APP模块配置列表
     * </pre>
     */
    public cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse moduleList(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request);

    /**
     * <pre>
     * 获取APP模块配置列表-最新
     * </pre>
     */
    public cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse moduleListV2(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request);

    /**
     * <pre>
     * 统计模块点击
     * </pre>
     */
    public cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse clickModule(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request);
  }

  /**
   * <pre>
   * 获取APP模块配置列表
   * </pre>
   */
  public static interface ModuleConfigServiceFutureClient {

    /**
     * <pre>
     * 获取APP模块配置列表
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> moduleList(
        cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request);

    /**
     * <pre>
     * 获取APP模块配置列表-最新
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> moduleListV2(
        cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request);

    /**
     * <pre>
     * 统计模块点击
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> clickModule(
        cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request);
  }

  /**
   * Callback-style client: each method returns immediately, and the outcome is pushed to the
   * caller's StreamObserver on a gRPC thread.
   */
  public static class ModuleConfigServiceStub extends io.grpc.stub.AbstractStub<ModuleConfigServiceStub>
      implements ModuleConfigService {
    private ModuleConfigServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ModuleConfigServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build from its with-methods (for example withDeadline) to produce a copy
     * that keeps the same channel and carries the new options. This is why every subclass needs
     * the two-argument constructor.
     */
    @java.lang.Override
    protected ModuleConfigServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ModuleConfigServiceStub(channel, callOptions);
    }

    @java.lang.Override
    public void moduleList(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver) {
      // asyncUnaryCall sends the one request, then calls onNext once and onCompleted on success,
      // or onError alone on failure.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void moduleListV2(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver) {
      // This is the same call shape as moduleList, but it goes through the V2 descriptor, so the
      // server dispatches it to moduleListV2.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST_V2, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void clickModule(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> responseObserver) {
      // A new ClientCall is created for every invocation, so one stub can issue any number of
      // concurrent calls.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CLICK_MODULE, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each method returns the response directly.
   */
  public static class ModuleConfigServiceBlockingStub extends io.grpc.stub.AbstractStub<ModuleConfigServiceBlockingStub>
      implements ModuleConfigServiceBlockingClient {
    private ModuleConfigServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ModuleConfigServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ModuleConfigServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ModuleConfigServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse moduleList(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request) {
      // blockingUnaryCall waits for the reply on the calling thread. A failed call surfaces as a
      // StatusRuntimeException thrown from this method rather than through a callback.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST, getCallOptions()), request);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse moduleListV2(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST_V2, getCallOptions()), request);
    }

    @java.lang.Override
    public cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse clickModule(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CLICK_MODULE, getCallOptions()), request);
    }
  }

  /**
   * Future-style client, suited to callers that compose results with ListenableFuture listeners.
   */
  public static class ModuleConfigServiceFutureStub extends io.grpc.stub.AbstractStub<ModuleConfigServiceFutureStub>
      implements ModuleConfigServiceFutureClient {
    private ModuleConfigServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ModuleConfigServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ModuleConfigServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ModuleConfigServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取APP模块配置列表
     * </pre>
     */
    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> moduleList(
        cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request) {
      // futureUnaryCall starts the call and returns a future that completes with the response, or
      // fails with the call's status exception. Cancelling the future cancels the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST, getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取APP模块配置列表-最新
     * </pre>
     */
    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> moduleListV2(
        cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MODULE_LIST_V2, getCallOptions()), request);
    }

    /**
     * <pre>
     * 统计模块点击
     * </pre>
     */
    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> clickModule(
        cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CLICK_MODULE, getCallOptions()), request);
    }
  }

  /**
   * Binds each unary method of the service to the given implementation.
   */
  public static ServerServiceDefinition bindService(
      final ModuleConfigService serviceImpl) {
    // The builder's service name has to equal the service part of each added descriptor's full
    // name; addMethod rejects a descriptor whose name does not match. Each of the three methods is
    // registered as a unary handler.
    return ServerServiceDefinition.builder("cn.taltatra.heliao.idl.config.ModuleConfigService")
        .addMethod(
          METHOD_MODULE_LIST,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest,
              cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse>() {
              @java.lang.Override
              public void invoke(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
                  StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver) {
                // The request is passed through unchanged. The implementation must finish the call
                // itself, with onNext then onCompleted, or with onError; otherwise the client
                // waits until its deadline, if any.
                serviceImpl.moduleList(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MODULE_LIST_V2,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest,
              cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse>() {
              @java.lang.Override
              public void invoke(cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListRequest request,
                  StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ModuleListResponse> responseObserver) {
                // Although it has the same message types as moduleList, this handler is keyed by
                // the V2 descriptor, so only moduleListV2 calls reach serviceImpl.moduleListV2.
                serviceImpl.moduleListV2(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_CLICK_MODULE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest,
              cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse>() {
              @java.lang.Override
              public void invoke(cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleRequest request,
                  StreamObserver<cn.taltatra.heliao.idl.config.ModuleConfig.ClickModuleResponse> responseObserver) {
                // Click requests go to serviceImpl.clickModule under the same completion rule:
                // exactly one response followed by completion, or a single error.
                serviceImpl.clickModule(request, responseObserver);
              }
            }))
        .build();
  }
}
