/*
 * Defines a gRPC service with two unary calls, together with its client stubs and its server
 * binding. Each call has a MethodDescriptor that pairs a protobuf request type and a protobuf
 * response type with a wire name. Three kinds of stub (callback, blocking and future) turn a
 * method call into a new ClientCall on the channel through that descriptor. bindService routes the
 * same descriptors to a user implementation on the server. A client and a server only interoperate
 * when both use these same names and message types.
 */
package cn.taltatra.heliao.idl.member;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * Holds only static members and nested types, and keeps no instance state.
 */
public class MemberRecommendServiceGrpc {

  /**
   * Private, so the holder is never instantiated and its members are reached statically.
   */
  private MemberRecommendServiceGrpc() {}

  /**
   * bindService registers the service under this name, and the descriptors below repeat the same
   * literal, so a change must be made in both places or server routing and client calls will no
   * longer match.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.MemberRecommendService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<MemberRecommend.RecommendMemberRequest,
      MemberRecommend.RecommendMemberListResponse> METHOD_LIST_RECOMMEND_MEMBER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberRecommendService", "listRecommendMemberInfo"),
          ProtoUtils.marshaller(MemberRecommend.RecommendMemberRequest.getDefaultInstance()),
          ProtoUtils.marshaller(MemberRecommend.RecommendMemberListResponse.getDefaultInstance()));
  /**
   * The full method name is the service name, a slash and the method name. Each marshaller uses
   * its default instance to serialize outgoing messages and parse incoming bytes into that type.
   * UNARY means exactly one request message and one response message per call.
   */
  public static final io.grpc.MethodDescriptor<MemberRecommend.NextRecommendMemberRequest,
      MemberRecommend.NextRecommendMemberResponse> METHOD_GET_NEXT_RECOMMEND_MEMBER_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MemberRecommendService", "getNextRecommendMemberInfo"),
          ProtoUtils.marshaller(MemberRecommend.NextRecommendMemberRequest.getDefaultInstance()),
          ProtoUtils.marshaller(MemberRecommend.NextRecommendMemberResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MemberRecommendServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions. Variants with a deadline or other options come
    // from the AbstractStub with-methods, which create new stubs through build.
    return new MemberRecommendServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MemberRecommendServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Every call made on this stub holds the calling thread until the server answers or the call
    // fails.
    return new MemberRecommendServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static MemberRecommendServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Every call made on this stub returns at once with a future that later completes with the
    // response or fails with the call status.
    return new MemberRecommendServiceFutureStub(channel);
  }

  /**
   * <pre>
   *介绍人相关
   * </pre>
   */
  public interface MemberRecommendService {

    /**
     * <pre>
     *推荐我加入的人
     * </pre>
     */
    void listRecommendMemberInfo(MemberRecommend.RecommendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberRecommend.RecommendMemberListResponse> responseObserver);

    /**
     * <pre>
     *获取我之后的一位我可以介绍的人
     * </pre>
     */
    void getNextRecommendMemberInfo(MemberRecommend.NextRecommendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberRecommend.NextRecommendMemberResponse> responseObserver);
  }

  /**
   * Client view of the calls with plain return values, implemented by the blocking stub.
   */
  public interface MemberRecommendServiceBlockingClient {
    MemberRecommend.RecommendMemberListResponse listRecommendMemberInfo(MemberRecommend.RecommendMemberRequest request);

    MemberRecommend.NextRecommendMemberResponse getNextRecommendMemberInfo(MemberRecommend.NextRecommendMemberRequest request);
  }

  /**
   * Client view of the calls returning ListenableFuture, implemented by the future stub.
   */
  public interface MemberRecommendServiceFutureClient {
    ListenableFuture<MemberRecommend.RecommendMemberListResponse> listRecommendMemberInfo(
        MemberRecommend.RecommendMemberRequest request);

    ListenableFuture<MemberRecommend.NextRecommendMemberResponse> getNextRecommendMemberInfo(
        MemberRecommend.NextRecommendMemberRequest request);
  }

  /**
   * <pre>
   *介绍人相关
   * </pre>
   */
  public static class MemberRecommendServiceStub extends io.grpc.stub.AbstractStub<MemberRecommendServiceStub>
      implements MemberRecommendService {
    /**
     * The channel is stored by AbstractStub and read back through getChannel for every call.
     */
    private MemberRecommendServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberRecommendServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-method changes the options, so each change yields a new
     * stub on the same channel and leaves this one unchanged.
     */
    @java.lang.Override
    protected MemberRecommendServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberRecommendServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *推荐我加入的人
     * </pre>
     */
    @java.lang.Override
    public void listRecommendMemberInfo(MemberRecommend.RecommendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberRecommend.RecommendMemberListResponse> responseObserver) {
      // Starts the call and returns without waiting. The observer then gets the response through
      // onNext followed by onCompleted, or gets onError with the failure status. A fresh
      // ClientCall is made for each invocation, so one stub can serve many calls.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LIST_RECOMMEND_MEMBER_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取我之后的一位我可以介绍的人
     * </pre>
     */
    @java.lang.Override
    public void getNextRecommendMemberInfo(MemberRecommend.NextRecommendMemberRequest request,
        io.grpc.stub.StreamObserver<MemberRecommend.NextRecommendMemberResponse> responseObserver) {
      // Same flow as the call above with the other descriptor. Pairing a method with the wrong
      // descriptor would send the request under the wrong name and marshallers.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_NEXT_RECOMMEND_MEMBER_INFO, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   *介绍人相关
   * </pre>
   */
  public static class MemberRecommendServiceBlockingStub extends io.grpc.stub.AbstractStub<MemberRecommendServiceBlockingStub>
      implements MemberRecommendServiceBlockingClient {
    private MemberRecommendServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberRecommendServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MemberRecommendServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberRecommendServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *推荐我加入的人
     * </pre>
     */
    @java.lang.Override
    public MemberRecommend.RecommendMemberListResponse listRecommendMemberInfo(MemberRecommend.RecommendMemberRequest request) {
      // Waits for the single response. A failed call is thrown to the caller as a
      // StatusRuntimeException, not returned as a value.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_LIST_RECOMMEND_MEMBER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取我之后的一位我可以介绍的人
     * </pre>
     */
    @java.lang.Override
    public MemberRecommend.NextRecommendMemberResponse getNextRecommendMemberInfo(MemberRecommend.NextRecommendMemberRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_NEXT_RECOMMEND_MEMBER_INFO, getCallOptions()), request);
    }
  }

  /**
   * <pre>
   *介绍人相关
   * </pre>
   */
  public static class MemberRecommendServiceFutureStub extends io.grpc.stub.AbstractStub<MemberRecommendServiceFutureStub>
      implements MemberRecommendServiceFutureClient {
    private MemberRecommendServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MemberRecommendServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MemberRecommendServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MemberRecommendServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *推荐我加入的人
     * </pre>
     */
    @java.lang.Override
    public ListenableFuture<MemberRecommend.RecommendMemberListResponse> listRecommendMemberInfo(
        MemberRecommend.RecommendMemberRequest request) {
      // If the caller cancels the returned future, the underlying call is cancelled too.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LIST_RECOMMEND_MEMBER_INFO, getCallOptions()), request);
    }

    /**
     * <pre>
     *获取我之后的一位我可以介绍的人
     * </pre>
     */
    @java.lang.Override
    public ListenableFuture<MemberRecommend.NextRecommendMemberResponse> getNextRecommendMemberInfo(
        MemberRecommend.NextRecommendMemberRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_NEXT_RECOMMEND_MEMBER_INFO, getCallOptions()), request);
    }
  }

  /**
   * Registers each descriptor under SERVICE_NAME with a unary handler that forwards to
   * serviceImpl. Add the result to a server builder to serve the implementation.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final MemberRecommendService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_LIST_RECOMMEND_MEMBER_INFO,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              MemberRecommend.RecommendMemberRequest,
              MemberRecommend.RecommendMemberListResponse>() {
              @java.lang.Override
              public void invoke(MemberRecommend.RecommendMemberRequest request,
                  io.grpc.stub.StreamObserver<MemberRecommend.RecommendMemberListResponse> responseObserver) {
                // Passes on the parsed request and the response observer. The implementation must
                // send one response with onNext and then onCompleted, or call onError, otherwise
                // the client call stays open.
                serviceImpl.listRecommendMemberInfo(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_GET_NEXT_RECOMMEND_MEMBER_INFO,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              MemberRecommend.NextRecommendMemberRequest,
              MemberRecommend.NextRecommendMemberResponse>() {
              @java.lang.Override
              public void invoke(MemberRecommend.NextRecommendMemberRequest request,
                  io.grpc.stub.StreamObserver<MemberRecommend.NextRecommendMemberResponse> responseObserver) {
                // Same contract as the handler above: exactly one onNext and then onCompleted, or
                // a single onError.
                serviceImpl.getNextRecommendMemberInfo(request, responseObserver);
              }
            }))
        .build();
  }

}
