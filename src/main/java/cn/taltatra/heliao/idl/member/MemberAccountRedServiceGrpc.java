/*
 * Defines the client and server bindings for five unary calls on the member account red service:
 * sendMemberAccountRed, sendMemberAccountRedV2, receiveMemberAccountRed, checkMemberAccountRed and
 * memberAccountRedInfo. Each call has one MethodDescriptor holding its full name and protobuf
 * marshallers, and every stub method and every server registration refers to its call through that
 * shared field. The three stub classes differ only in how a reply is handed back: to a
 * StreamObserver, as a blocking return value, or as a ListenableFuture. bindService wires all five
 * descriptors to a MemberAccountRedService implementation so that a gRPC server can dispatch
 * incoming requests to it.
 */
package cn.taltatra.heliao.idl.member;

public class MemberAccountRedServiceGrpc {

  /**
   * Private constructor keeps the class a static holder; all members are static or nested types.
   */
  private MemberAccountRedServiceGrpc() {}

  /**
   * Name under which bindService groups the five methods; each descriptor repeats this string as a
   * literal, so renaming the service means changing all six places. As an example,
   * sendMemberAccountRed is addressed on the wire as
   * cn.taltatra.heliao.idl.member.MemberAccountRedService/sendMemberAccountRed.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.MemberAccountRedService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest,
      cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> METHOD_SEND_MEMBER_ACCOUNT_RED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberAccountRedService", "sendMemberAccountRed"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse.getDefaultInstance()));
  /**
   * The V2 call takes its own request message, SendMemberAccountRedRequestV2, but replies with the
   * same MemberAccountRedResponse as sendMemberAccountRed, so a change to that response message
   * affects both send calls.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2,
      cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> METHOD_SEND_MEMBER_ACCOUNT_RED_V2 =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberAccountRedService", "sendMemberAccountRedV2"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse.getDefaultInstance()));
  /**
   * receiveMemberAccountRed also replies with MemberAccountRedResponse, making three calls that
   * share that message type.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest,
      cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> METHOD_RECEIVE_MEMBER_ACCOUNT_RED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberAccountRedService", "receiveMemberAccountRed"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse.getDefaultInstance()));
  /**
   * Unlike the first three calls, this one's reply type comes from the money.red package,
   * HeliaoRobRed.CheckRemainResponse, so this service's wire format also depends on that message
   * definition.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> METHOD_CHECK_MEMBER_ACCOUNT_RED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberAccountRedService", "checkMemberAccountRed"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse.getDefaultInstance()));
  /**
   * The request type stays in MemberAccountRed while the reply, GetRedResultResponse, is again
   * taken from HeliaoRobRed.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest,
      cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> METHOD_MEMBER_ACCOUNT_RED_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberAccountRedService", "memberAccountRedInfo"),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse.getDefaultInstance()));

  /**
   * Async stub: each call returns immediately and reports the reply or failure through the
   * observer passed in.
   */
  public static MemberAccountRedServiceStub newStub(io.grpc.Channel channel) {
    return new MemberAccountRedServiceStub(channel);
  }

  /**
   * Blocking stub: each call holds the calling thread until the reply or an error status arrives.
   */
  public static MemberAccountRedServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new MemberAccountRedServiceBlockingStub(channel);
  }

  /**
   * Future stub: each call returns a ListenableFuture, useful when several of these calls should
   * run at once and be joined later.
   */
  public static MemberAccountRedServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new MemberAccountRedServiceFutureStub(channel);
  }

  /**
   * Server contract: bindService forwards each of the five incoming calls to the matching method
   * here, and the implementation must finish every call on its responseObserver, either with one
   * onNext followed by onCompleted, or with onError.
   */
  public static interface MemberAccountRedService {

    public void sendMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver);

    public void sendMemberAccountRedV2(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver);

    public void receiveMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver);

    public void checkMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> responseObserver);

    public void memberAccountRedInfo(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> responseObserver);
  }

  /**
   * The same five calls, returning the reply directly; MemberAccountRedServiceBlockingStub
   * implements it.
   */
  public static interface MemberAccountRedServiceBlockingClient {

    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse sendMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request);

    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse sendMemberAccountRedV2(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request);

    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse receiveMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request);

    public cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse checkMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request);

    public cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse memberAccountRedInfo(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request);
  }

  /**
   * The same five calls, each returning a Guava ListenableFuture of the reply instead of taking an
   * observer.
   */
  public static interface MemberAccountRedServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> sendMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> sendMemberAccountRedV2(
        cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> receiveMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> checkMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> memberAccountRedInfo(
        cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request);
  }

  public static class MemberAccountRedServiceStub extends io.grpc.stub.AbstractStub<MemberAccountRedServiceStub>
      implements MemberAccountRedService {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private MemberAccountRedServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberAccountRedServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with... methods, such as withDeadlineAfter, to make a copy
     * on the same channel with modified CallOptions; returning the concrete type lets callers keep
     * using the five methods on the copy.
     */
    @Override
    protected MemberAccountRedServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberAccountRedServiceStub(channel, callOptions);
    }

    @Override
    public void sendMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
      // Each invocation opens a new ClientCall from the current channel and options, sends request
      // once, and delivers the single reply or a failure status to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void sendMemberAccountRedV2(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
      // Same flow as sendMemberAccountRed but through the V2 descriptor, so the server routes it
      // to sendMemberAccountRedV2 and decodes it as the V2 request.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED_V2, getCallOptions()), request, responseObserver);
    }

    @Override
    public void receiveMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
      // Goes through METHOD_RECEIVE_MEMBER_ACCOUNT_RED; the reply type is the same one the two
      // send calls use.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_MEMBER_ACCOUNT_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void checkMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> responseObserver) {
      // The reply reaches responseObserver as a HeliaoRobRed.CheckRemainResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_MEMBER_ACCOUNT_RED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void memberAccountRedInfo(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> responseObserver) {
      // The reply reaches responseObserver as a HeliaoRobRed.GetRedResultResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MEMBER_ACCOUNT_RED_INFO, getCallOptions()), request, responseObserver);
    }
  }

  public static class MemberAccountRedServiceBlockingStub extends io.grpc.stub.AbstractStub<MemberAccountRedServiceBlockingStub>
      implements MemberAccountRedServiceBlockingClient {
    /**
     * Private, so instances come only from newBlockingStub or from build.
     */
    private MemberAccountRedServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberAccountRedServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets withDeadlineAfter and the other with... methods return a blocking stub that carries the
     * new options.
     */
    @Override
    protected MemberAccountRedServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberAccountRedServiceBlockingStub(channel, callOptions);
    }

    @Override
    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse sendMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request) {
      // Blocks until the server answers; a failure status is thrown as StatusRuntimeException
      // rather than returned, so callers that need to inspect errors must catch it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse sendMemberAccountRedV2(cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request) {
      // Uses the V2 descriptor; the returned MemberAccountRedResponse has the same type as the one
      // from sendMemberAccountRed.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED_V2, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse receiveMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request) {
      // Blocking receive call; same error behaviour as the send calls.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse checkMemberAccountRed(cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request) {
      // Returns the CheckRemainResponse directly or throws on a non-OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse memberAccountRedInfo(cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request) {
      // Returns the GetRedResultResponse directly or throws on a non-OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MEMBER_ACCOUNT_RED_INFO, getCallOptions()), request);
    }
  }

  public static class MemberAccountRedServiceFutureStub extends io.grpc.stub.AbstractStub<MemberAccountRedServiceFutureStub>
      implements MemberAccountRedServiceFutureClient {
    /**
     * Private, so instances come only from newFutureStub or from build.
     */
    private MemberAccountRedServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberAccountRedServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the with... methods return a future stub carrying the new CallOptions.
     */
    @Override
    protected MemberAccountRedServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberAccountRedServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> sendMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request) {
      // The future completes with the reply or fails with the call's status; cancelling the future
      // cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> sendMemberAccountRedV2(
        cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request) {
      // Same as sendMemberAccountRed but through the V2 descriptor and request type.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEND_MEMBER_ACCOUNT_RED_V2, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> receiveMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request) {
      // Future form of receiveMemberAccountRed.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RECEIVE_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> checkMemberAccountRed(
        cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request) {
      // The future yields a HeliaoRobRed.CheckRemainResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_MEMBER_ACCOUNT_RED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> memberAccountRedInfo(
        cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request) {
      // The future yields a HeliaoRobRed.GetRedResultResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MEMBER_ACCOUNT_RED_INFO, getCallOptions()), request);
    }
  }

  /**
   * Builds a ServerServiceDefinition holding all five methods under SERVICE_NAME; the builder
   * checks that each descriptor's service part equals that name and that no method is added twice,
   * so such mistakes fail when bindService runs rather than on the first call.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final MemberAccountRedService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_SEND_MEMBER_ACCOUNT_RED,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest,
              cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
              // ServerCalls.asyncUnaryCall collects the single request message and then calls
              // this, passing an observer that sends the reply back to the client.
              serviceImpl.sendMemberAccountRed(request, responseObserver);
            }
          })).addMethod(
        METHOD_SEND_MEMBER_ACCOUNT_RED_V2,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2,
              cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.member.MemberAccountRed.SendMemberAccountRedRequestV2 request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
              // V2 requests are dispatched to their own implementation method, never to
              // sendMemberAccountRed.
              serviceImpl.sendMemberAccountRedV2(request, responseObserver);
            }
          })).addMethod(
        METHOD_RECEIVE_MEMBER_ACCOUNT_RED,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest,
              cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.member.MemberAccountRed.ReceiveMemberAccountRedRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedResponse> responseObserver) {
              // Receive requests are forwarded unchanged to the implementation.
              serviceImpl.receiveMemberAccountRed(request, responseObserver);
            }
          })).addMethod(
        METHOD_CHECK_MEMBER_ACCOUNT_RED,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest,
              cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.member.MemberAccountRed.CheckMemberAccountRedRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.CheckRemainResponse> responseObserver) {
              // The implementation answers with a CheckRemainResponse on responseObserver.
              serviceImpl.checkMemberAccountRed(request, responseObserver);
            }
          })).addMethod(
        METHOD_MEMBER_ACCOUNT_RED_INFO,
        io.grpc.stub.ServerCalls.asyncUnaryCall(
          new io.grpc.stub.ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest,
              cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.member.MemberAccountRed.MemberAccountRedInfoRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.red.HeliaoRobRed.GetRedResultResponse> responseObserver) {
              // Last of the five registrations; build follows and fixes the set of methods the
              // server will accept for this service.
              serviceImpl.memberAccountRedInfo(request, responseObserver);
            }
          })).build();
  }
}
