/*
 * Defines the wire contract and the client and server plumbing for a remote service with four
 * unary gRPC calls over protobuf messages: checkRemain, getRedResult, openRed and openRedV1. The
 * static method descriptors hold each call's full name and its marshallers, and every stub and the
 * server binding refer to them. openRed and openRedV1 share request and response types, so only
 * their descriptors tell the two endpoints apart. Clients wrap a Channel in an async, blocking or
 * ListenableFuture stub, and each stub method opens a new call with the stub's options.
 * bindService routes each incoming call to the matching method of a HeliaoRobRedService
 * implementation.
 */
package cn.taltatra.heliao.idl.money.red;

import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainRequest;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultRequest;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.OpenRedRequest;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed.OpenRedResponse;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public class HeliaoRobRedServiceGrpc {

  /**
   * Private, so the class is never instantiated; every member is static.
   */
  private HeliaoRobRedServiceGrpc() {}

  /**
   * Must equal the service part of all four descriptors' full names, since bindService registers
   * them under it. For example, checkRemain travels as
   * cn.taltatra.heliao.idl.money.red.HeliaoRobRedService/checkRemain.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.red.HeliaoRobRedService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<CheckRemainRequest,
      CheckRemainResponse> METHOD_CHECK_REMAIN =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoRobRedService", "checkRemain"),
          ProtoUtils.marshaller(CheckRemainRequest.getDefaultInstance()),
          ProtoUtils.marshaller(CheckRemainResponse.getDefaultInstance()));
  /**
   * Uses the same request and response types as METHOD_OPEN_RED_V1, so the method name openRed is
   * the only thing that sends a call to this handler instead of openRedV1.
   */
  public static final MethodDescriptor<OpenRedRequest,
      OpenRedResponse> METHOD_OPEN_RED =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoRobRedService", "openRed"),
          ProtoUtils.marshaller(OpenRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(OpenRedResponse.getDefaultInstance()));
  /**
   * Marshallers are built from the default instances of GetRedResultRequest and
   * GetRedResultResponse, which serve as prototypes when bytes are parsed.
   */
  public static final MethodDescriptor<GetRedResultRequest,
      GetRedResultResponse> METHOD_GET_RED_RESULT =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoRobRedService", "getRedResult"),
          ProtoUtils.marshaller(GetRedResultRequest.getDefaultInstance()),
          ProtoUtils.marshaller(GetRedResultResponse.getDefaultInstance()));
  /**
   * Reuses the OpenRedRequest and OpenRedResponse marshallers. Only the name openRedV1 differs
   * from METHOD_OPEN_RED, so a stub method paired with the wrong descriptor still compiles yet
   * reaches the other server handler.
   */
  public static final MethodDescriptor<OpenRedRequest,
      OpenRedResponse> METHOD_OPEN_RED_V1 =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoRobRedService", "openRedV1"),
          ProtoUtils.marshaller(OpenRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(OpenRedResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoRobRedServiceStub newStub(Channel channel) {
    // The stub starts with default CallOptions. Deadlines and other options come from
    // AbstractStub's with* methods, which return new stubs through build.
    return new HeliaoRobRedServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoRobRedServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Calls through this stub block the calling thread until a reply arrives or the call fails.
    return new HeliaoRobRedServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoRobRedServiceFutureStub newFutureStub(
      Channel channel) {
    return new HeliaoRobRedServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 抢红包服务接口定义
   * </pre>
   */
  public static interface HeliaoRobRedService {

    /**
     * <pre>
     * 查询剩余红包
     * </pre>
     */
    public void checkRemain(CheckRemainRequest request,
        StreamObserver<CheckRemainResponse> responseObserver);

    /**
     * <pre>
     * 查询红包结果
     * </pre>
     */
    public void getRedResult(GetRedResultRequest request,
        StreamObserver<GetRedResultResponse> responseObserver);

    /**
     * <pre>
     *  抢红包接口
     * </pre>
     */
    public void openRed(OpenRedRequest request,
        StreamObserver<OpenRedResponse> responseObserver);

    /**
     * <pre>
     *  抢红包接口v1
     * </pre>
     */
    public void openRedV1(OpenRedRequest request,
        StreamObserver<OpenRedResponse> responseObserver);
  }

  /**
   * The same four calls as HeliaoRobRedService, each returning its response directly; the blocking
   * stub implements it.
   */
  public static interface HeliaoRobRedServiceBlockingClient {

    /**
     * <pre>
     * 查询剩余红包
     * </pre>
     */
    public CheckRemainResponse checkRemain(CheckRemainRequest request);

    /**
     * <pre>
     * 查询红包结果
     * </pre>
     */
    public GetRedResultResponse getRedResult(GetRedResultRequest request);

    /**
     * <pre>
     *  抢红包接口
     * </pre>
     */
    public OpenRedResponse openRed(OpenRedRequest request);

    /**
     * <pre>
     *  抢红包接口v1
     * </pre>
     */
    public OpenRedResponse openRedV1(OpenRedRequest request);
  }

  /**
   * Each call returns a ListenableFuture so callers can react without waiting; the future stub
   * implements it.
   */
  public static interface HeliaoRobRedServiceFutureClient {

    /**
     * <pre>
     * 查询剩余红包
     * </pre>
     */
    public ListenableFuture<CheckRemainResponse> checkRemain(
        CheckRemainRequest request);

    /**
     * <pre>
     * 查询红包结果
     * </pre>
     */
    public ListenableFuture<GetRedResultResponse> getRedResult(
        GetRedResultRequest request);

    /**
     * <pre>
     *  抢红包接口
     * </pre>
     */
    public ListenableFuture<OpenRedResponse> openRed(
        OpenRedRequest request);

    /**
     * <pre>
     *  抢红包接口v1
     * </pre>
     */
    public ListenableFuture<OpenRedResponse> openRedV1(
        OpenRedRequest request);
  }

  /**
   * Async client: its methods return at once and report the single response, or the error, to the
   * caller's observer.
   */
  public static class HeliaoRobRedServiceStub extends AbstractStub<HeliaoRobRedServiceStub>
      implements HeliaoRobRedService {
    private HeliaoRobRedServiceStub(Channel channel) {
      super(channel);
    }

    private HeliaoRobRedServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoRobRedServiceStub build(Channel channel,
        CallOptions callOptions) {
      // Called by AbstractStub whenever options change. It returns the same concrete type carrying
      // the new channel and options, so a configured copy keeps all four call methods.
      return new HeliaoRobRedServiceStub(channel, callOptions);
    }

    @Override
    public void checkRemain(CheckRemainRequest request,
        StreamObserver<CheckRemainResponse> responseObserver) {
      // Each invocation opens a fresh ClientCall with the stub's current options. The observer
      // receives onNext then onCompleted, or onError with the failing status.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_REMAIN, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getRedResult(GetRedResultRequest request,
        StreamObserver<GetRedResultResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_RED_RESULT, getCallOptions()), request, responseObserver);
    }

    @Override
    public void openRed(OpenRedRequest request,
        StreamObserver<OpenRedResponse> responseObserver) {
      // Sends under METHOD_OPEN_RED. The request type is the same one openRedV1 accepts, so this
      // descriptor choice alone decides the server handler.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void openRedV1(OpenRedRequest request,
        StreamObserver<OpenRedResponse> responseObserver) {
      // Identical to openRed except for METHOD_OPEN_RED_V1, which routes the same message to the
      // openRedV1 handler.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED_V1, getCallOptions()), request, responseObserver);
    }
  }

  public static class HeliaoRobRedServiceBlockingStub extends AbstractStub<HeliaoRobRedServiceBlockingStub>
      implements HeliaoRobRedServiceBlockingClient {
    private HeliaoRobRedServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private HeliaoRobRedServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoRobRedServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      // Must return this blocking type so that with* calls keep the blocking methods and their new
      // options.
      return new HeliaoRobRedServiceBlockingStub(channel, callOptions);
    }

    @Override
    public CheckRemainResponse checkRemain(CheckRemainRequest request) {
      // Blocks until the reply arrives. A failed call is thrown as a StatusRuntimeException
      // instead of being returned.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_REMAIN, getCallOptions()), request);
    }

    @Override
    public GetRedResultResponse getRedResult(GetRedResultRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_RED_RESULT, getCallOptions()), request);
    }

    @Override
    public OpenRedResponse openRed(OpenRedRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED, getCallOptions()), request);
    }

    @Override
    public OpenRedResponse openRedV1(OpenRedRequest request) {
      // Same message types as openRed above; only the descriptor, and so the server handler,
      // differs.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED_V1, getCallOptions()), request);
    }
  }

  public static class HeliaoRobRedServiceFutureStub extends AbstractStub<HeliaoRobRedServiceFutureStub>
      implements HeliaoRobRedServiceFutureClient {
    private HeliaoRobRedServiceFutureStub(Channel channel) {
      super(channel);
    }

    private HeliaoRobRedServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoRobRedServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      // Keeps the future type when options change, so configured copies still return
      // ListenableFutures.
      return new HeliaoRobRedServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<CheckRemainResponse> checkRemain(
        CheckRemainRequest request) {
      // Returns immediately; the future completes with the response or fails with the call's
      // status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_REMAIN, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<GetRedResultResponse> getRedResult(
        GetRedResultRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_RED_RESULT, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<OpenRedResponse> openRed(
        OpenRedRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<OpenRedResponse> openRedV1(
        OpenRedRequest request) {
      // Targets METHOD_OPEN_RED_V1; the future resolves the same way as for openRed.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_OPEN_RED_V1, getCallOptions()), request);
    }
  }

  /**
   * Builds the server definition from one handler per descriptor. Each handler forwards the
   * request and observer to serviceImpl, which must end every call with onNext plus onCompleted or
   * with onError.
   */
  public static ServerServiceDefinition bindService(
      final HeliaoRobRedService serviceImpl) {
    // Registration order differs from the interface order (checkRemain, openRed, getRedResult,
    // openRedV1) but has no effect, because the server dispatches by full method name. Each
    // descriptor appears once, since the builder rejects a name registered twice.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(METHOD_CHECK_REMAIN,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    CheckRemainRequest,
                    CheckRemainResponse>() {
                  @Override
                  public void invoke(
                      CheckRemainRequest request,
                      StreamObserver<CheckRemainResponse> responseObserver) {
                    serviceImpl.checkRemain(request, responseObserver);
                  }
                })).addMethod(METHOD_OPEN_RED,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    OpenRedRequest,
                    OpenRedResponse>() {
                  @Override
                  public void invoke(
                      OpenRedRequest request,
                      StreamObserver<OpenRedResponse> responseObserver) {
                    // The openRed descriptor leads to serviceImpl.openRed, even though the message
                    // types match openRedV1.
                    serviceImpl.openRed(request, responseObserver);
                  }
                })).addMethod(METHOD_GET_RED_RESULT,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    GetRedResultRequest,
                    GetRedResultResponse>() {
                  @Override
                  public void invoke(
                      GetRedResultRequest request,
                      StreamObserver<GetRedResultResponse> responseObserver) {
                    serviceImpl.getRedResult(request, responseObserver);
                  }
                })).addMethod(METHOD_OPEN_RED_V1,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    OpenRedRequest,
                    OpenRedResponse>() {
                  @Override
                  public void invoke(
                      OpenRedRequest request,
                      StreamObserver<OpenRedResponse> responseObserver) {
                    // The openRedV1 descriptor leads to its own method, so the implementation can
                    // treat the two versions differently.
                    serviceImpl.openRedV1(request, responseObserver);
                  }
                })).build();
  }
}
