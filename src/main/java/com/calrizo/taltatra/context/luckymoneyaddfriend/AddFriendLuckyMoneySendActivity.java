/*
 * Runs the screen for sending one money packet tied to adding a friend. It loads amount limits
 * from a backend config call, checks the typed amount (and the packet count in the multi-packet
 * modes) on each text change, and shows an animated error tip and a running total. initData sets
 * default limits and requests the config; the config response in onSuccess replaces them. The
 * three watchers call validateInput, which sets the four error flags and always ends in
 * refreshSendState, then updateTotalText. The send button leads to sendLuckyMoney, whose response
 * opens the pay-way dialog; the payment callbacks then call confirmPayStatus, and its success
 * closes the screen with RESULT_OK.
 */
package com.calrizo.taltatra.context.luckymoneyaddfriend;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponse;
import cn.taltatra.heliao.idl.money.pay.PayBizType;
import cn.taltatra.heliao.idl.money.pay.PayMethod;
import cn.taltatra.heliao.idl.money.red.AddFriendRed;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.pay.PayUtil;
import com.calrizo.taltatra.context.pay.PayWaySelectDialogUtil;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class AddFriendLuckyMoneySendActivity extends BaseActivity implements PayUtil.PayCallBack, PayWaySelectDialogUtil.SelectPayWayUtilCallBack {
    private String noteText;
    private String bizId;
    private String extraText;

    /**
     * onFailure compares requestId against payStatusRequestId, while onSuccess picks its branch
     * from the response type instead.
     */
    private int configRequestId = TaskManager.nextRequestId();  // 获取红包配置
    private int sendRequestId = TaskManager.nextRequestId();    // 发送红包
    private int payStatusRequestId = TaskManager.nextRequestId();   // 确认支付状态

    /**
     * Starts at 1, but hideOptionalViews sets it to 0 during initData, so the screen opens in
     * single-packet mode; toggleRedType only swaps between 1 and 2.
     */
    private int redType = 1;    // 0:普通红包; 1:不定额红包; 2:等额红包
    /**
     * Set to 0.01 and 200 in initData, then replaced by the config response when it carries
     * non-empty values.
     */
    private BigDecimal minRedAmount; // 红包最小金额值
    private BigDecimal maxRedAmount; // 红包最大金额值
    /**
     * Stays 0 until a config response with a max amount arrives, then becomes maxRedAmount ×
     * maxNumPerSend, e.g. 200 × 100 = 20000.0; only redType 1 checks it.
     */
    private double maxTotalAmount = 0;   // 单笔红包支付总额上限
    /**
     * Kept at scale 2 by updateTotalText and sent as its string form by sendLuckyMoney.
     */
    private BigDecimal totalAmount = null;  // 红包总金额(元)
    /**
     * Parsed from the count field in updateTotalText, 0 when empty or unparsable, and forced to 1
     * for redType 0 in sendLuckyMoney.
     */
    private int redNum; // 红包数量

    private int maxNumPerSend = 100;    // 一次最多发的红包数量
    /**
     * These four flags are written by validateInput and validateTotalAmount and read only by
     * refreshSendState, which turns them into the button state, the tip and the red row.
     */
    private boolean numOverLimit = false;    // 红包数是否超过上限100
    private boolean singleBelowMin = false;  // 单个红包金额是否低于下限
    private boolean singleOverMax = false;  // 单个红包金额是否超过上限
    private boolean totalOverSingleMax = false;   // 单笔支付总额是否超过上限
    private PayMethod payMethod = PayMethod.WEIXIN;
    /**
     * The send response, redSid and payBizType are stored when the send call succeeds;
     * onPayPasswordInputed and confirmPayStatus read them, so those callbacks rely on a send
     * response having arrived first.
     */
    private AddFriendRed.SendAddFriendRedResponse sendRedResponse;
    private String redSid;
    private PayBizType payBizType;
    private PayWaySelectDialogUtil payWayDialogUtil;
    private PayUtil payUtil;
    private ImageLoader imageLoader;

    @BindView(R.id.lucky_num_tv)
    TextView luckyNumTv;
    @BindView(R.id.lucky_num_et)
    EditText luckyNumEt;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.circle_membernum_tip_tv)
    TextView circleMembernumTipTv;
    @BindView(R.id.lucky_totalmoney_tv)
    TextView luckyTotalmoneyTv;
    @BindView(R.id.totalmoney_et)
    EditText totalmoneyEt;
    @BindView(R.id.totalmoney_tv)
    TextView totalmoneyTv;
    @BindView(R.id.lucky_totalmoney_ll)
    LinearLayout luckyTotalmoneyLl;
    @BindView(R.id.lucky_normal_totalmoney_tv)
    TextView luckyNormalTotalmoneyTv;
    @BindView(R.id.totalmoney_normal_et)
    EditText totalmoneyNormalEt;
    @BindView(R.id.totalmoney_normal_tv)
    TextView totalmoneyNormalTv;
    @BindView(R.id.lucky_normal_totalmoney_ll)
    LinearLayout luckyNormalTotalmoneyLl;
    @BindView(R.id.lucky_totalmoney_type_ll)
    LinearLayout luckyTotalmoneyTypeLl;
    @BindView(R.id.lucky_type_tip_tv)
    TextView luckyTypeTipTv;
    @BindView(R.id.lucky_type_transform_tv)
    TextView luckyTypeTransformTv;

    @BindView(R.id.lucky_error_tip_tv)
    TextView luckyErrorTipTv;

    @BindView(R.id.totalmoney_to_send_tv)
    android.widget.TextView totalmoneyToSendTv;
    @BindView(R.id.edit_text_et)
    EditText leaveNoteEt;
    @BindView(R.id.edit_text_et2)
    EditText luckySingleLeaveMessageEt;

    @BindView(R.id.bottom_tip_tv)
    TextView bottomTipTv;

    @BindView(R.id.send_bt)
    Button sendBt;
    @BindView(R.id.lucky_num_ll)
    LinearLayout luckyNumLl;


    @Override
    protected void findView() {
        super.findView();
        setTextValue("发红包");
        // Starts disabled; only the no-error path of refreshSendState enables it again.
        setSendButtonEnabled(false);
        luckyNumEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after findView, posted on the field's own message queue, and limits
                // the count field to digits.
                luckyNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }, 500);

        totalmoneyNormalEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The amount field gets decimal input, so values like "1.50" can be typed.
                totalmoneyNormalEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }, 500);

    }

    @Override
    protected void initData() {
        super.initData();
        // The activity is passed as both arguments; it implements PayUtil.PayCallBack and receives
        // onPaySuccess, onPayFail and the other payment results.
        payUtil = new PayUtil(this, this);
        imageLoader = ImageLoader.getInstance();
        // The activity also serves as the dialog's SelectPayWayUtilCallBack, which delivers
        // onPayBtClick, onPayWayTypeChanged and the password callbacks.
        payWayDialogUtil = new PayWaySelectDialogUtil(AddFriendLuckyMoneySendActivity.this, materialDialogsUtil, AddFriendLuckyMoneySendActivity.this);
        // bizId is a fixed non-empty value, so the branch below always takes the config path as
        // written.
        bizId = "1566896a2534b7e3";
        // The note may be null here; sendLuckyMoney replaces a null or empty note with "" before
        // sending.
        noteText=getIntent().getStringExtra("note");
        // Called before the defaults are set; it switches redType to 0 and hides the count,
        // random-amount, shared-note and type-toggle rows.
        hideOptionalViews();

        if (!TextUtils.isEmpty(bizId)) {
            minRedAmount = new BigDecimal("0.01");
            maxRedAmount = new BigDecimal("200");
            totalAmount = new BigDecimal("0.00");
            // setScale(2) makes the initial total print as "0.00".
            totalAmount = totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            // Both amount fields are capped at 12 characters; the count field gets no length
            // filter.
            InputFilter[] filters = {new InputFilter.LengthFilter(12)};
            totalmoneyEt.setFilters(filters);
            totalmoneyNormalEt.setFilters(filters);
            // The defaults above stay in force until the config response arrives, or for good if
            // it fails.
            requestRedConfig();
        } else {
            ToastUtil.showToast(this, getString(R.string.lucky_money_error_tip));
            finish();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each watcher is keyed by its field's id, and all three ids run the same
        // validate-then-total sequence.
        luckyNumEt.addTextChangedListener(new editTextWatcher(luckyNumEt.getId()));

        totalmoneyEt.addTextChangedListener(new editTextWatcher(totalmoneyEt.getId()));

        totalmoneyNormalEt.addTextChangedListener(new editTextWatcher(totalmoneyNormalEt.getId()));
    }

    @OnClick({R.id.lucky_type_transform_tv, R.id.send_bt})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.lucky_type_transform_tv:    // 红包类型切换
                toggleRedType();
                break;

            case R.id.send_bt:    // 发送按钮
                sendLuckyMoney();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_addfriend_luckymoney_send);
    }

    private void hideOptionalViews() {
        // 0 is the single-packet type in the field comment, so only the plain amount row and its
        // per-packet limits stay in use.
        redType = 0;
        luckyNumLl.setVisibility(View.GONE);   //红包数量
        circleMembernumTipTv.setVisibility(View.GONE);  // 圈子成员数量
        luckyTotalmoneyLl.setVisibility(View.GONE);    //不定额红包
        leaveNoteEt.setVisibility(View.GONE);  //共用留言
        luckyTotalmoneyTypeLl.setVisibility(View.GONE);

    }

    /**
     * 设置发送按钮状态
     *
     * @param enable
     */
    private void setSendButtonEnabled(boolean enable) {
        sendBt.setEnabled(enable);
    }

    /**
     * 设置某一行各个部分的颜色
     *
     * @param tvHint
     * @param et
     * @param tvUnit
     * @param highlight true：出错的一行
     *                  false：其余各行
     */
    private void setRowColors(TextView tvHint, EditText et, TextView tvUnit, boolean highlight) {
        // An error row is painted in lucky_rad_color, and every other row goes back to
        // color_333333.
        if (!highlight) {
            tvHint.setTextColor(getResources().getColor(R.color.color_333333));
            et.setTextColor(getResources().getColor(R.color.color_333333));
            tvUnit.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            tvHint.setTextColor(getResources().getColor(R.color.lucky_rad_color));
            et.setTextColor(getResources().getColor(R.color.lucky_rad_color));
            tvUnit.setTextColor(getResources().getColor(R.color.lucky_rad_color));
        }
    }

    /**
     * 根据错误状态，刷新发红包的状态
     */
    private void refreshSendState() {
        // Each error path assigns all three before the last line; the no-error path returns early,
        // and an unknown redType returns from the switch.
        TextView tvHint = null;
        EditText et = null;
        TextView tvUnit = null;

        // Error priority is count over limit, then total over the payment cap (type 1 only), then
        // amount below minimum, then amount above maximum.
        if (numOverLimit) {
            setSendButtonEnabled(false);
            tvHint = luckyNumTv;
            et = luckyNumEt;
            tvUnit = numTv;
            // The tip is re-shown only when it is hidden or shows another message, so the slide-in
            // animation does not replay on every keystroke; the check depends on the string
            // resource containing this phrase.
            if (luckyErrorTipTv.getVisibility() != View.VISIBLE || !luckyErrorTipTv.getText().toString().trim().contains("一次最多")) {
                showErrorTip(R.string.lucky_num_error_ms, maxNumPerSend + "");
            }
        } else {  // numOverLimit == false
            setRowColors(luckyNumTv, luckyNumEt, numTv, false);
            // The payment-cap flag is only acted on in random-amount mode, since only that mode
            // types a total directly.
            if (totalOverSingleMax && redType == 1) {
                setSendButtonEnabled(false);
                tvHint = luckyTotalmoneyTv;
                et = totalmoneyEt;
                tvUnit = totalmoneyTv;
                if (luckyErrorTipTv.getVisibility() != View.VISIBLE || !luckyErrorTipTv.getText().toString().trim().contains("单次支付总额不可超过")) {
                    showErrorTip(R.string.lucky_totalmoney_error_ms1, String.valueOf(maxTotalAmount));
                }
            } else {
                // Only the payment-cap message is hidden here; other messages are cleared further
                // down or replaced by a new one.
                if (luckyErrorTipTv.getVisibility() == View.VISIBLE && luckyErrorTipTv.getText().toString().trim().contains("单次支付总额不可超过")) {
                    hideErrorTip();
                }
                setRowColors(luckyTotalmoneyTv, totalmoneyEt, totalmoneyTv, false);
                // 下面是单个红包金额产生的错误情况
                if (singleBelowMin || singleOverMax) {
                    // 一个错误就禁用按钮
                    setSendButtonEnabled(false);
                    // singleBelowMin优先级高于singleOverMax
                    if (singleBelowMin) {
                        // Example: with min 0.01, typing "0.001" sets singleBelowMin, and the tip
                        // is formatted with "0.01".
                        if (luckyErrorTipTv.getVisibility() != View.VISIBLE || !luckyErrorTipTv.getText().toString().trim().contains("不可低于")) {
                            showErrorTip(R.string.lucky_singlemoney_error_ms, minRedAmount.toString());
                        }
                    } else {
                        if (singleOverMax) {
                            if (luckyErrorTipTv.getVisibility() != View.VISIBLE || !luckyErrorTipTv.getText().toString().trim().contains("单个红包金额不可超过")) {
                                showErrorTip(R.string.lucky_singlemoney_error_ms2, maxRedAmount.toString());
                            }
                        }
                    }
                    // The row painted red is the amount field in use: the random total for type 1,
                    // the plain amount for types 0 and 2.
                    switch (redType) {
                        case 1:
                            tvHint = luckyTotalmoneyTv;
                            et = totalmoneyEt;
                            tvUnit = totalmoneyTv;
                            break;
                        case 2:
                        case 0:
                            tvHint = luckyNormalTotalmoneyTv;
                            et = totalmoneyNormalEt;
                            tvUnit = totalmoneyNormalTv;
                            break;
                        default:
                            return;
                    }
                } else {
                    // This path only enables the button; types 1 and 2 also need a count, while
                    // type 0 needs only the amount because its count row is hidden.
                    if (redType == 1) {

                        if (!TextUtils.isEmpty(totalmoneyEt.getText().toString().trim())) {

                            if (!TextUtils.isEmpty(luckyNumEt.getText().toString().trim())) {
                                setSendButtonEnabled(true);
                            }
                        }
                    } else if (redType == 2) {
                        if (!TextUtils.isEmpty(totalmoneyNormalEt.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(luckyNumEt.getText().toString().trim())) {

                                setSendButtonEnabled(true);
                            }
                        }
                    } else if (redType == 0) {

                        if (!TextUtils.isEmpty(totalmoneyNormalEt.getText().toString().trim())) {
                            setSendButtonEnabled(true);
                        }
                    }
                    setRowColors(luckyTotalmoneyTv, totalmoneyEt, totalmoneyTv, false);
                    setRowColors(luckyNormalTotalmoneyTv, totalmoneyNormalEt, totalmoneyNormalTv, false);
                    // The hide animation runs only if a tip is showing.
                    if (luckyErrorTipTv.getVisibility() == View.VISIBLE) {
                        hideErrorTip();
                    }
                    return;
                }
            }
        }
        // Reached only from an error path, with the row chosen above.
        setRowColors(tvHint, et, tvUnit, true);
    }

    /**
     * 验证输入是否正确，有错误就禁用发送按钮
     */
    private void validateInput() {
        try {
            String strNum = luckyNumEt.getText().toString().trim();
            String strTotalAmount = totalmoneyEt.getText().toString().trim();
            String strNormalAmount = totalmoneyNormalEt.getText().toString().trim();

            //判断红包数是否有效（红包类型为等额或不定额红包情况下，若无此数值，则无法点击发送）
            if (TextUtils.isEmpty(strNum)) {
                if (redType == 2 || redType == 1) {
                    setSendButtonEnabled(false);
                }
                // 清除红包数超限、单个金额超限、单个金额低于最小值的错误标志
                numOverLimit = false;
                singleOverMax = false;
                singleBelowMin = false;
                if (redType == 1) {  // 不定额红包，总额输入不能超出上限
                    // A negative difference means the total is above the cap, e.g. cap 20000.0 and
                    // "20000.01" gives -0.01; while the cap is still 0, any positive total sets
                    // the flag.
                    if (!TextUtils.isEmpty(totalmoneyEt.getText().toString().trim()) && subtractDecimal(String.valueOf(maxTotalAmount), totalmoneyEt.getText().toString().trim()) < 0) {
                        totalOverSingleMax = true;
                    } else {
                        totalOverSingleMax = false;
                    }
                } else if (redType == 2 || redType == 0) {   //等额红包及普通红包
                    strNormalAmount = totalmoneyNormalEt.getText().toString().trim();
                    String maxRedMoney = maxRedAmount.toString();
                    String minRedMoney = minRedAmount.toString();
                    if (TextUtils.isEmpty(strNormalAmount)) {
                        setSendButtonEnabled(false);
                        // 清除单个金额超限和低于最小值的错误标志
                        singleOverMax = false;
                        singleBelowMin = false;
                    } else {
                        // The maximum is tested first and the minimum only when not over it, so at
                        // most one of the two flags is set; an unparsable entry such as "." counts
                        // as 0.00 and so falls below a 0.01 minimum.
                        if (subtractDecimal(strNormalAmount, maxRedMoney) > 0) { // totalmoneyNormalEt.text > 最大金额
                            singleOverMax = true;
                        } else {
                            singleOverMax = false;
                            if (subtractDecimal(strNormalAmount, minRedMoney) < 0) { // totalmoneyNormalEt.text < 最小金额
                                singleBelowMin = true;
                            } else {
                                singleBelowMin = false;
                            }
                        }
                    }
                }
            } else {
                // A count too large for an int, e.g. "99999999999", throws and the catch below
                // marks it as over the limit.
                int num = Integer.parseInt(strNum);
                // e.g. 101 sets the flag, while 100 passes.
                if (num > maxNumPerSend) {  // 红包数超过上限100
                    numOverLimit = true;
                } else {
                    numOverLimit = false;
                    // Type 0 never reaches validateTotalAmount from here.
                    if (redType == 1) {
                        validateTotalAmount(strTotalAmount);
                    }
                    if (redType == 2) {
                        validateTotalAmount(strNormalAmount);
                    }
                }
            }
            // These disables run before refreshSendState, which enables the button only when the
            // same required fields are non-empty.
            if (TextUtils.isEmpty(strNum)) {
                setSendButtonEnabled(false);
            }
            if (redType == 1) {
                if (TextUtils.isEmpty(strTotalAmount)) {  //不定额红包总金额
                    setSendButtonEnabled(false);
                }
            } else if (redType == 2) {
                if (TextUtils.isEmpty(strNormalAmount)) {   //等额红包单个金额
                    setSendButtonEnabled(false);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            numOverLimit = true;
        } finally {
            // The finally block refreshes the UI even after a parse failure, so the flag set in
            // the catch is shown.
            refreshSendState();
        }

    }

    /**
     * 验证金额是否有效
     *
     * @param strTotalMoney 不定额红包的总金额/等额红包的单个金额
     */
    private void validateTotalAmount(String strTotalMoney) {
        try {
            String maxMoney = maxRedAmount.toString();
            String minMoney = minRedAmount.toString();
            switch (redType) {
                case 0:
                    break;
                case 1:
                    if (TextUtils.isEmpty(strTotalMoney)) {   //不定额 总金额
                        setSendButtonEnabled(false);
                        singleOverMax = false;
                        singleBelowMin = false;
                        totalOverSingleMax = false;
                        return;
                    }
                    // Same cap check as in validateInput: a negative difference means the typed
                    // total exceeds maxTotalAmount.
                    if (subtractDecimal(String.valueOf(maxTotalAmount), strTotalMoney) < 0) {
                        totalOverSingleMax = true;

                    } else {
                        totalOverSingleMax = false;
                    }


                    // The per-packet average is total ÷ count at 5 decimals, half-up: "10" over
                    // "3" gives 3.33333, and "0.05" over "10" gives 0.005, which is below a 0.01
                    // minimum; a count of "0" makes divideDecimal return 0, which is also below
                    // the minimum.
                    String singleMoney = String.valueOf(divideDecimal(strTotalMoney, luckyNumEt.getText().toString().trim(), 5));
                    if (subtractDecimal(singleMoney, maxMoney) > 0) { // 单个金额 > 最大金额
                        singleOverMax = true;
                        return;
                    } else {
                        if (subtractDecimal(singleMoney, minMoney) < 0) { // 单个金额 < 最小金额
                            singleBelowMin = true;
                        } else {
                            singleBelowMin = false;
                        }
                    }
                    // Reached only when the average is not above the maximum.
                    singleOverMax = false;
                    break;
                case 2:
                    if (TextUtils.isEmpty(strTotalMoney)) {   //等额 单个金额
                        setSendButtonEnabled(false);
                        singleOverMax = false;
                        singleBelowMin = false;
                        return;
                    }
                    // In type 2 the field holds the per-packet amount, so it is compared directly
                    // with the limits without dividing.
                    if (subtractDecimal(strTotalMoney, maxMoney) > 0) { // strTotalMoney > 最大金额
                        singleOverMax = true;
                        return;
                    } else {
                        singleOverMax = false;
                        if (subtractDecimal(strTotalMoney, minMoney) < 0) { // strTotalMoney < 最小金额
                            singleBelowMin = true;
                        } else {
                            singleBelowMin = false;
                        }
                    }
                    break;
            }
        } catch (NumberFormatException | IllegalAccessException e) {
            e.printStackTrace();
            // Any failure here is treated as over the maximum, which disables the button and
            // highlights the amount row.
            singleOverMax = true; // 出错就视为超限
            singleBelowMin = false;
        }
    }

    /**
     * 更新总金额和底部总额
     */
    private void updateTotalText() {
        String strNum = luckyNumEt.getText().toString().trim();
        String strAmount = "";
        String strTotal = "";
        try {
            // The count string is parsed once for redNum; an empty field leaves redNum at 0.
            redNum = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            redNum = 0;
        }
        switch (redType) {
            case 0:
            case 2:
                strAmount = totalmoneyNormalEt.getText().toString().trim();
                if (redType == 2) {
                    if (redNum > 0 && !TextUtils.isEmpty(strAmount)) {
                        try {
                            // The equal-amount total is count × per-packet amount, e.g. 3 × "1.5"
                            // = 4.5, shown as "4.50"; it multiplies the raw strings, not redNum.
                            totalAmount = new BigDecimal(strNum).multiply(new BigDecimal(strAmount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        totalAmount = new BigDecimal("0.00");
                    }
                } else {
                    if (!TextUtils.isEmpty(strAmount)) {
                        try {
                            // In single-packet mode the typed amount is the total itself.
                            totalAmount = new BigDecimal(strAmount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        totalAmount = new BigDecimal("0.00");
                    }
                }
                // Half-up to 2 decimals, e.g. "1.005" becomes 1.01; this rounded value is what
                // sendLuckyMoney sends.
                totalAmount = totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
                strTotal = totalAmount.toString();
                totalmoneyToSendTv.setText(MessageFormat.format(getString(R.string.lucky_totalmoney_to_send_tip2), strTotal));
                break;
            case 1:
                strAmount = totalmoneyEt.getText().toString().trim();
                if (!TextUtils.isEmpty(strAmount)) {
                    try {
                        // In random-amount mode the total is typed directly, so no multiplication
                        // is needed.
                        totalAmount = new BigDecimal(strAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    totalAmount = new BigDecimal("0.00");
                }
                totalAmount = totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
                strTotal = totalAmount.toString();

                totalmoneyToSendTv.setText(MessageFormat.format(getString(R.string.lucky_totalmoney_to_send_tip2), strTotal));
                break;


        }
    }


    /**
     * 请求获取红包配置
     */
    private void requestRedConfig() {
        // The call and loading dialog run only when the base class check for this id passes; the
        // dialog is hidden again in onSuccess or onFailure.
        if (checkGrpcBeforeInvoke(configRequestId)) {
            showMaterialLoadingDialog();
            grpcController.getAddFriendRedConfig(configRequestId);
        }
    }

    /**
     * 隐藏错误提示
     */
    private void hideErrorTip() {
        // The tip fades out while sliding up by its bottom coordinate over 600 ms, running
        // together.
        ObjectAnimator animText = ObjectAnimator.ofFloat(luckyErrorTipTv, "alpha", 1, 0);
        ObjectAnimator animRect = ObjectAnimator.ofFloat(luckyErrorTipTv, "translationY", 0, -luckyErrorTipTv.getBottom());
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animText).with(animRect);
        animSet.setDuration(600);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
        // INVISIBLE keeps the tip's layout space, and refreshSendState reads this visibility to
        // decide whether a tip is showing.
        luckyErrorTipTv.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示错误提示
     *
     * @param resId
     * @param text
     */
    private void showErrorTip(int resId, String text) {
        // The start offset is top plus height, so the tip slides down from fully above its resting
        // place.
        int distance = luckyErrorTipTv.getTop() + luckyErrorTipTv.getHeight();
        String strFmt = getString(resId);
        // The resource's {0} placeholder is filled with the given limit, e.g. "100" for the count
        // limit.
        luckyErrorTipTv.setText(MessageFormat.format(strFmt, text));
        ObjectAnimator animText = ObjectAnimator.ofFloat(luckyErrorTipTv, "alpha", 0, 1);
        ObjectAnimator animRect = ObjectAnimator.ofFloat(luckyErrorTipTv, "translationY", -distance, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animText).with(animRect);
        animSet.setDuration(600);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
        luckyErrorTipTv.setVisibility(View.VISIBLE);
    }

    /**
     * 两个参数相减
     *
     * @param v1
     * @param v2
     * @return
     */
    public static double subtractDecimal(String v1, String v2) {
        // Unparsable or null input counts as 0.00, and only the sign of the double result is used
        // by callers, e.g. ("200", "200.5") gives -0.5.
        BigDecimal a;
        BigDecimal b;
        try {
            a = new BigDecimal(v1);

        } catch (Exception e) {
            e.printStackTrace();
            a = new BigDecimal("0.00");
        }
        try {
            b = new BigDecimal(v2);
        } catch (Exception e) {
            e.printStackTrace();
            b = new BigDecimal("0.00");
        }
        return a.subtract(b).doubleValue();
    }

    /**
     * 两个参数相除
     *
     * @param v1
     * @param v2
     * @param scale
     * @return 高精度除法
     */
    public static double divideDecimal(String v1, String v2, int scale) throws IllegalAccessException {
        // Unparsable input counts as 0.00; a zero divisor makes divide throw, and the method then
        // returns 0.
        BigDecimal a;
        BigDecimal b;
        try {
            a = new BigDecimal(v1);
        } catch (Exception e) {
            e.printStackTrace();
            a = new BigDecimal("0.00");
        }
        try {
            b = new BigDecimal(v2);
        } catch (Exception e) {
            e.printStackTrace();
            b = new BigDecimal("0.00");
        }
        double resultValue = 0;
        try {
            // scale sets the number of decimals kept, rounding half-up.
            resultValue = a.divide(b, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * 两个参数相乘
     *
     * @param v1
     * @param v2
     * @return 高精度乘法
     */
    public static double multiplyDecimal(String v1, String v2) {
        // Unparsable input counts as 0.00, e.g. ("200", "100") gives 20000.0.
        BigDecimal a;
        BigDecimal b;
        try {
            a = new BigDecimal(v1);
        } catch (Exception e) {
            e.printStackTrace();
            a = new BigDecimal("0.00");
        }
        try {
            b = new BigDecimal(v2);
        } catch (Exception e) {
            e.printStackTrace();
            b = new BigDecimal("0.00");
        }
        return a.multiply(b).doubleValue();
    }

    /**
     * 发红包
     */
    private void sendLuckyMoney() {
        if (checkGrpcBeforeInvoke(sendRequestId)) {
            showMaterialLoadingDialog();
            // totalAmount is set in initData, so the else branch only closes the loading dialog.
            if (totalAmount != null) {
                if (redType == 0) {
                    // redNum is updated here only; the send request below carries the total, bizId
                    // and note, not the count.
                    redNum = 1;
                }
                if (TextUtils.isEmpty(noteText)) {
                    noteText = "";
                }
                // The amount goes out as the scale-2 string, e.g. "4.50"; the response is handled
                // by the SendAddFriendRedResponse branch of onSuccess.
                grpcController.sendAddFriendRed(sendRequestId, totalAmount.toString(), bizId, noteText);
            } else {
                hideMaterialLoadingDialog();
            }
        }
    }

    /**
     * 切换红包类型
     */
    private void toggleRedType() {
        // In type 0 neither branch matches, so the call only revalidates and refreshes the total.
        if (redType == 1) {
            animateSwitchLayout(luckyTotalmoneyLl, luckyNormalTotalmoneyLl);
            redType = 2;
            luckyTypeTipTv.setText(getString(R.string.lucky_normal_type_tip));
            luckyTypeTransformTv.setText(getString(R.string.lucky_set_remain_ms));
        } else if (redType == 2) {
            animateSwitchLayout(luckyNormalTotalmoneyLl, luckyTotalmoneyLl);
            redType = 1;
            luckyTypeTipTv.setText(getString(R.string.lucky_rand_type_tip));
            luckyTypeTransformTv.setText(getString(R.string.lucky_set_equal_ms));
        }
        // Both rows share the same flags, so they are recomputed for the newly chosen field right
        // after the swap.
        validateInput();
        updateTotalText();
    }

    private void animateSwitchLayout(View hideView, View showView) {
        // Both distances are measured from luckyTotalmoneyLl in either direction: the outgoing row
        // slides left by that row's right edge, and the incoming one enters from the parent's
        // right edge.
        int distance = ((ViewGroup) luckyTotalmoneyLl.getParent()).getWidth() - luckyTotalmoneyLl.getLeft();
        ObjectAnimator hideAlphaAnim = ObjectAnimator.ofFloat(hideView, "alpha", 1, 0);
        ObjectAnimator hideTransAnim = ObjectAnimator.ofFloat(hideView, "translationX", 0, -luckyTotalmoneyLl.getRight());
        ObjectAnimator showAlphaAnim = ObjectAnimator.ofFloat(showView, "alpha", 0, 1);
        ObjectAnimator showTransAnim = ObjectAnimator.ofFloat(showView, "translationX", distance, 0);

        AnimatorSet animSet = new AnimatorSet();
        // All four animations run together over 300 ms.
        animSet.play(hideAlphaAnim).with(hideTransAnim).with(showAlphaAnim).with(showTransAnim);
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
    }

    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        // The loading dialog is hidden for every response type before dispatching.
        hideMaterialLoadingDialog();
        if (data != null) {
            if (data instanceof AddFriendRed.AddFriendRedConfigResponse) { // 获取红包配置成功
                AddFriendRed.AddFriendRedConfigResponse response = (AddFriendRed.AddFriendRedConfigResponse) data;
                // An empty value keeps the current limit.
                if (!TextUtils.isEmpty(response.getMinRedAmount())) {
                    minRedAmount = new BigDecimal(response.getMinRedAmount());
                }
                if (!TextUtils.isEmpty(response.getMaxRedAmount())) {
                    maxRedAmount = new BigDecimal(response.getMaxRedAmount());
                    // The payment cap is recomputed only when a max amount arrives, so it stays 0
                    // otherwise.
                    maxTotalAmount = multiplyDecimal(maxRedAmount.toString(), String.valueOf(maxNumPerSend));
                }
                bottomTipTv.setVisibility(View.VISIBLE);

                bottomTipTv.setText(MessageFormat.format(getString(R.string.lucky_bottom_tip2), minRedAmount.toString(), maxRedAmount.toString()));
            } else if (data instanceof AddFriendRed.SendAddFriendRedResponse) { // 发送红包成功
                // These values are kept for the later pay callbacks, and the dialog opens on the
                // server's default pay method.
                sendRedResponse = (AddFriendRed.SendAddFriendRedResponse) data;
                payMethod = sendRedResponse.getDefaultPayMethod();
                redSid = sendRedResponse.getRedSid();
                payBizType = sendRedResponse.getBizType();
                payWayDialogUtil.showPayWayDialog("和聊红包", sendRedResponse.getPayAmount(), sendRedResponse.getBalance(), sendRedResponse.getHasPayPassword(), sendRedResponse.getPayMethodList(), payMethod);

            } else if (data instanceof ConfirmPayStatusResponse) {
                // A confirmed payment closes the dialog and ends the screen with RESULT_OK.
                payWayDialogUtil.dismissDialog();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onFailure(int requestId, String errMsg) {
        super.onFailure(requestId, errMsg);
        hideMaterialLoadingDialog();
        // Only a failed balance-payment confirmation shows the pay-fail dialog; every other
        // failure becomes a toast with the server message.
        if (requestId == payStatusRequestId && payMethod == PayMethod.BALANCE) {
            payWayDialogUtil.dismissDialog();
            payWayDialogUtil.showPayFailDialog();
        } else {
            ToastUtil.showToast(this, errMsg);
        }
    }

    /**
     * 支付
     */
    @Override
    public void onPayBtClick(int payType) {
        // Without a send response there is no amount or packet id to pay for.
        if (sendRedResponse == null) {
            return;
        }
        Logger.d("payluckyType-->" + payMethod);
        // Pays the amount and packet id from the send response with the chosen pay type.
        payUtil.pay(payType, sendRedResponse.getPayAmount(), 6, sendRedResponse.getRedSid(), "和聊红包");
    }

    @Override
    public void onPayPasswordRetry() {
        // Retrying runs sendLuckyMoney again, which requests a fresh send response and reopens the
        // pay dialog.
        sendBt.performClick();
    }

    @Override
    public void onPayWayTypeChanged(PayMethod payMethod) {
        // Keeps payMethod current so that onFailure picks the balance branch correctly.
        this.payMethod = payMethod;
    }

    @Override
    public void onPayPasswordInputed(String password) {
        // Balance payment uses payBizType, redSid and the amount from the stored send response,
        // together with the typed password.
        payWayDialogUtil.payByBalance(payBizType.getNumber(), redSid, "和聊红包", sendRedResponse.getPayAmount(), password);

    }

    @Override
    public void onPayCancel(int payType) {
    }

    @Override
    public void onPaySuccess(int payType) {
        // Success, an exception result and balance success all confirm the status with the server;
        // cancel and fail do nothing.
        confirmPayStatus(redSid);
    }

    @Override
    public void onPayFail(int payType) {
    }

    @Override
    public void onPayException(int payType) {
        confirmPayStatus(redSid);
    }

    @Override
    public void onPayBalanceSuccess() {
        confirmPayStatus(redSid);
    }

    // 确认支付状态
    private void confirmPayStatus(String orderID) {
        // An empty order id or a negative biz number shows a toast and skips the request.
        if (TextUtils.isEmpty(orderID) || payBizType.getNumber() < 0) {
            ToastUtil.showToast(this, R.string.get_pay_status_error);
            return;
        }
        if (TextUtils.isEmpty(extraText)) {
            extraText = "";
        }
        if (checkGrpcBeforeInvoke(payStatusRequestId)) {
            showMaterialLoadingDialog();
            // The reply arrives in onSuccess as ConfirmPayStatusResponse, or in the
            // payStatusRequestId branch of onFailure.
            grpcController.confirmPayStatus(payStatusRequestId, orderID, payBizType);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The help item is shown as an action in the bar every time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_help);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help:
                // The help page opens in WebViewActWithTitle, which receives its address through
                // the "url" extra.
                Intent intent = new Intent(this, WebViewActWithTitle.class);
                intent.putExtra("url", "http://docs.example/helpDocument/5");
                startHlActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One instance is attached to each of the three input fields, and the field id it stores picks
     * the action.
     */
    class editTextWatcher implements TextWatcher {
        private int inputViewId;

        public editTextWatcher(int inputId) {
            inputViewId = inputId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (inputViewId) {
                case R.id.lucky_num_et:
                case R.id.totalmoney_et:
                case R.id.totalmoney_normal_et:
                    // Validation runs first so the button and tip reflect the new text, then the
                    // total label is recomputed.
                    validateInput();
                    updateTotalText();
                    break;
            }
        }
    }
}
