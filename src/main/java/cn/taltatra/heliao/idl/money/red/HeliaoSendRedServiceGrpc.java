/*
 * Declares the client and server bindings for a unary gRPC service with six calls: two that fetch
 * configuration, three that send, and one that pays. Each call has a MethodDescriptor that fixes
 * its wire path and its protobuf request and response types. Three client stubs turn a local
 * method call into a call on a shared Channel: one async, one blocking and one future-based.
 * bindService does the same on the server side, routing each incoming path to the matching method
 * of a HeliaoSendRedService implementation. Nothing here holds mutable state; a stub carries only
 * its Channel and its CallOptions.
 */
package cn.taltatra.heliao.idl.money.red;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * Only a holder for static descriptors, factories, nested types and bindService; all behaviour
 * comes from the grpc-java ClientCalls and ServerCalls helpers that it delegates to.
 */
public class HeliaoSendRedServiceGrpc {

  /**
   * The private constructor keeps anyone from creating an instance, so every member is reached
   * statically.
   */
  private HeliaoSendRedServiceGrpc() {}

  /**
   * The service name and the method names form the wire path, as in
   * "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService/redConfig". Client and server only meet
   * when both build the same path, so a rename here breaks calls to servers or clients that keep
   * the old name.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> METHOD_RED_CONFIG =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "redConfig"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse.getDefaultInstance()));
  /**
   * The response type RedConfigResponse is shared with redConfig, and only the request type
   * differs, so a client can switch between the two calls without changing how it reads the reply.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> METHOD_RED_CONFIG_V2 =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "redConfigV2"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse.getDefaultInstance()));
  /**
   * Each descriptor spells out the service name as a literal instead of using SERVICE_NAME, so all
   * six copies and the constant must be kept identical. For example, this one resolves to
   * "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService/sendRed", and a change to one copy
   * alone would move only this call to a different path.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> METHOD_SEND_RED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "sendRed"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse.getDefaultInstance()));
  /**
   * The request type SendRedRequest is the same as for sendRed, but the reply is
   * SendRedV2Response. The method name alone therefore picks which response parser the client
   * uses, and a server must answer this path with the V2 message.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> METHOD_SEND_RED_V2 =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "sendRedV2"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response.getDefaultInstance()));
  /**
   * This call takes its own SendRedV3Request but returns the same SendRedV2Response as sendRedV2.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> METHOD_SEND_RED_V3 =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "sendRedV3"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response.getDefaultInstance()));
  /**
   * Like the others, this uses MethodType.UNARY, which tells the library to expect exactly one
   * request and one response; the marshallers take the default instance of each message so they
   * can parse bytes into that type.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> METHOD_PAY_RED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.red.HeliaoSendRedService", "payRed"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoSendRedServiceStub newStub(io.grpc.Channel channel) {
    // Each factory only wraps the given Channel with default CallOptions. Stubs are cheap and may
    // share one Channel; closing that Channel is the caller's job, since no stub owns it.
    return new HeliaoSendRedServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoSendRedServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Use this on threads that may block: each call waits until the server replies or the call
    // fails.
    return new HeliaoSendRedServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static HeliaoSendRedServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Use this when the caller wants a ListenableFuture it can chain or wait on instead of a
    // callback observer.
    return new HeliaoSendRedServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendRedService {

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public void redConfig(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver);

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public void redConfigV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public void sendRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> responseObserver);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public void sendRedV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public void sendRedV3(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver);

    /**
     * <pre>
     * 红包支付
     * </pre>
     */
    public void payRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> responseObserver);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendRedServiceBlockingClient {

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse redConfig(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request);

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse redConfigV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse sendRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response sendRedV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response sendRedV3(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request);

    /**
     * <pre>
     * 红包支付
     * </pre>
     */
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse payRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request);
  }

  /**
   * <pre>
   * 发红包
   * </pre>
   */
  public static interface HeliaoSendRedServiceFutureClient {

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> redConfig(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request);

    /**
     * <pre>
     * 获取红包配置信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> redConfigV2(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> sendRed(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> sendRedV2(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request);

    /**
     * <pre>
     * 发送红包
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> sendRedV3(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request);

    /**
     * <pre>
     * 红包支付
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> payRed(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request);
  }

  /**
   * Async stub that implements the same HeliaoSendRedService interface that bindService accepts.
   * Its methods return at once, and the results arrive later through the StreamObserver.
   */
  public static class HeliaoSendRedServiceStub extends io.grpc.stub.AbstractStub<HeliaoSendRedServiceStub>
      implements HeliaoSendRedService {
    /**
     * Both constructors are private, so outside code gets instances only from newStub or from the
     * with... methods of AbstractStub, which go through build.
     */
    private HeliaoSendRedServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Takes the CallOptions, such as a deadline or compression, that every call made from this
     * instance will carry.
     */
    private HeliaoSendRedServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever an option is changed, for example by withDeadlineAfter,
     * and returns the new stub while the old one stays as it was. A deadline set that way is fixed
     * at the moment it is set, so a stub kept and reused later may already be past its deadline.
     */
    @Override
    protected HeliaoSendRedServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendRedServiceStub(channel, callOptions);
    }

    /**
     * Each call opens a fresh ClientCall on the shared Channel with this stub's options, sends the
     * one request and half-closes. The observer then gets onNext followed by onCompleted, or
     * onError with the failing status.
     */
    @Override
    public void redConfig(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG, getCallOptions()), request, responseObserver);
    }

    /**
     * Same flow as redConfig, but on the redConfigV2 path with a RedConfigV2Request; the reply is
     * read as the same RedConfigResponse type.
     */
    @Override
    public void redConfigV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG_V2, getCallOptions()), request, responseObserver);
    }

    /**
     * The observer callbacks run on the Channel's executor rather than on the thread that called
     * this method, so code in them must not assume the caller's thread.
     */
    @Override
    public void sendRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_RED, getCallOptions()), request, responseObserver);
    }

    /**
     * The request type is the same as for sendRed, but the descriptor routes to sendRedV2 and
     * parses the reply as SendRedV2Response.
     */
    @Override
    public void sendRedV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V2, getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a SendRedV3Request and delivers a SendRedV2Response to the observer.
     */
    @Override
    public void sendRedV3(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V3, getCallOptions()), request, responseObserver);
    }

    /**
     * This method returns before the server has replied, so the payment result is known only once
     * the observer is called.
     */
    @Override
    public void payRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PAY_RED, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method sends its request and holds the calling thread until the single
   * reply comes back or the call fails.
   */
  public static class HeliaoSendRedServiceBlockingStub extends io.grpc.stub.AbstractStub<HeliaoSendRedServiceBlockingStub>
      implements HeliaoSendRedServiceBlockingClient {
    /**
     * Private, like the other stubs, so instances come only from newBlockingStub or from build.
     */
    private HeliaoSendRedServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Carries the CallOptions that every call made from this instance will use; without a deadline
     * a blocking call can wait as long as the server takes.
     */
    private HeliaoSendRedServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy with the new options, so changing a deadline on one instance does not affect
     * other code sharing the original stub.
     */
    @Override
    protected HeliaoSendRedServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendRedServiceBlockingStub(channel, callOptions);
    }

    /**
     * Returns the reply directly; a non-OK status from the server or the transport is thrown as a
     * StatusRuntimeException instead of being returned.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse redConfig(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG, getCallOptions()), request);
    }

    /**
     * Same as redConfig, but on the redConfigV2 path with its own request type.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse redConfigV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG_V2, getCallOptions()), request);
    }

    /**
     * On failure nothing is returned, so a caller that must tell a rejected send apart from a
     * transport error has to read the Status carried by the exception.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse sendRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_RED, getCallOptions()), request);
    }

    /**
     * Shares SendRedRequest with sendRed; only the path and the parsed response type,
     * SendRedV2Response, differ.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response sendRedV2(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V2, getCallOptions()), request);
    }

    /**
     * Blocks like the other methods and returns the same SendRedV2Response type as sendRedV2.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response sendRedV3(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V3, getCallOptions()), request);
    }

    /**
     * If the calling thread is interrupted while it waits, the call is cancelled and the wait ends
     * with an exception instead of a reply.
     */
    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse payRed(cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_PAY_RED, getCallOptions()), request);
    }
  }

  /**
   * Future stub: each method starts the call at once and hands back a ListenableFuture that
   * completes with the reply or fails with the call's status.
   */
  public static class HeliaoSendRedServiceFutureStub extends io.grpc.stub.AbstractStub<HeliaoSendRedServiceFutureStub>
      implements HeliaoSendRedServiceFutureClient {
    /**
     * Instances come only from newFutureStub or from build, as with the other stubs.
     */
    private HeliaoSendRedServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Carries the CallOptions that every call made from this instance will use.
     */
    private HeliaoSendRedServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Supplies the copy that AbstractStub returns when an option such as a deadline or an executor
     * is changed.
     */
    @Override
    protected HeliaoSendRedServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new HeliaoSendRedServiceFutureStub(channel, callOptions);
    }

    /**
     * Cancelling the returned future also cancels the call on the wire; a failed call completes
     * the future with a StatusRuntimeException as its cause.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> redConfig(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG, getCallOptions()), request);
    }

    /**
     * Same pattern as redConfig for the V2 request, completing with a RedConfigResponse.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> redConfigV2(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RED_CONFIG_V2, getCallOptions()), request);
    }

    /**
     * The call is already running when the future is returned, so dropping the future without
     * cancelling it does not stop the send.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> sendRed(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_RED, getCallOptions()), request);
    }

    /**
     * Completes with SendRedV2Response even though the request type matches the one used by
     * sendRed.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> sendRedV2(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V2, getCallOptions()), request);
    }

    /**
     * Completes with the same SendRedV2Response type as sendRedV2, but takes the V3 request.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> sendRedV3(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_RED_V3, getCallOptions()), request);
    }

    /**
     * Listeners added to the future run on the executor they are registered with, not necessarily
     * on the caller's thread.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> payRed(
        cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PAY_RED, getCallOptions()), request);
    }
  }

  /**
   * Builds the server-side table that maps each of the six method paths to a handler. The result
   * is passed to a server builder; the same implementation object serves every call, possibly from
   * many threads at once, so any state it holds must tolerate concurrent use.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final HeliaoSendRedService serviceImpl) {
    // Each descriptor's service part must equal SERVICE_NAME for the builder to accept it, which
    // is another reason the literals in the descriptors and the constant must stay identical.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_RED_CONFIG,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse>() {
              // ServerCalls.asyncUnaryCall waits for the single request and then calls invoke with
              // it. The implementation must finish the call by calling onNext once and then
              // onCompleted, or by calling onError; if it does neither, the client waits until its
              // deadline.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver) {
                // invoke may return before the reply is sent, so the implementation can complete
                // the observer later from another thread.
                serviceImpl.redConfig(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_RED_CONFIG_V2,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse>() {
              // Routes the redConfigV2 path to the method of the same name, passing its
              // RedConfigV2Request and an observer typed for RedConfigResponse.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigV2Request request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.RedConfigResponse> responseObserver) {
                // Passes the request and observer through unchanged; any check on the request is
                // left to the implementation.
                serviceImpl.redConfigV2(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEND_RED,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse>() {
              // Because sendRed and sendRedV2 receive the same request type, only this path
              // mapping decides which of the two implementation methods runs.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedResponse> responseObserver) {
                // An exception thrown here instead of a call to onError is turned by the library
                // into an error status for the client.
                serviceImpl.sendRed(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEND_RED_V2,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response>() {
              // Routes the sendRedV2 path; its observer only accepts SendRedV2Response, which
              // matches the marshaller in METHOD_SEND_RED_V2.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver) {
                // Passes the request and observer through unchanged to the implementation's
                // sendRedV2 method.
                serviceImpl.sendRedV2(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEND_RED_V3,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response>() {
              // Routes the sendRedV3 path with its own request type, answering with the same
              // response type as sendRedV2.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV3Request request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.SendRedV2Response> responseObserver) {
                // Passes the request and observer through unchanged to the implementation's
                // sendRedV3 method.
                serviceImpl.sendRedV3(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_PAY_RED,
          ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest,
                cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse>() {
              // Last entry: after it, build returns the finished definition, which holds all six
              // paths.
              @Override
              public void invoke(
                  cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedRequest request,
                  io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoSendRed.PayRedResponse> responseObserver) {
                // As with every handler here, the payment outcome reaches the client only through
                // this observer.
                serviceImpl.payRed(request, responseObserver);
              }
            }))
        .build();
  }
}
