/*
 * Provides the client and server plumbing for a single-method unary gRPC service that takes an
 * ImportContactRequest and returns an ImportContactResponse. One MethodDescriptor holds the wire
 * name and protobuf marshallers. Client stubs start calls with it on a channel, and bindService
 * registers it on a server with a handler that forwards to an ImportContactService implementation.
 * The callback, blocking and future stub styles all send the same call and differ only in how the
 * result is delivered.
 */
package cn.taltatra.heliao.idl.contact;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;

public class ImportContactServiceGrpc {

  /**
   * Only static members and nested types live here, so the constructor is private.
   */
  private ImportContactServiceGrpc() {}

  /**
   * This must equal the service part of the descriptor's full name, which repeats the same
   * literal. Otherwise server registration and client calls disagree.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.contact.ImportContactService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<ImportContact.ImportContactRequest,
      ImportContact.ImportContactResponse> METHOD_IMPORT_CONTACT =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "cn.taltatra.heliao.idl.contact.ImportContactService", "importContact"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ImportContact.ImportContactRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ImportContact.ImportContactResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ImportContactServiceStub newStub(io.grpc.Channel channel) {
    // Returns a stub with default call options. The inherited with-methods build variants through
    // build.
    return new ImportContactServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary calls on the service
   */
  public static ImportContactServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub holds the calling thread until the response or an error arrives.
    return new ImportContactServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ImportContactServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The returned stub gives a ListenableFuture per call instead of blocking.
    return new ImportContactServiceFutureStub(channel);
  }

  public static interface ImportContactService {

    /**
     * Implemented by server code for bindService and by ImportContactServiceStub for sending. The
     * result always goes through responseObserver: onNext then onCompleted, or onError.
     */
    public void importContact(ImportContact.ImportContactRequest request,
        io.grpc.stub.StreamObserver<ImportContact.ImportContactResponse> responseObserver);
  }

  public static interface ImportContactServiceBlockingClient {

    public ImportContact.ImportContactResponse importContact(ImportContact.ImportContactRequest request);
  }

  public static interface ImportContactServiceFutureClient {

    public com.google.common.util.concurrent.ListenableFuture<ImportContact.ImportContactResponse> importContact(
        ImportContact.ImportContactRequest request);
  }

  /**
   * The id bindService pairs with the descriptor. It must match the case in MethodHandlers.invoke.
   */
  private static final int METHODID_IMPORT_CONTACT = 0;

  /**
   * A handler sharing the implementation across calls. Its erased type parameters make the casts
   * in invoke unchecked, and they hold only because the id matches the registered descriptor.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp> {
    private final ImportContactService serviceImpl;
    private final int methodId;

    MethodHandlers(ImportContactService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called by the server once per request: the id chooses the importContact branch, which casts
     * and forwards the request and observer.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_IMPORT_CONTACT:
          serviceImpl.importContact((ImportContact.ImportContactRequest) request,
              (io.grpc.stub.StreamObserver<ImportContact.ImportContactResponse>) responseObserver);
          break;
        default:
          // Only a handler built with an unlisted id reaches this, and bindService creates none.
          throw new AssertionError();
      }
    }
  }

  /**
   * Registers the single descriptor with its handler. asyncUnaryCall delivers the one request
   * message to invoke.
   */
  public static io.grpc.ServerServiceDefinition bindService(
      final ImportContactService serviceImpl) {
    return io.grpc.ServerServiceDefinition.builder(SERVICE_NAME)
        .addMethod(
          METHOD_IMPORT_CONTACT,
          asyncUnaryCall(
            new MethodHandlers<
              ImportContact.ImportContactRequest,
              ImportContact.ImportContactResponse>(
                serviceImpl, METHODID_IMPORT_CONTACT)))
        .build();
  }

  public static class ImportContactServiceStub extends io.grpc.stub.AbstractStub<ImportContactServiceStub>
      implements ImportContactService {
    private ImportContactServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ImportContactServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited option methods so each returns a new stub and leaves this one
     * unchanged.
     */
    @Override
    protected ImportContactServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ImportContactServiceStub(channel, callOptions);
    }

    /**
     * Opens a new call per request and returns at once. The reply arrives on responseObserver.
     */
    @Override
    public void importContact(ImportContact.ImportContactRequest request,
        io.grpc.stub.StreamObserver<ImportContact.ImportContactResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_IMPORT_CONTACT, getCallOptions()), request, responseObserver);
    }
  }

  public static class ImportContactServiceBlockingStub extends io.grpc.stub.AbstractStub<ImportContactServiceBlockingStub>
      implements ImportContactServiceBlockingClient {
    private ImportContactServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ImportContactServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ImportContactServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ImportContactServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response. A failed status surfaces as a thrown exception.
     */
    @Override
    public ImportContact.ImportContactResponse importContact(ImportContact.ImportContactRequest request) {
      return blockingUnaryCall(
          getChannel().newCall(METHOD_IMPORT_CONTACT, getCallOptions()), request);
    }
  }

  public static class ImportContactServiceFutureStub extends io.grpc.stub.AbstractStub<ImportContactServiceFutureStub>
      implements ImportContactServiceFutureClient {
    private ImportContactServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ImportContactServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ImportContactServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ImportContactServiceFutureStub(channel, callOptions);
    }

    /**
     * Sends at once and returns a future. Cancelling the future cancels the call.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<ImportContact.ImportContactResponse> importContact(
        ImportContact.ImportContactRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_IMPORT_CONTACT, getCallOptions()), request);
    }
  }
}
