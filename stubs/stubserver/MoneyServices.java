/*
 * The stand-in server's money services (gRPC): balances and coins, trade records and the coin
 * ledger, coin packages, orders and their payment from the balance, red packets (sent, paid, opened
 * once per member) and VIP info. State in memory, per member (the BaseRequest's sid); every member
 * starts with the same welcome balance, written to the records like any other move. Third-party
 * payment (Alipay, WeChat) is never paid here: only the balance pays.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusRequest;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponse;
import cn.taltatra.heliao.idl.money.pay.HeliaoPayServiceGrpc;
import cn.taltatra.heliao.idl.money.pay.PayBizType;
import cn.taltatra.heliao.idl.money.pay.PayMethod;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRedServiceGrpc;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRedServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;
import cn.taltatra.heliao.idl.money.trade.HeliaoTradeServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.RenhebiServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.TaltatraBi;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfo;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfoServiceGrpc;
import io.grpc.stub.StreamObserver;

public final class MoneyServices implements StubServer.Area {

    /** What a new member holds: the welcome balance (yuan) and coins. */
    static final BigDecimal WELCOME_BALANCE = new BigDecimal("200.00");
    static final int WELCOME_COINS = 100;
    static final BigDecimal MAX_RED_AMOUNT = new BigDecimal("200");
    static final int MAX_RED_COUNT = 100;
    static final BigDecimal MIN_RED_AMOUNT = new BigDecimal("0.01");
    /** Coin packages: coins and price (yuan). */
    static final int[][] COIN_PACKAGES = {{60, 6}, {300, 30}, {680, 68}, {1280, 128}, {3280, 328}, {6480, 648}};
    /** VIP tiers: account type, title, price. */
    static final String[][] VIP_TIERS = {{"1", "普通会员", "0"}, {"2", "PLUS会员", "98"}, {"3", "PRO会员", "298"}};

    /** One member's money. */
    public static final class Wallet {
        public BigDecimal balance = WELCOME_BALANCE;
        public int coins = WELCOME_COINS;
        public String payPassword;
        public final List<String[]> records = new ArrayList<>();   // title, subTitle, amount, time, type
        public final List<String[]> coinLedger = new ArrayList<>(); // title, date, money, type
    }

    /** An order to pay (a red packet, coins, an upgrade ...). */
    public static final class Order {
        public String sid;
        public String owner;
        public PayBizType bizType;
        public BigDecimal amount;
        public String subject;
        public boolean paid;
        public long created = System.nanoTime();
    }

    /** A red packet: its amount shared among num members, each opening it once. */
    public static final class Red {
        public Order order;
        public int assignMode;
        public int num;
        public String note;
        public String conversationId;
        public final Map<String, BigDecimal> opened = new LinkedHashMap<>();
        public final List<BigDecimal> shares = new ArrayList<>();
    }

    private static final Map<String, Wallet> wallets = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Map<String, Red> reds = new HashMap<>();
    private static final Random random = new Random();

    /** The member behind a session id (sessions change on login; the money stays the member's). */
    static String member(String sid) {
        Accounts.User user = Accounts.bySid(sid);
        return user != null ? "member:" + user.id : sid;
    }

    public static synchronized Wallet wallet(String sid) {
        Wallet wallet = wallets.get(member(sid));
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(member(sid), wallet);
            record(wallet, "新会员奖励", "余额", WELCOME_BALANCE, 0);
            coin(wallet, "新会员奖励", WELCOME_COINS);
        }
        return wallet;
    }

    public static synchronized Order order(String owner, PayBizType bizType, BigDecimal amount, String subject) {
        Order order = new Order();
        order.sid = UUID.randomUUID().toString().replace("-", "");
        order.owner = member(owner);
        order.bizType = bizType;
        order.amount = amount;
        order.subject = subject;
        orders.put(order.sid, order);
        return order;
    }

    /** The member's newest order. */
    public static synchronized Order lastOrder(String sid) {
        Order last = null;
        for (Order order : orders.values()) {
            if (order.owner.equals(member(sid)) && (last == null || order.created > last.created)) {
                last = order;
            }
        }
        return last;
    }

    public static synchronized Order findOrder(String sid) {
        return orders.get(sid);
    }

    /** Pays an order from its owner's balance; null when paid, else why not. */
    public static synchronized String payFromBalance(String sid, String orderSid, String payPassword) {
        Wallet wallet = wallet(sid);
        Order order = orders.get(orderSid);
        if (order == null || !member(sid).equals(order.owner)) {
            return "订单不存在";
        }
        if (order.paid) {
            return "订单已支付";
        }
        if (wallet.payPassword == null) {
            return "请先设置支付密码";
        }
        if (!wallet.payPassword.equals(payPassword)) {
            return "支付密码错误";
        }
        if (wallet.balance.compareTo(order.amount) < 0) {
            return "余额不足";
        }
        wallet.balance = wallet.balance.subtract(order.amount);
        order.paid = true;
        record(wallet, order.subject, "余额支付", order.amount, 1);
        return null;
    }

    /** A move of the balance: type 0 money in, any other type money out (amount's sign is dropped). */
    static void record(Wallet wallet, String title, String subTitle, BigDecimal amount, int type) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        wallet.records.add(0, new String[]{title, subTitle, money(amount.abs()), time, String.valueOf(type)});
    }

    static void coin(Wallet wallet, String title, int coins) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        wallet.coinLedger.add(0, new String[]{title, date, (coins > 0 ? "+" : "") + coins, coins > 0 ? "1" : "2"});
    }

    /** Moves coins (a sign-in reward, an upgrade paid with coins ...); false if too few. */
    public static synchronized boolean addCoins(String sid, String title, int coins) {
        Wallet wallet = wallet(sid);
        if (wallet.coins + coins < 0) {
            return false;
        }
        wallet.coins += coins;
        coin(wallet, title, coins);
        return true;
    }

    static BaseResponse ok() {
        return BaseResponse.newBuilder().setErrorCode(0).build();
    }

    static BaseResponse error(String info) {
        return BaseResponse.newBuilder().setErrorCode(-1).setErrorInfo(info).build();
    }

    static String sid(BaseRequest base) {
        return base.getSid();
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static <T> void answer(StreamObserver<T> observer, T response) {
        observer.onNext(response);
        observer.onCompleted();
    }

    @Override
    public void register(StubServer server) {
        server.service(HeliaoTradeServiceGrpc.bindService(new Trade()));
        server.service(RenhebiServiceGrpc.bindService(new Coins()));
        server.service(HeliaoPayServiceGrpc.bindService(new Pay()));
        server.service(HeliaoSendRedServiceGrpc.bindService(new SendRed()));
        server.service(HeliaoRobRedServiceGrpc.bindService(new RobRed()));
        server.service(HeliaoVipInfoServiceGrpc.bindService(new Vip()));
    }

    static final class Trade implements HeliaoTradeServiceGrpc.HeliaoTradeService {
        @Override
        public void getMemberBalance(HeliaoTrade.MemberBalanceRequest request, StreamObserver<HeliaoTrade.MemberBalanceResponse> observer) {
            synchronized (MoneyServices.class) {
                Wallet wallet = wallet(sid(request.getBase()));
                answer(observer, HeliaoTrade.MemberBalanceResponse.newBuilder().setBase(ok())
                        .setBalance(money(wallet.balance)).setTaltatraBalance(String.valueOf(wallet.coins))
                        .setWithdrawal(Accounts.bySid(sid(request.getBase())) != null && Accounts.bySid(sid(request.getBase())).realName).setQuestionUrl(System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "service/hongbao.htm").build());
            }
        }

        @Override
        public void getTradeRecordList(HeliaoTrade.TradeRecordListRequest request, StreamObserver<HeliaoTrade.TradeRecordListResponse> observer) {
            synchronized (MoneyServices.class) {
                List<String[]> records = wallet(sid(request.getBase())).records;
                int size = request.getPageSize() > 0 ? request.getPageSize() : 20;
                int from = Math.max(0, request.getPage() - 1) * size;
                int to = Math.min(records.size(), from + size);
                Map<String, HeliaoTrade.RecordModule.Builder> modules = new LinkedHashMap<>();
                Map<String, BigDecimal> totals = new HashMap<>();
                for (int i = from; i < to; i++) {
                    String[] r = records.get(i);
                    String month = r[3].substring(0, 4) + "年" + r[3].substring(5, 7) + "月";
                    HeliaoTrade.RecordModule.Builder module = modules.get(month);
                    if (module == null) {
                        module = HeliaoTrade.RecordModule.newBuilder().setTitle(month);
                        modules.put(month, module);
                        totals.put(month, BigDecimal.ZERO);
                    }
                    module.addTradeRecord(HeliaoTrade.TradeRecord.newBuilder().setTitle(r[0]).setSubTitle(r[1])
                            .setAmount(r[2]).setTime(r[3]).setType(Integer.parseInt(r[4])));
                    if (!"0".equals(r[4])) {
                        totals.put(month, totals.get(month).add(new BigDecimal(r[2])));
                    }
                }
                HeliaoTrade.TradeRecordListResponse.Builder response = HeliaoTrade.TradeRecordListResponse.newBuilder()
                        .setBase(ok()).setEnd(to >= records.size());
                for (Map.Entry<String, HeliaoTrade.RecordModule.Builder> e : modules.entrySet()) {
                    response.addRecordModule(e.getValue().setTotalAmount(money(totals.get(e.getKey()))));
                }
                answer(observer, response.build());
            }
        }

        @Override
        public void viewWithdrawal(HeliaoTrade.ViewWithdrawalRequest request, StreamObserver<HeliaoTrade.ViewWithdrawalResponse> observer) {
            synchronized (MoneyServices.class) {
                answer(observer, HeliaoTrade.ViewWithdrawalResponse.newBuilder().setBase(ok())
                        .setBalance(money(wallet(sid(request.getBase())).balance)).build());
            }
        }

        @Override
        public void withdrawal(HeliaoTrade.WithdrawalRequest request, StreamObserver<HeliaoTrade.WithdrawalResponse> observer) {
            synchronized (MoneyServices.class) {
                Wallet wallet = wallet(sid(request.getBase()));
                BigDecimal amount;
                try {
                    amount = new BigDecimal(request.getAmount());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                BaseResponse base;
                if (amount.signum() <= 0) {
                    base = error("请输入提现金额");
                } else if (amount.compareTo(wallet.balance) > 0) {
                    base = error("提现金额超过余额");
                } else {
                    wallet.balance = wallet.balance.subtract(amount);
                    record(wallet, "提现", "提现到支付宝", amount, 2);
                    base = ok();
                }
                answer(observer, HeliaoTrade.WithdrawalResponse.newBuilder().setBase(base).build());
            }
        }

        @Override
        public void checkPayPassword(HeliaoTrade.CheckPayPasswordRequest request, StreamObserver<HeliaoTrade.CheckPayPasswordResponse> observer) {
            synchronized (MoneyServices.class) {
                String password = wallet(sid(request.getBase())).payPassword;
                answer(observer, HeliaoTrade.CheckPayPasswordResponse.newBuilder().setBase(ok())
                        .setCorrect(password != null && password.equals(request.getPayPassword())).build());
            }
        }

        @Override
        public void checkLoginPassword(HeliaoTrade.CheckLoginPasswordRequest request, StreamObserver<HeliaoTrade.CheckLoginPasswordResponse> observer) {
            answer(observer, HeliaoTrade.CheckLoginPasswordResponse.newBuilder().setBase(ok())
                    .setCorrect(Accounts.checkPassword(Accounts.bySid(sid(request.getBase())), request.getPassword())).build());
        }

        @Override
        public void resetPayPassword(HeliaoTrade.ResetPayPasswordRequest request, StreamObserver<HeliaoTrade.ResetPayPasswordResponse> observer) {
            synchronized (MoneyServices.class) {
                BaseResponse base;
                if (!request.getPayPassword().matches("\\d{6}")) {
                    base = error("支付密码为6位数字");
                } else {
                    wallet(sid(request.getBase())).payPassword = request.getPayPassword();
                    base = ok();
                }
                answer(observer, HeliaoTrade.ResetPayPasswordResponse.newBuilder().setBase(base).build());
            }
        }
    }

    static final class Coins implements RenhebiServiceGrpc.RenhebiService {
        @Override
        public void biDetailed(TaltatraBi.DetailedRequest request, StreamObserver<TaltatraBi.DetailedRespone> observer) {
            synchronized (MoneyServices.class) {
                List<String[]> ledger = wallet(sid(request.getBase())).coinLedger;
                int from = Math.max(0, request.getPage() - 1) * 20;
                int to = Math.min(ledger.size(), from + 20);
                TaltatraBi.DetailedRespone.Builder response = TaltatraBi.DetailedRespone.newBuilder().setBase(ok())
                        .setEnd(to >= ledger.size());
                for (int i = from; i < to; i++) {
                    String[] e = ledger.get(i);
                    response.addInfo(TaltatraBi.Info.newBuilder().setTitle(e[0]).setDate(e[1]).setMoney(e[2])
                            .setType(Integer.parseInt(e[3])));
                }
                answer(observer, response.build());
            }
        }

        @Override
        public void chargeInfo(TaltatraBi.ChargeInfoRequest request, StreamObserver<TaltatraBi.ChargeInfoResponse> observer) {
            TaltatraBi.ChargeInfoResponse.Builder response = TaltatraBi.ChargeInfoResponse.newBuilder().setBase(ok())
                    .setBizType(PayBizType.BIZ_RENHEBI)
                    .setBizSId(order(sid(request.getBase()), PayBizType.BIZ_RENHEBI, BigDecimal.ZERO, "人和币充值").sid);
            for (int[] p : COIN_PACKAGES) {
                response.addChargeInfo(TaltatraBi.ChargeInfo.newBuilder().setNumber(p[0]).setFee(String.valueOf(p[1])));
            }
            answer(observer, response.build());
        }
    }

    static final class Pay implements HeliaoPayServiceGrpc.HeliaoPayService {
        @Override
        public void confirmPayStatus(ConfirmPayStatusRequest request, StreamObserver<ConfirmPayStatusResponse> observer) {
            Order order = findOrder(request.getBizSid());
            answer(observer, ConfirmPayStatusResponse.newBuilder()
                    .setBase(order != null && order.paid ? ok() : error("订单未支付")).build());
        }
    }

    static final class SendRed implements HeliaoSendRedServiceGrpc.HeliaoSendRedService {
        private HeliaoSendRed.RedConfigResponse config() {
            return HeliaoSendRed.RedConfigResponse.newBuilder().setBase(ok()).setDefaultNote("恭喜发财，大吉大利")
                    .setMaxRedAmount(MAX_RED_AMOUNT.toPlainString()).setMaxRedCount(MAX_RED_COUNT)
                    .setMinRedAmount(MIN_RED_AMOUNT.toPlainString()).setNoteMaxLength(25).build();
        }

        @Override
        public void redConfig(HeliaoSendRed.RedConfigRequest request, StreamObserver<HeliaoSendRed.RedConfigResponse> observer) {
            answer(observer, config());
        }

        @Override
        public void redConfigV2(HeliaoSendRed.RedConfigV2Request request, StreamObserver<HeliaoSendRed.RedConfigResponse> observer) {
            answer(observer, config());
        }

        @Override
        public void sendRed(HeliaoSendRed.SendRedRequest request, StreamObserver<HeliaoSendRed.SendRedResponse> observer) {
            HeliaoSendRed.SendRedV2Response r = send(request.getBase(), request.getAssignMode(), request.getNum(),
                    request.getAmount(), request.getNote(), request.getConversationId());
            answer(observer, HeliaoSendRed.SendRedResponse.newBuilder().setBase(r.getBase()).setRedSid(r.getRedSid()).build());
        }

        @Override
        public void sendRedV2(HeliaoSendRed.SendRedRequest request, StreamObserver<HeliaoSendRed.SendRedV2Response> observer) {
            answer(observer, send(request.getBase(), request.getAssignMode(), request.getNum(), request.getAmount(),
                    request.getNote(), request.getConversationId()));
        }

        @Override
        public void sendRedV3(HeliaoSendRed.SendRedV3Request request, StreamObserver<HeliaoSendRed.SendRedV2Response> observer) {
            answer(observer, send(request.getBase(), request.getAssignMode(), request.getNum(), request.getAmount(),
                    request.getNote(), request.getConversationId()));
        }

        /** amount is the total: assignMode 2 shares it equally among num, else at random. */
        private HeliaoSendRed.SendRedV2Response send(BaseRequest base, int assignMode, int num, String amountText,
                                                     String note, String conversationId) {
            synchronized (MoneyServices.class) {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(amountText);
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                BigDecimal total = amount;
                String problem = num < 1 || num > MAX_RED_COUNT ? "红包个数不正确"
                        : total.divide(BigDecimal.valueOf(Math.max(num, 1)), 2, RoundingMode.DOWN).compareTo(MIN_RED_AMOUNT) < 0 ? "单个红包金额不可低于0.01元"
                        : total.compareTo(MAX_RED_AMOUNT.multiply(BigDecimal.valueOf(num))) > 0 ? "单个红包金额不可超过200元"
                        : null;
                if (problem != null) {
                    return HeliaoSendRed.SendRedV2Response.newBuilder().setBase(error(problem)).build();
                }
                Wallet wallet = wallet(sid(base));
                Red red = new Red();
                red.order = order(sid(base), PayBizType.BIZ_RED, total, "和聊红包");
                red.assignMode = assignMode;
                red.num = num;
                red.note = note;
                red.conversationId = conversationId;
                BigDecimal left = total;
                for (int i = num; i > 1; i--) {
                    BigDecimal share = assignMode == 2 ? total.divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN)
                            : left.subtract(MIN_RED_AMOUNT.multiply(BigDecimal.valueOf(i - 1)))
                            .multiply(BigDecimal.valueOf(random.nextDouble() * 2 / i)).setScale(2, RoundingMode.DOWN).max(MIN_RED_AMOUNT);
                    red.shares.add(share);
                    left = left.subtract(share);
                }
                red.shares.add(left);
                reds.put(red.order.sid, red);
                return HeliaoSendRed.SendRedV2Response.newBuilder().setBase(ok()).setRedSid(red.order.sid)
                        .setBizType(PayBizType.BIZ_RED).setPayAmount(money(total)).setBalance(money(wallet.balance))
                        .setHasPayPassword(wallet.payPassword != null)
                        .addPayMethod(PayMethod.BALANCE).addPayMethod(PayMethod.WEIXIN).addPayMethod(PayMethod.ALIPAY)
                        .setDefaultPayMethod(PayMethod.BALANCE).build();
            }
        }

        @Override
        public void payRed(HeliaoSendRed.PayRedRequest request, StreamObserver<HeliaoSendRed.PayRedResponse> observer) {
            String problem = payFromBalance(sid(request.getBase()), request.getRedSid(), request.getPayPassword());
            answer(observer, HeliaoSendRed.PayRedResponse.newBuilder().setBase(problem == null ? ok() : error(problem)).build());
        }
    }

    static final class RobRed implements HeliaoRobRedServiceGrpc.HeliaoRobRedService {
        @Override
        public void checkRemain(HeliaoRobRed.CheckRemainRequest request, StreamObserver<HeliaoRobRed.CheckRemainResponse> observer) {
            synchronized (MoneyServices.class) {
                Red red = reds.get(request.getRedSid());
                HeliaoRobRed.CheckRemainResponse.Builder response = HeliaoRobRed.CheckRemainResponse.newBuilder();
                if (red == null || !red.order.paid) {
                    answer(observer, response.setBase(error("红包不存在")).build());
                    return;
                }
                Accounts.User sender = Accounts.all().stream().filter(u -> ("member:" + u.id).equals(red.order.owner)).findFirst().orElse(null);
                boolean over = red.opened.size() >= red.num;
                response.setBase(ok()).setNote(red.note == null ? "" : red.note)
                        .setName(sender == null || sender.name == null ? "" : sender.name)
                        .setHandleType(red.opened.containsKey(member(sid(request.getBase()))) ? HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.NEXT
                                : over ? HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ALERT
                                : HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ROB);
                answer(observer, response.build());
            }
        }

        @Override
        public void openRed(HeliaoRobRed.OpenRedRequest request, StreamObserver<HeliaoRobRed.OpenRedResponse> observer) {
            synchronized (MoneyServices.class) {
                String sid = sid(request.getBase());
                String member = member(sid);
                Red red = reds.get(request.getRedSid());
                HeliaoRobRed.OpenRedResponse.Builder response = HeliaoRobRed.OpenRedResponse.newBuilder().setBase(ok());
                if (red == null || !red.order.paid) {
                    response.setBase(error("红包不存在"));
                } else if (red.opened.containsKey(member)) {
                    response.setRobbed(true).setAmount(money(red.opened.get(member)));
                } else if (red.opened.size() >= red.num) {
                    response.setRobbed(false);
                } else {
                    BigDecimal share = red.shares.get(red.opened.size());
                    red.opened.put(member, share);
                    Wallet wallet = wallet(sid);
                    wallet.balance = wallet.balance.add(share);
                    record(wallet, "领取红包", red.note == null ? "" : red.note, share, 0);
                    response.setRobbed(true).setAmount(money(share));
                }
                answer(observer, response.build());
            }
        }

        @Override
        public void openRedV1(HeliaoRobRed.OpenRedRequest request, StreamObserver<HeliaoRobRed.OpenRedResponse> observer) {
            openRed(request, observer);
        }

        @Override
        public void getRedResult(HeliaoRobRed.GetRedResultRequest request, StreamObserver<HeliaoRobRed.GetRedResultResponse> observer) {
            synchronized (MoneyServices.class) {
                Red red = reds.get(request.getRedSid());
                HeliaoRobRed.GetRedResultResponse.Builder response = HeliaoRobRed.GetRedResultResponse.newBuilder();
                if (red == null) {
                    response.setBase(error("红包不存在"));
                } else {
                    BigDecimal mine = red.opened.get(member(sid(request.getBase())));
                    response.setBase(ok()).setAmount(mine == null ? "" : money(mine))
                            .setRobbedCount(red.opened.size()).setTotalCount(red.num);
                }
                answer(observer, response.build());
            }
        }
    }

    static final class Vip implements HeliaoVipInfoServiceGrpc.HeliaoVipInfoService {
        @Override
        public void getVipInfo(HeliaoVipInfo.VipInfoRequest request, StreamObserver<HeliaoVipInfo.VipInfoResponse> observer) {
            Accounts.User user = Accounts.bySid(sid(request.getBase()));
            HeliaoVipInfo.VipInfoResponse.Builder response = HeliaoVipInfo.VipInfoResponse.newBuilder()
                    .setBase(ok()).setAccountType(user == null ? 1 : Math.max(1, user.accountType))
                    .setRemainVipDay(user != null && user.accountType > 1 ? 365 : 0);
            for (String[] tier : VIP_TIERS) {
                response.addVipInfoItem(HeliaoVipInfo.VipInfoItem.newBuilder().setAccountType(Integer.parseInt(tier[0]))
                        .setVipTitle(tier[1]).setPrice(tier[2])
                        .addTitleItem(HeliaoVipInfo.TitleItem.newBuilder().setTitle("每日加好友").setSubTitle(tier[0].equals("1") ? "20人" : tier[0].equals("2") ? "100人" : "不限")));
            }
            answer(observer, response.build());
        }

        @Override
        public void getVipInfoV2(HeliaoVipInfo.VipInfoRequest request, StreamObserver<HeliaoVipInfo.VipInfoResponse> observer) {
            getVipInfo(request, observer);
        }
    }
}
