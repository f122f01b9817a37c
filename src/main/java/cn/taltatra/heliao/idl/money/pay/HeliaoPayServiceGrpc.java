/*
 * Client and server bindings for one unary RPC, confirmPayStatus, on HeliaoPayService.
 * METHOD_CONFIRM_PAY_STATUS is the shared descriptor that every stub call and the server binding
 * go through, so its full name and its two protobuf marshallers fix the wire contract for both
 * sides. A client builds one of three stubs over a Channel: the async stub delivers results to a
 * StreamObserver, the blocking stub waits, and the future stub returns a ListenableFuture. A
 * server wraps its implementation with bindService and registers the resulting definition.
 */
package cn.taltatra.heliao.idl.money.pay;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public class HeliaoPayServiceGrpc {

    private HeliaoPayServiceGrpc() {}

    /**
     * The same literal is repeated inside the full method name below, so a rename must change both
     * places.
     */
    public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.pay.HeliaoPayService";

    /**
     * generateFullMethodName joins service and method with a slash, giving
     * cn.taltatra.heliao.idl.money.pay.HeliaoPayService/confirmPayStatus. The default instances
     * serve only as prototypes from which the marshallers get their parsers.
     */
    public static final MethodDescriptor<ConfirmPayStatusRequest,
            ConfirmPayStatusResponse> METHOD_CONFIRM_PAY_STATUS =
            MethodDescriptor.create(
                    MethodDescriptor.MethodType.UNARY,
                    MethodDescriptor.generateFullMethodName(
                            "cn.taltatra.heliao.idl.money.pay.HeliaoPayService", "confirmPayStatus"),
                    ProtoUtils.marshaller(
                            ConfirmPayStatusRequest.getDefaultInstance()),
                    ProtoUtils.marshaller(
                            ConfirmPayStatusResponse.getDefaultInstance()));

    /**
     * Creating a stub makes no network call; each method invocation starts its own call on the
     * given channel.
     */
    public static HeliaoPayServiceStub newStub(Channel channel) {
        return new HeliaoPayServiceStub(channel);
    }

    /**
     * Each call holds the calling thread until the server answers or the call fails.
     */
    public static HeliaoPayServiceBlockingStub newBlockingStub(
            Channel channel) {
        return new HeliaoPayServiceBlockingStub(channel);
    }

    public static HeliaoPayServiceFutureStub newFutureStub(
            Channel channel) {
        return new HeliaoPayServiceFutureStub(channel);
    }

    /**
     * An implementation must end every call through the observer, either with onNext followed by
     * onCompleted or with onError; otherwise the client never gets a result.
     */
    public static interface HeliaoPayService {

        public void confirmPayStatus(ConfirmPayStatusRequest request,
                                     io.grpc.stub.StreamObserver<ConfirmPayStatusResponse> responseObserver);
    }

    public static interface HeliaoPayServiceBlockingClient {

        public ConfirmPayStatusResponse confirmPayStatus(ConfirmPayStatusRequest request);
    }

    public static interface HeliaoPayServiceFutureClient {

        public com.google.common.util.concurrent.ListenableFuture<ConfirmPayStatusResponse> confirmPayStatus(
                ConfirmPayStatusRequest request);
    }

    public static class HeliaoPayServiceStub extends
            AbstractStub<HeliaoPayServiceStub> implements HeliaoPayService {
        private HeliaoPayServiceStub(Channel channel) {
            super(channel);
        }

        private HeliaoPayServiceStub(Channel channel,
                                     CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build from its with* methods to return a copy with changed
         * CallOptions, such as a deadline, on the same channel.
         */
        @Override
        protected HeliaoPayServiceStub build(Channel channel,
                                             CallOptions callOptions) {
            return new HeliaoPayServiceStub(channel, callOptions);
        }

        @Override
        public void confirmPayStatus(ConfirmPayStatusRequest request,
                                     io.grpc.stub.StreamObserver<ConfirmPayStatusResponse> responseObserver) {
            // A fresh ClientCall is made from the stub's current options on every invocation, and
            // the response or error arrives on the observer asynchronously.
            ClientCalls.asyncUnaryCall(getChannel().newCall(METHOD_CONFIRM_PAY_STATUS, getCallOptions()), request, responseObserver);
        }
    }

    public static class HeliaoPayServiceBlockingStub extends
            AbstractStub<HeliaoPayServiceBlockingStub> implements HeliaoPayServiceBlockingClient {
        private HeliaoPayServiceBlockingStub(Channel channel) {
            super(channel);
        }

        private HeliaoPayServiceBlockingStub(Channel channel,
                                             CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected HeliaoPayServiceBlockingStub build(Channel channel,
                                                     CallOptions callOptions) {
            return new HeliaoPayServiceBlockingStub(channel, callOptions);
        }

        @Override
        public ConfirmPayStatusResponse confirmPayStatus(
                ConfirmPayStatusRequest request) {
            // A non-OK status from the server surfaces here as a thrown StatusRuntimeException
            // rather than as a return value.
            return ClientCalls.blockingUnaryCall(getChannel().newCall(METHOD_CONFIRM_PAY_STATUS, getCallOptions()), request);
        }
    }

    public static class HeliaoPayServiceFutureStub extends
            AbstractStub<HeliaoPayServiceFutureStub> implements HeliaoPayServiceFutureClient {
        private HeliaoPayServiceFutureStub(Channel channel) {
            super(channel);
        }

        private HeliaoPayServiceFutureStub(Channel channel,
                                           CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected HeliaoPayServiceFutureStub build(Channel channel,
                                                   CallOptions callOptions) {
            return new HeliaoPayServiceFutureStub(channel, callOptions);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<ConfirmPayStatusResponse> confirmPayStatus(
                ConfirmPayStatusRequest request) {
            // The future fails with the call's status exception on error, and cancelling the
            // future cancels the RPC.
            return ClientCalls.futureUnaryCall(getChannel().newCall(METHOD_CONFIRM_PAY_STATUS, getCallOptions()), request);
        }
    }

    /**
     * Registers the single method under SERVICE_NAME and adapts each incoming unary request into a
     * call on serviceImpl.
     */
    public static ServerServiceDefinition bindService(
            final HeliaoPayService serviceImpl) {
        return ServerServiceDefinition.builder(SERVICE_NAME)
                .addMethod(
                        METHOD_CONFIRM_PAY_STATUS,
                        ServerCalls
                                .asyncUnaryCall(new ServerCalls.UnaryMethod<ConfirmPayStatusRequest, ConfirmPayStatusResponse>() {
                                    @Override
                                    public void invoke(
                                            ConfirmPayStatusRequest request,
                                            StreamObserver<ConfirmPayStatusResponse> responseObserver) {
                                        // Runs once per request; the server completes the call
                                        // only when the implementation signals completion on
                                        // responseObserver.
                                        serviceImpl.confirmPayStatus(request,
                                                responseObserver);
                                    }
                                })).build();
    }
}
