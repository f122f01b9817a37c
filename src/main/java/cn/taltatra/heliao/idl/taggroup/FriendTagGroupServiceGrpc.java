/*
 * Describes the remote service named in SERVICE_NAME for gRPC: eight static MethodDescriptor
 * constants fix each call's wire path, call type (all unary) and protobuf marshallers, and every
 * other member reads them. On the client side, newStub, newBlockingStub and newFutureStub wrap a
 * Channel in one of three stub classes. These stubs turn each method into a single call whose
 * result comes back by callback, by blocking return, or through a ListenableFuture. On the server
 * side, bindService routes each incoming call by its descriptor to the matching method of a
 * FriendTagGroupService implementation. Client and server must use the same descriptors, or the
 * server will not find the method a client calls.
 */
package cn.taltatra.heliao.idl.taggroup;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;

/**
 * Holds only static members and nested types; callers reach everything through it, e.g.
 * FriendTagGroupServiceGrpc.newBlockingStub(channel).
 */
public class FriendTagGroupServiceGrpc {

  /**
   * Private so no instance can be made; nothing here needs one.
   */
  private FriendTagGroupServiceGrpc() {}

  /**
   * Must equal the service part of every descriptor's full name below, which repeats this text as
   * a literal. bindService registers the descriptors under this name, so changing one without the
   * others separates the paths clients call from the ones the server registers.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService";

  /**
   * The full name built here ("cn.taltatra.heliao.idl.taggroup.FriendTagGroupService/getTagNames") is
   * the call's path on the wire. Renaming the method string breaks calls between peers that do not
   * share the change. UNARY means exactly one request message and one response message per call.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.GetTagNamesRequest,
      FriendTagGroup.GetTagNamesResponse> METHOD_GET_TAG_NAMES =
      io.grpc.MethodDescriptor.<FriendTagGroup.GetTagNamesRequest, FriendTagGroup.GetTagNamesResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "getTagNames"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.GetTagNamesRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.GetTagNamesResponse.getDefaultInstance()));
  /**
   * Same pattern as METHOD_GET_TAG_NAMES. Each marshaller takes its message type from the default
   * instance: it serialises outgoing messages to protobuf bytes and parses incoming bytes with
   * that type's parser. The request and response types here must therefore match the ones the peer
   * uses for getTagInfo.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.GetTagInfoRequest,
      FriendTagGroup.GetTagInfoResponse> METHOD_GET_TAG_INFO =
      io.grpc.MethodDescriptor.<FriendTagGroup.GetTagInfoRequest, FriendTagGroup.GetTagInfoResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "getTagInfo"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.GetTagInfoRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.GetTagInfoResponse.getDefaultInstance()));
  /**
   * The path ends in addTagAndMember. This constant is the one key shared by all three client
   * stubs and bindService, so every use below refers to it rather than building its own copy.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.AddTagAndMemberRequest,
      FriendTagGroup.AddTagAndMemberResponse> METHOD_ADD_TAG_AND_MEMBER =
      io.grpc.MethodDescriptor.<FriendTagGroup.AddTagAndMemberRequest, FriendTagGroup.AddTagAndMemberResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "addTagAndMember"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.AddTagAndMemberRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.AddTagAndMemberResponse.getDefaultInstance()));
  /**
   * saveEditTagAndMember and editTagAndMembers (below) are separate paths with separate message
   * types; neither descriptor can stand in for the other.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.SaveEditTagAndMemberRequest,
      FriendTagGroup.SaveEditTagAndMemberResponse> METHOD_SAVE_EDIT_TAG_AND_MEMBER =
      io.grpc.MethodDescriptor.<FriendTagGroup.SaveEditTagAndMemberRequest, FriendTagGroup.SaveEditTagAndMemberResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "saveEditTagAndMember"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.SaveEditTagAndMemberRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.SaveEditTagAndMemberResponse.getDefaultInstance()));
  /**
   * deleteTag carries one DeleteTagRequest in and one DeleteTagResponse out, as UNARY requires.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.DeleteTagRequest,
      FriendTagGroup.DeleteTagResponse> METHOD_DELETE_TAG =
      io.grpc.MethodDescriptor.<FriendTagGroup.DeleteTagRequest, FriendTagGroup.DeleteTagResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "deleteTag"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.DeleteTagRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.DeleteTagResponse.getDefaultInstance()));
  /**
   * The method name is editTagAndMembers, plural, unlike addTagAndMember; the exact spelling is
   * part of the path the server matches.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.EditTagAndMembersRequest,
      FriendTagGroup.EditTagAndMembersResponse> METHOD_EDIT_TAG_AND_MEMBERS =
      io.grpc.MethodDescriptor.<FriendTagGroup.EditTagAndMembersRequest, FriendTagGroup.EditTagAndMembersResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "editTagAndMembers"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.EditTagAndMembersRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.EditTagAndMembersResponse.getDefaultInstance()));
  /**
   * Like the others, this descriptor is static and final: it is built once when the class loads
   * and shared by every stub and by bindService.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.EditPersonalTagRequest,
      FriendTagGroup.EditPersonalTagResponse> METHOD_EDIT_PERSONAL_TAG =
      io.grpc.MethodDescriptor.<FriendTagGroup.EditPersonalTagRequest, FriendTagGroup.EditPersonalTagResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "editPersonalTag"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.EditPersonalTagRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.EditPersonalTagResponse.getDefaultInstance()));
  /**
   * checkTagName is the last of the eight descriptors. A new method needs its own descriptor here,
   * plus matching entries in the three interfaces, the three stubs and bindService.
   */
  public static final io.grpc.MethodDescriptor<FriendTagGroup.CheckTagNameRequest,
      FriendTagGroup.CheckTagNameResponse> METHOD_CHECK_TAG_NAME =
      io.grpc.MethodDescriptor.<FriendTagGroup.CheckTagNameRequest, FriendTagGroup.CheckTagNameResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.taggroup.FriendTagGroupService", "checkTagName"),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.CheckTagNameRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(FriendTagGroup.CheckTagNameResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FriendTagGroupServiceStub newStub(io.grpc.Channel channel) {
    // The stub keeps the channel and default CallOptions and sends nothing itself; each later
    // method call starts a new call on this channel.
    return new FriendTagGroupServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FriendTagGroupServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Every call on this stub holds the calling thread until the server answers or the call fails.
    return new FriendTagGroupServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FriendTagGroupServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns at once with a Guava ListenableFuture that completes when the response or
    // an error arrives.
    return new FriendTagGroupServiceFutureStub(channel);
  }

  /**
   * Client for the callback style. It implements the same FriendTagGroupService interface a server
   * implementation uses, so code written against that interface can be handed either this stub or
   * a local implementation.
   */
  public static class FriendTagGroupServiceStub extends io.grpc.stub.AbstractStub<FriendTagGroupServiceStub>
      implements FriendTagGroupService {
    /**
     * Private: instances come only from newStub or from build below.
     */
    private FriendTagGroupServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry changed CallOptions, such as a deadline, into a fresh stub.
     */
    private FriendTagGroupServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with... methods, such as withDeadlineAfter, call build to return a new stub
     * of this type with the changed options; the original stub keeps its own options.
     */
    @java.lang.Override
    protected FriendTagGroupServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendTagGroupServiceStub(channel, callOptions);
    }

    /**
     * Returns at once. The result arrives later on responseObserver, either as one onNext followed
     * by onCompleted, or as a single onError carrying the failure status.
     */
    @java.lang.Override
    public void getTagNames(FriendTagGroup.GetTagNamesRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.GetTagNamesResponse> responseObserver) {
      // Resolves to ClientCalls.asyncUnaryCall, not the ServerCalls method imported under the same
      // name, because its first argument is a ClientCall. A new ClientCall is made per invocation
      // because a call object serves one request only. getCallOptions applies any deadline or
      // other option set on this stub.
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_NAMES, getCallOptions()), request, responseObserver);
    }

    /**
     * Same flow as getTagNames. The observer's callbacks may run on a channel thread rather than
     * the caller's, so any shared state they touch needs its own guarding.
     */
    @java.lang.Override
    public void getTagInfo(FriendTagGroup.GetTagInfoRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.GetTagInfoResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_INFO, getCallOptions()), request, responseObserver);
    }

    /**
     * The request is sent and the client half-closes right away, so the server sees exactly this
     * one AddTagAndMemberRequest.
     */
    @java.lang.Override
    public void addTagAndMember(FriendTagGroup.AddTagAndMemberRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.AddTagAndMemberResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_TAG_AND_MEMBER, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void saveEditTagAndMember(FriendTagGroup.SaveEditTagAndMemberRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.SaveEditTagAndMemberResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SAVE_EDIT_TAG_AND_MEMBER, getCallOptions()), request, responseObserver);
    }

    /**
     * Failures of the remote call, such as an unreachable server or an expired deadline, reach the
     * caller only through responseObserver.onError.
     */
    @java.lang.Override
    public void deleteTag(FriendTagGroup.DeleteTagRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.DeleteTagResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_TAG, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void editTagAndMembers(FriendTagGroup.EditTagAndMembersRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.EditTagAndMembersResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_EDIT_TAG_AND_MEMBERS, getCallOptions()), request, responseObserver);
    }

    @java.lang.Override
    public void editPersonalTag(FriendTagGroup.EditPersonalTagRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.EditPersonalTagResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_EDIT_PERSONAL_TAG, getCallOptions()), request, responseObserver);
    }

    /**
     * Method order differs between this stub and the blocking and future stubs, but that has no
     * effect, since each call is matched by its descriptor.
     */
    @java.lang.Override
    public void checkTagName(FriendTagGroup.CheckTagNameRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.CheckTagNameResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_TAG_NAME, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client for the synchronous style, implementing FriendTagGroupServiceBlockingClient; the
   * caller's thread waits through every call.
   */
  public static class FriendTagGroupServiceBlockingStub extends io.grpc.stub.AbstractStub<FriendTagGroupServiceBlockingStub>
      implements FriendTagGroupServiceBlockingClient {
    private FriendTagGroupServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private FriendTagGroupServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * As in the callback stub, withDeadlineAfter and the other with... methods go through build. A
     * deadline set that way therefore applies to every later call on the returned stub.
     */
    @java.lang.Override
    protected FriendTagGroupServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendTagGroupServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the response and returns it. A failed call is thrown as an
     * io.grpc.StatusRuntimeException whose Status gives the cause, so callers handle failure by
     * catching that exception.
     */
    @java.lang.Override
    public FriendTagGroup.AddTagAndMemberResponse addTagAndMember(FriendTagGroup.AddTagAndMemberRequest request) {
      // Without a deadline in the stub's options, this call can wait indefinitely for a server
      // that never answers.
      return blockingUnaryCall(
          getChannel().newCall(METHOD_ADD_TAG_AND_MEMBER, getCallOptions()), request);
    }

    @java.lang.Override
    public FriendTagGroup.CheckTagNameResponse checkTagName(FriendTagGroup.CheckTagNameRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_TAG_NAME, getCallOptions()), request);
    }

    /**
     * deleteTag follows the same blocking pattern: one request is sent and one response is
     * returned, or an exception is thrown.
     */
    @java.lang.Override
    public FriendTagGroup.DeleteTagResponse deleteTag(FriendTagGroup.DeleteTagRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_DELETE_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public FriendTagGroup.EditPersonalTagResponse editPersonalTag(FriendTagGroup.EditPersonalTagRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_EDIT_PERSONAL_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public FriendTagGroup.EditTagAndMembersResponse editTagAndMembers(FriendTagGroup.EditTagAndMembersRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_EDIT_TAG_AND_MEMBERS, getCallOptions()), request);
    }

    @java.lang.Override
    public FriendTagGroup.GetTagInfoResponse getTagInfo(FriendTagGroup.GetTagInfoRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_INFO, getCallOptions()), request);
    }

    /**
     * getTagNames blocks like the others; its result type comes from METHOD_GET_TAG_NAMES's
     * response marshaller.
     */
    @java.lang.Override
    public FriendTagGroup.GetTagNamesResponse getTagNames(FriendTagGroup.GetTagNamesRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_NAMES, getCallOptions()), request);
    }

    @java.lang.Override
    public FriendTagGroup.SaveEditTagAndMemberResponse saveEditTagAndMember(FriendTagGroup.SaveEditTagAndMemberRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_SAVE_EDIT_TAG_AND_MEMBER, getCallOptions()), request);
    }
  }

  /**
   * Client for the future style: each method starts the call and returns a ListenableFuture
   * straight away, without waiting for the server.
   */
  public static class FriendTagGroupServiceFutureStub extends io.grpc.stub.AbstractStub<FriendTagGroupServiceFutureStub>
      implements FriendTagGroupServiceFutureClient {
    private FriendTagGroupServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private FriendTagGroupServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FriendTagGroupServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FriendTagGroupServiceFutureStub(channel, callOptions);
    }

    /**
     * The future is either completed with the response or failed with a StatusRuntimeException.
     * Cancelling the future cancels the remote call.
     */
    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.AddTagAndMemberResponse> addTagAndMember(
        FriendTagGroup.AddTagAndMemberRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ADD_TAG_AND_MEMBER, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.CheckTagNameResponse> checkTagName(
        FriendTagGroup.CheckTagNameRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_TAG_NAME, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.DeleteTagResponse> deleteTag(
        FriendTagGroup.DeleteTagRequest request) {
      // deleteTag's future fails in the same way as the others; listeners attached to it run only
      // once the call has ended.
      return futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.EditPersonalTagResponse> editPersonalTag(
        FriendTagGroup.EditPersonalTagRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_EDIT_PERSONAL_TAG, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.EditTagAndMembersResponse> editTagAndMembers(
        FriendTagGroup.EditTagAndMembersRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_EDIT_TAG_AND_MEMBERS, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.GetTagInfoResponse> getTagInfo(
        FriendTagGroup.GetTagInfoRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_INFO, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.GetTagNamesResponse> getTagNames(
        FriendTagGroup.GetTagNamesRequest request) {
      // getTagNames uses the same descriptor as the other two stubs, so all three client styles
      // reach the same server method.
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_TAG_NAMES, getCallOptions()), request);
    }

    @java.lang.Override
    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.SaveEditTagAndMemberResponse> saveEditTagAndMember(
        FriendTagGroup.SaveEditTagAndMemberRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SAVE_EDIT_TAG_AND_MEMBER, getCallOptions()), request);
    }
  }

  /**
   * Shared by the callback client stub and the server side; bindService hands each incoming
   * request to one of these methods. A server implementation answers through responseObserver,
   * either with one onNext followed by onCompleted, or with onError. The client's call stays open
   * until one of these ends it or its deadline passes.
   */
  public static interface FriendTagGroupService {

    /**
     * The result travels only through responseObserver, so an implementation may return before it
     * responds and finish the call later from another thread.
     */
    void getTagNames(FriendTagGroup.GetTagNamesRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.GetTagNamesResponse> responseObserver);

    void getTagInfo(FriendTagGroup.GetTagInfoRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.GetTagInfoResponse> responseObserver);

    void addTagAndMember(FriendTagGroup.AddTagAndMemberRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.AddTagAndMemberResponse> responseObserver);

    void saveEditTagAndMember(FriendTagGroup.SaveEditTagAndMemberRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.SaveEditTagAndMemberResponse> responseObserver);

    /**
     * A server deleteTag implementation reports failure with onError and a Status; the client
     * receives that status.
     */
    void deleteTag(FriendTagGroup.DeleteTagRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.DeleteTagResponse> responseObserver);

    void editTagAndMembers(FriendTagGroup.EditTagAndMembersRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.EditTagAndMembersResponse> responseObserver);

    void editPersonalTag(FriendTagGroup.EditPersonalTagRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.EditPersonalTagResponse> responseObserver);

    void checkTagName(FriendTagGroup.CheckTagNameRequest request,
        io.grpc.stub.StreamObserver<FriendTagGroup.CheckTagNameResponse> responseObserver);
  }

  /**
   * Implemented by the blocking stub. Code that depends on this interface rather than on the stub
   * class can be given any other implementation of it.
   */
  public static interface FriendTagGroupServiceBlockingClient {

    /**
     * Returns the response directly; failures arrive as exceptions, not as a special return value.
     */
    public FriendTagGroup.GetTagNamesResponse getTagNames(FriendTagGroup.GetTagNamesRequest request);

    public FriendTagGroup.GetTagInfoResponse getTagInfo(FriendTagGroup.GetTagInfoRequest request);

    public FriendTagGroup.AddTagAndMemberResponse addTagAndMember(FriendTagGroup.AddTagAndMemberRequest request);

    public FriendTagGroup.SaveEditTagAndMemberResponse saveEditTagAndMember(FriendTagGroup.SaveEditTagAndMemberRequest request);

    public FriendTagGroup.DeleteTagResponse deleteTag(FriendTagGroup.DeleteTagRequest request);

    public FriendTagGroup.EditTagAndMembersResponse editTagAndMembers(FriendTagGroup.EditTagAndMembersRequest request);

    public FriendTagGroup.EditPersonalTagResponse editPersonalTag(FriendTagGroup.EditPersonalTagRequest request);

    public FriendTagGroup.CheckTagNameResponse checkTagName(FriendTagGroup.CheckTagNameRequest request);
  }

  /**
   * Implemented by the future stub, with the same eight methods, each returning a ListenableFuture
   * of its response type.
   */
  public static interface FriendTagGroupServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.GetTagNamesResponse> getTagNames(
        FriendTagGroup.GetTagNamesRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.GetTagInfoResponse> getTagInfo(
        FriendTagGroup.GetTagInfoRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.AddTagAndMemberResponse> addTagAndMember(
        FriendTagGroup.AddTagAndMemberRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.SaveEditTagAndMemberResponse> saveEditTagAndMember(
        FriendTagGroup.SaveEditTagAndMemberRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.DeleteTagResponse> deleteTag(
        FriendTagGroup.DeleteTagRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.EditTagAndMembersResponse> editTagAndMembers(
        FriendTagGroup.EditTagAndMembersRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.EditPersonalTagResponse> editPersonalTag(
        FriendTagGroup.EditPersonalTagRequest request);

    public com.google.common.util.concurrent.ListenableFuture<FriendTagGroup.CheckTagNameResponse> checkTagName(
        FriendTagGroup.CheckTagNameRequest request);
  }

  /**
   * Builds the definition to register with a gRPC server, for example through
   * ServerBuilder.addService. Each addMethod pairs a descriptor with a handler that forwards to
   * serviceImpl. The builder checks that each descriptor's service part equals SERVICE_NAME.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final FriendTagGroupService serviceImpl) {
    // The order of the addMethod calls does not matter, because each incoming call is looked up by
    // its full path.
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_GET_TAG_NAMES,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.GetTagNamesRequest,
              FriendTagGroup.GetTagNamesResponse>() {
                // invoke runs once per incoming call, after the single request message has arrived
                // and been parsed by the descriptor's request marshaller.
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.GetTagNamesRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.GetTagNamesResponse> responseObserver) {
                  // serviceImpl is captured from bindService's parameter, so one implementation
                  // instance serves every call and may be entered from several threads at once.
                  serviceImpl.getTagNames(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_GET_TAG_INFO,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.GetTagInfoRequest,
              FriendTagGroup.GetTagInfoResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.GetTagInfoRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.GetTagInfoResponse> responseObserver) {
                  // The server's responseObserver is passed straight through; whatever serviceImpl
                  // sends on it is serialised with METHOD_GET_TAG_INFO's response marshaller.
                  serviceImpl.getTagInfo(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_ADD_TAG_AND_MEMBER,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.AddTagAndMemberRequest,
              FriendTagGroup.AddTagAndMemberResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.AddTagAndMemberRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.AddTagAndMemberResponse> responseObserver) {
                  // The handler adds nothing of its own: validation and error reporting for
                  // addTagAndMember are left to serviceImpl.
                  serviceImpl.addTagAndMember(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_SAVE_EDIT_TAG_AND_MEMBER,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.SaveEditTagAndMemberRequest,
              FriendTagGroup.SaveEditTagAndMemberResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.SaveEditTagAndMemberRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.SaveEditTagAndMemberResponse> responseObserver) {
                  // This handler's descriptor and its serviceImpl method must agree; pairing a
                  // descriptor with the wrong method would send that path's requests to the wrong
                  // method.
                  serviceImpl.saveEditTagAndMember(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_DELETE_TAG,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.DeleteTagRequest,
              FriendTagGroup.DeleteTagResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.DeleteTagRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.DeleteTagResponse> responseObserver) {
                  // If serviceImpl throws instead of calling onError, the server closes the call
                  // with an UNKNOWN status and the client sees that error.
                  serviceImpl.deleteTag(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_EDIT_TAG_AND_MEMBERS,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.EditTagAndMembersRequest,
              FriendTagGroup.EditTagAndMembersResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.EditTagAndMembersRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.EditTagAndMembersResponse> responseObserver) {
                  // editTagAndMembers is registered separately from saveEditTagAndMember, matching
                  // the separate descriptors above.
                  serviceImpl.editTagAndMembers(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_EDIT_PERSONAL_TAG,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.EditPersonalTagRequest,
              FriendTagGroup.EditPersonalTagResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.EditPersonalTagRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.EditPersonalTagResponse> responseObserver) {
                  // Forwarding is direct, so any blocking inside serviceImpl.editPersonalTag holds
                  // the server thread running this call.
                  serviceImpl.editPersonalTag(request, responseObserver);
                }
              }))
        .addMethod(
          METHOD_CHECK_TAG_NAME,
          asyncUnaryCall(
            new io.grpc.stub.ServerCalls.UnaryMethod<
              FriendTagGroup.CheckTagNameRequest,
              FriendTagGroup.CheckTagNameResponse>() {
                @java.lang.Override
                public void invoke(
                    FriendTagGroup.CheckTagNameRequest request,
                    io.grpc.stub.StreamObserver<FriendTagGroup.CheckTagNameResponse> responseObserver) {
                  // This is the last handler. After build(), a call to a path that is not
                  // registered here is answered as unimplemented.
                  serviceImpl.checkTagName(request, responseObserver);
                }
              }))
        .build();
  }
}
