/*
 * Client and server glue for a remote service with five request/response operations about search
 * keywords, search history and member search. Five static method descriptors name each operation
 * and say how its protobuf messages are encoded; both sides share them. On the server, bindService
 * routes each incoming call to a matching method of a KeyWordService implementation. On the
 * client, three stub classes send calls over a Channel: one delivers replies to callbacks, one
 * blocks the caller, and one returns futures. Each stub keeps its channel and call options and
 * opens a new call for every request.
 */
package cn.taltatra.heliao.idl.search;

/**
 * Holds only static members and nested types; the private constructor below keeps it from being
 * instantiated.
 */
public class KeyWordServiceGrpc {

  private KeyWordServiceGrpc() {}

  /**
   * Each descriptor's full name joins this prefix and the method name with a slash, e.g.
   * "cn.taltatra.heliao.idl.search.KeyWordService/keyWordList". Client and server find each other
   * by these strings, so changing the prefix or a method name breaks calls between any two sides
   * that do not share the change.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.search.KeyWordService";

  // Static method descriptors.
  public static final io.grpc.MethodDescriptor<MemberSearch.KeyWordRequest,
      MemberSearch.KeyWordResponse> METHOD_KEY_WORD_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "keyWordList"),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.KeyWordRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.KeyWordResponse.getDefaultInstance()));
  /**
   * Clears every history entry; it replies with the same ClearResponse type as the single-entry
   * clear below, so both calls share one response marshaller type.
   */
  public static final io.grpc.MethodDescriptor<MemberSearch.ClearAllRequest,
      MemberSearch.ClearResponse> METHOD_CLEAR_ALL_HISTORY_SEARCH =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "clearAllHistorySearch"),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.ClearAllRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.ClearResponse.getDefaultInstance()));
  /**
   * Clears one history entry; each side builds a marshaller from the ClearOneRequest and
   * ClearResponse default instances, which serve as parsing prototypes.
   */
  public static final io.grpc.MethodDescriptor<MemberSearch.ClearOneRequest,
      MemberSearch.ClearResponse> METHOD_CLEAR_ONE_HISTORY_SEARCH =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "clearOneHistorySearch"),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.ClearOneRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.ClearResponse.getDefaultInstance()));
  /**
   * Searches members by tag; like the other four descriptors it is UNARY, so exactly one request
   * message goes out and at most one response comes back.
   */
  public static final io.grpc.MethodDescriptor<MemberSearch.SearchRequest,
      MemberSearch.SearchResponse> METHOD_SEARCH_MEMBER_BY_TAG =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "searchMemberByTag"),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.SearchRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.SearchResponse.getDefaultInstance()));
  /**
   * Records a keyword; as with the descriptors above, it is created once when the class loads and
   * is reused by every stub and by bindService.
   */
  public static final io.grpc.MethodDescriptor<MemberSearch.RecordKeyWordRequest,
      MemberSearch.RecordKeyWordResponse> METHOD_RECORD_KEY_WORD =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "recordKeyWord"),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.RecordKeyWordRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(MemberSearch.RecordKeyWordResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KeyWordServiceStub newStub(io.grpc.Channel channel) {
    // The returned stub uses the channel with default call options; per-call settings such as
    // deadlines come from the copies that AbstractStub's with... methods make through build.
    return new KeyWordServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KeyWordServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The stub's methods hold the calling thread until the server replies or the call fails.
    return new KeyWordServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static KeyWordServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The stub's methods return at once with a future that completes when the reply or the failure
    // arrives.
    return new KeyWordServiceFutureStub(channel);
  }

  /**
   * Serves as the contract for server code passed to bindService and is also implemented by the
   * callback stub. A server implementation should finish each call on the observer, by onNext then
   * onCompleted, or by onError; otherwise the client keeps waiting.
   */
  public interface KeyWordService {

    public void keyWordList(MemberSearch.KeyWordRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.KeyWordResponse> responseObserver);

    public void clearAllHistorySearch(MemberSearch.ClearAllRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver);

    public void clearOneHistorySearch(MemberSearch.ClearOneRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver);

    public void searchMemberByTag(MemberSearch.SearchRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.SearchResponse> responseObserver);

    public void recordKeyWord(MemberSearch.RecordKeyWordRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.RecordKeyWordResponse> responseObserver);
  }

  /**
   * Builds the definition a gRPC server registers, pairing each descriptor with an adapter that
   * forwards to serviceImpl. A method left out of this chain has no handler on the server, so
   * every operation added to the interface needs its own addMethod here.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final KeyWordService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_KEY_WORD_LIST,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                MemberSearch.KeyWordRequest,
                MemberSearch.KeyWordResponse>() {
              @java.lang.Override
              public void invoke(
                  MemberSearch.KeyWordRequest request,
                  io.grpc.stub.StreamObserver<MemberSearch.KeyWordResponse> responseObserver) {
                // Passes the decoded request and the response observer through unchanged; replies,
                // completion and errors come only from what keyWordList does with the observer.
                serviceImpl.keyWordList(request, responseObserver);
              }
            })).addMethod(
          METHOD_CLEAR_ALL_HISTORY_SEARCH,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                MemberSearch.ClearAllRequest,
                MemberSearch.ClearResponse>() {
              @java.lang.Override
              public void invoke(
                  MemberSearch.ClearAllRequest request,
                  io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver) {
                // Forwards the clear-all call; the reply reaches the client only through this
                // observer.
                serviceImpl.clearAllHistorySearch(request, responseObserver);
              }
            })).addMethod(
          METHOD_CLEAR_ONE_HISTORY_SEARCH,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                MemberSearch.ClearOneRequest,
                MemberSearch.ClearResponse>() {
              @java.lang.Override
              public void invoke(
                  MemberSearch.ClearOneRequest request,
                  io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver) {
                // Forwards the clear-one call with its observer unchanged.
                serviceImpl.clearOneHistorySearch(request, responseObserver);
              }
            })).addMethod(
          METHOD_SEARCH_MEMBER_BY_TAG,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                MemberSearch.SearchRequest,
                MemberSearch.SearchResponse>() {
              @java.lang.Override
              public void invoke(
                  MemberSearch.SearchRequest request,
                  io.grpc.stub.StreamObserver<MemberSearch.SearchResponse> responseObserver) {
                // Forwards the tag search call with its observer unchanged.
                serviceImpl.searchMemberByTag(request, responseObserver);
              }
            })).addMethod(
          METHOD_RECORD_KEY_WORD,
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
                MemberSearch.RecordKeyWordRequest,
                MemberSearch.RecordKeyWordResponse>() {
              @java.lang.Override
              public void invoke(
                  MemberSearch.RecordKeyWordRequest request,
                  io.grpc.stub.StreamObserver<MemberSearch.RecordKeyWordResponse> responseObserver) {
                // Forwards the record call; build() then freezes the five methods into the
                // definition.
                serviceImpl.recordKeyWord(request, responseObserver);
              }
            })).build();
  }

  /**
   * Synchronous view of the same five operations; each returns the response message directly
   * instead of taking an observer.
   */
  public static interface KeyWordServiceBlockingClient {

    public MemberSearch.KeyWordResponse keyWordList(MemberSearch.KeyWordRequest request);

    public MemberSearch.ClearResponse clearAllHistorySearch(MemberSearch.ClearAllRequest request);

    public MemberSearch.ClearResponse clearOneHistorySearch(MemberSearch.ClearOneRequest request);

    public MemberSearch.SearchResponse searchMemberByTag(MemberSearch.SearchRequest request);

    public MemberSearch.RecordKeyWordResponse recordKeyWord(MemberSearch.RecordKeyWordRequest request);
  }

  /**
   * Future view of the five operations; each returns a Guava ListenableFuture so callers can
   * attach listeners instead of blocking.
   */
  public static interface KeyWordServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.KeyWordResponse> keyWordList(
        MemberSearch.KeyWordRequest request);

    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.ClearResponse> clearAllHistorySearch(
        MemberSearch.ClearAllRequest request);

    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.ClearResponse> clearOneHistorySearch(
        MemberSearch.ClearOneRequest request);

    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.SearchResponse> searchMemberByTag(
        MemberSearch.SearchRequest request);

    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.RecordKeyWordResponse> recordKeyWord(
        MemberSearch.RecordKeyWordRequest request);
  }

  /**
   * Sends calls without blocking: each method returns right away and the reply or the error
   * arrives later on the given observer.
   */
  public static class KeyWordServiceStub extends io.grpc.stub.AbstractStub<KeyWordServiceStub>
      implements KeyWordService {
    /**
     * Uses the channel with default CallOptions; only the factory methods above and build can
     * create instances.
     */
    private KeyWordServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KeyWordServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when withDeadline and similar methods derive a stub, so each derived
     * copy keeps this stub type with the new options while the original stays unchanged.
     */
    @java.lang.Override
    protected KeyWordServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KeyWordServiceStub(channel, callOptions);
    }

    @java.lang.Override
    public void keyWordList(MemberSearch.KeyWordRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.KeyWordResponse> responseObserver) {
      // Opens a new ClientCall on every invocation with this stub's current options, so one stub
      // can carry many calls that run at the same time.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_KEY_WORD_LIST, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void clearAllHistorySearch(MemberSearch.ClearAllRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver) {
      // Same call pattern as keyWordList, with the clear-all descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ALL_HISTORY_SEARCH, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void clearOneHistorySearch(MemberSearch.ClearOneRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.ClearResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ONE_HISTORY_SEARCH, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void searchMemberByTag(MemberSearch.SearchRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.SearchResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEARCH_MEMBER_BY_TAG, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void recordKeyWord(MemberSearch.RecordKeyWordRequest request,
        io.grpc.stub.StreamObserver<MemberSearch.RecordKeyWordResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RECORD_KEY_WORD, getCallOptions()), request, responseObserver);
    }
  }

  public static class KeyWordServiceBlockingStub extends io.grpc.stub.AbstractStub<KeyWordServiceBlockingStub>
      implements KeyWordServiceBlockingClient {
    private KeyWordServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KeyWordServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KeyWordServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KeyWordServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Override
    public MemberSearch.KeyWordResponse keyWordList(MemberSearch.KeyWordRequest request) {
      // Waits for the single reply and returns it; a failed call is thrown as a gRPC
      // StatusRuntimeException rather than returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_KEY_WORD_LIST, getCallOptions()), request);
    }

    @java.lang.Override
    public MemberSearch.ClearResponse clearAllHistorySearch(MemberSearch.ClearAllRequest request) {
      // Blocks the same way for the clear-all operation.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ALL_HISTORY_SEARCH, getCallOptions()), request);
    }

    @java.lang.Override
    public MemberSearch.ClearResponse clearOneHistorySearch(MemberSearch.ClearOneRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ONE_HISTORY_SEARCH, getCallOptions()), request);
    }

    @java.lang.Override
    public MemberSearch.SearchResponse searchMemberByTag(MemberSearch.SearchRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_SEARCH_MEMBER_BY_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public MemberSearch.RecordKeyWordResponse recordKeyWord(MemberSearch.RecordKeyWordRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RECORD_KEY_WORD, getCallOptions()), request);
    }
  }

  public static class KeyWordServiceFutureStub extends io.grpc.stub.AbstractStub<KeyWordServiceFutureStub>
      implements KeyWordServiceFutureClient {
    private KeyWordServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KeyWordServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KeyWordServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KeyWordServiceFutureStub(channel, callOptions);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.KeyWordResponse> keyWordList(
        MemberSearch.KeyWordRequest request) {
      // Returns a future at once; a failed call completes the future exceptionally instead of
      // throwing here, and cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_KEY_WORD_LIST, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.ClearResponse> clearAllHistorySearch(
        MemberSearch.ClearAllRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ALL_HISTORY_SEARCH, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.ClearResponse> clearOneHistorySearch(
        MemberSearch.ClearOneRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CLEAR_ONE_HISTORY_SEARCH, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.SearchResponse> searchMemberByTag(
        MemberSearch.SearchRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEARCH_MEMBER_BY_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<MemberSearch.RecordKeyWordResponse> recordKeyWord(
        MemberSearch.RecordKeyWordRequest request) {
      // Same future pattern for the record operation, using this stub's channel and options.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RECORD_KEY_WORD, getCallOptions()), request);
    }
  }
}
