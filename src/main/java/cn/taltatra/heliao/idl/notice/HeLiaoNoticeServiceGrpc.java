/*
 * Lets clients and servers use one unary remote call, hasNewFriendNearBy, under this file's
 * service name. A single method descriptor fixes the call's full path and its protobuf request and
 * response marshallers. The three stub factories wrap a caller's channel as a callback, blocking
 * or future client, and each request opens a new call with the stub's options. bindService hands
 * incoming calls on that path to a HeLiaoNoticeService implementation through its response
 * observer.
 */
package cn.taltatra.heliao.idl.notice;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class HeLiaoNoticeServiceGrpc {

  /**
   * The private constructor keeps the class from being instantiated, because all of its members
   * are static or nested.
   */
  private HeLiaoNoticeServiceGrpc() {}

  /**
   * The call's wire path is this name plus "/hasNewFriendNearBy", so a client and a server only
   * meet if both use the same string.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.notice.HeLiaoNoticeService";

  /**
   * UNARY fixes the call to one request message and one response message, each parsed with the
   * default instance's parser.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest,
      cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> METHOD_HAS_NEW_FRIEND_NEAR_BY =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY, io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "hasNewFriendNearBy"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest.getDefaultInstance()),
            ProtoUtils.marshaller(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse.getDefaultInstance()));

  /**
   * These factories do not take ownership of the channel, and closing it remains the caller's
   * task.
   */
  public static HeLiaoNoticeServiceStub newStub(Channel channel) {
    return new HeLiaoNoticeServiceStub(channel);
  }

  public static HeLiaoNoticeServiceBlockingStub newBlockingStub(
      Channel channel) {
    return new HeLiaoNoticeServiceBlockingStub(channel);
  }

  public static HeLiaoNoticeServiceFutureStub newFutureStub(
      Channel channel) {
    return new HeLiaoNoticeServiceFutureStub(channel);
  }

  /**
   * The async stub implements this interface as well, so a server implementation and a client stub
   * have the same method shape.
   */
  public static interface HeLiaoNoticeService {

    public void hasNewFriendNearBy(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> responseObserver);
  }

  public static interface HeLiaoNoticeServiceBlockingClient {

    public cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse hasNewFriendNearBy(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request);
  }

  public static interface HeLiaoNoticeServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> hasNewFriendNearBy(
        cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request);
  }

  public static class HeLiaoNoticeServiceStub extends io.grpc.stub.AbstractStub<HeLiaoNoticeServiceStub>
      implements HeLiaoNoticeService {
    private HeLiaoNoticeServiceStub(Channel channel) {
      super(channel);
    }

    private HeLiaoNoticeServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The with-methods of AbstractStub use this to return a new stub with changed call options,
     * for example a deadline, while the original stub keeps its options.
     */
    @Override
    protected HeLiaoNoticeServiceStub build(Channel channel,
        CallOptions callOptions) {
      return new HeLiaoNoticeServiceStub(channel, callOptions);
    }

    @Override
    public void hasNewFriendNearBy(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> responseObserver) {
      // The method returns before the reply arrives, and the result or error is later pushed into
      // responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_HAS_NEW_FRIEND_NEAR_BY, getCallOptions()), request, responseObserver);
    }
  }

  public static class HeLiaoNoticeServiceBlockingStub extends io.grpc.stub.AbstractStub<HeLiaoNoticeServiceBlockingStub>
      implements HeLiaoNoticeServiceBlockingClient {
    private HeLiaoNoticeServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private HeLiaoNoticeServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeLiaoNoticeServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new HeLiaoNoticeServiceBlockingStub(channel, callOptions);
    }

    @Override
    public cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse hasNewFriendNearBy(cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request) {
      // The calling thread waits for the reply, and a failure status is thrown as a
      // StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_HAS_NEW_FRIEND_NEAR_BY, getCallOptions()), request);
    }
  }

  public static class HeLiaoNoticeServiceFutureStub extends io.grpc.stub.AbstractStub<HeLiaoNoticeServiceFutureStub>
      implements HeLiaoNoticeServiceFutureClient {
    private HeLiaoNoticeServiceFutureStub(Channel channel) {
      super(channel);
    }

    private HeLiaoNoticeServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected HeLiaoNoticeServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new HeLiaoNoticeServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> hasNewFriendNearBy(
        cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request) {
      // The returned future fails with the call's error status instead of throwing at the call
      // site.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_HAS_NEW_FRIEND_NEAR_BY, getCallOptions()), request);
    }
  }

  /**
   * Only the hasNewFriendNearBy path is registered, so a server built from this definition rejects
   * other method names under this service.
   */
  public static ServerServiceDefinition bindService(
      final HeLiaoNoticeService serviceImpl) {
    return ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_HAS_NEW_FRIEND_NEAR_BY,
        ServerCalls.asyncUnaryCall(
          new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest,
              cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResquest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.notice.HeliaoNotice.NewFriendNearByResponse> responseObserver) {
              // The implementation must finish the observer with onNext and onCompleted, or with
              // onError, for the unary call to complete.
              serviceImpl.hasNewFriendNearBy(request, responseObserver);
            }
          }))
      .build();
  }
}
