/*
 * Client and server wiring for a remote search service with two unary calls, searchCircle and
 * searchCircleV1, which both take a SearchCircle.SearchCircleRequest and return a
 * SearchCircle.SearchCircleResponse. The two static descriptors carry each call's full name and
 * protobuf marshallers. The three stub kinds build a new call from one of them per invocation, and
 * bindService maps the same descriptors onto a server implementation. The message types are
 * identical on both calls, so only the method name decides which server method runs, and a client
 * chooses between them only by which stub method it calls.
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

public class SearchCircleServiceGrpc {

  /**
   * Holder for static members only, so it cannot be instantiated.
   */
  private SearchCircleServiceGrpc() {}

  /**
   * Shared prefix of both full method names and the name of the server definition; client and
   * server must use the same string.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.circle.SearchCircleService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<SearchCircle.SearchCircleRequest,
      SearchCircle.SearchCircleResponse> METHOD_SEARCH_CIRCLE =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "searchCircle"),
          ProtoUtils.marshaller(SearchCircle.SearchCircleRequest.getDefaultInstance()),
          ProtoUtils.marshaller(SearchCircle.SearchCircleResponse.getDefaultInstance()));
  /**
   * Differs from METHOD_SEARCH_CIRCLE only in its name, which gives
   * "cn.taltatra.heliao.idl.circle.SearchCircleService/searchCircleV1"; the same request object
   * can be sent to either call unchanged.
   */
  public static final MethodDescriptor<SearchCircle.SearchCircleRequest,
      SearchCircle.SearchCircleResponse> METHOD_SEARCH_CIRCLE_V1 =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "searchCircleV1"),
          ProtoUtils.marshaller(SearchCircle.SearchCircleRequest.getDefaultInstance()),
          ProtoUtils.marshaller(SearchCircle.SearchCircleResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SearchCircleServiceStub newStub(io.grpc.Channel channel) {
    // New stubs use default CallOptions until a with-method makes a configured copy through build.
    return new SearchCircleServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SearchCircleServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new SearchCircleServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SearchCircleServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new SearchCircleServiceFutureStub(channel);
  }

  /**
   * Server contract: each method must complete responseObserver exactly once, either with onNext
   * and then onCompleted or with onError.
   */
  public static interface SearchCircleService {

    public void searchCircle(SearchCircle.SearchCircleRequest request,
        StreamObserver<SearchCircle.SearchCircleResponse> responseObserver);

    public void searchCircleV1(SearchCircle.SearchCircleRequest request,
        StreamObserver<SearchCircle.SearchCircleResponse> responseObserver);
  }

  /**
   * Blocking client view, where each method returns the single response or throws on a failed
   * status.
   */
  public static interface SearchCircleServiceBlockingClient {

    public SearchCircle.SearchCircleResponse searchCircle(SearchCircle.SearchCircleRequest request);

    public SearchCircle.SearchCircleResponse searchCircleV1(SearchCircle.SearchCircleRequest request);
  }

  /**
   * Future-based client view, where each method returns at once with a future for the single
   * response.
   */
  public static interface SearchCircleServiceFutureClient {

    public ListenableFuture<SearchCircle.SearchCircleResponse> searchCircle(
        SearchCircle.SearchCircleRequest request);

    public ListenableFuture<SearchCircle.SearchCircleResponse> searchCircleV1(
        SearchCircle.SearchCircleRequest request);
  }

  /**
   * Its methods match SearchCircleService exactly, so code written against that interface can use
   * this stub as a client.
   */
  public static class SearchCircleServiceStub extends AbstractStub<SearchCircleServiceStub>
      implements SearchCircleService {
    private SearchCircleServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private SearchCircleServiceStub(io.grpc.Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to make configured copies of this stub type without changing the
     * original.
     */
    @Override
    protected SearchCircleServiceStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new SearchCircleServiceStub(channel, callOptions);
    }

    @Override
    public void searchCircle(SearchCircle.SearchCircleRequest request,
        StreamObserver<SearchCircle.SearchCircleResponse> responseObserver) {
      // Returns at once, and results and failures reach responseObserver later. A new ClientCall
      // is opened each time, so concurrent invocations keep separate state.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE, getCallOptions()), request, responseObserver);
    }

    @Override
    public void searchCircleV1(SearchCircle.SearchCircleRequest request,
        StreamObserver<SearchCircle.SearchCircleResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE_V1, getCallOptions()), request, responseObserver);
    }
  }

  public static class SearchCircleServiceBlockingStub extends AbstractStub<SearchCircleServiceBlockingStub>
      implements SearchCircleServiceBlockingClient {
    private SearchCircleServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private SearchCircleServiceBlockingStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SearchCircleServiceBlockingStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new SearchCircleServiceBlockingStub(channel, callOptions);
    }

    @Override
    public SearchCircle.SearchCircleResponse searchCircle(SearchCircle.SearchCircleRequest request) {
      // Blocks until the reply arrives; a non-OK status is thrown as a StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE, getCallOptions()), request);
    }

    @Override
    public SearchCircle.SearchCircleResponse searchCircleV1(SearchCircle.SearchCircleRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE_V1, getCallOptions()), request);
    }
  }

  public static class SearchCircleServiceFutureStub extends AbstractStub<SearchCircleServiceFutureStub>
      implements SearchCircleServiceFutureClient {
    private SearchCircleServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private SearchCircleServiceFutureStub(io.grpc.Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SearchCircleServiceFutureStub build(io.grpc.Channel channel,
        CallOptions callOptions) {
      return new SearchCircleServiceFutureStub(channel, callOptions);
    }

    @Override
    public ListenableFuture<SearchCircle.SearchCircleResponse> searchCircle(
        SearchCircle.SearchCircleRequest request) {
      // The returned future completes with the response or fails with the call's status;
      // cancelling it cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE, getCallOptions()), request);
    }

    @Override
    public ListenableFuture<SearchCircle.SearchCircleResponse> searchCircleV1(
        SearchCircle.SearchCircleRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEARCH_CIRCLE_V1, getCallOptions()), request);
    }
  }

  /**
   * Produces the server definition under SERVICE_NAME with one forwarding handler for each
   * descriptor.
   */
  public static ServerServiceDefinition bindService(
      final SearchCircleService serviceImpl) {
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_SEARCH_CIRCLE,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                SearchCircle.SearchCircleRequest,
                SearchCircle.SearchCircleResponse>() {
              @Override
              public void invoke(
                  SearchCircle.SearchCircleRequest request,
                  StreamObserver<SearchCircle.SearchCircleResponse> responseObserver) {
                // Runs after the single request has been read; the reply goes out only when the
                // implementation completes responseObserver.
                serviceImpl.searchCircle(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_SEARCH_CIRCLE_V1,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                SearchCircle.SearchCircleRequest,
                SearchCircle.SearchCircleResponse>() {
              @Override
              public void invoke(
                  SearchCircle.SearchCircleRequest request,
                  StreamObserver<SearchCircle.SearchCircleResponse> responseObserver) {
                // Routed by the name in METHOD_SEARCH_CIRCLE_V1, so searchCircleV1 requests never
                // reach searchCircle even though the message types match.
                serviceImpl.searchCircleV1(request, responseObserver);
              }
            }))
        .build();
  }
}
