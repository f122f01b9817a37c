/*
 * Provides the client and server bindings for a gRPC service with a single unary call, getCards,
 * which takes a MemberECard.GetCardsRequest and returns a GetCardsResponse. METHOD_GET_CARDS
 * carries the full method name and the protobuf marshallers, and the async, blocking and future
 * stubs and bindService all go through it. Each stub call opens a fresh call on the stub's Channel
 * with its CallOptions, while bindService forwards incoming calls to a supplied MemberECardService
 * implementation.
 */
package cn.taltatra.heliao.idl.memberecard;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * 用户相关服务
 */
public class MemberECardServiceGrpc {

  /**
   * The class holds only static members and nested types, so it is never instantiated.
   */
  private MemberECardServiceGrpc() {}

  /**
   * The descriptor below spells out this same string literally instead of reading this constant,
   * so renaming one means renaming the other; bindService's builder rejects the descriptor if the
   * two differ.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.memberecard.MemberECardService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<MemberECard.GetCardsRequest,
      MemberECard.GetCardsResponse> METHOD_GET_CARDS =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.memberecard.MemberECardService", "getCards"),
          ProtoUtils.marshaller(MemberECard.GetCardsRequest.getDefaultInstance()),
          ProtoUtils.marshaller(MemberECard.GetCardsResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MemberECardServiceStub newStub(Channel channel) {
    // Every factory starts its stub with default CallOptions, and settings such as a deadline are
    // added later through AbstractStub's with-methods.
    return new MemberECardServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MemberECardServiceBlockingStub newBlockingStub(
      Channel channel) {
    return new MemberECardServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MemberECardServiceFutureStub newFutureStub(
      Channel channel) {
    return new MemberECardServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 用户相关服务
   * </pre>
   */
  public static interface MemberECardService {

    /**
     * <pre>
     * 批量获取电子名片
     * </pre>
     */
    public void getCards(MemberECard.GetCardsRequest request,
        StreamObserver<MemberECard.GetCardsResponse> responseObserver);
  }

  /**
   * <pre>
   * 用户相关服务
   * </pre>
   */
  public static interface MemberECardServiceBlockingClient {

    /**
     * <pre>
     * 批量获取电子名片
     * </pre>
     */
    public MemberECard.GetCardsResponse getCards(MemberECard.GetCardsRequest request);
  }

  /**
   * <pre>
   * 用户相关服务
   * </pre>
   */
  public static interface MemberECardServiceFutureClient {

    /**
     * <pre>
     * 批量获取电子名片
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<MemberECard.GetCardsResponse> getCards(
        MemberECard.GetCardsRequest request);
  }

  /**
   * Implements MemberECardService, so callers written against that interface can be given this
   * stub or a local implementation.
   */
  public static class MemberECardServiceStub extends AbstractStub<MemberECardServiceStub>
      implements MemberECardService {
    private MemberECardServiceStub(Channel channel) {
      super(channel);
    }

    private MemberECardServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberECardServiceStub build(Channel channel,
        CallOptions callOptions) {
      // AbstractStub calls this whenever an option changes, so each with-method yields a new stub
      // and leaves the original unchanged.
      return new MemberECardServiceStub(channel, callOptions);
    }

    @Override
    public void getCards(MemberECard.GetCardsRequest request,
        StreamObserver<MemberECard.GetCardsResponse> responseObserver) {
      // Returns without waiting; the single response and then completion, or an error, arrive
      // later on responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CARDS, getCallOptions()), request, responseObserver);
    }
  }

  public static class MemberECardServiceBlockingStub extends AbstractStub<MemberECardServiceBlockingStub>
      implements MemberECardServiceBlockingClient {
    private MemberECardServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private MemberECardServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberECardServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new MemberECardServiceBlockingStub(channel, callOptions);
    }

    @Override
    public MemberECard.GetCardsResponse getCards(MemberECard.GetCardsRequest request) {
      // Holds the calling thread until the response arrives; a non-OK status is thrown as
      // StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_CARDS, getCallOptions()), request);
    }
  }

  public static class MemberECardServiceFutureStub extends AbstractStub<MemberECardServiceFutureStub>
      implements MemberECardServiceFutureClient {
    private MemberECardServiceFutureStub(Channel channel) {
      super(channel);
    }

    private MemberECardServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected MemberECardServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new MemberECardServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<MemberECard.GetCardsResponse> getCards(
        MemberECard.GetCardsRequest request) {
      // Returns at once; the future completes with the response or fails with the call's status,
      // and cancelling the future cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_CARDS, getCallOptions()), request);
    }
  }

  public static ServerServiceDefinition bindService(
      final MemberECardService serviceImpl) {
    // Calls whose full name is cn.taltatra.heliao.idl.memberecard.MemberECardService/getCards are
    // routed to the single entry registered here.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_CARDS,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                MemberECard.GetCardsRequest,
                MemberECard.GetCardsResponse>() {
              @Override
              public void invoke(
                  MemberECard.GetCardsRequest request,
                  StreamObserver<MemberECard.GetCardsResponse> responseObserver) {
                // The whole request has been received before invoke runs; serviceImpl must finish
                // responseObserver once, with onNext and onCompleted or with onError.
                serviceImpl.getCards(request, responseObserver);
              }
            })).build();
  }
}
