/*
 * Defines the client and server plumbing for a six-method unary gRPC service whose name is
 * SERVICE_NAME. Each method gets a MethodDescriptor that pairs a full wire name with protobuf
 * marshallers for its request and response types. Client stubs hand these descriptors to a channel
 * to start calls. bindService registers the same descriptors with a server and routes each
 * incoming call through MethodHandlers to the matching ContactListService method, chosen by a
 * small integer id. Three stub styles share a channel and call options: callback, blocking and
 * ListenableFuture.
 */
package cn.taltatra.heliao.idl.contact;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;

/**
 * <pre>
 * ***** 通讯录
 * </pre>
 */
public class ContactListServiceGrpc {

  /**
   * The class holds only static members and nested types, and the private constructor stops it
   * from being instantiated.
   */
  private ContactListServiceGrpc() {}

  /**
   * bindService registers methods under this name, so it has to equal the service part of every
   * descriptor's full name below. Those descriptors repeat the literal rather than using this
   * constant, so a rename must change every copy.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.contact.ContactListService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<ContactList.ContactListRequest,
      ContactList.ContactListResponse> METHOD_CONTACT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "contactList"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.ContactListRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.ContactListResponse.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method as "service/method", for example
   * "cn.taltatra.heliao.idl.contact.ContactListService/checkAboveHeliaoContactCount". That string
   * is what travels on the wire and what the server matches on, so it must equal the name the
   * server side uses exactly.
   */
  public static final io.grpc.MethodDescriptor<ContactList.CheckAboveHeliaoContactCountRequest,
      ContactList.CheckAboveHeliaoContactCountResponse> METHOD_CHECK_ABOVE_HELIAO_CONTACT_COUNT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "checkAboveHeliaoContactCount"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.CheckAboveHeliaoContactCountRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.CheckAboveHeliaoContactCountResponse.getDefaultInstance()));
  /**
   * ProtoUtils.marshaller takes the default instance only to reach the message's parser.
   * Serializing and parsing therefore need no real message up front.
   */
  public static final io.grpc.MethodDescriptor<ContactList.HeliaoContactRequest,
      ContactList.HeliaoContactResponse> METHOD_HELIAO_CONTACT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "heliaoContactList"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.HeliaoContactRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.HeliaoContactResponse.getDefaultInstance()));
  /**
   * This descriptor uses the same HeliaoContactRequest and HeliaoContactResponse types as
   * heliaoContactList. Only the method-name string separates the two calls, so mixing up the names
   * would reach the wrong server method with no type error.
   */
  public static final io.grpc.MethodDescriptor<ContactList.HeliaoContactRequest,
      ContactList.HeliaoContactResponse> METHOD_ABOVE_COUNT_HELIAO_CONTACT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "aboveCountHeliaoContactList"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.HeliaoContactRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.HeliaoContactResponse.getDefaultInstance()));
  /**
   * Like the others this is declared UNARY: exactly one request and one response per call, which
   * is what asyncUnaryCall, blockingUnaryCall and futureUnaryCall expect.
   */
  public static final io.grpc.MethodDescriptor<ContactList.MobileContactRequest,
      ContactList.MobileContactResponse> METHOD_MOBILE_CONTACT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "mobileContactList"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.MobileContactRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.MobileContactResponse.getDefaultInstance()));
  /**
   * The last descriptor. Every descriptor here must also be listed in bindService, or the server
   * will answer calls to it with an unimplemented status.
   */
  public static final io.grpc.MethodDescriptor<ContactList.CardContactRequest,
      ContactList.CardContactResponse> METHOD_CARD_CONTACT_LIST =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ContactListService", "cardContactList"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.CardContactRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ContactList.CardContactResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ContactListServiceStub newStub(io.grpc.Channel channel) {
    // Each factory wraps the channel with default CallOptions. Per-call settings such as deadlines
    // or executors come from the with-methods inherited from AbstractStub, which produce a new
    // stub through build.
    return new ContactListServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary calls on the service
   */
  public static ContactListServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // blockingUnaryCall holds the calling thread until the reply arrives. A failed call surfaces
    // as a thrown StatusRuntimeException, not as a return value.
    return new ContactListServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ContactListServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns a ListenableFuture right away. The future completes with the response, or
    // fails with the call's error status.
    return new ContactListServiceFutureStub(channel);
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static interface ContactListService {

    /**
     * Server code implements this interface and passes it to bindService, and
     * ContactListServiceStub implements it to send calls. Every method therefore returns void and
     * reports through responseObserver. An implementation should call onNext once and then
     * onCompleted, or call onError.
     */
    public void contactList(ContactList.ContactListRequest request,
        io.grpc.stub.StreamObserver<ContactList.ContactListResponse> responseObserver);

    public void checkAboveHeliaoContactCount(ContactList.CheckAboveHeliaoContactCountRequest request,
        io.grpc.stub.StreamObserver<ContactList.CheckAboveHeliaoContactCountResponse> responseObserver);

    public void heliaoContactList(ContactList.HeliaoContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse> responseObserver);

    /**
     * This method takes the same request type as heliaoContactList but is a separate RPC with its
     * own descriptor and handler id.
     */
    public void aboveCountHeliaoContactList(ContactList.HeliaoContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse> responseObserver);

    public void mobileContactList(ContactList.MobileContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.MobileContactResponse> responseObserver);

    public void cardContactList(ContactList.CardContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.CardContactResponse> responseObserver);
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static interface ContactListServiceBlockingClient {

    /**
     * Each blocking method returns the decoded response directly and throws if the call fails.
     */
    public ContactList.ContactListResponse contactList(ContactList.ContactListRequest request);

    public ContactList.CheckAboveHeliaoContactCountResponse checkAboveHeliaoContactCount(ContactList.CheckAboveHeliaoContactCountRequest request);

    public ContactList.HeliaoContactResponse heliaoContactList(ContactList.HeliaoContactRequest request);

    public ContactList.HeliaoContactResponse aboveCountHeliaoContactList(ContactList.HeliaoContactRequest request);

    public ContactList.MobileContactResponse mobileContactList(ContactList.MobileContactRequest request);

    public ContactList.CardContactResponse cardContactList(ContactList.CardContactRequest request);
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static interface ContactListServiceFutureClient {

    /**
     * The future-style counterpart of the blocking client. Callers attach listeners or call get,
     * and get blocks until completion.
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactList.ContactListResponse> contactList(
        ContactList.ContactListRequest request);

    public com.google.common.util.concurrent.ListenableFuture<ContactList.CheckAboveHeliaoContactCountResponse> checkAboveHeliaoContactCount(
        ContactList.CheckAboveHeliaoContactCountRequest request);

    public com.google.common.util.concurrent.ListenableFuture<ContactList.HeliaoContactResponse> heliaoContactList(
        ContactList.HeliaoContactRequest request);

    public com.google.common.util.concurrent.ListenableFuture<ContactList.HeliaoContactResponse> aboveCountHeliaoContactList(
        ContactList.HeliaoContactRequest request);

    public com.google.common.util.concurrent.ListenableFuture<ContactList.MobileContactResponse> mobileContactList(
        ContactList.MobileContactRequest request);

    public com.google.common.util.concurrent.ListenableFuture<ContactList.CardContactResponse> cardContactList(
        ContactList.CardContactRequest request);
  }

  /**
   * These ids select a branch in MethodHandlers.invoke. Each must be unique and must match the id
   * bindService pairs with the same descriptor. A mismatch would send a request to the wrong
   * implementation method, where its cast would fail at run time.
   */
  private static final int METHODID_CONTACT_LIST = 0;
  private static final int METHODID_CHECK_ABOVE_HELIAO_CONTACT_COUNT = 1;
  private static final int METHODID_HELIAO_CONTACT_LIST = 2;
  private static final int METHODID_ABOVE_COUNT_HELIAO_CONTACT_LIST = 3;
  private static final int METHODID_MOBILE_CONTACT_LIST = 4;
  private static final int METHODID_CARD_CONTACT_LIST = 5;

  /**
   * bindService creates one handler per method, holding the shared implementation and the id of
   * the method it forwards to. Its type parameters are erased, so the casts in invoke are
   * unchecked and depend on the id matching the descriptor the handler was registered with.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp> {
    /**
     * One instance shared by all six handlers, and so by all calls to this service.
     */
    private final ContactListService serviceImpl;
    private final int methodId;

    MethodHandlers(ContactListService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The server calls this once per incoming unary request. For example, a call to
     * ".../mobileContactList" was registered with id 4. The switch casts the request to
     * MobileContactRequest and the observer to its response type, then hands both to the
     * implementation.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CONTACT_LIST:
          serviceImpl.contactList((ContactList.ContactListRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.ContactListResponse>) responseObserver);
          break;
        case METHODID_CHECK_ABOVE_HELIAO_CONTACT_COUNT:
          serviceImpl.checkAboveHeliaoContactCount((ContactList.CheckAboveHeliaoContactCountRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.CheckAboveHeliaoContactCountResponse>) responseObserver);
          break;
        case METHODID_HELIAO_CONTACT_LIST:
          serviceImpl.heliaoContactList((ContactList.HeliaoContactRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse>) responseObserver);
          break;
        case METHODID_ABOVE_COUNT_HELIAO_CONTACT_LIST:
          serviceImpl.aboveCountHeliaoContactList((ContactList.HeliaoContactRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse>) responseObserver);
          break;
        case METHODID_MOBILE_CONTACT_LIST:
          serviceImpl.mobileContactList((ContactList.MobileContactRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.MobileContactResponse>) responseObserver);
          break;
        case METHODID_CARD_CONTACT_LIST:
          serviceImpl.cardContactList((ContactList.CardContactRequest) request,
              (io.grpc.stub.StreamObserver<ContactList.CardContactResponse>) responseObserver);
          break;
        default:
          // Only a handler built with an id missing from the cases reaches this branch.
          // bindService uses only the six listed ids, so reaching it means the ids and cases have
          // drifted apart.
          throw new AssertionError();
      }
    }
  }

  /**
   * Each addMethod pairs a descriptor with a handler. asyncUnaryCall wraps that handler so the
   * single request message is delivered to invoke along with an observer for the reply. The same
   * serviceImpl is shared by every method and every call.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final ContactListService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_CONTACT_LIST,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.ContactListRequest,
              ContactList.ContactListResponse>(
                serviceImpl, METHODID_CONTACT_LIST)))
        .addMethod(
          METHOD_CHECK_ABOVE_HELIAO_CONTACT_COUNT,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.CheckAboveHeliaoContactCountRequest,
              ContactList.CheckAboveHeliaoContactCountResponse>(
                serviceImpl, METHODID_CHECK_ABOVE_HELIAO_CONTACT_COUNT)))
        .addMethod(
          METHOD_HELIAO_CONTACT_LIST,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.HeliaoContactRequest,
              ContactList.HeliaoContactResponse>(
                serviceImpl, METHODID_HELIAO_CONTACT_LIST)))
        .addMethod(
          METHOD_ABOVE_COUNT_HELIAO_CONTACT_LIST,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.HeliaoContactRequest,
              ContactList.HeliaoContactResponse>(
                serviceImpl, METHODID_ABOVE_COUNT_HELIAO_CONTACT_LIST)))
        .addMethod(
          METHOD_MOBILE_CONTACT_LIST,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.MobileContactRequest,
              ContactList.MobileContactResponse>(
                serviceImpl, METHODID_MOBILE_CONTACT_LIST)))
        .addMethod(
          METHOD_CARD_CONTACT_LIST,
          asyncUnaryCall(
            new MethodHandlers<
              ContactList.CardContactRequest,
              ContactList.CardContactResponse>(
                serviceImpl, METHODID_CARD_CONTACT_LIST)))
        .build();
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static class ContactListServiceStub extends io.grpc.stub.AbstractStub<ContactListServiceStub>
      implements ContactListService {
    /**
     * The constructors are private, so instances come only from newStub or from build.
     */
    private ContactListServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ContactListServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever an option changes. Each with-method therefore returns a
     * new stub on the same channel and leaves this one unchanged.
     */
    @Override
    protected ContactListServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactListServiceStub(channel, callOptions);
    }

    /**
     * Each call opens a new ClientCall from the channel with this stub's options and returns at
     * once. The reply or the error arrives later on responseObserver.
     */
    @Override
    public void contactList(ContactList.ContactListRequest request,
        io.grpc.stub.StreamObserver<ContactList.ContactListResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CONTACT_LIST, getCallOptions()), request, responseObserver);
    }

    /**
     * Same pattern as contactList: the descriptor alone decides which server method is reached.
     */
    @Override
    public void checkAboveHeliaoContactCount(ContactList.CheckAboveHeliaoContactCountRequest request,
        io.grpc.stub.StreamObserver<ContactList.CheckAboveHeliaoContactCountResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_ABOVE_HELIAO_CONTACT_COUNT, getCallOptions()), request, responseObserver);
    }

    @Override
    public void heliaoContactList(ContactList.HeliaoContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_HELIAO_CONTACT_LIST, getCallOptions()), request, responseObserver);
    }

    /**
     * Sends to a different wire name than heliaoContactList even though the argument and result
     * types are identical.
     */
    @Override
    public void aboveCountHeliaoContactList(ContactList.HeliaoContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.HeliaoContactResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_ABOVE_COUNT_HELIAO_CONTACT_LIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void mobileContactList(ContactList.MobileContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.MobileContactResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_MOBILE_CONTACT_LIST, getCallOptions()), request, responseObserver);
    }

    @Override
    public void cardContactList(ContactList.CardContactRequest request,
        io.grpc.stub.StreamObserver<ContactList.CardContactResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CARD_CONTACT_LIST, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static class ContactListServiceBlockingStub extends io.grpc.stub.AbstractStub<ContactListServiceBlockingStub>
      implements ContactListServiceBlockingClient {
    /**
     * Wraps the channel with default call options. Options are changed later through the inherited
     * with-methods.
     */
    private ContactListServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ContactListServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the inherited option methods return a blocking stub of this exact type.
     */
    @Override
    protected ContactListServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactListServiceBlockingStub(channel, callOptions);
    }

    /**
     * Starts a new call and waits for its single response. A non-OK status is rethrown to the
     * caller.
     */
    @Override
    public ContactList.ContactListResponse contactList(ContactList.ContactListRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public ContactList.CheckAboveHeliaoContactCountResponse checkAboveHeliaoContactCount(ContactList.CheckAboveHeliaoContactCountRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_ABOVE_HELIAO_CONTACT_COUNT, getCallOptions()), request);
    }

    @Override
    public ContactList.HeliaoContactResponse heliaoContactList(ContactList.HeliaoContactRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_HELIAO_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public ContactList.HeliaoContactResponse aboveCountHeliaoContactList(ContactList.HeliaoContactRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_ABOVE_COUNT_HELIAO_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public ContactList.MobileContactResponse mobileContactList(ContactList.MobileContactRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_MOBILE_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public ContactList.CardContactResponse cardContactList(ContactList.CardContactRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_CARD_CONTACT_LIST, getCallOptions()), request);
    }
  }

  /**
   * <pre>
   * ***** 通讯录
   * </pre>
   */
  public static class ContactListServiceFutureStub extends io.grpc.stub.AbstractStub<ContactListServiceFutureStub>
      implements ContactListServiceFutureClient {
    /**
     * Wraps the channel with default call options, like the other stub types.
     */
    private ContactListServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ContactListServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the option methods returning this future stub type.
     */
    @Override
    protected ContactListServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactListServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall sends the request at once. Cancelling the returned future cancels the
     * underlying call.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.ContactListResponse> contactList(
        ContactList.ContactListRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.CheckAboveHeliaoContactCountResponse> checkAboveHeliaoContactCount(
        ContactList.CheckAboveHeliaoContactCountRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_ABOVE_HELIAO_CONTACT_COUNT, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.HeliaoContactResponse> heliaoContactList(
        ContactList.HeliaoContactRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_HELIAO_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.HeliaoContactResponse> aboveCountHeliaoContactList(
        ContactList.HeliaoContactRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_ABOVE_COUNT_HELIAO_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.MobileContactResponse> mobileContactList(
        ContactList.MobileContactRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_MOBILE_CONTACT_LIST, getCallOptions()), request);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<ContactList.CardContactResponse> cardContactList(
        ContactList.CardContactRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CARD_CONTACT_LIST, getCallOptions()), request);
    }
  }
}
