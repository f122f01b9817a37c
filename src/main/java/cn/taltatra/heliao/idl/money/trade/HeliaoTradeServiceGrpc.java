/*
 * Connects seven unary remote calls of one trade service to gRPC, for both clients and the server.
 * Each call has one static MethodDescriptor that names it and pairs protobuf marshallers for its
 * request and response. Every stub and the server binding use those same descriptors, so each
 * call's wire name is set in one place. Clients get one of three stub flavours from the factory
 * methods, each wrapping a Channel: async with a StreamObserver, blocking, or future-based. On the
 * server, bindService wraps an implementation of the async interface into a
 * ServerServiceDefinition that dispatches each incoming call through its descriptor.
 */
package cn.taltatra.heliao.idl.money.trade;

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
 * <pre>
 *鹤聊-核心交易支付相关
 * </pre>
 */
public class HeliaoTradeServiceGrpc {

  /**
   * The constructor is private, so the outer class only holds static descriptors, factories and
   * nested types; stubs come from the static factory methods.
   */
  private HeliaoTradeServiceGrpc() {}

  /**
   * Fully qualified service name under which bindService registers every handler. Each descriptor
   * below writes the same string again instead of reading this constant, so a rename must change
   * all eight places to keep them equal.
   */
  public static final String SERVICE_NAME = "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<HeliaoTrade.MemberBalanceRequest,
      HeliaoTrade.MemberBalanceResponse> METHOD_GET_MEMBER_BALANCE =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "getMemberBalance"),
          ProtoUtils.marshaller(
              HeliaoTrade.MemberBalanceRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.MemberBalanceResponse.getDefaultInstance()));
  /**
   * Like every descriptor here, this one is UNARY: one request message in and one response out per
   * call. generateFullMethodName joins service and method with a slash, giving
   * cn.taltatra.heliao.idl.money.trade.HeliaoTradeService/getTradeRecordList, the path clients
   * send and the server routes on.
   */
  public static final MethodDescriptor<HeliaoTrade.TradeRecordListRequest,
      HeliaoTrade.TradeRecordListResponse> METHOD_GET_TRADE_RECORD_LIST =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "getTradeRecordList"),
          ProtoUtils.marshaller(
              HeliaoTrade.TradeRecordListRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.TradeRecordListResponse.getDefaultInstance()));
  /**
   * ProtoUtils.marshaller keeps the given default instance only for its parser, which turns
   * received bytes back into ViewWithdrawalRequest or ViewWithdrawalResponse messages on whichever
   * side is reading.
   */
  public static final MethodDescriptor<HeliaoTrade.ViewWithdrawalRequest,
      HeliaoTrade.ViewWithdrawalResponse> METHOD_VIEW_WITHDRAWAL =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "viewWithdrawal"),
          ProtoUtils.marshaller(
              HeliaoTrade.ViewWithdrawalRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.ViewWithdrawalResponse.getDefaultInstance()));
  /**
   * A MethodDescriptor is immutable and holds no per-call state, so one static instance serves
   * every stub and thread; each invocation opens its own ClientCall on it.
   */
  public static final MethodDescriptor<HeliaoTrade.WithdrawalRequest,
      HeliaoTrade.WithdrawalResponse> METHOD_WITHDRAWAL =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "withdrawal"),
          ProtoUtils.marshaller(
              HeliaoTrade.WithdrawalRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.WithdrawalResponse.getDefaultInstance()));
  /**
   * The method name string is matched exactly, case included, against the path a peer sends, so it
   * must agree with the name the other side uses for this call.
   */
  public static final MethodDescriptor<HeliaoTrade.CheckPayPasswordRequest,
      HeliaoTrade.CheckPayPasswordResponse> METHOD_CHECK_PAY_PASSWORD =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "checkPayPassword"),
          ProtoUtils.marshaller(
              HeliaoTrade.CheckPayPasswordRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.CheckPayPasswordResponse.getDefaultInstance()));
  /**
   * Request and response types in the generic parameters must match the marshallers' message
   * types. The stubs and handlers rely on that pairing to pass typed messages without casting.
   */
  public static final MethodDescriptor<HeliaoTrade.CheckLoginPasswordRequest,
      HeliaoTrade.CheckLoginPasswordResponse> METHOD_CHECK_LOGIN_PASSWORD =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "checkLoginPassword"),
          ProtoUtils.marshaller(
              HeliaoTrade.CheckLoginPasswordRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.CheckLoginPasswordResponse.getDefaultInstance()));
  /**
   * Last of the seven descriptors. Adding a call means a new descriptor here, a method in each of
   * the three interfaces and stubs, and a matching addMethod entry in bindService.
   */
  public static final MethodDescriptor<HeliaoTrade.ResetPayPasswordRequest,
      HeliaoTrade.ResetPayPasswordResponse> METHOD_RESET_PAY_PASSWORD =
      MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "cn.taltatra.heliao.idl.money.trade.HeliaoTradeService", "resetPayPassword"),
          ProtoUtils.marshaller(
              HeliaoTrade.ResetPayPasswordRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              HeliaoTrade.ResetPayPasswordResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static HeliaoTradeServiceStub newStub(Channel channel) {
    // Stub constructors are private, so these factories are the only way to get a stub. The
    // channel is shared by every stub built on it, and nothing here shuts it down; that is left to
    // the caller.
    return new HeliaoTradeServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static HeliaoTradeServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Calls through this stub hold the calling thread until the server answers or the call fails;
    // they return the response directly.
    return new HeliaoTradeServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static HeliaoTradeServiceFutureStub newFutureStub(
      Channel channel) {
    // Each call on this stub returns at once with a ListenableFuture. The future completes with
    // the response or fails with the call's error status.
    return new HeliaoTradeServiceFutureStub(channel);
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static interface HeliaoTradeService {

    /**
     * <pre>
     *获取某个会员的余额
     * </pre>
     */
    public void getMemberBalance(HeliaoTrade.MemberBalanceRequest request,
        StreamObserver<HeliaoTrade.MemberBalanceResponse> responseObserver);

    /**
     * <pre>
     *获取某个会员的交易记录(收入和支出)
     * </pre>
     */
    public void getTradeRecordList(HeliaoTrade.TradeRecordListRequest request,
        StreamObserver<HeliaoTrade.TradeRecordListResponse> responseObserver);

    /**
     * <pre>
     *查看某个会员明细(也就是提现记录)
     * </pre>
     */
    public void viewWithdrawal(HeliaoTrade.ViewWithdrawalRequest request,
        StreamObserver<HeliaoTrade.ViewWithdrawalResponse> responseObserver);

    /**
     * <pre>
     *申请提现
     * </pre>
     */
    public void withdrawal(HeliaoTrade.WithdrawalRequest request,
        StreamObserver<HeliaoTrade.WithdrawalResponse> responseObserver);

    /**
     * <pre>
     *验证支付密码是否正确
     * </pre>
     */
    public void checkPayPassword(HeliaoTrade.CheckPayPasswordRequest request,
        StreamObserver<HeliaoTrade.CheckPayPasswordResponse> responseObserver);

    /**
     * <pre>
     *验证某个用户的登录密码是否正确
     * </pre>
     */
    public void checkLoginPassword(HeliaoTrade.CheckLoginPasswordRequest request,
        StreamObserver<HeliaoTrade.CheckLoginPasswordResponse> responseObserver);

    /**
     * <pre>
     *设置支付密码
     * </pre>
     */
    public void resetPayPassword(HeliaoTrade.ResetPayPasswordRequest request,
        StreamObserver<HeliaoTrade.ResetPayPasswordResponse> responseObserver);
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static interface HeliaoTradeServiceBlockingClient {

    /**
     * <pre>
     *获取某个会员的余额
     * </pre>
     */
    public HeliaoTrade.MemberBalanceResponse getMemberBalance(HeliaoTrade.MemberBalanceRequest request);

    /**
     * <pre>
     *获取某个会员的交易记录(收入和支出)
     * </pre>
     */
    public HeliaoTrade.TradeRecordListResponse getTradeRecordList(HeliaoTrade.TradeRecordListRequest request);

    /**
     * <pre>
     *查看某个会员明细(也就是提现记录)
     * </pre>
     */
    public HeliaoTrade.ViewWithdrawalResponse viewWithdrawal(HeliaoTrade.ViewWithdrawalRequest request);

    /**
     * <pre>
     *申请提现
     * </pre>
     */
    public HeliaoTrade.WithdrawalResponse withdrawal(HeliaoTrade.WithdrawalRequest request);

    /**
     * <pre>
     *验证支付密码是否正确
     * </pre>
     */
    public HeliaoTrade.CheckPayPasswordResponse checkPayPassword(HeliaoTrade.CheckPayPasswordRequest request);

    /**
     * <pre>
     *验证某个用户的登录密码是否正确
     * </pre>
     */
    public HeliaoTrade.CheckLoginPasswordResponse checkLoginPassword(HeliaoTrade.CheckLoginPasswordRequest request);

    /**
     * <pre>
     *设置支付密码
     * </pre>
     */
    public HeliaoTrade.ResetPayPasswordResponse resetPayPassword(HeliaoTrade.ResetPayPasswordRequest request);
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static interface HeliaoTradeServiceFutureClient {

    /**
     * <pre>
     *获取某个会员的余额
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.MemberBalanceResponse> getMemberBalance(
        HeliaoTrade.MemberBalanceRequest request);

    /**
     * <pre>
     *获取某个会员的交易记录(收入和支出)
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.TradeRecordListResponse> getTradeRecordList(
        HeliaoTrade.TradeRecordListRequest request);

    /**
     * <pre>
     *查看某个会员明细(也就是提现记录)
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.ViewWithdrawalResponse> viewWithdrawal(
        HeliaoTrade.ViewWithdrawalRequest request);

    /**
     * <pre>
     *申请提现
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.WithdrawalResponse> withdrawal(
        HeliaoTrade.WithdrawalRequest request);

    /**
     * <pre>
     *验证支付密码是否正确
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.CheckPayPasswordResponse> checkPayPassword(
        HeliaoTrade.CheckPayPasswordRequest request);

    /**
     * <pre>
     *验证某个用户的登录密码是否正确
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.CheckLoginPasswordResponse> checkLoginPassword(
        HeliaoTrade.CheckLoginPasswordRequest request);

    /**
     * <pre>
     *设置支付密码
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.ResetPayPasswordResponse> resetPayPassword(
        HeliaoTrade.ResetPayPasswordRequest request);
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static class HeliaoTradeServiceStub extends AbstractStub<HeliaoTradeServiceStub>
      implements HeliaoTradeService {
    /**
     * Starts from AbstractStub's default CallOptions. Options such as a deadline are added later
     * through AbstractStub's with-methods, which create copies through build.
     */
    private HeliaoTradeServiceStub(Channel channel) {
      super(channel);
    }

    /**
     * Only build uses this constructor, to carry changed CallOptions into a new stub on the same
     * channel.
     */
    private HeliaoTradeServiceStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from methods such as withDeadlineAfter to return a copy with new
     * options. A stub is never changed in place, so one stub can be shared while copies carry
     * per-call settings.
     */
    @Override
    protected HeliaoTradeServiceStub build(Channel channel,
        CallOptions callOptions) {
      return new HeliaoTradeServiceStub(channel, callOptions);
    }

    /**
     * Returns right away. The result arrives later on responseObserver, either as one onNext
     * followed by onCompleted or as onError carrying the failure status.
     */
    @Override
    public void getMemberBalance(HeliaoTrade.MemberBalanceRequest request,
        StreamObserver<HeliaoTrade.MemberBalanceResponse> responseObserver) {
      // A fresh ClientCall is created on every invocation with the stub's current CallOptions.
      // asyncUnaryCall starts it, sends the single request and half-closes it, so no further
      // messages can be sent on it.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_BALANCE, getCallOptions()), request, responseObserver);
    }

    /**
     * Same async pattern as getMemberBalance, routed through METHOD_GET_TRADE_RECORD_LIST;
     * callbacks run on the channel's executor rather than on the calling thread.
     */
    @Override
    public void getTradeRecordList(HeliaoTrade.TradeRecordListRequest request,
        StreamObserver<HeliaoTrade.TradeRecordListResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_TRADE_RECORD_LIST, getCallOptions()), request, responseObserver);
    }

    /**
     * Async call on METHOD_VIEW_WITHDRAWAL. The observer must be ready to receive callbacks before
     * this returns, since a fast response may arrive at any time afterwards.
     */
    @Override
    public void viewWithdrawal(HeliaoTrade.ViewWithdrawalRequest request,
        StreamObserver<HeliaoTrade.ViewWithdrawalResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_VIEW_WITHDRAWAL, getCallOptions()), request, responseObserver);
    }

    /**
     * Async call on METHOD_WITHDRAWAL. A failure reaches the caller only through
     * responseObserver.onError, so the observer is the only place that can see it.
     */
    @Override
    public void withdrawal(HeliaoTrade.WithdrawalRequest request,
        StreamObserver<HeliaoTrade.WithdrawalResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_WITHDRAWAL, getCallOptions()), request, responseObserver);
    }

    /**
     * Async call on METHOD_CHECK_PAY_PASSWORD, with the same single-request, single-response
     * contract as the other methods.
     */
    @Override
    public void checkPayPassword(HeliaoTrade.CheckPayPasswordRequest request,
        StreamObserver<HeliaoTrade.CheckPayPasswordResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_PAY_PASSWORD, getCallOptions()), request, responseObserver);
    }

    /**
     * Async call on METHOD_CHECK_LOGIN_PASSWORD; any deadline or other option set on this stub
     * copy applies to this call.
     */
    @Override
    public void checkLoginPassword(HeliaoTrade.CheckLoginPasswordRequest request,
        StreamObserver<HeliaoTrade.CheckLoginPasswordResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_LOGIN_PASSWORD, getCallOptions()), request, responseObserver);
    }

    /**
     * Async call on METHOD_RESET_PAY_PASSWORD, the last of the seven forwarding methods on the
     * async stub.
     */
    @Override
    public void resetPayPassword(HeliaoTrade.ResetPayPasswordRequest request,
        StreamObserver<HeliaoTrade.ResetPayPasswordResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_RESET_PAY_PASSWORD, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static class HeliaoTradeServiceBlockingStub extends AbstractStub<HeliaoTradeServiceBlockingStub>
      implements HeliaoTradeServiceBlockingClient {
    /**
     * Same construction as the async stub: the channel is wrapped with default CallOptions.
     */
    private HeliaoTradeServiceBlockingStub(Channel channel) {
      super(channel);
    }

    /**
     * Used only by build, to keep the blocking type when call options change.
     */
    private HeliaoTradeServiceBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returning the blocking type here keeps with-methods such as withDeadlineAfter typed as a
     * blocking stub, so the caller can chain them and still call the blocking methods.
     */
    @Override
    protected HeliaoTradeServiceBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new HeliaoTradeServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the response arrives. A failed call surfaces as a StatusRuntimeException
     * instead of a return value, so callers handle errors with try/catch.
     */
    @Override
    public HeliaoTrade.MemberBalanceResponse getMemberBalance(HeliaoTrade.MemberBalanceRequest request) {
      // blockingUnaryCall opens a new ClientCall, sends the request and waits for the single
      // response. Without a deadline in the CallOptions, the wait can last until the server
      // answers.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_BALANCE, getCallOptions()), request);
    }

    /**
     * Blocking form of getTradeRecordList; it throws on failure the same way as getMemberBalance.
     */
    @Override
    public HeliaoTrade.TradeRecordListResponse getTradeRecordList(HeliaoTrade.TradeRecordListRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_GET_TRADE_RECORD_LIST, getCallOptions()), request);
    }

    /**
     * Blocking form of viewWithdrawal, routed through METHOD_VIEW_WITHDRAWAL.
     */
    @Override
    public HeliaoTrade.ViewWithdrawalResponse viewWithdrawal(HeliaoTrade.ViewWithdrawalRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_VIEW_WITHDRAWAL, getCallOptions()), request);
    }

    /**
     * Blocking form of withdrawal. If the thread is interrupted while waiting, the call is
     * cancelled rather than left running.
     */
    @Override
    public HeliaoTrade.WithdrawalResponse withdrawal(HeliaoTrade.WithdrawalRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_WITHDRAWAL, getCallOptions()), request);
    }

    /**
     * Blocking form of checkPayPassword, sharing the descriptor with the async and future stubs.
     */
    @Override
    public HeliaoTrade.CheckPayPasswordResponse checkPayPassword(HeliaoTrade.CheckPayPasswordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_PAY_PASSWORD, getCallOptions()), request);
    }

    /**
     * Blocking form of checkLoginPassword, routed through METHOD_CHECK_LOGIN_PASSWORD.
     */
    @Override
    public HeliaoTrade.CheckLoginPasswordResponse checkLoginPassword(HeliaoTrade.CheckLoginPasswordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_CHECK_LOGIN_PASSWORD, getCallOptions()), request);
    }

    /**
     * Blocking form of resetPayPassword, the last method of the blocking stub.
     */
    @Override
    public HeliaoTrade.ResetPayPasswordResponse resetPayPassword(HeliaoTrade.ResetPayPasswordRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(METHOD_RESET_PAY_PASSWORD, getCallOptions()), request);
    }
  }

  /**
   * <pre>
   *鹤聊-核心交易支付相关
   * </pre>
   */
  public static class HeliaoTradeServiceFutureStub extends AbstractStub<HeliaoTradeServiceFutureStub>
      implements HeliaoTradeServiceFutureClient {
    /**
     * Wraps the channel with default CallOptions, the same way as the other two stub flavours.
     */
    private HeliaoTradeServiceFutureStub(Channel channel) {
      super(channel);
    }

    /**
     * Used only by build, so that copies with changed options keep the future stub type.
     */
    private HeliaoTradeServiceFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps AbstractStub's with-methods returning a future stub, so callers can chain options and
     * still get ListenableFuture results.
     */
    @Override
    protected HeliaoTradeServiceFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new HeliaoTradeServiceFutureStub(channel, callOptions);
    }

    /**
     * The returned future completes on a gRPC thread. Listeners attached to it run on whatever
     * executor the caller passes when registering them.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.MemberBalanceResponse> getMemberBalance(
        HeliaoTrade.MemberBalanceRequest request) {
      // futureUnaryCall starts a new ClientCall and sends the single request. Cancelling the
      // returned future also cancels the underlying call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_MEMBER_BALANCE, getCallOptions()), request);
    }

    /**
     * Future form of getTradeRecordList, routed through METHOD_GET_TRADE_RECORD_LIST.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.TradeRecordListResponse> getTradeRecordList(
        HeliaoTrade.TradeRecordListRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_TRADE_RECORD_LIST, getCallOptions()), request);
    }

    /**
     * Future form of viewWithdrawal; if the call fails, the future fails with the call's status
     * exception.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.ViewWithdrawalResponse> viewWithdrawal(
        HeliaoTrade.ViewWithdrawalRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_VIEW_WITHDRAWAL, getCallOptions()), request);
    }

    /**
     * Future form of withdrawal, using the same descriptor as the async and blocking stubs.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.WithdrawalResponse> withdrawal(
        HeliaoTrade.WithdrawalRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_WITHDRAWAL, getCallOptions()), request);
    }

    /**
     * Future form of checkPayPassword, routed through METHOD_CHECK_PAY_PASSWORD.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.CheckPayPasswordResponse> checkPayPassword(
        HeliaoTrade.CheckPayPasswordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_PAY_PASSWORD, getCallOptions()), request);
    }

    /**
     * Future form of checkLoginPassword, routed through METHOD_CHECK_LOGIN_PASSWORD.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.CheckLoginPasswordResponse> checkLoginPassword(
        HeliaoTrade.CheckLoginPasswordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_LOGIN_PASSWORD, getCallOptions()), request);
    }

    /**
     * Future form of resetPayPassword, the last method of the future stub.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<HeliaoTrade.ResetPayPasswordResponse> resetPayPassword(
        HeliaoTrade.ResetPayPasswordRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_RESET_PAY_PASSWORD, getCallOptions()), request);
    }
  }

  /**
   * Takes an implementation of the async interface, the same interface the async client stub
   * implements, and returns the definition a gRPC server registers. Each descriptor is paired with
   * a handler that forwards to the matching method. A descriptor left out here would be answered
   * by the server as an unimplemented method.
   */
  public static ServerServiceDefinition bindService(
      final HeliaoTradeService serviceImpl) {
    // All seven handlers are added to one builder under SERVICE_NAME, chained in the same order as
    // the descriptors are declared.
    return ServerServiceDefinition.builder(SERVICE_NAME)
            .addMethod(
                METHOD_GET_MEMBER_BALANCE,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.MemberBalanceRequest,
                        HeliaoTrade.MemberBalanceResponse>() {
                      // The server runtime calls this after the single request has been received
                      // and parsed.
                      @Override
                      public void invoke(
                          HeliaoTrade.MemberBalanceRequest request,
                          StreamObserver<HeliaoTrade.MemberBalanceResponse> responseObserver) {
                        // Hands the server's observer straight to the implementation, which must
                        // end the call itself with one onNext and onCompleted, or with onError;
                        // otherwise the client keeps waiting until its deadline, if any.
                        serviceImpl.getMemberBalance(request, responseObserver);
                      }
                })).addMethod(
                METHOD_GET_TRADE_RECORD_LIST,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.TradeRecordListRequest,
                        HeliaoTrade.TradeRecordListResponse>() {
                      // Handler for METHOD_GET_TRADE_RECORD_LIST, built the same way as the
                      // getMemberBalance handler.
                      @Override
                      public void invoke(
                          HeliaoTrade.TradeRecordListRequest request,
                          StreamObserver<HeliaoTrade.TradeRecordListResponse> responseObserver) {
                        // No exception handling is wrapped around serviceImpl here, so anything it
                        // throws is dealt with by the gRPC server runtime.
                        serviceImpl.getTradeRecordList(request, responseObserver);
                      }
                })).addMethod(
                METHOD_VIEW_WITHDRAWAL,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.ViewWithdrawalRequest,
                        HeliaoTrade.ViewWithdrawalResponse>() {
                      // Handler for METHOD_VIEW_WITHDRAWAL.
                      @Override
                      public void invoke(
                          HeliaoTrade.ViewWithdrawalRequest request,
                          StreamObserver<HeliaoTrade.ViewWithdrawalResponse> responseObserver) {
                        // The implementation may reply later from another thread, since completion
                        // is signalled only through responseObserver.
                        serviceImpl.viewWithdrawal(request, responseObserver);
                      }
                })).addMethod(
                METHOD_WITHDRAWAL,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.WithdrawalRequest,
                        HeliaoTrade.WithdrawalResponse>() {
                      // Handler for METHOD_WITHDRAWAL.
                      @Override
                      public void invoke(
                          HeliaoTrade.WithdrawalRequest request,
                          StreamObserver<HeliaoTrade.WithdrawalResponse> responseObserver) {
                        // Forwards the parsed WithdrawalRequest and the observer to serviceImpl
                        // unchanged.
                        serviceImpl.withdrawal(request, responseObserver);
                      }
                })).addMethod(
                METHOD_CHECK_PAY_PASSWORD,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.CheckPayPasswordRequest,
                        HeliaoTrade.CheckPayPasswordResponse>() {
                      // Handler for METHOD_CHECK_PAY_PASSWORD.
                      @Override
                      public void invoke(
                          HeliaoTrade.CheckPayPasswordRequest request,
                          StreamObserver<HeliaoTrade.CheckPayPasswordResponse> responseObserver) {
                        // Forwards to serviceImpl.checkPayPassword with the request exactly as
                        // parsed.
                        serviceImpl.checkPayPassword(request, responseObserver);
                      }
                })).addMethod(
                METHOD_CHECK_LOGIN_PASSWORD,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.CheckLoginPasswordRequest,
                        HeliaoTrade.CheckLoginPasswordResponse>() {
                      // Handler for METHOD_CHECK_LOGIN_PASSWORD.
                      @Override
                      public void invoke(
                          HeliaoTrade.CheckLoginPasswordRequest request,
                          StreamObserver<HeliaoTrade.CheckLoginPasswordResponse> responseObserver) {
                        // Forwards to serviceImpl.checkLoginPassword unchanged.
                        serviceImpl.checkLoginPassword(request, responseObserver);
                      }
                })).addMethod(
                METHOD_RESET_PAY_PASSWORD,
                ServerCalls.asyncUnaryCall(
                    new ServerCalls.UnaryMethod<
                        HeliaoTrade.ResetPayPasswordRequest,
                        HeliaoTrade.ResetPayPasswordResponse>() {
                      // Handler for METHOD_RESET_PAY_PASSWORD, the last of the seven.
                      @Override
                      public void invoke(
                          HeliaoTrade.ResetPayPasswordRequest request,
                          StreamObserver<HeliaoTrade.ResetPayPasswordResponse> responseObserver) {
                        // Last forwarding call. After it, build() turns the seven registrations
                        // into the definition returned to the caller.
                        serviceImpl.resetPayPassword(request, responseObserver);
                      }
                })).build();
  }
}
