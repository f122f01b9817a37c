/*
 * Defines the wire contract and the client and server plumbing for a remote service with two unary
 * gRPC calls, addFriendRedConfig and sendAddFriendRed, carrying protobuf messages. Two static
 * method descriptors hold each call's full name and the marshallers that turn its messages into
 * bytes and back, and every stub and the server binding refer to them. Clients wrap a Channel in
 * one of three stubs: async with a StreamObserver, blocking, or ListenableFuture-based. Each stub
 * method opens a new call on that channel with the stub's current options. On the server side,
 * bindService pairs each descriptor with the matching method of a HeliaoAddFriendRedService
 * implementation.
 */
package cn.taltatra.heliao.idl.money.red;

import cn.taltatra.heliao.idl.money.red.AddFriendRed.AddFriendRedConfigRequest;
import cn.taltatra.heliao.idl.money.red.AddFriendRed.AddFriendRedConfigResponse;
import cn.taltatra.heliao.idl.money.red.AddFriendRed.SendAddFriendRedRequest;
import cn.taltatra.heliao.idl.money.red.AddFriendRed.SendAddFriendRedResponse;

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

public class HeliaoAddFriendRedServiceGrpc {

  /**
   * Private, so the class is never instantiated; every member is static and is reached through the
   * class name.
   */
  private HeliaoAddFriendRedServiceGrpc() {}

  /**
   * Must match the service part of both descriptors' full names, because bindService registers the
   * methods under this name. The server routes by full name, so changing one string without the
   * other stops the two sides from finding each other.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<AddFriendRedConfigRequest,
      AddFriendRedConfigResponse> METHOD_ADD_FRIEND_RED_CONFIG =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedService", "addFriendRedConfig"),
          ProtoUtils.marshaller(AddFriendRedConfigRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriendRedConfigResponse.getDefaultInstance()));
  /**
   * The full name is the service name, a slash and the method name, as in
   * cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedService/sendAddFriendRed. Each marshaller
   * parses incoming bytes using the message type's default instance as its prototype.
   */
  public static final MethodDescriptor<SendAddFriendRedRequest,
      SendAddFriendRedResponse> METHOD_SEND_ADD_FRIEND_RED =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName("cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedService", "sendAddFriendRed"),
          ProtoUtils.marshaller(SendAddFriendRedRequest.getDefaultInstance()),
          ProtoUtils.marshaller(SendAddFriendRedResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoAddFriendRedServiceStub newStub(Channel channel) {
    // The stub starts with default CallOptions. Deadlines and other options are added later
    // through AbstractStub's with* methods, each of which returns a new stub made by build.
    return new HeliaoAddFriendRedServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoAddFriendRedServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Calls made through this stub hold the calling thread until the server replies or the call
    // fails.
    return new HeliaoAddFriendRedServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoAddFriendRedServiceFutureStub newFutureStub(
      Channel channel) {
    return new HeliaoAddFriendRedServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 加好友红包服务
   * </pre>
   */
  public static interface HeliaoAddFriendRedService {

    /**
     * <pre>
     * 加好友红包配置
     * </pre>
     */
    public void addFriendRedConfig(AddFriendRedConfigRequest request,
        StreamObserver<AddFriendRedConfigResponse> responseObserver);

    /**
     * <pre>
     * 发送加好友红包
     * </pre>
     */
    public void sendAddFriendRed(SendAddFriendRedRequest request,
        StreamObserver<SendAddFriendRedResponse> responseObserver);
  }

  /**
   * The same two calls as HeliaoAddFriendRedService, but each returns its response directly; the
   * blocking stub implements it.
   */
  public static interface HeliaoAddFriendRedServiceBlockingClient {

    /**
     * <pre>
     * 加好友红包配置
     * </pre>
     */
    public AddFriendRedConfigResponse addFriendRedConfig(AddFriendRedConfigRequest request);

    /**
     * <pre>
     * 发送加好友红包
     * </pre>
     */
    public SendAddFriendRedResponse sendAddFriendRed(SendAddFriendRedRequest request);
  }

  /**
   * Each call returns a ListenableFuture, so callers can attach listeners instead of waiting; the
   * future stub implements it.
   */
  public static interface HeliaoAddFriendRedServiceFutureClient {

    /**
     * <pre>
     * 加好友红包配置
     * </pre>
     */
    public ListenableFuture<AddFriendRedConfigResponse> addFriendRedConfig(
        AddFriendRedConfigRequest request);

    /**
     * <pre>
     * 发送加好友红包
     * </pre>
     */
    public ListenableFuture<SendAddFriendRedResponse> sendAddFriendRed(
        SendAddFriendRedRequest request);
  }

  /**
   * Async client: its methods return at once and deliver the single response, or the error, to the
   * observer the caller passes in.
   */
  public static class HeliaoAddFriendRedServiceStub extends AbstractStub<HeliaoAddFriendRedServiceStub>
      implements HeliaoAddFriendRedService {
    private HeliaoAddFriendRedServiceStub(Channel channel) {
      super(channel);
    }

    private HeliaoAddFriendRedServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoAddFriendRedServiceStub build(Channel channel,
        CallOptions callOptions) {
      // AbstractStub calls this whenever a with* method changes options. It must return this same
      // concrete type, holding the given channel and options, or the copy would not keep this
      // stub's call methods.
      return new HeliaoAddFriendRedServiceStub(channel, callOptions);
    }

    @Override
    public void addFriendRedConfig(AddFriendRedConfigRequest request,
        StreamObserver<AddFriendRedConfigResponse> responseObserver) {
      // Each invocation creates a fresh ClientCall from the descriptor and the stub's current
      // options. asyncUnaryCall sends the one request, then the observer gets onNext followed by
      // onCompleted, or onError with the failing status.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_FRIEND_RED_CONFIG, getCallOptions()), request, responseObserver);
    }

    @Override
    public void sendAddFriendRed(SendAddFriendRedRequest request,
        StreamObserver<SendAddFriendRedResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_ADD_FRIEND_RED, getCallOptions()), request, responseObserver);
    }
  }

  public static class HeliaoAddFriendRedServiceBlockingStub extends AbstractStub<HeliaoAddFriendRedServiceBlockingStub>
      implements HeliaoAddFriendRedServiceBlockingClient {
    private HeliaoAddFriendRedServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private HeliaoAddFriendRedServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoAddFriendRedServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new HeliaoAddFriendRedServiceBlockingStub(channel, callOptions);
    }

    @Override
    public AddFriendRedConfigResponse addFriendRedConfig(AddFriendRedConfigRequest request) {
      // Waits for the reply. A failed call reaches the caller as a thrown StatusRuntimeException
      // instead of a return value.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_ADD_FRIEND_RED_CONFIG, getCallOptions()), request);
    }

    @Override
    public SendAddFriendRedResponse sendAddFriendRed(SendAddFriendRedRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_ADD_FRIEND_RED, getCallOptions()), request);
    }
  }

  public static class HeliaoAddFriendRedServiceFutureStub extends AbstractStub<HeliaoAddFriendRedServiceFutureStub>
      implements HeliaoAddFriendRedServiceFutureClient {
    private HeliaoAddFriendRedServiceFutureStub(Channel channel) {
      super(channel);
    }

    private HeliaoAddFriendRedServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeliaoAddFriendRedServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new HeliaoAddFriendRedServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<AddFriendRedConfigResponse> addFriendRedConfig(
        AddFriendRedConfigRequest request) {
      // Returns immediately; the future later completes with the response or fails with the call's
      // status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_ADD_FRIEND_RED_CONFIG, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<SendAddFriendRedResponse> sendAddFriendRed(
        SendAddFriendRedRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_ADD_FRIEND_RED, getCallOptions()), request);
    }
  }

  /**
   * Builds the definition that a gRPC server registers. Each descriptor is paired with a handler
   * that passes the request and the response observer to serviceImpl. The implementation must
   * finish every call, with onNext plus onCompleted or with onError, or the client waits until its
   * deadline.
   */
  public static ServerServiceDefinition bindService(
      final HeliaoAddFriendRedService serviceImpl) {
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(METHOD_ADD_FRIEND_RED_CONFIG,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    AddFriendRedConfigRequest,
                    AddFriendRedConfigResponse>() {
                  @Override
                  public void invoke(
                      AddFriendRedConfigRequest request,
                      StreamObserver<AddFriendRedConfigResponse> responseObserver) {
                    // The observer is handed straight through, and nothing reaches the client
                    // until the implementation calls it.
                    serviceImpl.addFriendRedConfig(request, responseObserver);
                  }
                })).addMethod(METHOD_SEND_ADD_FRIEND_RED,
            ServerCalls.asyncUnaryCall(
                new ServerCalls.UnaryMethod<
                    SendAddFriendRedRequest,
                    SendAddFriendRedResponse>() {
                  @Override
                  public void invoke(
                      SendAddFriendRedRequest request,
                      StreamObserver<SendAddFriendRedResponse> responseObserver) {
                    serviceImpl.sendAddFriendRed(request, responseObserver);
                  }
                })).build();
  }
}
