/*
 * Provides the client and server bindings for a gRPC service with three unary calls that edit,
 * save and fetch a member's remark name, using the RemarkMember request and response messages.
 * Three MethodDescriptor constants pair each full method name with protobuf marshallers, and every
 * stub and the server binding share these same constants. A client obtains an async, blocking or
 * future stub from a Channel, and each stub method opens a new call on that channel with the
 * stub's CallOptions. On the server side, bindService routes each descriptor to the matching
 * method of a supplied RemarkMemberService implementation.
 */
package cn.taltatra.heliao.idl.member;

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
 * 修改好友备注相关服务
 */
public class RemarkMemberServiceGrpc {

  /**
   * The class only holds static members and nested types, so it is never instantiated.
   */
  private RemarkMemberServiceGrpc() {}

  /**
   * Forms the prefix of every full method name below, joined with a slash, so editRemarkMember
   * travels as cn.taltatra.heliao.idl.member.RemarkMemberService/editRemarkMember; client and
   * server must use the identical string or calls are not matched.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.member.RemarkMemberService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<RemarkMember.EditRemarkMemberRequest,
      RemarkMember.EditRemarkMemberResponse> METHOD_EDIT_REMARK_MEMBER =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "editRemarkMember"),
          ProtoUtils.marshaller(RemarkMember.EditRemarkMemberRequest.getDefaultInstance()),
          ProtoUtils.marshaller(RemarkMember.EditRemarkMemberResponse.getDefaultInstance()));
  /**
   * The marshallers parse incoming bytes with the parser of the given default instance, so an
   * empty payload still decodes to a non-null message with all fields at their defaults.
   */
  public static final MethodDescriptor<RemarkMember.SaveRemarkMemberRequest,
      RemarkMember.SaveRemarkMemberResponse> METHOD_SAVE_REMARK_MEMBER =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "saveRemarkMember"),
          ProtoUtils.marshaller(RemarkMember.SaveRemarkMemberRequest.getDefaultInstance()),
          ProtoUtils.marshaller(RemarkMember.SaveRemarkMemberResponse.getDefaultInstance()));
  /**
   * All three descriptors are UNARY, which is why every stub uses the unary ClientCalls helpers
   * and bindService wraps each method with ServerCalls.asyncUnaryCall; changing a request or
   * response type here requires changing both sides.
   */
  public static final MethodDescriptor<RemarkMember.GetRemarkNameRequest,
      RemarkMember.getRemarkNameResponse> METHOD_GET_REMARK_NAME =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(SERVICE_NAME, "getRemarkName"),
          ProtoUtils.marshaller(RemarkMember.GetRemarkNameRequest.getDefaultInstance()),
          ProtoUtils.marshaller(RemarkMember.getRemarkNameResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RemarkMemberServiceStub newStub(Channel channel) {
    // Each factory starts the stub with default CallOptions; per-call settings such as a deadline
    // are applied later through AbstractStub's with-methods, which produce a new stub via build.
    return new RemarkMemberServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RemarkMemberServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Each call on this stub holds the calling thread until the single response arrives or the
    // call fails.
    return new RemarkMemberServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RemarkMemberServiceFutureStub newFutureStub(
      Channel channel) {
    // Each call returns at once, and the returned future completes later with the response or
    // fails with the call's status.
    return new RemarkMemberServiceFutureStub(channel);
  }

  /**
   * <pre>
   * 修改好友备注相关服务
   * </pre>
   */
  public static interface RemarkMemberService {

    /**
     * <pre>
     * 修改用户备注
     * </pre>
     */
    public void editRemarkMember(RemarkMember.EditRemarkMemberRequest request,
                                      StreamObserver<RemarkMember.EditRemarkMemberResponse> responseObserver);

    /**
     * An implementation receives one request and should finish responseObserver exactly once,
     * either with onNext followed by onCompleted or with onError; the same contract holds for the
     * other two methods.
     */
    public void saveRemarkMember(RemarkMember.SaveRemarkMemberRequest request,
                                      StreamObserver<RemarkMember.SaveRemarkMemberResponse> responseObserver);

    /**
     * <pre>
     * 获取用户备注
     * </pre>
     */
    public void getRemarkName(RemarkMember.GetRemarkNameRequest request,
                              StreamObserver<RemarkMember.getRemarkNameResponse> responseObserver);
  }

  /**
   * <pre>
   * 修改好友备注相关服务
   * </pre>
   */
  public static interface RemarkMemberServiceBlockingClient {

    /**
     * <pre>
     * 修改用户备注
     * </pre>
     */
    public RemarkMember.EditRemarkMemberResponse editRemarkMember(RemarkMember.EditRemarkMemberRequest request);

    /**
     * A failed call does not return a response; it surfaces as a StatusRuntimeException thrown
     * from this method.
     */
    public RemarkMember.SaveRemarkMemberResponse saveRemarkMember(RemarkMember.SaveRemarkMemberRequest request);

    /**
     * <pre>
     * 获取用户备注
     * </pre>
     */
    public RemarkMember.getRemarkNameResponse getRemarkName(RemarkMember.GetRemarkNameRequest request);
  }

  /**
   * <pre>
   * 修改好友备注相关服务
   * </pre>
   */
  public static interface RemarkMemberServiceFutureClient {

    /**
     * <pre>
     * 修改用户备注
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.EditRemarkMemberResponse> editRemarkMember(
        RemarkMember.EditRemarkMemberRequest request);
    /**
     * <pre>
     * 获取用户备注
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.getRemarkNameResponse> getRemarkName(
            RemarkMember.GetRemarkNameRequest request);

    /**
     * Cancelling the returned future cancels the underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.SaveRemarkMemberResponse> saveRemarkMember(
            RemarkMember.SaveRemarkMemberRequest request);
  }

  /**
   * Because it implements RemarkMemberService, client code written against that interface can be
   * given either this stub or a local implementation.
   */
  public static class RemarkMemberServiceStub extends AbstractStub<RemarkMemberServiceStub>
      implements RemarkMemberService {
    /**
     * Only the static factory and build reach these private constructors, so every stub is created
     * through one of them.
     */
    private RemarkMemberServiceStub(Channel channel) {
      super(channel);
    }

    private RemarkMemberServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever an option is changed, so each with-method returns a fresh
     * stub carrying the new CallOptions and leaves the original stub unchanged.
     */
    @Override
    protected RemarkMemberServiceStub build(Channel channel,
        CallOptions callOptions) {
      return new RemarkMemberServiceStub(channel, callOptions);
    }

    @Override
    public void editRemarkMember(RemarkMember.EditRemarkMemberRequest request,
                                      StreamObserver<RemarkMember.EditRemarkMemberResponse> responseObserver) {
      // A new ClientCall is created on every invocation, so one stub can carry many calls at once;
      // this method returns without waiting, and the response and completion or error arrive later
      // on responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_EDIT_REMARK_MEMBER, getCallOptions()), request, responseObserver);
    }

    @Override
    public void getRemarkName(RemarkMember.GetRemarkNameRequest request,
                              StreamObserver<RemarkMember.getRemarkNameResponse> responseObserver) {
      // Same pattern as editRemarkMember, using the getRemarkName descriptor.
      ClientCalls.asyncUnaryCall(
              getChannel().newCall(METHOD_GET_REMARK_NAME, getCallOptions()), request, responseObserver);
    }

    @Override
    public void saveRemarkMember(RemarkMember.SaveRemarkMemberRequest request,
                                       StreamObserver<RemarkMember.SaveRemarkMemberResponse> responseObserver) {
      // Same pattern as editRemarkMember, using the saveRemarkMember descriptor.
      ClientCalls.asyncUnaryCall(
              getChannel().newCall(METHOD_SAVE_REMARK_MEMBER, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Offers the same three calls as the async stub, but returns each response directly instead of
   * using an observer.
   */
  public static class RemarkMemberServiceBlockingStub extends AbstractStub<RemarkMemberServiceBlockingStub>
      implements RemarkMemberServiceBlockingClient {
    private RemarkMemberServiceBlockingStub(Channel channel) {
      super(channel);
    }

    private RemarkMemberServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RemarkMemberServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new RemarkMemberServiceBlockingStub(channel, callOptions);
    }

    @Override
    public RemarkMember.EditRemarkMemberResponse editRemarkMember(RemarkMember.EditRemarkMemberRequest request) {
      // Waits for the one response; a non-OK status is thrown as StatusRuntimeException instead of
      // being returned.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_EDIT_REMARK_MEMBER, getCallOptions()), request);
    }

    @Override
    public RemarkMember.getRemarkNameResponse getRemarkName(RemarkMember.GetRemarkNameRequest request) {
      return ClientCalls.blockingUnaryCall(
              getChannel().newCall(METHOD_GET_REMARK_NAME, getCallOptions()), request);
    }

    @Override
    public RemarkMember.SaveRemarkMemberResponse saveRemarkMember(RemarkMember.SaveRemarkMemberRequest request) {
      return ClientCalls.blockingUnaryCall(
              getChannel().newCall(METHOD_SAVE_REMARK_MEMBER, getCallOptions()), request);
    }
  }

  /**
   * Offers the same three calls, each returning a ListenableFuture so callers can attach callbacks
   * instead of blocking.
   */
  public static class RemarkMemberServiceFutureStub extends AbstractStub<RemarkMemberServiceFutureStub>
      implements RemarkMemberServiceFutureClient {
    private RemarkMemberServiceFutureStub(Channel channel) {
      super(channel);
    }

    private RemarkMemberServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RemarkMemberServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new RemarkMemberServiceFutureStub(channel, callOptions);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.EditRemarkMemberResponse> editRemarkMember(
            RemarkMember.EditRemarkMemberRequest request) {
      // Returns immediately; the future later holds the response, or fails with an exception that
      // carries the call's status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_EDIT_REMARK_MEMBER, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.getRemarkNameResponse> getRemarkName(
            RemarkMember.GetRemarkNameRequest request) {
      return ClientCalls.futureUnaryCall(
              getChannel().newCall(METHOD_GET_REMARK_NAME, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<RemarkMember.SaveRemarkMemberResponse> saveRemarkMember(
            RemarkMember.SaveRemarkMemberRequest request) {
      return ClientCalls.futureUnaryCall(
              getChannel().newCall(METHOD_SAVE_REMARK_MEMBER, getCallOptions()), request);
    }
  }

  /**
   * Produces the definition that a gRPC server registers; incoming calls are dispatched by full
   * method name to the invoke method of the matching entry below.
   */
  public static ServerServiceDefinition bindService(
      final RemarkMemberService serviceImpl) {
    // The builder rejects any descriptor whose full name is not prefixed with SERVICE_NAME, and it
    // rejects a method name that is added twice, so each descriptor appears exactly once.
    return ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_EDIT_REMARK_MEMBER,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                RemarkMember.EditRemarkMemberRequest,
                RemarkMember.EditRemarkMemberResponse>() {
              @Override
              public void invoke(
                  RemarkMember.EditRemarkMemberRequest request,
                  StreamObserver<RemarkMember.EditRemarkMemberResponse> responseObserver) {
                // asyncUnaryCall has already received the whole single request before invoke runs;
                // from here on, serviceImpl owns responseObserver and must close it.
                serviceImpl.editRemarkMember(request, responseObserver);
              }
            })).addMethod(
          METHOD_SAVE_REMARK_MEMBER,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                RemarkMember.SaveRemarkMemberRequest,
                RemarkMember.SaveRemarkMemberResponse>() {
              @Override
              public void invoke(
                  RemarkMember.SaveRemarkMemberRequest request,
                  StreamObserver<RemarkMember.SaveRemarkMemberResponse> responseObserver) {
                // Forwards save calls in the same way, and the same observer contract applies.
                serviceImpl.saveRemarkMember(request, responseObserver);
              }
            })).addMethod(
          METHOD_GET_REMARK_NAME,
          ServerCalls.asyncUnaryCall(
            new ServerCalls.UnaryMethod<
                RemarkMember.GetRemarkNameRequest,
                RemarkMember.getRemarkNameResponse>() {
              @Override
              public void invoke(
                  RemarkMember.GetRemarkNameRequest request,
                  StreamObserver<RemarkMember.getRemarkNameResponse> responseObserver) {
                // Forwards getRemarkName calls; build then fixes the set of three methods in the
                // definition.
                serviceImpl.getRemarkName(request, responseObserver);
              }
            })).build();
  }
}
