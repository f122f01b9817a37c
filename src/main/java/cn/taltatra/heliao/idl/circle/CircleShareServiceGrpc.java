/*
 * Client and server wiring for a remote service with one unary call, circleShare, which takes a
 * CircleShare.CircleShareRequest and returns a CircleShare.CircleShareResponse.
 * METHOD_CIRCLE_SHARE holds the call's full name and protobuf marshallers. The async, blocking and
 * future stubs each open a new call on their channel with it, and bindService registers it against
 * a server implementation. Client and server only reach each other if both use the same
 * SERVICE_NAME and method string.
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

public class CircleShareServiceGrpc {

  /**
   * Not instantiable; only the static members and nested types are used.
   */
  private CircleShareServiceGrpc() {}

  /**
   * Combined with "circleShare" this gives the full method name
   * "cn.taltatra.heliao.idl.circle.CircleShareService/circleShare", which client and server match
   * on.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.circle.CircleShareService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<CircleShare.CircleShareRequest,
      CircleShare.CircleShareResponse> METHOD_CIRCLE_SHARE =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "circleShare"),
          ProtoUtils.marshaller(CircleShare.CircleShareRequest.getDefaultInstance()),
          ProtoUtils.marshaller(CircleShare.CircleShareResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CircleShareServiceStub newStub(io.grpc.Channel channel) {
    // New stubs carry default CallOptions; per-call settings come from AbstractStub's
    // with-methods, which go through build.
    return new CircleShareServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CircleShareServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new CircleShareServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CircleShareServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new CircleShareServiceFutureStub(channel);
  }

  /**
   * Implemented on the server side. circleShare must end the call on responseObserver, either with
   * a response followed by onCompleted or with onError; otherwise the client gets no result unless
   * a deadline expires.
   */
  public static interface CircleShareService {

    public void circleShare(CircleShare.CircleShareRequest request,
        StreamObserver<CircleShare.CircleShareResponse> responseObserver);
  }

  public static interface CircleShareServiceBlockingClient {

    public CircleShare.CircleShareResponse circleShare(CircleShare.CircleShareRequest request);
  }

  public static interface CircleShareServiceFutureClient {

    public ListenableFuture<CircleShare.CircleShareResponse> circleShare(
        CircleShare.CircleShareRequest request);
  }

  public static class CircleShareServiceStub extends AbstractStub<CircleShareServiceStub>
      implements CircleShareService {
    private CircleShareServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleShareServiceStub(io.grpc.Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets withDeadline and similar calls return a new stub of this exact type on the same
     * channel.
     */
    @Override
    protected CircleShareServiceStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleShareServiceStub(channel, callOptions);
    }

    @Override
    public void circleShare(CircleShare.CircleShareRequest request,
        StreamObserver<CircleShare.CircleShareResponse> responseObserver) {
      // Non-blocking: the result or error is delivered to responseObserver later, and each
      // invocation gets its own ClientCall.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CIRCLE_SHARE, getCallOptions()), request, responseObserver);
    }
  }

  public static class CircleShareServiceBlockingStub extends AbstractStub<CircleShareServiceBlockingStub>
      implements CircleShareServiceBlockingClient {
    private CircleShareServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleShareServiceBlockingStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CircleShareServiceBlockingStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleShareServiceBlockingStub(channel, callOptions);
    }

    @Override
    public CircleShare.CircleShareResponse circleShare(CircleShare.CircleShareRequest request) {
      // Waits for the reply; a failed status is thrown as a StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CIRCLE_SHARE, getCallOptions()), request);
    }
  }

  public static class CircleShareServiceFutureStub extends AbstractStub<CircleShareServiceFutureStub>
      implements CircleShareServiceFutureClient {
    private CircleShareServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CircleShareServiceFutureStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CircleShareServiceFutureStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new CircleShareServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<CircleShare.CircleShareResponse> circleShare(
        CircleShare.CircleShareRequest request) {
      // Returns immediately; on error the future fails with the call's status, and cancelling the
      // future cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CIRCLE_SHARE, getCallOptions()), request);
    }
  }

  public static ServerServiceDefinition bindService(
      final CircleShareService serviceImpl) {
    // Pairs the single descriptor with a handler that forwards each request to
    // serviceImpl.circleShare.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_CIRCLE_SHARE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                CircleShare.CircleShareRequest,
                CircleShare.CircleShareResponse>() {
              @Override
              public void invoke(
                  CircleShare.CircleShareRequest request,
                  StreamObserver<CircleShare.CircleShareResponse> responseObserver) {
                // The single request has already been read here; the reply is sent only when the
                // implementation completes responseObserver.
                serviceImpl.circleShare(request, responseObserver);
              }
            }))
        .build();
  }
}
