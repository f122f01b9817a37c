/*
 * Client and server plumbing for a remote service with two unary calls,
 * listCircleMemberByImConversationId and listCircleMemberByYxid, which both take a
 * CircleMember.CircleMemberListRequest and return a CircleMember.CircleMemberListResponse. The two
 * static descriptors fix each call's wire name and protobuf marshallers, and the rest of the class
 * goes through them. The three stub kinds open a new call on their channel with one descriptor per
 * invocation, and bindService maps the same descriptors onto a server-side implementation. The
 * request and response types are the same for both calls, so only the method name tells them
 * apart, and client and server must use the same SERVICE_NAME and method strings.
 */
package cn.taltatra.heliao.idl.circle;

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

public class CircleMemberServiceGrpc {

  /**
   * Private so the class is never instantiated; it only holds static descriptors, factories and
   * nested types.
   */
  private CircleMemberServiceGrpc() {}

  /**
   * Fully qualified service name that prefixes every method name below and also names the server
   * definition in bindService, so changing it breaks routing between existing clients and servers.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.circle.CircleMemberService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<CircleMember.CircleMemberListRequest,
      CircleMember.CircleMemberListResponse> METHOD_LIST_CIRCLE_MEMBER_BY_IM_CONVERSATION_ID =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "listCircleMemberByImConversationId"),
          ProtoUtils.marshaller(CircleMember.CircleMemberListRequest.getDefaultInstance()),
          ProtoUtils.marshaller(CircleMember.CircleMemberListResponse.getDefaultInstance()));
  /**
   * Identical to the descriptor above except for the method name, which gives the full name
   * "cn.taltatra.heliao.idl.circle.CircleMemberService/listCircleMemberByYxid"; the marshallers
   * parse incoming bytes through the default instance's parser.
   */
  public static final MethodDescriptor<CircleMember.CircleMemberListRequest,
      CircleMember.CircleMemberListResponse> METHOD_LIST_CIRCLE_MEMBER_BY_YXID =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "listCircleMemberByYxid"),
          ProtoUtils.marshaller(CircleMember.CircleMemberListRequest.getDefaultInstance()),
          ProtoUtils.marshaller(CircleMember.CircleMemberListResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CircleMemberServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions; deadlines and other options are added later
    // through AbstractStub's with-methods, which call build to produce a new stub.
    return new CircleMemberServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CircleMemberServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new CircleMemberServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CircleMemberServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new CircleMemberServiceFutureStub(channel);
  }

  /**
   * Contract for the server implementation passed to bindService; each method must finish the call
   * through responseObserver, normally with one onNext and then onCompleted, or with onError. The
   * async stub implements it too, so client and server share one signature.
   */
  public static interface CircleMemberService {

    public void listCircleMemberByImConversationId(CircleMember.CircleMemberListRequest request,
        StreamObserver<CircleMember.CircleMemberListResponse> responseObserver);

    public void listCircleMemberByYxid(CircleMember.CircleMemberListRequest request,
        StreamObserver<CircleMember.CircleMemberListResponse> responseObserver);
  }

  /**
   * Synchronous client view: each method waits for the single response and returns it.
   */
  public static interface CircleMemberServiceBlockingClient {

    public CircleMember.CircleMemberListResponse listCircleMemberByImConversationId(CircleMember.CircleMemberListRequest request);

    public CircleMember.CircleMemberListResponse listCircleMemberByYxid(CircleMember.CircleMemberListRequest request);
  }

  /**
   * Future-based client view: each method returns at once, and the future completes with the
   * response or fails with the call's error status.
   */
  public static interface CircleMemberServiceFutureClient {

    public ListenableFuture<CircleMember.CircleMemberListResponse> listCircleMemberByImConversationId(
        CircleMember.CircleMemberListRequest request);

    public ListenableFuture<CircleMember.CircleMemberListResponse> listCircleMemberByYxid(
        CircleMember.CircleMemberListRequest request);
  }

  public static class CircleMemberServiceStub extends AbstractStub<CircleMemberServiceStub>
      implements CircleMemberService {
    /**
     * Private constructors leave newStub and build as the only ways to get a stub.
     */
    private CircleMemberServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleMemberServiceStub(io.grpc.Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options change, for example through withDeadlineAfter, so the
     * copy keeps this concrete type and the same channel while the original stub stays unchanged.
     */
    @Override
    protected CircleMemberServiceStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleMemberServiceStub(channel, callOptions);
    }

    @Override
    public void listCircleMemberByImConversationId(CircleMember.CircleMemberListRequest request,
        StreamObserver<CircleMember.CircleMemberListResponse> responseObserver) {
      // Returns without waiting, and the outcome arrives later on responseObserver. A fresh
      // ClientCall is created for each invocation, so the stub holds no per-call state and can be
      // reused.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_IM_CONVERSATION_ID, getCallOptions()), request, responseObserver);
    }

    @Override
    public void listCircleMemberByYxid(CircleMember.CircleMemberListRequest request,
        StreamObserver<CircleMember.CircleMemberListResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_YXID, getCallOptions()), request, responseObserver);
    }
  }

  public static class CircleMemberServiceBlockingStub extends AbstractStub<CircleMemberServiceBlockingStub>
      implements CircleMemberServiceBlockingClient {
    private CircleMemberServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleMemberServiceBlockingStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CircleMemberServiceBlockingStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleMemberServiceBlockingStub(channel, callOptions);
    }

    @Override
    public CircleMember.CircleMemberListResponse listCircleMemberByImConversationId(CircleMember.CircleMemberListRequest request) {
      // Blocks the calling thread until the server answers; a non-OK status comes back as a
      // StatusRuntimeException instead of a return value.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_IM_CONVERSATION_ID, getCallOptions()), request);
    }

    @Override
    public CircleMember.CircleMemberListResponse listCircleMemberByYxid(CircleMember.CircleMemberListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_YXID, getCallOptions()), request);
    }
  }

  public static class CircleMemberServiceFutureStub extends AbstractStub<CircleMemberServiceFutureStub>
      implements CircleMemberServiceFutureClient {
    private CircleMemberServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleMemberServiceFutureStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CircleMemberServiceFutureStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleMemberServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<CircleMember.CircleMemberListResponse> listCircleMemberByImConversationId(
        CircleMember.CircleMemberListRequest request) {
      // Any deadline in the call options still applies, and cancelling the returned future cancels
      // the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_IM_CONVERSATION_ID, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<CircleMember.CircleMemberListResponse> listCircleMemberByYxid(
        CircleMember.CircleMemberListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_CIRCLE_MEMBER_BY_YXID, getCallOptions()), request);
    }
  }

  /**
   * Builds the server-side definition under SERVICE_NAME by pairing each descriptor with a handler
   * that forwards to serviceImpl. Calls are routed only after the result is registered with a
   * server.
   */
  public static ServerServiceDefinition bindService(
      final CircleMemberService serviceImpl) {
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_LIST_CIRCLE_MEMBER_BY_IM_CONVERSATION_ID,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                CircleMember.CircleMemberListRequest,
                CircleMember.CircleMemberListResponse>() {
              @Override
              public void invoke(
                  CircleMember.CircleMemberListRequest request,
                  StreamObserver<CircleMember.CircleMemberListResponse> responseObserver) {
                // The unary adapter has already read exactly one request message; no response is
                // sent until the implementation completes responseObserver.
                serviceImpl.listCircleMemberByImConversationId(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_LIST_CIRCLE_MEMBER_BY_YXID,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                CircleMember.CircleMemberListRequest,
                CircleMember.CircleMemberListResponse>() {
              @Override
              public void invoke(
                  CircleMember.CircleMemberListRequest request,
                  StreamObserver<CircleMember.CircleMemberListResponse> responseObserver) {
                // Second route with the same types, chosen by the method name inside the
                // descriptor, so swapping the two descriptors here would send each call to the
                // other implementation method.
                serviceImpl.listCircleMemberByYxid(request, responseObserver);
              }
            }))
        .build();
  }
}
