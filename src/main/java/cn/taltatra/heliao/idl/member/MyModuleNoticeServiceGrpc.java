/*
 * Declares a gRPC service with two unary calls and the glue that connects clients and servers to
 * it. Two static descriptors fix each call's wire name and the protobuf messages it carries. The
 * stub classes wrap a channel and start a new call for each method invocation, delivering the
 * result to an observer, returning it directly, or completing a future. bindService attaches the
 * same descriptors to a server-side implementation of the service interface. Any change to a name
 * or a message type here must be matched on the other side of the connection.
 */
package cn.taltatra.heliao.idl.member;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * A static-only container, so every member is used without an instance.
 */
public class MyModuleNoticeServiceGrpc {

  /**
   * Blocks instantiation, since every member is static.
   */
  private MyModuleNoticeServiceGrpc() {}

  /**
   * The name under which bindService registers the service. The descriptors build their method
   * names from an identical literal, so the two must be kept equal.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.MyModuleNoticeService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<MyModuleNotice.MyModuleNoticeRequest,
      MyModuleNotice.MyModuleNoticeResponse> METHOD_HAS_NOTIFY =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MyModuleNoticeService", "hasNotify"),
          ProtoUtils.marshaller(MyModuleNotice.MyModuleNoticeRequest.getDefaultInstance()),
          ProtoUtils.marshaller(MyModuleNotice.MyModuleNoticeResponse.getDefaultInstance()));
  /**
   * Built the same way as the descriptor above: the method name becomes "service/promptData", and
   * each marshaller reads and writes its message type from the default instance's parser. Both
   * descriptors are UNARY.
   */
  public static final io.grpc.MethodDescriptor<MyModuleNotice.PromptDataRequest,
      MyModuleNotice.PromptDataResponse> METHOD_PROMPT_DATA =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.member.MyModuleNoticeService", "promptData"),
          ProtoUtils.marshaller(MyModuleNotice.PromptDataRequest.getDefaultInstance()),
          ProtoUtils.marshaller(MyModuleNotice.PromptDataResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MyModuleNoticeServiceStub newStub(io.grpc.Channel channel) {
    // Returns a callback stub with default call options. Deadlines and other options are applied
    // by deriving a new stub through the with-methods.
    return new MyModuleNoticeServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MyModuleNoticeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Returns a stub whose calls hold the caller's thread until the response or an error arrives.
    return new MyModuleNoticeServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static MyModuleNoticeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Returns a stub whose calls return a ListenableFuture right away.
    return new MyModuleNoticeServiceFutureStub(channel);
  }

  /**
   * <pre>
   *模块的红点提示
   * </pre>
   */
  public interface MyModuleNoticeService {

    /**
     * <pre>
     *某一个模块是否有红点
     * </pre>
     */
    void hasNotify(MyModuleNotice.MyModuleNoticeRequest request,
        io.grpc.stub.StreamObserver<MyModuleNotice.MyModuleNoticeResponse> responseObserver);

    /**
     * <pre>
     *请供数据给多个模块红点
     * </pre>
     */
    void promptData(MyModuleNotice.PromptDataRequest request,
        io.grpc.stub.StreamObserver<MyModuleNotice.PromptDataResponse> responseObserver);
  }

  /**
   * Direct-return client contract, implemented by the blocking stub.
   */
  public interface MyModuleNoticeServiceBlockingClient {
    MyModuleNotice.MyModuleNoticeResponse hasNotify(MyModuleNotice.MyModuleNoticeRequest request);

    MyModuleNotice.PromptDataResponse promptData(MyModuleNotice.PromptDataRequest request);
  }

  /**
   * Future-returning client contract, implemented by the future stub.
   */
  public interface MyModuleNoticeServiceFutureClient {
    ListenableFuture<MyModuleNotice.MyModuleNoticeResponse> hasNotify(
        MyModuleNotice.MyModuleNoticeRequest request);

    ListenableFuture<MyModuleNotice.PromptDataResponse> promptData(
        MyModuleNotice.PromptDataRequest request);
  }

  /**
   * <pre>
   *模块的红点提示
   * </pre>
   */
  public static class MyModuleNoticeServiceStub extends io.grpc.stub.AbstractStub<MyModuleNoticeServiceStub>
      implements MyModuleNoticeService {
    /**
     * The channel passed here is what getChannel returns when each call is started.
     */
    private MyModuleNoticeServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MyModuleNoticeServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to make a copy with new CallOptions on the same channel. This keeps
     * each stub's options fixed once it is created.
     */
    @java.lang.Override
    protected MyModuleNoticeServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MyModuleNoticeServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     *某一个模块是否有红点
     * </pre>
     */
    @java.lang.Override
    public void hasNotify(MyModuleNotice.MyModuleNoticeRequest request,
        io.grpc.stub.StreamObserver<MyModuleNotice.MyModuleNoticeResponse> responseObserver) {
      // Sends the request and returns without waiting for the result. The observer later sees
      // onNext and then onCompleted, or a single onError carrying the status.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_HAS_NOTIFY, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *请供数据给多个模块红点
     * </pre>
     */
    @java.lang.Override
    public void promptData(MyModuleNotice.PromptDataRequest request,
        io.grpc.stub.StreamObserver<MyModuleNotice.PromptDataResponse> responseObserver) {
      // Uses the promptData descriptor, so the request and response go through that call's
      // marshallers and name.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PROMPT_DATA, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   *模块的红点提示
   * </pre>
   */
  public static class MyModuleNoticeServiceBlockingStub extends io.grpc.stub.AbstractStub<MyModuleNoticeServiceBlockingStub>
      implements MyModuleNoticeServiceBlockingClient {
    private MyModuleNoticeServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MyModuleNoticeServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MyModuleNoticeServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MyModuleNoticeServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *某一个模块是否有红点
     * </pre>
     */
    @java.lang.Override
    public MyModuleNotice.MyModuleNoticeResponse hasNotify(MyModuleNotice.MyModuleNoticeRequest request) {
      // Waits for the reply and returns it. Failures arrive as a thrown StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_HAS_NOTIFY, getCallOptions()), request);
    }

    /**
     * <pre>
     *请供数据给多个模块红点
     * </pre>
     */
    @java.lang.Override
    public MyModuleNotice.PromptDataResponse promptData(MyModuleNotice.PromptDataRequest request) {
      // Blocking form of promptData. It takes the same options as the stub it is called on,
      // including any deadline.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_PROMPT_DATA, getCallOptions()), request);
    }
  }

  /**
   * <pre>
   *模块的红点提示
   * </pre>
   */
  public static class MyModuleNoticeServiceFutureStub extends io.grpc.stub.AbstractStub<MyModuleNoticeServiceFutureStub>
      implements MyModuleNoticeServiceFutureClient {
    private MyModuleNoticeServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MyModuleNoticeServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MyModuleNoticeServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MyModuleNoticeServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *某一个模块是否有红点
     * </pre>
     */
    @java.lang.Override
    public ListenableFuture<MyModuleNotice.MyModuleNoticeResponse> hasNotify(
        MyModuleNotice.MyModuleNoticeRequest request) {
      // The future fails with the call's status when the call fails. Cancelling the future cancels
      // the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_HAS_NOTIFY, getCallOptions()), request);
    }

    /**
     * <pre>
     *请供数据给多个模块红点
     * </pre>
     */
    @java.lang.Override
    public ListenableFuture<MyModuleNotice.PromptDataResponse> promptData(
        MyModuleNotice.PromptDataRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PROMPT_DATA, getCallOptions()), request);
    }
  }

  /**
   * Wraps each service method in a unary server handler keyed by its descriptor and groups them
   * under SERVICE_NAME. A server serves this service through the returned definition.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final MyModuleNoticeService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_HAS_NOTIFY,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              MyModuleNotice.MyModuleNoticeRequest,
              MyModuleNotice.MyModuleNoticeResponse>() {
              @java.lang.Override
              public void invoke(MyModuleNotice.MyModuleNoticeRequest request,
                  io.grpc.stub.StreamObserver<MyModuleNotice.MyModuleNoticeResponse> responseObserver) {
                // The implementation must finish the call with one onNext and then onCompleted, or
                // with onError. Otherwise the client gets no result until a deadline or
                // cancellation ends the call.
                serviceImpl.hasNotify(request, responseObserver);
              }
            }))
        .addMethod(
          METHOD_PROMPT_DATA,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
              MyModuleNotice.PromptDataRequest,
              MyModuleNotice.PromptDataResponse>() {
              @java.lang.Override
              public void invoke(MyModuleNotice.PromptDataRequest request,
                  io.grpc.stub.StreamObserver<MyModuleNotice.PromptDataResponse> responseObserver) {
                // Forwards to promptData under the same single-response contract as the handler
                // above.
                serviceImpl.promptData(request, responseObserver);
              }
            }))
        .build();
  }

}
