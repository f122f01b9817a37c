/*
 * Exposes the ConfigService endpoint to gRPC with two unary calls, getConfig and
 * getCustomerService. Two static descriptors fix each call's full method name and its protobuf
 * marshallers. Asynchronous, blocking and future-style stubs start calls on a Channel through
 * those descriptors, and bindService wires the same descriptors to a ConfigService implementation
 * for a server to register.
 */
package cn.taltatra.heliao.idl.config;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

//配置服务
public class ConfigServiceGrpc {

    /**
     * Only the static members are meant for use, so this class is never instantiated.
     */
    private ConfigServiceGrpc() {
    }

    /**
     * Shared prefix for both method names and the name the server definition registers under; a
     * mismatch between client and server makes every call fail as UNIMPLEMENTED.
     */
    public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.config.ConfigService";

    /**
     * The full method name comes out as cn.taltatra.heliao.idl.config.ConfigService/getConfig, the
     * service name and the method joined by a slash.
     */
    public static final MethodDescriptor<Config.ConfigRequest,
            Config.ConfigResponse> METHOD_GET_CONFIG =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getConfig"), ProtoUtils.marshaller(Config.ConfigRequest.getDefaultInstance()), ProtoUtils.marshaller(Config.ConfigResponse.getDefaultInstance()));
    /**
     * The response type Config.CustomerServiceRespone is used as spelled, so any stub or handler
     * for this call must name exactly that class.
     */
    public static final MethodDescriptor<Config.CustomerServiceRequest,
            Config.CustomerServiceRespone> METHOD_GET_CUSTOMER_SERVICE =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getCustomerService"), ProtoUtils.marshaller(Config.CustomerServiceRequest.getDefaultInstance()), ProtoUtils.marshaller(Config.CustomerServiceRespone.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ConfigServiceStub newStub(Channel channel) {
        // The returned stub reports each result through a StreamObserver callback and returns
        // immediately.
        return new ConfigServiceStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ConfigServiceBlockingStub newBlockingStub(
            Channel channel) {
        // Calls on the returned stub block the caller and throw StatusRuntimeException when the
        // call ends with a non-OK status.
        return new ConfigServiceBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static ConfigServiceFutureStub newFutureStub(
            Channel channel) {
        // Calls on the returned stub hand back a ListenableFuture right away instead of waiting
        // for the reply.
        return new ConfigServiceFutureStub(channel);
    }

    /**
     * <pre>
     *配置服务
     * </pre>
     */
    public interface ConfigService {

        /**
         * <pre>
         *获取配置
         * </pre>
         */
        public void getConfig(Config.ConfigRequest request,
                              StreamObserver<Config.ConfigResponse> responseObserver);

        /**
         * <pre>
         *获取客服
         * </pre>
         */
        public void getCustomerService(Config.CustomerServiceRequest request,
                                       StreamObserver<Config.CustomerServiceRespone> responseObserver);
    }

    /**
     * <pre>
     *配置服务
     * </pre>
     */
    public interface ConfigServiceBlockingClient {

        /**
         * <pre>
         *获取配置
         * </pre>
         */
        public Config.ConfigResponse getConfig(Config.ConfigRequest request);

        /**
         * <pre>
         *获取客服
         * </pre>
         */
        public Config.CustomerServiceRespone getCustomerService(Config.CustomerServiceRequest request);
    }

    /**
     * <pre>
     *配置服务
     * </pre>
     */
    public interface ConfigServiceFutureClient {

        /**
         * <pre>
         *获取配置
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<Config.ConfigResponse> getConfig(
                Config.ConfigRequest request);

        /**
         * <pre>
         *获取客服
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<Config.CustomerServiceRespone> getCustomerService(
                Config.CustomerServiceRequest request);
    }

    /**
     * Asynchronous client; each method creates a new ClientCall with this stub's current
     * CallOptions, so one stub can start any number of independent calls.
     */
    public static class ConfigServiceStub extends AbstractStub<ConfigServiceStub>
            implements ConfigService {
        private ConfigServiceStub(Channel channel) {
            super(channel);
        }

        private ConfigServiceStub(Channel channel,
                                  CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ConfigServiceStub build(Channel channel,
                                          CallOptions callOptions) {
            // Lets AbstractStub methods such as withDeadlineAfter return a copy of this stub type
            // with new options while the original stub stays unchanged.
            return new ConfigServiceStub(channel, callOptions);
        }

        @Override
        public void getConfig(Config.ConfigRequest request,
                              StreamObserver<Config.ConfigResponse> responseObserver) {
            // The observer receives onNext with the single response followed by onCompleted, or
            // only onError when the call fails.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_GET_CONFIG, getCallOptions()), request, responseObserver);
        }

        @Override
        public void getCustomerService(Config.CustomerServiceRequest request,
                                       StreamObserver<Config.CustomerServiceRespone> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_GET_CUSTOMER_SERVICE, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client; without a deadline in its CallOptions, a call can hold the caller's thread
     * for as long as the server takes to reply.
     */
    public static class ConfigServiceBlockingStub extends AbstractStub<ConfigServiceBlockingStub>
            implements ConfigServiceBlockingClient {
        private ConfigServiceBlockingStub(Channel channel) {
            super(channel);
        }

        private ConfigServiceBlockingStub(Channel channel,
                                          CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ConfigServiceBlockingStub build(Channel channel,
                                                  CallOptions callOptions) {
            return new ConfigServiceBlockingStub(channel, callOptions);
        }

        @Override
        public Config.ConfigResponse getConfig(Config.ConfigRequest request) {
            // Returns the one response directly; failures surface as StatusRuntimeException
            // instead of a return value.
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_GET_CONFIG, getCallOptions()), request);
        }

        @Override
        public Config.CustomerServiceRespone getCustomerService(Config.CustomerServiceRequest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_GET_CUSTOMER_SERVICE, getCallOptions()), request);
        }
    }

    /**
     * Future-based client; callers attach callbacks to the returned futures or block on get.
     */
    public static class ConfigServiceFutureStub extends AbstractStub<ConfigServiceFutureStub>
            implements ConfigServiceFutureClient {
        private ConfigServiceFutureStub(Channel channel) {
            super(channel);
        }

        private ConfigServiceFutureStub(Channel channel,
                                        CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ConfigServiceFutureStub build(Channel channel,
                                                CallOptions callOptions) {
            return new ConfigServiceFutureStub(channel, callOptions);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<Config.ConfigResponse> getConfig(
                Config.ConfigRequest request) {
            // The call starts as soon as this returns, and cancelling the future cancels the call.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_GET_CONFIG, getCallOptions()), request);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<Config.CustomerServiceRespone> getCustomerService(
                Config.CustomerServiceRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_GET_CUSTOMER_SERVICE, getCallOptions()), request);
        }
    }

    /**
     * Produces the server-side definition for both calls, routing each by full method name to the
     * captured serviceImpl, which may be entered from several threads concurrently.
     */
    public static ServerServiceDefinition bindService(
            final ConfigService serviceImpl) {
        // Both descriptors were built from SERVICE_NAME, which satisfies the builder's check that
        // each added method belongs to this service.
        return ServerServiceDefinition.builder(SERVICE_NAME)
                .addMethod(
                        METHOD_GET_CONFIG,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        Config.ConfigRequest,
                                        Config.ConfigResponse>() {
                                    @Override
                                    public void invoke(Config.ConfigRequest request,
                                                       StreamObserver<Config.ConfigResponse> responseObserver) {
                                        // Only forwards the call. The implementation must close it
                                        // through responseObserver with one onNext then
                                        // onCompleted, or with onError, or the client waits until
                                        // its deadline.
                                        serviceImpl.getConfig(request, responseObserver);
                                    }
                                }))
                .addMethod(
                        METHOD_GET_CUSTOMER_SERVICE,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        Config.CustomerServiceRequest,
                                        Config.CustomerServiceRespone>() {
                                    @Override
                                    public void invoke(Config.CustomerServiceRequest request,
                                                       StreamObserver<Config.CustomerServiceRespone> responseObserver) {
                                        // Routed by the getCustomerService method name, so the
                                        // implementation must answer with a
                                        // Config.CustomerServiceRespone.
                                        serviceImpl.getCustomerService(request, responseObserver);
                                    }
                                }))
                .build();
    }

}
