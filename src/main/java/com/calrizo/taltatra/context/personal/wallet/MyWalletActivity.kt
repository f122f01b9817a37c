/*
 * Shows the member's wallet: two balance figures fetched over gRPC, plus links to the transaction
 * history, withdrawal and recharge screens. The balance is requested on every onResume and again
 * whenever a FinishActivityEvent arrives, so returning from a child screen refreshes the figures.
 * initData shows a loading dialog, and either onSuccess or onFailure hides it. The EventBus
 * subscription is opened in initListener and closed in onDestroy, so those two must stay paired.
 */
package com.calrizo.taltatra.context.personal.wallet

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.taltatra.heliao.idl.money.trade.HeliaoTrade.MemberBalanceResponse

import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.luckymoney.CashActivity
import com.calrizo.taltatra.context.luckymoney.MyWalletDetailActivity
import com.calrizo.taltatra.context.template.BaseActivity
import com.calrizo.taltatra.eventbusbean.FinishActivityEvent
import com.calrizo.taltatra.http.TaskManager

import kotlinx.android.synthetic.main.activity_my_wallet.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyWalletActivity : BaseActivity<MemberBalanceResponse>() {

    /**
     * Filled from the latest balance response and stays empty until one has arrived.
     */
    private var questionUrl = ""

    private fun requestBalance() {
        val requestId = TaskManager.nextRequestId()
        // The gRPC call is made only when checkGrpcBeforeInvoke accepts the new request id;
        // otherwise nothing is sent.
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getMemberBalance(requestId)
        }
    }

    /**
     * 查看账户流水
     */
    private fun openBalanceDetail(view: View) {
        startHlActivity(Intent(this, MyWalletDetailActivity::class.java))
    }

    /**
     * 进入提现页面
     */
    private fun openCashWithdraw(view: View) {
        startHlActivity(Intent(this, CashActivity::class.java))
    }

    /**
     * 进入充值页面
     */
    private fun openRechargePage(view: View) {
        startHlActivity(Intent(this, WalletRechargeActivity::class.java))
    }

    override fun onSuccess(taskId: Int, result: MemberBalanceResponse) {
        super.onSuccess(taskId, result)
        hideMaterialLoadingDialog()
        // An empty coin balance leaves the text the view already shows, while the cash balance
        // below is always written, even when empty.
        if (!TextUtils.isEmpty(result.taltatraBalance)) {
            tvMyWalletCoinNum.text = result.taltatraBalance
        }
        tvMyWalletBalanceNum.text = result.balance

        questionUrl = result.questionUrl
    }

    override fun initData() {
        super.initData()
        showMaterialLoadingDialog()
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
        // Registered here and unregistered in onDestroy; EventBus throws on a second registration
        // of the same subscriber, so this must run once per instance.
        EventBus.getDefault().register(this)

        tvMyWalletBalanceDetail.setOnClickListener { openBalanceDetail(it) }
        btnCashWithdraw.setOnClickListener { openCashWithdraw(it) }
        rlWalletRneHeCoin.setOnClickListener { openRechargePage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_my_wallet)
        setTextValue("")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any FinishActivityEvent triggers a fresh balance request, whatever its content, and it is
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishActivityEvent) {
        requestBalance()
    }

    override fun onFailure(type: Int, msg: String) {
        super.onFailure(type, msg)
        hideMaterialLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first start, so the balance is
        // fetched here rather than in initData.
        requestBalance()
    }
}
