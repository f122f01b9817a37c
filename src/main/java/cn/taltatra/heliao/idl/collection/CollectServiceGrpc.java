/*
 * Exposes the CollectService endpoint to gRPC on both the client and the server side, covering
 * four unary calls: collect, listCollections, deleteCollection and listCollectionsV1. Each static
 * MethodDescriptor pairs a full method name with protobuf marshallers for its request and response
 * messages, and every path runs through those descriptors. The three stub classes open calls on a
 * Channel with them, and bindService registers the same descriptors against a CollectService
 * implementation. Clients pick a calling style through newStub, newBlockingStub or newFutureStub,
 * while a server adds the result of bindService. listCollections and listCollectionsV1 carry
 * identical message types and differ only in the method name sent on the wire.
 */
package cn.taltatra.heliao.idl.collection;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

//Collect服务
public class CollectServiceGrpc {

    /**
     * Only static members are meant to be used, so the private constructor keeps the class from
     * being instantiated.
     */
    private CollectServiceGrpc() {
    }

    /**
     * Prefix of every full method name below and the name the server definition is registered
     * under; client and server must agree on it exactly, otherwise the server answers calls with
     * an UNIMPLEMENTED status.
     */
    public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.collection.CollectService";

    // Static method descriptors that strictly reflect the proto.
    public static final MethodDescriptor<MyCollection.CollectResquest,
            MyCollection.CollectResponse> METHOD_COLLECT =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "collect"), ProtoUtils.marshaller(MyCollection.CollectResquest.getDefaultInstance()), ProtoUtils.marshaller(MyCollection.CollectResponse.getDefaultInstance()));
    /**
     * generateFullMethodName joins the service name and the method with a slash, so this call
     * travels as cn.taltatra.heliao.idl.collection.CollectService/listCollections; each marshaller
     * parses incoming bytes using the default instance of its message type.
     */
    public static final MethodDescriptor<MyCollection.ListCollectionsResquest,
            MyCollection.ListCollectionsResponse> METHOD_LIST_COLLECTIONS =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "listCollections"), ProtoUtils.marshaller(MyCollection.ListCollectionsResquest.getDefaultInstance()), ProtoUtils.marshaller(MyCollection.ListCollectionsResponse.getDefaultInstance()));
    /**
     * UNARY means exactly one request message and one response message per call, which is why
     * every stub method and server handler in this class uses the unary helpers of ClientCalls and
     * ServerCalls.
     */
    public static final MethodDescriptor<MyCollection.DeleteCollectionResquest,
            MyCollection.DeleteCollectionResponse> METHOD_DELETE_COLLECTION =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "deleteCollection"), ProtoUtils.marshaller(MyCollection.DeleteCollectionResquest.getDefaultInstance()), ProtoUtils.marshaller(MyCollection.DeleteCollectionResponse.getDefaultInstance()));
    /**
     * Shares the request and response types of METHOD_LIST_COLLECTIONS; only the name
     * listCollectionsV1 tells the two apart, so the payload format is identical but the server
     * routes each to its own handler.
     */
    public static final MethodDescriptor<MyCollection.ListCollectionsResquest,
            MyCollection.ListCollectionsResponse> METHOD_LIST_COLLECTIONS_V1 =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "listCollectionsV1"), ProtoUtils.marshaller(MyCollection.ListCollectionsResquest.getDefaultInstance()), ProtoUtils.marshaller(MyCollection.ListCollectionsResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static CollectServiceStub newStub(Channel channel) {
        // The returned stub delivers results to a StreamObserver callback instead of returning
        // them, so the calling thread is not held while the call is in flight.
        return new CollectServiceStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static CollectServiceBlockingStub newBlockingStub(
            Channel channel) {
        // Methods on this stub block the caller until the response arrives and report a failed
        // call by throwing StatusRuntimeException.
        return new CollectServiceBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static CollectServiceFutureStub newFutureStub(
            Channel channel) {
        // Each method on this stub returns a ListenableFuture at once, which later completes with
        // the response or fails with the call's status.
        return new CollectServiceFutureStub(channel);
    }

    /**
     * <pre>
     *Collect服务
     * </pre>
     */
    public interface CollectService {

        /**
         * <pre>
         *收藏
         * </pre>
         */
        public void collect(MyCollection.CollectResquest request,
                            StreamObserver<MyCollection.CollectResponse> responseObserver);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public void listCollections(MyCollection.ListCollectionsResquest request,
                                    StreamObserver<MyCollection.ListCollectionsResponse> responseObserver);

        /**
         * <pre>
         *取消收藏
         * </pre>
         */
        public void deleteCollection(MyCollection.DeleteCollectionResquest request,
                                     StreamObserver<MyCollection.DeleteCollectionResponse> responseObserver);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public void listCollectionsV1(MyCollection.ListCollectionsResquest request,
                                      StreamObserver<MyCollection.ListCollectionsResponse> responseObserver);
    }

    /**
     * <pre>
     *Collect服务
     * </pre>
     */
    public interface CollectServiceBlockingClient {

        /**
         * <pre>
         *收藏
         * </pre>
         */
        public MyCollection.CollectResponse collect(MyCollection.CollectResquest request);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public MyCollection.ListCollectionsResponse listCollections(MyCollection.ListCollectionsResquest request);

        /**
         * <pre>
         *取消收藏
         * </pre>
         */
        public MyCollection.DeleteCollectionResponse deleteCollection(MyCollection.DeleteCollectionResquest request);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public MyCollection.ListCollectionsResponse listCollectionsV1(MyCollection.ListCollectionsResquest request);
    }

    /**
     * <pre>
     *Collect服务
     * </pre>
     */
    public interface CollectServiceFutureClient {

        /**
         * <pre>
         *收藏
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.CollectResponse> collect(
                MyCollection.CollectResquest request);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.ListCollectionsResponse> listCollections(
                MyCollection.ListCollectionsResquest request);

        /**
         * <pre>
         *取消收藏
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.DeleteCollectionResponse> deleteCollection(
                MyCollection.DeleteCollectionResquest request);

        /**
         * <pre>
         *收藏列表
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.ListCollectionsResponse> listCollectionsV1(
                MyCollection.ListCollectionsResquest request);
    }

    /**
     * Asynchronous client. Every method opens a fresh ClientCall on the channel with this stub's
     * CallOptions, so options such as a deadline set on a derived stub apply to each call that
     * stub makes.
     */
    public static class CollectServiceStub extends AbstractStub<CollectServiceStub>
            implements CollectService {
        /**
         * Starts with default CallOptions and is reached only through newStub.
         */
        private CollectServiceStub(Channel channel) {
            super(channel);
        }

        private CollectServiceStub(Channel channel,
                                   CallOptions callOptions) {
            // Used by build when AbstractStub derives a copy with changed options; the stub it was
            // derived from keeps its own options.
            super(channel, callOptions);
        }

        @Override
        protected CollectServiceStub build(Channel channel,
                                           CallOptions callOptions) {
            // AbstractStub calls this from its with... methods, for example withDeadlineAfter, to
            // get a new stub of this same type carrying the updated options.
            return new CollectServiceStub(channel, callOptions);
        }

        @Override
        public void collect(MyCollection.CollectResquest request,
                            StreamObserver<MyCollection.CollectResponse> responseObserver) {
            // asyncUnaryCall sends the single request and half-closes; the observer then receives
            // onNext with the response followed by onCompleted, or only onError if the call fails.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_COLLECT, getCallOptions()), request, responseObserver);
        }

        @Override
        public void listCollections(MyCollection.ListCollectionsResquest request,
                                    StreamObserver<MyCollection.ListCollectionsResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS, getCallOptions()), request, responseObserver);
        }

        @Override
        public void deleteCollection(MyCollection.DeleteCollectionResquest request,
                                     StreamObserver<MyCollection.DeleteCollectionResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_DELETE_COLLECTION, getCallOptions()), request, responseObserver);
        }

        @Override
        public void listCollectionsV1(MyCollection.ListCollectionsResquest request,
                                      StreamObserver<MyCollection.ListCollectionsResponse> responseObserver) {
            // This must stay METHOD_LIST_COLLECTIONS_V1. The compiler would also accept
            // METHOD_LIST_COLLECTIONS here because the message types match, and the call would
            // then reach the other server handler without any error.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS_V1, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client: each call holds the calling thread until the server replies, so a deadline
     * in CallOptions is what bounds the wait.
     */
    public static class CollectServiceBlockingStub extends AbstractStub<CollectServiceBlockingStub>
            implements CollectServiceBlockingClient {
        private CollectServiceBlockingStub(Channel channel) {
            super(channel);
        }

        private CollectServiceBlockingStub(Channel channel,
                                           CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected CollectServiceBlockingStub build(Channel channel,
                                                   CallOptions callOptions) {
            return new CollectServiceBlockingStub(channel, callOptions);
        }

        @Override
        public MyCollection.CollectResponse collect(MyCollection.CollectResquest request) {
            // blockingUnaryCall waits for the one response and returns it; a non-OK status is
            // thrown as StatusRuntimeException rather than returned.
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_COLLECT, getCallOptions()), request);
        }

        @Override
        public MyCollection.ListCollectionsResponse listCollections(MyCollection.ListCollectionsResquest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS, getCallOptions()), request);
        }

        @Override
        public MyCollection.DeleteCollectionResponse deleteCollection(MyCollection.DeleteCollectionResquest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_DELETE_COLLECTION, getCallOptions()), request);
        }

        @Override
        public MyCollection.ListCollectionsResponse listCollectionsV1(MyCollection.ListCollectionsResquest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS_V1, getCallOptions()), request);
        }
    }

    /**
     * Future-based client whose results arrive through Guava's ListenableFuture, so callers can
     * attach callbacks or block on get.
     */
    public static class CollectServiceFutureStub extends AbstractStub<CollectServiceFutureStub>
            implements CollectServiceFutureClient {
        private CollectServiceFutureStub(Channel channel) {
            super(channel);
        }

        private CollectServiceFutureStub(Channel channel,
                                         CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected CollectServiceFutureStub build(Channel channel,
                                                 CallOptions callOptions) {
            return new CollectServiceFutureStub(channel, callOptions);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.CollectResponse> collect(
                MyCollection.CollectResquest request) {
            // futureUnaryCall starts the call immediately rather than on first use of the future,
            // and cancelling the returned future cancels the underlying call.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_COLLECT, getCallOptions()), request);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.ListCollectionsResponse> listCollections(
                MyCollection.ListCollectionsResquest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS, getCallOptions()), request);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.DeleteCollectionResponse> deleteCollection(
                MyCollection.DeleteCollectionResquest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_DELETE_COLLECTION, getCallOptions()), request);
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture<MyCollection.ListCollectionsResponse> listCollectionsV1(
                MyCollection.ListCollectionsResquest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_LIST_COLLECTIONS_V1, getCallOptions()), request);
        }
    }

    /**
     * Builds the definition a gRPC server must register to serve these four calls. serviceImpl is
     * captured by every handler, so one instance answers all methods and may be invoked from
     * several threads at once.
     */
    public static ServerServiceDefinition bindService(
            final CollectService serviceImpl) {
        // The builder checks that the service part of each descriptor's full name equals
        // SERVICE_NAME, which holds because all four descriptors were built from it.
        return ServerServiceDefinition.builder(SERVICE_NAME)
                .addMethod(
                        METHOD_COLLECT,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        MyCollection.CollectResquest,
                                        MyCollection.CollectResponse>() {
                                    @Override
                                    public void invoke(MyCollection.CollectResquest request,
                                                       StreamObserver<MyCollection.CollectResponse> responseObserver) {
                                        // Each UnaryMethod only forwards the call. The
                                        // implementation must finish it on responseObserver,
                                        // either with one onNext and then onCompleted or with
                                        // onError, otherwise the client keeps waiting until its
                                        // deadline.
                                        serviceImpl.collect(request, responseObserver);
                                    }
                                }))
                .addMethod(
                        METHOD_LIST_COLLECTIONS,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        MyCollection.ListCollectionsResquest,
                                        MyCollection.ListCollectionsResponse>() {
                                    @Override
                                    public void invoke(MyCollection.ListCollectionsResquest request,
                                                       StreamObserver<MyCollection.ListCollectionsResponse> responseObserver) {
                                        serviceImpl.listCollections(request, responseObserver);
                                    }
                                }))
                .addMethod(
                        METHOD_DELETE_COLLECTION,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        MyCollection.DeleteCollectionResquest,
                                        MyCollection.DeleteCollectionResponse>() {
                                    @Override
                                    public void invoke(MyCollection.DeleteCollectionResquest request,
                                                       StreamObserver<MyCollection.DeleteCollectionResponse> responseObserver) {
                                        serviceImpl.deleteCollection(request, responseObserver);
                                    }
                                }))
                .addMethod(
                        METHOD_LIST_COLLECTIONS_V1,
                        ServerCalls.asyncUnaryCall(
                                new ServerCalls.UnaryMethod<
                                        MyCollection.ListCollectionsResquest,
                                        MyCollection.ListCollectionsResponse>() {
                                    @Override
                                    public void invoke(MyCollection.ListCollectionsResquest request,
                                                       StreamObserver<MyCollection.ListCollectionsResponse> responseObserver) {
                                        // Routed apart from listCollections even though the
                                        // request type is the same, because the server looks up
                                        // handlers by full method name.
                                        serviceImpl.listCollectionsV1(request, responseObserver);
                                    }
                                }))
                .build();
    }

}
