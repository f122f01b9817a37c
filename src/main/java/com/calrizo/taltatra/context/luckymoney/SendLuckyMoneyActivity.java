/*
 * Lets a user fill in and send a lucky-money packet into a one-to-one or group chat, pay for it,
 * and then close. initData reads the extras that startGroupChat or startSingleChat put in the
 * intent, and requestRedConfig fetches limits that onSuccess stores in the max/min fields and
 * applies as input length filters. Every edit, mode toggle or config reply reruns validateInput,
 * which colors fields, shows or hides the error tip, fills the total and enables the send button.
 * Sending stores the server's reply in sendRedResponse and opens the pay-way dialog. The dialog
 * and PayUtil report back through the callback methods, which pay and then call checkPayStatus; a
 * confirmed payment or an account-packet reply posts RefreshMsgEvent and finishes the screen.
 */
package com.calrizo.taltatra.context.luckymoney;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.BindView;

import cn.taltatra.heliao.idl.member.MemberAccountRed;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponse;
import cn.taltatra.heliao.idl.money.pay.PayMethod;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.pay.PayUtil;
import com.calrizo.taltatra.context.pay.PayWaySelectDialogUtil;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.netease.im.bean.RefreshMsgEvent;
import com.calrizo.taltatra.utils.LuckyMoneyUtils;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.MoneyTextWatcher;
import com.calrizo.taltatra.view.SimpleTextWatcher;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both payment callback interfaces so that PayUtil and PayWaySelectDialogUtil, both
 * built with this as their callback in initData, report payment progress straight back to this
 * activity.
 */
public class SendLuckyMoneyActivity extends BaseActivity<Object> implements PayUtil.PayCallBack, PayWaySelectDialogUtil.SelectPayWayUtilCallBack {
    @BindView(R.id.ly_assign_type)
    LinearLayout lyAssignType;
    @BindView(R.id.ly_lucky_money_num)
    LinearLayout lyLuckyMoneyNum;
    @BindView(R.id.tab_tlb_title)
    SegmentTabLayout tabTlbTitle;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edt_leave_msg)
    EditText edtLeaveMsg;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_amount_unit)
    TextView tvTotalAmountUnit;
    @BindView(R.id.tv_tip_input_error)
    TextView tvTipInputError;
    @BindView(R.id.tv_word_amount)
    TextView tvWordAmount;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.tv_tip_assign_type)
    TextView tvTipAssignType;
    @BindView(R.id.tv_assign_type)
    TextView tvAssignType;
    @BindView(R.id.tv_word_lucky_money_num)
    TextView tvWordLuckyMoneyNum;
    @BindView(R.id.edt_lucky_money_num)
    EditText edtLuckyMoneyNum;
    @BindView(R.id.tv_word_amount_unit)
    TextView tvWordAmountUnit;
    @BindView(R.id.tv_word_lucky_money_num_unit)
    TextView tvWordLuckyMoneyNumUnit;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.space_msg)
    Space spaceMsg;
    /**
     * Each request id is taken once per instance, so onFailure can tell a config, send or
     * payment-confirm failure apart by comparing the id.
     */
    private final int configRequestId = TaskManager.nextRequestId();
    private final int sendRequestId = TaskManager.nextRequestId();
    private final int payRequestId = TaskManager.nextRequestId();
    /**
     * Null until a send request succeeds; the pay callbacks and checkPayStatus read the packet
     * sid, pay amount and biz type from it, so none of them can pay or confirm before then.
     */
    private HeliaoSendRed.SendRedV2Response sendRedResponse;
    /**
     * Passed unchanged to the server as the assign mode; 0 is used only in single chat, while
     * group chat flips between 1 and 2 in toggleAssignMode.
     */
    private final int modeNone = 0;
    private final int modeFixed = 1;
    private final int modeRandom = 2;

    private int sendType = 1;// 1 或 2，随所选标签切换
    private int assignMode = modeNone;// 单聊为 0，群聊在 1 和 2 之间切换

    private double maxAmount = 200; // 单个红包金额上限
    private double minAmount = 0.01; // 单个红包金额下限
    /**
     * Replaced after the config reply by maxAmount times maxCount; the defaults give 200 × 1000 =
     * 200000, which matches this starting value.
     */
    private double maxTotalAmount = 200000; // 红包总金额上限

    private int maxCount = 1000; // 红包最大个数
    private int minCount = 1; // 红包最小个数

    private int maxNoteLength = 30; //最大文本长度
    private boolean isGroupChat;
    private String conversationId;
    private int groupMemberNum;

    /**
     * Starts as WEIXIN, is overwritten by the send reply's default method and by
     * onPayWayTypeChanged, and decides in onFailure whether a failed confirm shows the balance
     * pay-fail dialog.
     */
    private PayMethod payMethod = PayMethod.WEIXIN;
    private PayUtil payUtil;
    private PayWaySelectDialogUtil payWayDialogUtil;


    @Override
    protected void findView() {
        super.findView();
        initTabLayout();
        // The send button stays disabled until validateInput sees a positive amount with no error
        // message.
        setTextValue("");
        btnSend.setEnabled(false);
        edtAmount.addTextChangedListener(new MoneyTextWatcher(edtAmount));
        // Reruns validation after every change, so the error tip, field colors, total and button
        // state always follow the current text.
        edtAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                validateInput();
            }
        });
        // The digit keyboard limits typing, but parsing still goes through
        // LuckyMoneyUtils.parseCount.
        edtLuckyMoneyNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtLuckyMoneyNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                validateInput();
            }
        });
        // Applies length limits from the default fields right away; they are applied again once
        // the server config arrives.
        applyInputFilters();

        tvAssignType.setOnClickListener(v -> {
            toggleAssignMode(v);
        });
        btnSend.setOnClickListener(v -> {
            onSendButtonClick(v);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        payUtil = new PayUtil(this, this);
        payWayDialogUtil = new PayWaySelectDialogUtil(this, materialDialogsUtil, this);
        isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
        conversationId = getIntent().getStringExtra("conversationId");
        groupMemberNum = getIntent().getIntExtra("groupMemberNum", 0);
        if (TextUtils.isEmpty(conversationId)) {
            ToastUtil.showToast(this, getString(R.string.red_id_error));
            finish();
        } else {
            // Single chat hides the count and assign-type rows and keeps assignMode at 0;
            // sendRedPacket then always sends one packet.
            if (!isGroupChat) {
                assignMode = modeNone;
                lyAssignType.setVisibility(View.GONE);
                lyLuckyMoneyNum.setVisibility(View.GONE);
                tvGroupMemberNum.setVisibility(View.GONE);
                spaceMsg.setVisibility(View.VISIBLE);
            } else {
                // Group chat starts in fixed mode and shows the member count passed in by
                // startGroupChat.
                assignMode = modeFixed;
                tvGroupMemberNum.setText(getString(R.string.red_group_member_num_formatter, groupMemberNum));
            }
            updateAssignTypeUi();
            // Limits depend on sendType, so they are fetched after the mode and labels are set.
            requestRedConfig();
        }

    }

    @Override
    protected boolean initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarColor(R.color.statusbar_bg)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        return true;
    }

    private void initTabLayout() {
        String[] tabData = {getString(R.string.random_red_packet), getString(R.string.assign_red_packet)};
        tabTlbTitle.setTabData(tabData);
        tabTlbTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Tab position 0 gives sendType 1 (sendRed) and position 1 gives sendType 2
                // (sendAccountRed). Limits are requested again for the new type, and validateInput
                // reruns when they arrive.
                sendType = position + 1;
                updateAmountUnitUi();
                requestRedConfig();
            }
        });
    }

    private void toggleAssignMode(View v) {
        // From modeNone or modeRandom the next mode is modeFixed, and from modeFixed it is
        // modeRandom. Validation reruns because the two modes read the entered amount differently.
        assignMode = assignMode == modeFixed ? modeRandom : modeFixed;
        updateAssignTypeUi();
        validateInput();
    }

    private void onSendButtonClick(View v) {
        sendRedPacket();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_send_lucky_money);
    }

    /**
     * The extra keys written here must match the ones initData reads.
     */
    private static void launchActivity(Context context, String conversationId, boolean isGroupChat, int groupMemberNum) {
        Intent intent = new Intent(context, SendLuckyMoneyActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("isGroupChat", isGroupChat);
        intent.putExtra("groupMemberNum", groupMemberNum);
        context.startActivity(intent);
    }

    public static void startGroupChat(Context context, String sessionId, int teamMemberCount) {
        launchActivity(context, sessionId, true, teamMemberCount);
    }

    public static void startSingleChat(Context context, String sessionId) {
        // Single chat passes 2 as the member count; initData does not show that count in single
        // chat.
        launchActivity(context, sessionId, false, 2);
    }

    @Override
    public void onSuccess(int requestId, Object obj) {
        // The reply is routed by its response type rather than by request id, and the loading
        // dialog shown before each request is hidden first.
        super.onSuccess(requestId, obj);
        hideMaterialLoadingDialog();
        if (obj instanceof HeliaoSendRed.RedConfigResponse) {
            HeliaoSendRed.RedConfigResponse response = (HeliaoSendRed.RedConfigResponse) obj;
            if (!TextUtils.isEmpty(response.getDefaultNote())) {
                edtLeaveMsg.setHint(response.getDefaultNote());
            }
            // The new limits replace the defaults. For example, a max amount of 200 with a max
            // count of 100 gives a total cap of 20000; the filters and the validation are then
            // redone against these values.
            maxNoteLength = response.getNoteMaxLength();
            maxCount = response.getMaxRedCount();
            maxAmount = LuckyMoneyUtils.parseAmount(response.getMaxRedAmount());
            minAmount = LuckyMoneyUtils.parseAmount(response.getMinRedAmount());
            maxTotalAmount = LuckyMoneyUtils.multiply(maxAmount, maxCount);
            applyInputFilters();
            validateInput();
        } else if (obj instanceof HeliaoSendRed.SendRedV2Response) {
            // A successful send only creates the packet; payment follows through the pay-way
            // dialog, which starts on the method the server suggests.
            sendRedResponse = (HeliaoSendRed.SendRedV2Response) obj;
            payMethod = sendRedResponse.getDefaultPayMethod();
            payWayDialogUtil.showPayWayDialog("和聊红包", sendRedResponse.getPayAmount(),
                    sendRedResponse.getBalance(), sendRedResponse.getHasPayPassword(), sendRedResponse.getPayMethodList()
                    , payMethod);
        } else if (obj instanceof MemberAccountRed.MemberAccountRedResponse) {
            ToastUtil.showToast(this, "发送成功");
            EventBus.getDefault().post(new RefreshMsgEvent());
            finish();
        } else if (obj instanceof ConfirmPayStatusResponse) {
            payWayDialogUtil.dismissDialog();
            ToastUtil.showToast(this, "发送成功");
            EventBus.getDefault().post(new RefreshMsgEvent());
            finish();
        }
    }

    private void checkPayStatus() {
        if (sendRedResponse != null) {
            // The confirm call is skipped without a message when the reply has no sid; only a
            // missing reply shows the data-exception toast.
            if (!TextUtils.isEmpty(sendRedResponse.getRedSid()) && checkGrpcBeforeInvoke(payRequestId)) {
                showMaterialLoadingDialog();
                grpcController.confirmPayStatus(payRequestId, sendRedResponse.getRedSid(), sendRedResponse.getBizType());
            }
        } else {
            ToastUtil.showResToast(this, R.string.data_exception);
        }
    }

    private void requestRedConfig() {
        if (checkGrpcBeforeInvoke(configRequestId)) {
            showMaterialLoadingDialog();
            grpcController.getRedConfig(configRequestId, sendType);
        }
    }

    @Override
    public void onFailure(int requestId, String response) {
        super.onFailure(requestId, response);
        hideMaterialLoadingDialog();
        // A failed payment confirm for a balance payment replaces the pay dialog with the pay-fail
        // dialog.
        if (requestId == payRequestId) {
            if (payMethod == PayMethod.BALANCE) {
                payWayDialogUtil.dismissDialog();
                payWayDialogUtil.showPayFailDialog();
            } else {
                ToastUtil.showToast(this, response);
            }
        }
        // When the config request fails, sending is blocked until a later edit reruns validation.
        if (requestId == configRequestId) {
            btnSend.setEnabled(false);
        }
        ToastUtil.showToast(this, response);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lucky_money, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_notice);
        // Forces the notice item into the toolbar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_notice:
                // Opens a web page inside the app's own title-bar web view.
                Intent intent = new Intent(this, WebViewActWithTitle.class);
                intent.putExtra("url", "http://m.app-service.example/service/hongbao.htm");
                startHlActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onPayBalanceSuccess() {
        // Balance payment, third-party payment success and payment exceptions all end in the same
        // server-side status check.
        checkPayStatus();
    }

    @Override
    public void onPayBtClick(int payType) {
        if (sendRedResponse != null) {
            // Pays the server-quoted amount for the current packet sid; it does nothing if no
            // packet has been created yet.
            payUtil.pay(payType, sendRedResponse.getPayAmount(), 6, sendRedResponse.getRedSid(), "和聊红包");
        }
    }

    @Override
    public void onPayCancel(int payType) {

    }

    @Override
    public void onPayException(int payType) {
        checkPayStatus();
    }

    @Override
    public void onPayFail(int payType) {

    }

    @Override
    public void onPayPasswordInputed(String payPwd) {
        if (sendRedResponse != null) {
            // Balance payment needs the password the user just entered, plus the packet's biz type
            // number and sid from the send reply.
            payWayDialogUtil.payByBalance(sendRedResponse.getBizType().getNumber(), sendRedResponse.getRedSid(), "余额充值", sendRedResponse.getPayAmount(), payPwd);
        }
    }

    @Override
    public void onPayPasswordRetry() {
        // Retrying replays the send button, which runs sendRedPacket again and so requests a new
        // packet.
        btnSend.performClick();
    }

    @Override
    public void onPaySuccess(int payType) {
        checkPayStatus();
    }

    @Override
    public void onPayWayTypeChanged(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Sends nothing unless checkGrpcBeforeInvoke passes, and the button is only enabled after a
     * valid input.
     */
    private void sendRedPacket() {
        if (checkGrpcBeforeInvoke(sendRequestId)) {
            showMaterialLoadingDialog();
            int num;
            if (isGroupChat) {
                num = LuckyMoneyUtils.parseCount(edtLuckyMoneyNum.getText().toString());
            } else {
                num = 1;
            }
            // The amount comes from the displayed total, not from the edit. In random mode
            // validateInput has already multiplied the per-packet amount by the count, for example
            // 2 × 5 shown as the total of 10.
            String amount = tvTotalAmount.getText().toString();
            String note = edtLeaveMsg.getText().toString().trim();
            if (TextUtils.isEmpty(note)) {
                // An empty note falls back to the hint, which may hold the server's default note.
                note = edtLeaveMsg.getHint().toString().trim();
            }
            if (sendType == 1) {
                // sendType 1 passes the amount as text plus a chat-type flag (1 for group, 0 for
                // single); sendType 2 parses it to a double and passes no flag.
                grpcController.sendRed(sendRequestId, assignMode, num, amount, note, conversationId, isGroupChat ? 1 : 0);
            } else {
                grpcController.sendAccountRed(sendRequestId, assignMode, num, LuckyMoneyUtils.parseAmount(amount), note, conversationId);
            }
        }

    }

    private void validateInput() {
        // Builds at most one error message; a later check overwrites an earlier one, while the two
        // error flags only ever turn on.
        String inputAmount = edtAmount.getText().toString(); //用户输入的金额，是单个金额还是总金额需要根据类型区分
        String unitAmount = tvWordAmountUnit.getText().toString();
        double inputAmountD = LuckyMoneyUtils.parseAmount(inputAmount);
        String inputNum = edtLuckyMoneyNum.getText().toString();
        int inputNumI = LuckyMoneyUtils.parseCount(inputNum);

        String errorMsg = null;
        boolean isAmountError = false;
        boolean isNumError = false;
        if (isGroupChat) {
            if (inputAmountD > 0) { //只对大于0的金额作校验
                // In fixed mode the entered value is checked as a total: against the total cap,
                // then the single minimum, then, only when the count is in range, against count ×
                // min and count × max. For example, a min of 0.01 with 10 packets rejects a total
                // of 0.05, because 0.05 < 0.10.
                if (assignMode == modeFixed) {
                    if (inputAmountD > maxTotalAmount) { //金额超过了最大金额
                        isAmountError = true;
                        errorMsg = MessageFormat.format(getString(R.string.pls_input_total_amount_lt_max_limit_formatter), LuckyMoneyUtils.formatAmount(maxTotalAmount) + unitAmount);
                    } else if (inputAmountD < minAmount) { //金额小于最小可用金额
                        isAmountError = true;
                        errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_gte_min_limit_formatter), LuckyMoneyUtils.formatAmount(minAmount) + unitAmount);
                    } else if (inputNumI >= minCount && inputNumI <= maxCount) { //个数在允许范围内时再校验总金额
                        if (inputAmountD < LuckyMoneyUtils.multiply(minAmount, inputNumI)) { //低于单个最小金额乘以个数
                            isAmountError = true;
                            isNumError = true;
                            errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_gte_min_limit_formatter), LuckyMoneyUtils.formatAmount(minAmount) + unitAmount);
                        } else if (inputAmountD > LuckyMoneyUtils.multiply(maxAmount, inputNumI)) { //超过单个最大金额乘以个数
                            isAmountError = true;
                            isNumError = true;
                            errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_lte_max_limit_formatter), LuckyMoneyUtils.formatAmount(maxAmount) + unitAmount);
                        }
                    }
                } else {
                    if (inputAmountD < minAmount) {
                        isAmountError = true;
                        errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_gte_min_limit_formatter), LuckyMoneyUtils.formatAmount(minAmount) + unitAmount);
                    } else if (inputAmountD > maxAmount) {
                        isAmountError = true;
                        errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_lte_max_limit_formatter), LuckyMoneyUtils.formatAmount(maxAmount) + unitAmount);
                    } else if (LuckyMoneyUtils.multiply(inputAmountD, inputNumI) > maxTotalAmount) {
                        isAmountError = true;
                        isNumError = true;
                        errorMsg = MessageFormat.format(getString(R.string.pls_input_total_amount_lt_max_limit_formatter), LuckyMoneyUtils.formatAmount(maxTotalAmount) + unitAmount);
                    }
                }
            }
            // Count errors are checked last, so they replace any amount message, but an amount
            // field that is already flagged stays red.
            if (!TextUtils.isEmpty(inputNum)) {
                if (inputNumI > maxCount) {
                    isNumError = true;
                    errorMsg = MessageFormat.format(getString(R.string.pls_input_num_lte_max_limit_formatter), maxCount + "");
                } else if (inputNumI < minCount) {
                    isNumError = true;
                    errorMsg = MessageFormat.format(getString(R.string.pls_input_num_gte_min_limit_formatter), minCount);
                }
            }
        } else {
            // Single chat checks only the amount range, and it formats the limit with plain double
            // concatenation instead of formatAmount.
            if (inputAmountD > 0 && inputAmountD < minAmount) {
                isAmountError = true;
                errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_gte_min_limit_formatter), "" + minAmount + unitAmount);
            } else if (inputAmountD > maxAmount) {
                isAmountError = true;
                errorMsg = MessageFormat.format(getString(R.string.pls_input_amount_lte_max_limit_formatter), maxAmount + unitAmount);
            }
        }

        setAmountTextColors(isAmountError, tvWordAmount, edtAmount, tvWordAmountUnit);
        setAmountTextColors(isNumError, tvWordLuckyMoneyNum, edtLuckyMoneyNum, tvWordLuckyMoneyNumUnit);

        showInputError(errorMsg);
        // In random mode the total becomes amount × count before enabling and display, so a blank
        // or zero count gives no positive total and keeps the button disabled.
        if (isGroupChat && assignMode == modeRandom) {
            inputAmountD = LuckyMoneyUtils.multiply(inputAmountD, inputNumI);
        }
        btnSend.setEnabled(inputAmountD > 0 && TextUtils.isEmpty(errorMsg));
        tvTotalAmount.setText(LuckyMoneyUtils.formatAmount(inputAmountD));

    }

    /**
     * Every view passed in gets the same color: the error color when isError is true, otherwise
     * the normal grey.
     */
    private void setAmountTextColors(boolean isError, android.widget.TextView... textViews) {
        if (textViews != null) {
            for (android.widget.TextView textView : textViews) {
                textView.setTextColor(getResources().getColor(isError ? R.color.c_ef4c36 : R.color.c_bbbbbb));
            }
        }
    }

    /**
     * setFilters replaces any filters already on each edit, so calling this again after a config
     * reply swaps the old limits for the new ones instead of stacking them.
     */
    private void applyInputFilters() {
        InputFilter[] filtersNote = new InputFilter[1];
        filtersNote[0] = new InputFilter.LengthFilter(maxNoteLength);
        edtLeaveMsg.setFilters(filtersNote);

        InputFilter[] filtersNum = new InputFilter[1];
        // Limits the count to as many digits as maxCount has. For 1000 that is 4 digits, so 9999
        // can still be typed and validateInput then flags it.
        filtersNum[0] = new InputFilter.LengthFilter(String.valueOf(maxCount).length());
        edtLuckyMoneyNum.setFilters(filtersNum);

        InputFilter[] filtersAmount = new InputFilter[1];
        // Caps the amount length at the length of the formatted total cap; the actual value limits
        // are left to validateInput.
        filtersAmount[0] = new InputFilter.LengthFilter(LuckyMoneyUtils.formatAmount(maxTotalAmount).length());
        edtAmount.setFilters(filtersAmount);
    }

    private void showInputError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            // INVISIBLE rather than GONE keeps the tip's space, so the fields below do not jump
            // when errors come and go.
            tvTipInputError.setVisibility(View.INVISIBLE);
        } else {
            tvTipInputError.setText(errorMsg);
            // The fade-and-slide animation plays only when the tip first appears; while it is
            // already shown, a new message just replaces the text.
            if (!tvTipInputError.isShown()) {
                ObjectAnimator appearing = ObjectAnimator.ofFloat(tvTipInputError, "alpha", 0f, 1f);
                // Starting at minus the view's bottom offset makes the tip slide down from above
                // its final position.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(tvTipInputError, "translationY", -tvTipInputError.getBottom(), 0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(appearing).with(translationY);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();
                tvTipInputError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateAssignTypeUi() {
        // In modeNone (single chat) the labels keep their text, but the unit labels are still
        // refreshed.
        if (assignMode == modeFixed) {
            tvTipAssignType.setText(R.string.su_money);
            tvAssignType.setText(R.string.switch_pin_hand_red);
        } else if (assignMode == modeRandom) {
            tvTipAssignType.setText(R.string.pin_hand_red_money);
            tvAssignType.setText(R.string.switch_su_money_red);
        }
        updateAmountUnitUi();
    }

    private void updateAmountUnitUi() {
        if (sendType == 1) {
            if (assignMode == modeFixed) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_question);
                if (drawable != null) {
                    // setCompoundDrawables draws the drawable at its own bounds, so the bounds
                    // must be set to the intrinsic size or the icon will not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvWordAmount.setCompoundDrawables(drawable, null, null, null);
                }
                tvWordAmount.setText(R.string.singel_single_amount);
            } else {
                tvWordAmount.setCompoundDrawables(null, null, null, null);
                tvWordAmount.setText(R.string.total_amount);
            }
            tvWordAmountUnit.setText(R.string.yuan);
            tvTotalAmountUnit.setText(R.string.yuan);
        } else {
            if (assignMode == modeFixed) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_question);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvWordAmount.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                tvWordAmount.setCompoundDrawables(null, null, null, null);
            }
            // For sendType 2 only the icon follows the assign mode; the amount label and both unit
            // labels are the same in either mode.
            tvWordAmount.setText(R.string.amount_single);
            tvWordAmountUnit.setText(R.string.gen);
            tvTotalAmountUnit.setText(R.string.gen);
        }
    }
}
