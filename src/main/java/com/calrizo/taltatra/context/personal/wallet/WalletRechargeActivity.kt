/*
 * Lets the member pick a coin recharge package from a three-column grid and pay for it by Alipay
 * or WeChat. initData shows a loading dialog and sends two gRPC requests, one for the member
 * balance and one for the charge packages, and onSuccess tells the replies apart by type. The pay
 * button stays disabled until the package list arrives, because that reply also fills
 * chargeInfoResponse, which onPayBtClick reads. Tapping pay stores the selected package and opens
 * the pay-way dialog. Its onPayBtClick callback hands the fee and business ids to PayUtil, and
 * PayUtil's success or exception callbacks close the dialog and reload the balance.
 */
package com.calrizo.taltatra.context.personal.wallet

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import cn.taltatra.heliao.idl.money.pay.PayMethod
import cn.taltatra.heliao.idl.money.trade.HeliaoTrade.MemberBalanceResponse
import cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfo
import cn.taltatra.heliao.idl.money.trade.TaltatraBi.ChargeInfoResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.luckymoney.TaltaTraMoneyDetailActivity
import com.calrizo.taltatra.context.pay.PayUtil
import com.calrizo.taltatra.context.pay.PayWaySelectDialogUtil
import com.calrizo.taltatra.context.personal.adapter.WalletRechargeListAdapter
import com.calrizo.taltatra.context.template.BaseActivity
import com.calrizo.taltatra.http.TaskManager
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.view.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_wallet_coin_recharge.*

class WalletRechargeActivity : BaseActivity<Any>(), PayUtil.PayCallBack, PayWaySelectDialogUtil.SelectPayWayUtilCallBack {

    private val adapter by lazy {
        WalletRechargeListAdapter()
    }

    private lateinit var payWaySelectDialogUtil: PayWaySelectDialogUtil

    private var payUtil: PayUtil? = null

    // Set only when a ChargeInfoResponse arrives, and reading it earlier throws. The pay button
    // stays disabled until that moment, which keeps onPayBtClick from reading it too early.
    private lateinit var chargeInfoResponse: ChargeInfoResponse
    // Holds the package chosen at the last pay tap, so onPayBtClick charges the same package that
    // the dialog title named.
    private lateinit var chargeInfo: ChargeInfo

    private fun requestMemberBalance() {
        val requestId = TaskManager.nextRequestId()
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getMemberBalance(requestId)
        }
    }

    /**
     * 请求充值信息
     */
    private fun requestChargeInfo() {
        val requestId = TaskManager.nextRequestId()
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getChargeInfo(requestId)
        }
    }

    /**
     * 点击充值选项项
     */
    private fun onRechargeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Only records the selection in the adapter; no payment starts until the pay button is
        // tapped.
        this.adapter.setSelectedPosition(i)
    }

    /**
     * 查看充值详情
     */
    private fun openBalanceDetail(view: View) {
        startHlActivity(Intent(context, TaltaTraMoneyDetailActivity::class.java))
    }

    /**
     * 确定立即充值
     */
    private fun submitRecharge(view: View) {
        val payWays = mutableListOf<PayMethod>()
        payWays.add(PayMethod.ALIPAY)
        payWays.add(PayMethod.WEIXIN)

        // With no package selected, the method returns before setting the field or opening a
        // dialog.
        val chargeInfo = this.adapter.getSelectedItem() ?: return
        this.chargeInfo = chargeInfo
        // For a package with number 60 and fee 6, the title reads 充值60人和币(6元); onPayBtClick builds
        // the same text as the order description.
        val title = "充值${chargeInfo.number}人和币(${chargeInfo.fee}元)"
        // The fee is passed as a string, and Alipay is preselected among the two offered methods.
        payWaySelectDialogUtil.showPayWayDialog(title, "${chargeInfo.fee}", payWays, PayMethod.ALIPAY)
    }

    override fun findView() {
        super.findView()
        // Stays disabled until the charge-package reply arrives in onSuccess.
        btnPay.isEnabled = false
        rvWalletCoinRecharge.adapter = adapter
        rvWalletCoinRecharge.layoutManager = GridLayoutManager(context, 3)
        // The 10 and 12 dp gaps are converted to pixels for the current screen density before
        // being handed to the decoration.
        rvWalletCoinRecharge.addItemDecoration(SpaceItemDecoration(
                DensityUtil.dip2px(context, 10f),
                DensityUtil.dip2px(context, 12f), false)
        )
    }

    override fun initData() {
        super.initData()
        showMaterialLoadingDialog()
        // Both requests share one loading dialog, so the first reply or failure hides it even
        // while the other request is still pending.
        requestMemberBalance()
        requestChargeInfo()
    }

    override fun initImmersionBar(): Boolean {
        divide.visibility = View.GONE
        ImmersionBar.with(this)
                .titleBar(R.id.tool_bar)
                .statusBarColor(R.color.c_333333)
                .fitsSystemWindows(false)
                .addViewSupportTransformColor(tool_bar, R.color.c_333333)
                .statusBarDarkFont(true)
                .init()
        return true
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { adapter, view, i ->
            onRechargeItemClick(adapter, view, i)
        }
        rlWalletBalanceDetail.setOnClickListener {
            openBalanceDetail(it)
        }
        btnPay.setOnClickListener {
            submitRecharge(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_wallet_coin_recharge, R.string.wallet_coin_charge)
        payWaySelectDialogUtil = PayWaySelectDialogUtil(this, materialDialogsUtil, this)
        payUtil = PayUtil(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        payUtil = null
    }

    override fun onFailure(type: Int, msg: String) {
        super.onFailure(type, msg)
        hideMaterialLoadingDialog()
    }

    override fun onPayBalanceSuccess() {
    }

    override fun onPayBtClick(payType: Int) {
        // Uses the package stored by submitRecharge and the business type and id from the
        // charge-info reply; the safe call skips payment once onDestroy has cleared payUtil.
        payUtil?.pay(payType, chargeInfo.fee, chargeInfoResponse.bizType,
                chargeInfoResponse.bizSId, "充值${chargeInfo.number}人和币(${chargeInfo.fee}元)")
    }

    override fun onPayCancel(payType: Int) {
        payWaySelectDialogUtil.dismissDialog()
    }

    override fun onPayException(payType: Int) {
        payWaySelectDialogUtil.dismissDialog()
        // Like success, an exception reloads the balance, while failure and cancel only close the
        // dialog.
        requestMemberBalance()
    }

    override fun onPayFail(payType: Int) {
        payWaySelectDialogUtil.dismissDialog()
    }

    override fun onPayPasswordInputed(psw: String?) {
    }

    override fun onPayPasswordRetry() {
    }

    override fun onPaySuccess(payType: Int) {
        payWaySelectDialogUtil.dismissDialog()
        requestMemberBalance()
    }

    override fun onPayWayTypeChanged(payWayType: PayMethod?) {
    }

    // The result is typed as Any because this screen receives two reply types; a null result only
    // hides the loading dialog.
    override fun onSuccess(taskId: Int, result: Any?) {
        super.onSuccess(taskId, result)
        hideMaterialLoadingDialog()
        result?.let {
            when (it) {
                is ChargeInfoResponse -> {
                    btnPay.isEnabled = true
                    chargeInfoResponse = it
                    adapter.setNewData(it.chargeInfoList)
                }
                is MemberBalanceResponse -> {
                    // Only the coin balance is shown here; the other fields of the same reply are
                    // not used.
                    tvTaltaTraBiBalance.text = it.taltatraBalance
                }
            }
        }
    }
}
