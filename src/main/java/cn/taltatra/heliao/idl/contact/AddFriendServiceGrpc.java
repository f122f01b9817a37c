/*
 * Declares the client stubs and the server binding for a unary RPC service with seven methods.
 * Each method is named by the service name plus a method name and carries protobuf request and
 * response messages from AddFriend. A client gets one of three stub kinds from a factory: async
 * with a StreamObserver callback, blocking, or ListenableFuture, each wrapping a Channel. Every
 * stub method opens a new call on that channel with the stub's current CallOptions and passes it
 * to the matching gRPC client helper. On the server side, bindService wraps an AddFriendService
 * implementation so that each incoming call is routed through the same static descriptors to the
 * matching implementation method. Because both sides share these descriptors, client and server
 * agree on names and message formats only while both use this class.
 */
package cn.taltatra.heliao.idl.contact;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;

import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;

/**
 * Holds only static members and nested types, so it serves as a namespace for the descriptors, the
 * stub types and the server binding.
 */
public class AddFriendServiceGrpc {

  /**
   * The private constructor blocks instantiation, so everything is reached through static members.
   */
  private AddFriendServiceGrpc() {}

  /**
   * This is the service part of every full method name. bindService builds its definition under
   * this constant, so the same literal repeated in each generateFullMethodName call below must
   * stay identical to it; otherwise a descriptor would name a different service from the one being
   * registered.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.contact.AddFriendService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<AddFriend.ConnectionsCourierRequest,
      AddFriend.ConnectionsCourierResponse> METHOD_CONNECTIONS_COURIER =
      MethodDescriptor.<AddFriend.ConnectionsCourierRequest, AddFriend.ConnectionsCourierResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "connectionsCourier"),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierResponse.getDefaultInstance()));
  /**
   * Uses the same request and response types as METHOD_CONNECTIONS_COURIER, and only the method
   * name differs. The two RPCs are therefore told apart solely by path:
   * "cn.taltatra.heliao.idl.contact.AddFriendService/connectionsCourierV2" versus
   * ".../connectionsCourier".
   */
  public static final MethodDescriptor<AddFriend.ConnectionsCourierRequest,
      AddFriend.ConnectionsCourierResponse> METHOD_CONNECTIONS_COURIER_V2 =
      MethodDescriptor.<AddFriend.ConnectionsCourierRequest, AddFriend.ConnectionsCourierResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "connectionsCourierV2"),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierResponse.getDefaultInstance()));
  /**
   * Full names take the form "service/method", for example
   * "cn.taltatra.heliao.idl.contact.AddFriendService/getPrivilege". The method part must match the
   * server's spelling exactly, including case.
   */
  public static final MethodDescriptor<AddFriend.CheckSendRequest,
      AddFriend.CheckSendResponse> METHOD_GET_PRIVILEGE =
      MethodDescriptor.<AddFriend.CheckSendRequest, AddFriend.CheckSendResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "getPrivilege"),
          ProtoUtils.marshaller(AddFriend.CheckSendRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.CheckSendResponse.getDefaultInstance()));
  /**
   * Each marshaller is built from a default instance, which supplies the parser that turns
   * received bytes back into a message of exactly that type. A mismatch between these types and
   * the server's would only show up when the bytes fail to parse.
   */
  public static final MethodDescriptor<AddFriend.ConnectionsCourierOrderRequest,
      AddFriend.ConnectionsCourierOrderResponse> METHOD_CONNECTIONS_COURIER_ORDER =
      MethodDescriptor.<AddFriend.ConnectionsCourierOrderRequest, AddFriend.ConnectionsCourierOrderResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "connectionsCourierOrder"),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierOrderRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.ConnectionsCourierOrderResponse.getDefaultInstance()));
  /**
   * UNARY means exactly one request message and one response message per call. The client helpers
   * used by the stubs and ServerCalls.asyncUnaryCall in bindService all rely on that shape.
   */
  public static final MethodDescriptor<AddFriend.PayBalanceRequest,
      AddFriend.PayBalanceResponse> METHOD_PAY_BALANCE =
      MethodDescriptor.<AddFriend.PayBalanceRequest, AddFriend.PayBalanceResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "payBalance"),
          ProtoUtils.marshaller(AddFriend.PayBalanceRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.PayBalanceResponse.getDefaultInstance()));
  public static final MethodDescriptor<AddFriend.SecretaryRequest,
      AddFriend.SecretaryResponse> METHOD_SECRETARY =
      MethodDescriptor.<AddFriend.SecretaryRequest, AddFriend.SecretaryResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "secretary"),
          ProtoUtils.marshaller(AddFriend.SecretaryRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.SecretaryResponse.getDefaultInstance()));
  /**
   * Each descriptor declared here also needs an entry in bindService and a method in every
   * interface and stub below. A server that never registered the name would answer such calls with
   * an UNIMPLEMENTED status.
   */
  public static final MethodDescriptor<AddFriend.CheckSendSecretaryRequest,
      AddFriend.CheckSendSecretaryResponse> METHOD_CHECK_SEND_SECRETARY =
      MethodDescriptor.<AddFriend.CheckSendSecretaryRequest, AddFriend.CheckSendSecretaryResponse>create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.AddFriendService", "checkSendSecretary"),
          ProtoUtils.marshaller(AddFriend.CheckSendSecretaryRequest.getDefaultInstance()),
          ProtoUtils.marshaller(AddFriend.CheckSendSecretaryResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AddFriendServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions. Per-call settings such as a deadline come from the
    // AbstractStub with* methods, which return a new stub through build and leave this one
    // unchanged.
    return new AddFriendServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AddFriendServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub hold the calling thread until the server answers or the call fails, so
    // avoid calling it from threads that must not wait.
    return new AddFriendServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AddFriendServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once with a future, so results can be chained or awaited later
    // without tying up a thread during the call.
    return new AddFriendServiceFutureStub(channel);
  }

  /**
   * This contract is shared by server implementations passed to bindService and by
   * AddFriendServiceStub. An implementation answers through responseObserver, normally with one
   * onNext followed by onCompleted, or with onError on failure; a call that receives neither stays
   * open on the client.
   */
  public static interface AddFriendService {

    /**
     * <pre>
     *请求加好友服务
     * </pre>
     */
    public void connectionsCourier(AddFriend.ConnectionsCourierRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver);

    /**
     * Takes the same message types as connectionsCourier but is a separate RPC with its own
     * descriptor and server handler.
     */
    public void connectionsCourierV2(AddFriend.ConnectionsCourierRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver);

    /**
     * <pre>
     *查询加好友服别权限
     * </pre>
     */
    public void getPrivilege(AddFriend.CheckSendRequest request,
        io.grpc.stub.StreamObserver<AddFriend.CheckSendResponse> responseObserver);

    /**
     * <pre>
     *创建加好订单
     * </pre>
     */
    public void connectionsCourierOrder(AddFriend.ConnectionsCourierOrderRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierOrderResponse> responseObserver);

    /**
     * <pre>
     *预支付
     * </pre>
     */
    public void payBalance(AddFriend.PayBalanceRequest request,
        io.grpc.stub.StreamObserver<AddFriend.PayBalanceResponse> responseObserver);

    public void secretary(AddFriend.SecretaryRequest request,
        io.grpc.stub.StreamObserver<AddFriend.SecretaryResponse> responseObserver);

    /**
     * Like every method here, this returns nothing directly; the result reaches the caller only
     * through responseObserver.
     */
    public void checkSendSecretary(AddFriend.CheckSendSecretaryRequest request,
        io.grpc.stub.StreamObserver<AddFriend.CheckSendSecretaryResponse> responseObserver);
  }

  /**
   * Synchronous view of the same seven RPCs, implemented only by AddFriendServiceBlockingStub. The
   * return value is the single response, and a failed call surfaces as an exception instead of a
   * status value.
   */
  public static interface AddFriendServiceBlockingClient {

    /**
     * <pre>
     *请求加好友服务
     * </pre>
     */
    public AddFriend.ConnectionsCourierResponse connectionsCourier(AddFriend.ConnectionsCourierRequest request);

    /**
     * Same message types as connectionsCourier, but it is sent to the connectionsCourierV2 method
     * name.
     */
    public AddFriend.ConnectionsCourierResponse connectionsCourierV2(AddFriend.ConnectionsCourierRequest request);

    /**
     * <pre>
     *查询加好友服别权限
     * </pre>
     */
    public AddFriend.CheckSendResponse getPrivilege(AddFriend.CheckSendRequest request);

    /**
     * <pre>
     *创建加好订单
     * </pre>
     */
    public AddFriend.ConnectionsCourierOrderResponse connectionsCourierOrder(AddFriend.ConnectionsCourierOrderRequest request);

    /**
     * <pre>
     *预支付
     * </pre>
     */
    public AddFriend.PayBalanceResponse payBalance(AddFriend.PayBalanceRequest request);

    public AddFriend.SecretaryResponse secretary(AddFriend.SecretaryRequest request);

    public AddFriend.CheckSendSecretaryResponse checkSendSecretary(AddFriend.CheckSendSecretaryRequest request);
  }

  /**
   * Each method returns a ListenableFuture that completes with the single response, or fails with
   * the call's error status.
   */
  public static interface AddFriendServiceFutureClient {

    /**
     * <pre>
     *请求加好友服务
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierResponse> connectionsCourier(
        AddFriend.ConnectionsCourierRequest request);

    /**
     * Same message types as connectionsCourier, but it targets the V2 descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierResponse> connectionsCourierV2(
        AddFriend.ConnectionsCourierRequest request);

    /**
     * <pre>
     *查询加好友服别权限
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.CheckSendResponse> getPrivilege(
        AddFriend.CheckSendRequest request);

    /**
     * <pre>
     *创建加好订单
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierOrderResponse> connectionsCourierOrder(
        AddFriend.ConnectionsCourierOrderRequest request);

    /**
     * <pre>
     *预支付
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.PayBalanceResponse> payBalance(
        AddFriend.PayBalanceRequest request);

    public com.google.common.util.concurrent.ListenableFuture<AddFriend.SecretaryResponse> secretary(
        AddFriend.SecretaryRequest request);

    public com.google.common.util.concurrent.ListenableFuture<AddFriend.CheckSendSecretaryResponse> checkSendSecretary(
        AddFriend.CheckSendSecretaryRequest request);
  }

  /**
   * Async stub: each method starts a call and returns before any reply arrives, and results are
   * delivered later on the observer.
   */
  public static class AddFriendServiceStub extends io.grpc.stub.AbstractStub<AddFriendServiceStub>
      implements AddFriendService {
    /**
     * Private so that instances come only from newStub or from build.
     */
    private AddFriendServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AddFriendServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a with* method needs a copy carrying new CallOptions.
     * Returning the concrete type keeps that copy usable as an AddFriendServiceStub.
     */
    @Override
    protected AddFriendServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AddFriendServiceStub(channel, callOptions);
    }

    @Override
    public void connectionsCourier(AddFriend.ConnectionsCourierRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver) {
      // getChannel().newCall creates a fresh ClientCall on each invocation, so one stub can run
      // many calls at once. asyncUnaryCall sends the request, half-closes, and then gives the
      // response or error to responseObserver.
      asyncUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER, getCallOptions()), request, responseObserver);
    }

    @Override
    public void connectionsCourierV2(AddFriend.ConnectionsCourierRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver) {
      // Identical to connectionsCourier except for METHOD_CONNECTIONS_COURIER_V2. Swapping the two
      // descriptors would still compile, because the message types match.
      asyncUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_V2, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getPrivilege(AddFriend.CheckSendRequest request,
        io.grpc.stub.StreamObserver<AddFriend.CheckSendResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_PRIVILEGE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void connectionsCourierOrder(AddFriend.ConnectionsCourierOrderRequest request,
        io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierOrderResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_ORDER, getCallOptions()), request, responseObserver);
    }

    @Override
    public void payBalance(AddFriend.PayBalanceRequest request,
        io.grpc.stub.StreamObserver<AddFriend.PayBalanceResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_PAY_BALANCE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void secretary(AddFriend.SecretaryRequest request,
        io.grpc.stub.StreamObserver<AddFriend.SecretaryResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SECRETARY, getCallOptions()), request, responseObserver);
    }

    @Override
    public void checkSendSecretary(AddFriend.CheckSendSecretaryRequest request,
        io.grpc.stub.StreamObserver<AddFriend.CheckSendSecretaryResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_SEND_SECRETARY, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits for the call to finish and returns its single response.
   */
  public static class AddFriendServiceBlockingStub extends io.grpc.stub.AbstractStub<AddFriendServiceBlockingStub>
      implements AddFriendServiceBlockingClient {
    private AddFriendServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AddFriendServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Same copy hook as in the async stub, so with* methods keep returning the blocking type.
     */
    @Override
    protected AddFriendServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AddFriendServiceBlockingStub(channel, callOptions);
    }

    @Override
    public AddFriend.ConnectionsCourierResponse connectionsCourier(AddFriend.ConnectionsCourierRequest request) {
      // blockingUnaryCall waits for the single response. A non-OK status is thrown as a
      // StatusRuntimeException, so callers handle failure with try/catch instead of checking the
      // result.
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER, getCallOptions()), request);
    }

    @Override
    public AddFriend.ConnectionsCourierResponse connectionsCourierV2(AddFriend.ConnectionsCourierRequest request) {
      // Uses the V2 descriptor, while the message types stay those of connectionsCourier.
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_V2, getCallOptions()), request);
    }

    @Override
    public AddFriend.CheckSendResponse getPrivilege(AddFriend.CheckSendRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_GET_PRIVILEGE, getCallOptions()), request);
    }

    @Override
    public AddFriend.ConnectionsCourierOrderResponse connectionsCourierOrder(AddFriend.ConnectionsCourierOrderRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_ORDER, getCallOptions()), request);
    }

    @Override
    public AddFriend.PayBalanceResponse payBalance(AddFriend.PayBalanceRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_PAY_BALANCE, getCallOptions()), request);
    }

    @Override
    public AddFriend.SecretaryResponse secretary(AddFriend.SecretaryRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_SECRETARY, getCallOptions()), request);
    }

    @Override
    public AddFriend.CheckSendSecretaryResponse checkSendSecretary(AddFriend.CheckSendSecretaryRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_SEND_SECRETARY, getCallOptions()), request);
    }
  }

  /**
   * Future stub: each method starts its call immediately and hands back a ListenableFuture tied to
   * it.
   */
  public static class AddFriendServiceFutureStub extends io.grpc.stub.AbstractStub<AddFriendServiceFutureStub>
      implements AddFriendServiceFutureClient {
    private AddFriendServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AddFriendServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Same copy hook as the other stubs, returning the future-stub type.
     */
    @Override
    protected AddFriendServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AddFriendServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierResponse> connectionsCourier(
        AddFriend.ConnectionsCourierRequest request) {
      // futureUnaryCall starts the call at once. Cancelling the returned future cancels the call,
      // and a non-OK status makes the future fail instead of completing.
      return futureUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierResponse> connectionsCourierV2(
        AddFriend.ConnectionsCourierRequest request) {
      // Uses the V2 descriptor with the same message types as connectionsCourier.
      return futureUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_V2, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.CheckSendResponse> getPrivilege(
        AddFriend.CheckSendRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_PRIVILEGE, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.ConnectionsCourierOrderResponse> connectionsCourierOrder(
        AddFriend.ConnectionsCourierOrderRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CONNECTIONS_COURIER_ORDER, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.PayBalanceResponse> payBalance(
        AddFriend.PayBalanceRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_PAY_BALANCE, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.SecretaryResponse> secretary(
        AddFriend.SecretaryRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SECRETARY, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<AddFriend.CheckSendSecretaryResponse> checkSendSecretary(
        AddFriend.CheckSendSecretaryRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_SEND_SECRETARY, getCallOptions()), request);
    }
  }

  /**
   * Builds the server definition that registers each of the seven descriptors with a handler
   * forwarding to serviceImpl. The result is added to a gRPC server, which routes incoming calls
   * by full method name.
   */
  public static ServerServiceDefinition bindService(
      final AddFriendService serviceImpl) {
    // The builder is keyed by SERVICE_NAME, which must match the service part of every descriptor
    // added below.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_CONNECTIONS_COURIER,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.ConnectionsCourierRequest,
              AddFriend.ConnectionsCourierResponse>() {
              // Each UnaryMethod adapter only forwards the decoded request and the observer.
              // ServerCalls.asyncUnaryCall has already read the single request message before
              // invoke runs.
              @Override
              public void invoke(AddFriend.ConnectionsCourierRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver) {
                // Runs on a gRPC server thread. Whatever the implementation does with
                // responseObserver becomes the reply sent to the client.
                serviceImpl.connectionsCourier(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_CONNECTIONS_COURIER_V2,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.ConnectionsCourierRequest,
              AddFriend.ConnectionsCourierResponse>() {
              @Override
              public void invoke(AddFriend.ConnectionsCourierRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierResponse> responseObserver) {
                // Forwards to connectionsCourierV2, not connectionsCourier. Because the message
                // types are the same, a wrong target here would still compile and silently route
                // V2 calls to the older method.
                serviceImpl.connectionsCourierV2(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_PRIVILEGE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.CheckSendRequest,
              AddFriend.CheckSendResponse>() {
              @Override
              public void invoke(AddFriend.CheckSendRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.CheckSendResponse> responseObserver) {
                // A CheckSendRequest arriving at the getPrivilege path is handled by
                // serviceImpl.getPrivilege.
                serviceImpl.getPrivilege(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_CONNECTIONS_COURIER_ORDER,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.ConnectionsCourierOrderRequest,
              AddFriend.ConnectionsCourierOrderResponse>() {
              @Override
              public void invoke(AddFriend.ConnectionsCourierOrderRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.ConnectionsCourierOrderResponse> responseObserver) {
                // The order request and its observer go to connectionsCourierOrder unchanged.
                serviceImpl.connectionsCourierOrder(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_PAY_BALANCE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.PayBalanceRequest,
              AddFriend.PayBalanceResponse>() {
              @Override
              public void invoke(AddFriend.PayBalanceRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.PayBalanceResponse> responseObserver) {
                // payBalance is forwarded the same way as the other methods, with no added checks.
                serviceImpl.payBalance(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SECRETARY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.SecretaryRequest,
              AddFriend.SecretaryResponse>() {
              @Override
              public void invoke(AddFriend.SecretaryRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.SecretaryResponse> responseObserver) {
                // The secretary request is forwarded to serviceImpl.secretary with its observer.
                serviceImpl.secretary(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_CHECK_SEND_SECRETARY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              AddFriend.CheckSendSecretaryRequest,
              AddFriend.CheckSendSecretaryResponse>() {
              @Override
              public void invoke(AddFriend.CheckSendSecretaryRequest request,
                  io.grpc.stub.StreamObserver<AddFriend.CheckSendSecretaryResponse> responseObserver) {
                // This is the last registration. The build call that follows freezes the
                // definition, so any method added later needs its own addMethod entry above it.
                serviceImpl.checkSendSecretary(request, responseObserver);
              }
            }))
        .build();
  }
}
