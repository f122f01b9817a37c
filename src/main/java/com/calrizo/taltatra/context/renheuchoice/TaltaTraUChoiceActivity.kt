/*
 * A WebView screen whose H5 page reaches native payment, sharing and coupon gifting through a
 * JavaScript bridge registered as "android". Payment runs in this order: the page calls
 * arouseAppPay with JSON, which is stored in payInfo. loadPayWays then fetches the allowed pay
 * types and opens the selection dialog. The user's choice arrives in onPayBtClick, which starts
 * PayUtil. Every terminal PayUtil callback (cancel, exception, fail, success) calls
 * notifyPayResult, which hands control back to the page. onCreate must run before the bridge is
 * used, because the dialog helper is built there.
 */
package com.calrizo.taltatra.context.renheuchoice

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface

import cn.taltatra.heliao.idl.money.pay.PayMethod

import com.google.gson.Gson
import com.calrizo.taltatra.bean.PayInfoBean
import com.calrizo.taltatra.bean.TaltaTraUChoicePayWayBean
import com.calrizo.taltatra.context.pay.PayUtil
import com.calrizo.taltatra.context.pay.PayWaySelectDialogUtil
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.netease.im.util.ShareWebview
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.GiveCouponMenu
import com.calrizo.taltatra.view.WebViewActWithTitle
import com.orhanobut.logger.Logger

import java.util.ArrayList

class TaltaTraUChoiceActivity: WebViewActWithTitle(), PayUtil.PayCallBack,
    PayWaySelectDialogUtil.SelectPayWayUtilCallBack {

    /**
     * Set only by the bridge's arouseAppPay, and each new call replaces it. loadPayWays and
     * onPayBtClick do nothing while it is null.
     */
    private var payInfo: PayInfoBean? = null

    private var payUtil: PayUtil? = null
    /**
     * Built in onCreate; every path that shows or dismisses the pay dialog relies on that having
     * happened first.
     */
    private lateinit var payWaySelectDialogUtil: PayWaySelectDialogUtil

    private var shareWebview: ShareWebview? = null

    /**
     * 通知H5支付结果
     */
    private fun notifyPayResult() {
        payWaySelectDialogUtil.dismissDialog()

        // The same page function is called for success, failure, cancel and exception, so the
        // outcome itself is not passed to the page.
        webView.loadUrl("javascript:linkToPayResult()")
    }

    /**
     * 加载支付方式列表
     */
    private fun loadPayWays() {
        RetrofitService.createService(ShowApi::class.java)
            .listPayType()
            .compose(RxHelper.applySchedulers())
            .doFinally {
            }
            .subscribe(object : ResponseObserver<TaltaTraUChoicePayWayBean>() {
                override fun onSuccess(r: TaltaTraUChoicePayWayBean) {
                    // Only state 1 counts as success; any other state shows a toast and opens no
                    // dialog.
                    if (r.state == 1) {
                        val payMethods = ArrayList<PayMethod>()
                        for (item in r.payTypeList.entries) {
                            // Each entry's value is parsed with toInt: 2 maps to WEIXIN, 3 maps to
                            // ALIPAY, and any other value is skipped by continue. For example,
                            // values "1", "2", "3" give [WEIXIN, ALIPAY].
                            val payMethod: PayMethod = when (item.value.toInt()) {
                                2 -> cn.taltatra.heliao.idl.money.pay.PayMethod.WEIXIN
                                3 -> cn.taltatra.heliao.idl.money.pay.PayMethod.ALIPAY
                                else -> continue
                            }
                            payMethods.add(payMethod)
                        }
                        // The dialog shows payInfo's body and fee with ALIPAY preselected; if
                        // payInfo is null, no dialog appears.
                        this@TaltaTraUChoiceActivity.payInfo?.let {
                            payWaySelectDialogUtil?.showPayWayDialog(it.body,
                                it.fee.toString(),
                                payMethods,
                                cn.taltatra.heliao.idl.money.pay.PayMethod.ALIPAY)
                        }

                    } else {
                        ToastUtil.showToast("获取支付方式失败")
                    }
                }
            })
    }

    /**
     * 展示提示支付语dialog
     */
    private fun showPayTipsDialog() {
        webView.loadUrl("javascript:openTipsDialog()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        payWaySelectDialogUtil = PayWaySelectDialogUtil(this, materialDialogsUtil, this)
        payUtil = PayUtil(this, this)
        shareWebview = ShareWebview(this, webView, "", "", "", "", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, payUtil?.pay in onPayBtClick becomes a no-op.
        payUtil = null
    }

    override fun onPayBalanceSuccess() {

    }

    override fun onPayBtClick(payType: Int) {
        payInfo?.let {
            payWaySelectDialogUtil?.dismissDialog()
            // The select dialog closes before the page opens its tips dialog. Payment then starts
            // with the fee as a string plus the order fields taken from payInfo.
            showPayTipsDialog()
            payUtil?.pay(payType,
                it.fee.toString(),
                it.bizType,
                it.bizSId,
                it.subject)
        }
    }

    override fun onPayCancel(payType: Int) {
        notifyPayResult()
    }

    override fun onPayException(payType: Int) {
        notifyPayResult()
    }

    override fun onPayFail(payType: Int) {
        notifyPayResult()
    }

    override fun onPayPasswordInputed(psw: String?) {

    }

    override fun onPayPasswordRetry() {

    }

    override fun onPaySuccess(payType: Int) {
        notifyPayResult()
    }

    override fun onPayWayTypeChanged(payWayType: PayMethod?) {

    }

    /**
     * android与js交互类
     */
    class JavaScriptInterface(private val activity: TaltaTraUChoiceActivity) {

        @JavascriptInterface
        fun shareApp(shareInfo: String) {
            // Methods marked @JavascriptInterface run on a WebView background thread, so UI work
            // is posted through runOnUiThread.
            activity.runOnUiThread { shareWebPageOnUiThread(activity, shareInfo) }
        }

        @JavascriptInterface
        fun couponGive(jsonStr: String) {
            activity.runOnUiThread { showCouponMenuOnUiThread(activity, jsonStr) }
        }

        @JavascriptInterface
        fun arouseAppPay(payinfo: String) {
            try {
                val gson = Gson()
                // This call runs on the bridge thread. If the JSON is malformed, fromJson throws
                // before the assignment, so the previous payInfo stays in place and the exception
                // is only printed.
                activity.payInfo = gson.fromJson(payinfo, PayInfoBean::class.java)
                activity.loadPayWays()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 在主线程中显示赠送优惠券面板
         */
        private fun showCouponMenuOnUiThread(activity: TaltaTraUChoiceActivity, jsonStr: String) {
            Logger.t("shareApp").d(Thread.currentThread().name)
            activity.giveCouponMenu.show(jsonStr)
        }

        /**
         * 在主线程中分享网页
         */
        private fun shareWebPageOnUiThread(activity: TaltaTraUChoiceActivity, shareInfo: String) {
            Logger.t("shareApp").d(Thread.currentThread().name)
            // The share content comes from the page on each call; the share helper itself was
            // created in onCreate.
            activity.shareWebview?.share("", "", "", shareInfo, false, false)
        }


    }

    /**
     * 设置js交互
     */
    @SuppressLint("AddJavascriptInterface")
    override fun setJSInterface() {
        // Page script calls these methods as window.android.*, and the bridge holds this activity
        // so each call reaches this screen's state.
        webView.addJavascriptInterface(JavaScriptInterface(this), "android")
    }

    /**
     * Created on the first coupon request, which always arrives on the UI thread through
     * showCouponMenuOnUiThread.
     */
    private val giveCouponMenu by lazy {
        GiveCouponMenu(this)
    }
}
