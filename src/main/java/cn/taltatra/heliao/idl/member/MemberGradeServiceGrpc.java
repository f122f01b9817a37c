/*
 * Gives clients and servers matching plumbing for a gRPC service with three unary calls:
 * memberGrade, memberEvaluate and getMemberGradeByMemberId. Each call has its own request and
 * response message type and a static MethodDescriptor. That descriptor fixes the full method name
 * and protobuf marshallers, and the three client stubs and bindService all share it. A client
 * wraps a Channel with newStub, newBlockingStub or newFutureStub, and each stub call opens a new
 * ClientCall using the stub's CallOptions. A server passes one MemberGradeService implementation
 * to bindService, which routes every incoming call to the matching interface method.
 */
package cn.taltatra.heliao.idl.member;

public class MemberGradeServiceGrpc {

  /**
   * Only the static members are meant to be used, so the private constructor blocks instantiation.
   */
  private MemberGradeServiceGrpc() {}

  /**
   * bindService registers under this name, while each descriptor repeats the same literal, so
   * renaming the service means changing all four strings together.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.MemberGradeService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<MemberGrade.MemberGradeRequest,
      MemberGrade.MemberGradeResponse> METHOD_MEMBER_GRADE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberGradeService", "memberGrade"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberGradeRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberGradeResponse.getDefaultInstance()));
  /**
   * The full name is the service name, "/", and the rpc name, for example
   * "cn.taltatra.heliao.idl.member.MemberGradeService/memberEvaluate". The rpc part is case-sensitive
   * and must match the proto.
   */
  public static final io.grpc.MethodDescriptor<MemberGrade.MemberEvaluateRequest,
      MemberGrade.MemberEvaluateResponse> METHOD_MEMBER_EVALUATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberGradeService", "memberEvaluate"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberEvaluateRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberEvaluateResponse.getDefaultInstance()));
  /**
   * This descriptor's full name is
   * "cn.taltatra.heliao.idl.member.MemberGradeService/getMemberGradeByMemberId"; it pairs
   * MemberGradeGainRequest with MemberGradeGainResponse.
   */
  public static final io.grpc.MethodDescriptor<MemberGrade.MemberGradeGainRequest,
      MemberGrade.MemberGradeGainResponse> METHOD_GET_MEMBER_GRADE_BY_MEMBER_ID =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberGradeService", "getMemberGradeByMemberId"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberGradeGainRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberGrade.MemberGradeGainResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MemberGradeServiceStub newStub(io.grpc.Channel channel) {
    // The new stub carries default CallOptions; deadlines or other options go through
    // AbstractStub's with* methods, which call build.
    return new MemberGradeServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MemberGradeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Suits callers that can wait on the current thread for each response.
    return new MemberGradeServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MemberGradeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Suits callers that want to chain work on a ListenableFuture instead of blocking.
    return new MemberGradeServiceFutureStub(channel);
  }

  /**
   * Server implementations implement this interface, and so does the async stub; every result is
   * pushed to responseObserver rather than returned.
   */
  public interface MemberGradeService {

    /**
     * <pre>
     * 会员等级
     * </pre>
     */
    void memberGrade(MemberGrade.MemberGradeRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberGradeResponse> responseObserver);

    /**
     * <pre>
     * 会员评价
     * </pre>
     */
    void memberEvaluate(MemberGrade.MemberEvaluateRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberEvaluateResponse> responseObserver);

    /**
     * <pre>
     *会员等级查询
     * </pre>
     */
    void getMemberGradeByMemberId(MemberGrade.MemberGradeGainRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberGradeGainResponse> responseObserver);
  }

  /**
   * Same three calls as MemberGradeService, but each returns its response directly.
   */
  public interface MemberGradeServiceBlockingClient {

    MemberGrade.MemberGradeResponse memberGrade(MemberGrade.MemberGradeRequest request);

    MemberGrade.MemberEvaluateResponse memberEvaluate(MemberGrade.MemberEvaluateRequest request);

    MemberGrade.MemberGradeGainResponse getMemberGradeByMemberId(MemberGrade.MemberGradeGainRequest request);
  }

  /**
   * Same three calls, each returning a future of its response.
   */
  public interface MemberGradeServiceFutureClient {

    com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberGradeResponse> memberGrade(
        MemberGrade.MemberGradeRequest request);

    com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberEvaluateResponse> memberEvaluate(
        MemberGrade.MemberEvaluateRequest request);

    com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberGradeGainResponse> getMemberGradeByMemberId(
        MemberGrade.MemberGradeGainRequest request);
  }

  public static class MemberGradeServiceStub extends io.grpc.stub.AbstractStub<MemberGradeServiceStub>
      implements MemberGradeService {
    /**
     * The constructors are private, so stubs come only from the factory methods or from build.
     */
    private MemberGradeServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberGradeServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberGradeServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub calls this whenever options change, so a configured copy never alters the
      // stub it came from.
      return new MemberGradeServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * 会员等级
     * </pre>
     */
    @Override
    public void memberGrade(MemberGrade.MemberGradeRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberGradeResponse> responseObserver) {
      // Returns at once after starting the call; the grade response or the error is delivered
      // later to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MEMBER_GRADE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 会员评价
     * </pre>
     */
    @Override
    public void memberEvaluate(MemberGrade.MemberEvaluateRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberEvaluateResponse> responseObserver) {
      // Follows the same async pattern, bound to the memberEvaluate descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MEMBER_EVALUATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *会员等级查询
     * </pre>
     */
    @Override
    public void getMemberGradeByMemberId(MemberGrade.MemberGradeGainRequest request,
        io.grpc.stub.StreamObserver<MemberGrade.MemberGradeGainResponse> responseObserver) {
      // Each call opens its own ClientCall, so calls from one stub do not share state.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_GRADE_BY_MEMBER_ID, getCallOptions()), request, responseObserver);
    }
  }

  public static class MemberGradeServiceBlockingStub extends io.grpc.stub.AbstractStub<MemberGradeServiceBlockingStub>
      implements MemberGradeServiceBlockingClient {
    private MemberGradeServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberGradeServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberGradeServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new blocking stub that carries the updated options.
      return new MemberGradeServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 会员等级
     * </pre>
     */
    @Override
    public MemberGrade.MemberGradeResponse memberGrade(MemberGrade.MemberGradeRequest request) {
      // Blocks until the response arrives; a failed call surfaces as a StatusRuntimeException
      // thrown to the caller.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MEMBER_GRADE, getCallOptions()), request);
    }

    /**
     * <pre>
     * 会员评价
     * </pre>
     */
    @Override
    public MemberGrade.MemberEvaluateResponse memberEvaluate(MemberGrade.MemberEvaluateRequest request) {
      // Blocks in the same way for memberEvaluate.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_MEMBER_EVALUATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *会员等级查询
     * </pre>
     */
    @Override
    public MemberGrade.MemberGradeGainResponse getMemberGradeByMemberId(MemberGrade.MemberGradeGainRequest request) {
      // Blocks in the same way for getMemberGradeByMemberId.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_GRADE_BY_MEMBER_ID, getCallOptions()), request);
    }
  }

  public static class MemberGradeServiceFutureStub extends io.grpc.stub.AbstractStub<MemberGradeServiceFutureStub>
      implements MemberGradeServiceFutureClient {
    private MemberGradeServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberGradeServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberGradeServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new future stub that carries the updated options.
      return new MemberGradeServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 会员等级
     * </pre>
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberGradeResponse> memberGrade(
        MemberGrade.MemberGradeRequest request) {
      // The future completes with the response or fails with the call's error status; cancelling
      // it cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MEMBER_GRADE, getCallOptions()), request);
    }

    /**
     * <pre>
     * 会员评价
     * </pre>
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberEvaluateResponse> memberEvaluate(
        MemberGrade.MemberEvaluateRequest request) {
      // Has the same future semantics, using the memberEvaluate descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MEMBER_EVALUATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *会员等级查询
     * </pre>
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<MemberGrade.MemberGradeGainResponse> getMemberGradeByMemberId(
        MemberGrade.MemberGradeGainRequest request) {
      // Has the same future semantics, using the getMemberGradeByMemberId descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_GRADE_BY_MEMBER_ID, getCallOptions()), request);
    }
  }

  public static io.grpc.ServerServiceDefinition bindService(
      final MemberGradeService serviceImpl) {
    // All three methods are added to one definition, and each is paired with the descriptor that
    // the client stubs use.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_MEMBER_GRADE,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              MemberGrade.MemberGradeRequest,
              MemberGrade.MemberGradeResponse>() {
              @Override
              public void invoke(MemberGrade.MemberGradeRequest request,
                  io.grpc.stub.StreamObserver<MemberGrade.MemberGradeResponse> responseObserver) {
                // The implementation must end the observer with onNext then onCompleted, or with
                // onError, or the client waits.
                serviceImpl.memberGrade(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_MEMBER_EVALUATE,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              MemberGrade.MemberEvaluateRequest,
              MemberGrade.MemberEvaluateResponse>() {
              @Override
              public void invoke(MemberGrade.MemberEvaluateRequest request,
                  io.grpc.stub.StreamObserver<MemberGrade.MemberEvaluateResponse> responseObserver) {
                // Routes memberEvaluate calls to the implementation under the same observer rules.
                serviceImpl.memberEvaluate(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_MEMBER_GRADE_BY_MEMBER_ID,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              MemberGrade.MemberGradeGainRequest,
              MemberGrade.MemberGradeGainResponse>() {
              @Override
              public void invoke(MemberGrade.MemberGradeGainRequest request,
                  io.grpc.stub.StreamObserver<MemberGrade.MemberGradeGainResponse> responseObserver) {
                // Routes getMemberGradeByMemberId calls to the implementation, after which the
                // builder is closed by build.
                serviceImpl.getMemberGradeByMemberId(request, responseObserver);
              }
            }))
        .build();
  }
}
