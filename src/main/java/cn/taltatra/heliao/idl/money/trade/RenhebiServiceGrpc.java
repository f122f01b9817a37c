/*
 * Exposes a remote service under one service name with two unary calls, chargeInfo and biDetailed,
 * for both clients and servers. Each call has one shared method descriptor holding its full name
 * and the protobuf marshallers for its request and response. Clients get one of three stubs from
 * the factory methods: callback-based, blocking, or future-based. All three open a fresh call on
 * the channel per request, using the descriptor and the stub's call options. On the server side,
 * bindService routes incoming calls for each descriptor to a user-supplied RenhebiService
 * implementation.
 */
package cn.taltatra.heliao.idl.money.trade;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

public class RenhebiServiceGrpc {

  /**
   * The private constructor keeps this class from being instantiated, since it is only a holder
   * for static descriptors, factories and nested types.
   */
  private RenhebiServiceGrpc() {}

  /**
   * Client and server must use exactly this fully qualified name, because each method's wire path
   * is built from it, for example SERVICE_NAME + "/" + "chargeInfo".
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.trade.RenhebiService";

  /**
   * The marshallers read and write messages through the default instances' parsers, and UNARY
   * means exactly one request and one response per call.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest,
      cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> METHOD_BI_DETAILED =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY, io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "biDetailed"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest.getDefaultInstance()),
            ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone.getDefaultInstance()));

  /**
   * Both descriptors are built from the same SERVICE_NAME, so a server registered by bindService
   * answers both paths.
   */
  public static final io.grpc.MethodDescriptor<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest,
      cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> METHOD_CHARGE_INFO =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY, io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "chargeInfo"),
          ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest.getDefaultInstance()),
            ProtoUtils.marshaller(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse.getDefaultInstance()));

  /**
   * The stub wraps the caller's channel and does not own it, so the caller still shuts the channel
   * down.
   */
  public static RenhebiServiceStub newStub(Channel channel) {
    return new RenhebiServiceStub(channel);
  }

  public static RenhebiServiceBlockingStub newBlockingStub(
      Channel channel) {
    return new RenhebiServiceBlockingStub(channel);
  }

  public static RenhebiServiceFutureStub newFutureStub(
      Channel channel) {
    return new RenhebiServiceFutureStub(channel);
  }

  /**
   * Servers implement this interface, and the async stub implements it too, so both sides share
   * the same observer-based signatures.
   */
  public static interface RenhebiService {

    public void biDetailed(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> responseObserver);

    public void chargeInfo(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> responseObserver);
  }

  /**
   * Unlike the server interface, these methods return the response directly instead of taking an
   * observer.
   */
  public static interface RenhebiServiceBlockingClient {

    public cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone biDetailed(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request);

    public cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse chargeInfo(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request);
  }

  /**
   * Each method returns at once with a future that completes when the single response or an error
   * arrives.
   */
  public static interface RenhebiServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> biDetailed(
        cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request);

    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> chargeInfo(
        cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request);
  }

  public static class RenhebiServiceStub extends io.grpc.stub.AbstractStub<RenhebiServiceStub>
      implements RenhebiService {
    private RenhebiServiceStub(Channel channel) {
      super(channel);
    }

    private RenhebiServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with-methods, such as withDeadline, to make a copy carrying
     * the new call options, so the settings of the original stub stay unchanged.
     */
    @Override
    protected RenhebiServiceStub build(Channel channel,
        CallOptions callOptions) {
      return new RenhebiServiceStub(channel, callOptions);
    }

    @Override
    public void biDetailed(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> responseObserver) {
      // The call is not blocking: the response, or a failure status, is delivered later to
      // responseObserver through onNext and onCompleted, or through onError.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_BI_DETAILED, getCallOptions()), request, responseObserver);
    }

    @Override
    public void chargeInfo(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request,
        io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHARGE_INFO, getCallOptions()), request, responseObserver);
    }
  }

  public static class RenhebiServiceBlockingStub extends io.grpc.stub.AbstractStub<RenhebiServiceBlockingStub>
      implements RenhebiServiceBlockingClient {
    private RenhebiServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private RenhebiServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenhebiServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new RenhebiServiceBlockingStub(channel, callOptions);
    }

    @Override
    public cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone biDetailed(cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request) {
      // The calling thread waits until the call ends, and a failed call is thrown as a
      // StatusRuntimeException rather than returned.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_BI_DETAILED, getCallOptions()), request);
    }

    @Override
    public cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse chargeInfo(cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHARGE_INFO, getCallOptions()), request);
    }
  }

  public static class RenhebiServiceFutureStub extends io.grpc.stub.AbstractStub<RenhebiServiceFutureStub>
      implements RenhebiServiceFutureClient {
    private RenhebiServiceFutureStub(Channel channel) {
      super(channel);
    }

    private RenhebiServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RenhebiServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new RenhebiServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> biDetailed(
        cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request) {
      // A failed call completes the returned future with the error, which callers see through the
      // future's get or its listeners.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_BI_DETAILED, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> chargeInfo(
        cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHARGE_INFO, getCallOptions()), request);
    }
  }

  /**
   * The definition pairs each descriptor with a handler, and it must be added to a server for
   * these method paths to be served.
   */
  public static ServerServiceDefinition bindService(
      final RenhebiService serviceImpl) {
    return ServerServiceDefinition.builder(SERVICE_NAME)
      .addMethod(
        METHOD_BI_DETAILED,
        ServerCalls.asyncUnaryCall(
          new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest,
              cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.DetailedRespone> responseObserver) {
              // For a unary call the implementation must call onNext once and then onCompleted, or
              // call onError, or the client never gets an answer.
              serviceImpl.biDetailed(request, responseObserver);
            }
          }))
      .addMethod(
        METHOD_CHARGE_INFO,
        ServerCalls.asyncUnaryCall(
          new ServerCalls.UnaryMethod<
              cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest,
              cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse>() {
            @Override
            public void invoke(
                cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoRequest request,
                io.grpc.stub.StreamObserver<cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse> responseObserver) {
              serviceImpl.chargeInfo(request, responseObserver);
            }
          }))
      .build();
  }
}
