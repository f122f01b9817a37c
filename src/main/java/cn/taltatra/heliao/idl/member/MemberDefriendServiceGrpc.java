/*
 * Gives clients and servers matching plumbing for one unary gRPC call, defriendMember, which sends
 * a DefriendMemberRequest and gets back a DefriendMemberResponse. The shared
 * METHOD_DEFRIEND_MEMBER descriptor carries the full method name and protobuf marshallers. All
 * three client stubs (async, blocking and future) and bindService use it, so both sides agree on
 * the wire format. A client wraps a Channel with one of the new*Stub factories. A server passes
 * its MemberDefriendService implementation to bindService and registers the returned definition.
 */
package cn.taltatra.heliao.idl.member;

public class MemberDefriendServiceGrpc {

  /**
   * Only the static members are meant to be used, so the private constructor blocks instantiation.
   */
  private MemberDefriendServiceGrpc() {}

  /**
   * bindService registers under this name, while the descriptor builds its path from the same
   * literal string, so both must be changed together.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.MemberDefriendService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<MemberDefriend.DefriendMemberRequest,
      MemberDefriend.DefriendMemberResponse> METHOD_DEFRIEND_MEMBER =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberDefriendService", "defriendMember"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberDefriend.DefriendMemberRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              MemberDefriend.DefriendMemberResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MemberDefriendServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions; AbstractStub methods such as withDeadline go
    // through build and return a new stub.
    return new MemberDefriendServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MemberDefriendServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new MemberDefriendServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MemberDefriendServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new MemberDefriendServiceFutureStub(channel);
  }

  /**
   * Both server implementations and the async stub implement this contract, with the result
   * delivered to responseObserver rather than returned.
   */
  public interface MemberDefriendService {

    void defriendMember(MemberDefriend.DefriendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberDefriend.DefriendMemberResponse> responseObserver);
  }

  public interface MemberDefriendServiceBlockingClient {

    MemberDefriend.DefriendMemberResponse defriendMember(MemberDefriend.DefriendMemberRequest request);
  }

  public interface MemberDefriendServiceFutureClient {

    com.google.common.util.concurrent.ListenableFuture<MemberDefriend.DefriendMemberResponse> defriendMember(
        MemberDefriend.DefriendMemberRequest request);
  }

  public static class MemberDefriendServiceStub extends io.grpc.stub.AbstractStub<MemberDefriendServiceStub>
      implements MemberDefriendService {
    /**
     * The constructors are private, so stubs come only from the factory methods or from build.
     */
    private MemberDefriendServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberDefriendServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberDefriendServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub calls this when options change, returning a fresh stub so the existing one
      // keeps its own options.
      return new MemberDefriendServiceStub(channel, callOptions);
    }

    @Override
    public void defriendMember(MemberDefriend.DefriendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberDefriend.DefriendMemberResponse> responseObserver) {
      // Each call opens a new ClientCall and returns at once; the response or error arrives later
      // on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DEFRIEND_MEMBER, getCallOptions()), request, responseObserver);
    }
  }

  public static class MemberDefriendServiceBlockingStub extends io.grpc.stub.AbstractStub<MemberDefriendServiceBlockingStub>
      implements MemberDefriendServiceBlockingClient {
    private MemberDefriendServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberDefriendServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberDefriendServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberDefriendServiceBlockingStub(channel, callOptions);
    }

    @Override
    public MemberDefriend.DefriendMemberResponse defriendMember(MemberDefriend.DefriendMemberRequest request) {
      // Blocks the calling thread until the single response arrives; a failed call is thrown as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_DEFRIEND_MEMBER, getCallOptions()), request);
    }
  }

  public static class MemberDefriendServiceFutureStub extends io.grpc.stub.AbstractStub<MemberDefriendServiceFutureStub>
      implements MemberDefriendServiceFutureClient {
    private MemberDefriendServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberDefriendServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberDefriendServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberDefriendServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<MemberDefriend.DefriendMemberResponse> defriendMember(
        MemberDefriend.DefriendMemberRequest request) {
      // Returns immediately; the future completes with the response, or fails with the call's
      // error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DEFRIEND_MEMBER, getCallOptions()), request);
    }
  }

  public static io.grpc.ServerServiceDefinition bindService(
      final MemberDefriendService serviceImpl) {
    // Each incoming call is routed to serviceImpl through this method entry.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_DEFRIEND_MEMBER,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              MemberDefriend.DefriendMemberRequest,
              MemberDefriend.DefriendMemberResponse>() {
              @Override
              public void invoke(MemberDefriend.DefriendMemberRequest request,
                  io.grpc.stub.StreamObserver<MemberDefriend.DefriendMemberResponse> responseObserver) {
                // The implementation must finish the observer with onNext then onCompleted, or
                // with onError, or the call stays open.
                serviceImpl.defriendMember(request, responseObserver);
              }
            }))
        .build();
  }
}
