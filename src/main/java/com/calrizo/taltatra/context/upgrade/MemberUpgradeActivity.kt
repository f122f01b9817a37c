/*
 * Loads the member tiers over gRPC, shows them as a scaling banner and a fragment pager that
 * follow each other, and runs the upgrade for the chosen tier. The gRPC result arrives in
 * onSuccess, which stores it and builds one fragment and one banner item per tier. An upgrade
 * click goes to the presenter, whose AccountUpgrade reply either opens ChoosePayWayActivity with a
 * result callback or shows a deductible dialog. Confirming that dialog requests the pay status and
 * reuses the same dialog views to show the result. vipInfoResponse and accountType are shared
 * between the selection, payment and result steps.
 */
package com.calrizo.taltatra.context.upgrade

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.immersionbar.ImmersionBar
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.adapter.FragmentPagerAdapter
import com.calrizo.taltatra.bean.RenhebiPaybean
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity
import com.calrizo.taltatra.context.pay.PayResultActivity
import com.calrizo.taltatra.context.upgrade.adapter.MemberUpgradeBannerAdapter
import com.calrizo.taltatra.context.upgrade.contract.MemberUpgradeContract
import com.calrizo.taltatra.dto.AccountUpgrade
import com.calrizo.taltatra.http.TaskManager
import com.calrizo.taltatra.http.retrofit.modle.AccountUpgradePayModel
import com.calrizo.taltatra.netease.im.util.TaltatraIMUtil
import com.calrizo.taltatra.utils.MaterialDialogsUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_membership.*

class MemberUpgradeActivity : MvpBaseActivity<MemberUpgradeContract.Presenter>(),
        MemberUpgradeFragment.OnFragmentInteractionListener,
        MemberUpgradeContract.View {

    // Built again on each showUpgradeDialog call and shown a second time by pollPayStatus once the
    // payment succeeds.
    private var dialog: MaterialDialog? = null

    // These views belong to the layout inflated for the latest dialog, and pollPayStatus changes
    // them to turn that dialog into a result view.
    private var originalFeeView: TextView? = null
    private var renhebiDeductibleView: TextView? = null
    private var resultTextView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var resultLayout: LinearLayout? = null
    private var payLayout: LinearLayout? = null
    private var discountLayout: LinearLayout? = null

    // Set in onSuccess before bindVipInfo runs, so selectPosition and handlePayResult can read the
    // tier list and account type.
    private var vipInfoResponse: VipInfoResponse? = null
    // Taken once per activity instance and passed to both the pre-call check and the VIP info
    // request.
    private val upgradeTaskId = TaskManager.nextRequestId()

    // Starts at 0, so the banner listener ignores the first tier until another position is
    // reached.
    private var currentPosition: Int = 0
    // Holds one fragment per tier, appended in bindVipInfo.
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter :FragmentPagerAdapter? = null
    // The account type of the selected tier, sent to ChoosePayWayActivity. It stays 0 while no
    // tier data is loaded.
    private var accountType : Int = 0

    private val bannerAdapter by lazy { MemberUpgradeBannerAdapter() }

    override fun createPresenter(): MemberUpgradeContract.Presenter {
        return MemberUpgradeContract.Presenter(this, context)
    }

    override fun initData() {
        super.initData()
        loadVipInfo()
    }

    private fun loadVipInfo() {
        // The request is sent only if the check passes. Its reply comes back through onSuccess.
        if (checkGrpcBeforeInvoke(upgradeTaskId)) {
            grpcController.requestVipInfo(upgradeTaskId)
        }
    }

    private fun setupBanner() {
        rvMemberUpgrade.adapter = bannerAdapter
        // Items away from the centre shrink to as little as 90% of their size.
        rvMemberUpgrade.setItemTransformer(
                ScaleTransformer.Builder()
                        .setMinScale(0.9f)
                        .build()
        )
        rvMemberUpgrade.setSlideOnFlingThreshold(8000)
        rvMemberUpgrade.setItemTransitionTimeMillis(100)
        rvMemberUpgrade.layoutManager
    }

    override fun initImmersionBar(): Boolean {
        divide.visibility = View.GONE
        toolbar.setBackgroundColor(resources.getColor(R.color.feed_bg))
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init()
        return true
    }

    private fun initBanner() {
        setupBanner()
    }

    override fun initListener() {
        super.initListener()
        // Banner to pager: position -1 is ignored, and so is the current position. Because of
        // that, the scroll started by the pager listener below does not set the same page again.
        rvMemberUpgrade.addOnItemChangedListener(DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { viewHolder, position ->
            if (position != -1 && position != currentPosition) {
                currentPosition = position
                Log.d("onScrollStateChanged ", "scroll_state_idle:" + currentPosition)
                selectPosition(currentPosition)
            }
        })
        vpMember.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Pager to banner: the banner scrolls only if it is not already on that item. When the
            // change came from the banner, selectPosition has already moved the pager, so nothing
            // more happens.
            override fun onPageSelected(position: Int) {
                if (rvMemberUpgrade.currentItem != position) {
                    rvMemberUpgrade.smoothScrollToPosition(position)
                }
            }
        })
    }

    private fun bindVipInfo(r: VipInfoResponse) {
        // Tiers are bound only when there are exactly three. With any other count, the banner and
        // pager stay empty.
        if (r.vipInfoItemList.size == 3) {
            val list = ArrayList<Any>()
            for (i in r.vipInfoItemList) {
                fragments.add(MemberUpgradeFragment.newInstance(i, r.remainVipDay, r.accountType))
                // Each banner item is the tier's accountType value, not the whole tier object.
                list.add(i.accountType)
            }
            bannerAdapter.setNewData(list)
            // Called before the pager adapter is set, so accountType is already the first tier's
            // value. setCurrentItem(0) matches the pager's start page.
            selectPosition(0)
            pagerAdapter = FragmentPagerAdapter(supportFragmentManager, fragments)
            vpMember.adapter = pagerAdapter
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_membership, R.string.account_title)
        initBanner()
    }

    override fun showLoading() {
        showMaterialLoadingDialog()
    }

    override fun hideLoading() {
        hideMaterialLoadingDialog()
    }

    override fun onSuccess(taskId: Int, r: Any?) {
        super.onSuccess(taskId, r)
        // Only the type is checked and taskId is not compared, so any VipInfoResponse delivered
        // here rebinds the tiers.
        if (r != null && r is VipInfoResponse) {
            vipInfoResponse = r
            bindVipInfo(r)
        }
    }

    private fun handlePayResult(payType: Int, payState: Int) {
        // Only payState 1 acts. Any other state leaves the activity open.
        if (payState == 1) {
            if (ChoosePayWayActivity.payResult != null) {
                // The result details come from the shared ChoosePayWayActivity.payResult, not from
                // this activity.
                PayResultActivity.start(this@MemberUpgradeActivity, ChoosePayWayActivity.payResult.subject, ChoosePayWayActivity.payResult.amount, ChoosePayWayActivity.payResult.payTime, payType, vipInfoResponse!!.getAccountType())
                // Broadcasts the new vipType and updates the cached user info, so other screens
                // can pick up the new account type.
                val updateAccountTypeFilter = Intent("com.taltatra.nameauthstatus")
                updateAccountTypeFilter.putExtra("vipType", ChoosePayWayActivity.payResult.vipType)
                sendBroadcast(updateAccountTypeFilter)
                TaltatraApplication.getInstance().userInfo?.setAccountType(ChoosePayWayActivity.payResult.vipType)
            }
            // Finishes after a payState of 1 even when payResult is null.
            this@MemberUpgradeActivity.finish()
        }
    }

    override fun onUpgradeClick(i: Int) {
        // The fragment's int is passed to the presenter as a string. The reply arrives in
        // showAccountUpgrade.
        presenter.loadUpgrade(i.toString())
    }

    private fun selectPosition(position: Int) {
        // Falls back to 0 when the response or its list is missing.
        accountType = vipInfoResponse?.vipInfoItemList?.get(position)?.accountType ?: 0
        vpMember.setCurrentItem(position)
    }

    override fun showAccountUpgrade(r: AccountUpgrade) {
        // isGoPay sends the user to the external pay screen, whose callback leads to
        // handlePayResult. Otherwise the deductible dialog is shown.
        if (r.isGoPay) {
            ChoosePayWayActivity.start(
                    this@MemberUpgradeActivity,
                    r.bizType,
                    r.bizSId,
                    r.bizSubject,
                    r.bizSubject,
                    r.totalFee,
                    r.payFee,
                    r.couponFee,
                    r.originalFee,
                    { type, flag -> handlePayResult(type, flag) }, accountType, r.renhebiDeductible, r.useTaltatraBi)
        } else {
            showUpgradeDialog(r)
        }
    }

    // The layout is inflated again on every call and the view fields are pointed at the new views.
    // The dialog is not cancelable, so only its two buttons close it.
    private fun showUpgradeDialog(r: AccountUpgrade) {
        if (materialDialogsUtil == null) {
            materialDialogsUtil = MaterialDialogsUtil(this)
        }
        val layoutView = layoutInflater.inflate(R.layout.renhebi_pay, null)
        originalFeeView = layoutView.findViewById(R.id.useOriginalFee)
        renhebiDeductibleView = layoutView.findViewById(R.id.useRenhebiDeductible)
        payLayout = layoutView.findViewById(R.id.payContent)
        discountLayout = layoutView.findViewById(R.id.renhebiDeductibleContent)
        cancelView = layoutView.findViewById(R.id.noUpgrade)
        confirmView = layoutView.findViewById(R.id.upgrade)
        resultTextView = layoutView.findViewById(R.id.showResultText)
        resultLayout = layoutView.findViewById(R.id.showResult)
        dialog = materialDialogsUtil.getCustomViewBuilder(layoutView, 0, 0).cancelable(false).build()
        cancelView?.setOnClickListener { dialog?.dismiss() }
        confirmView?.setOnClickListener {
            dialog?.dismiss()
            TaltatraIMUtil.showProgressDialog(this@MemberUpgradeActivity, R.string.loading)
            // Cancel stays visible only before a result is shown. On the first confirm this
            // requests the pay status. Once onNext with state 1 hides Cancel and reshows the
            // dialog, a second confirm only dismisses the progress dialog and finishes.
            if (cancelView != null && cancelView?.visibility == View.VISIBLE) {
                pollPayStatus(r.bizSId, r.bizType)
            } else {
                TaltatraIMUtil.dismissDialog()
                this@MemberUpgradeActivity.finish()
            }
        }
        originalFeeView?.text = r.originalFee
        renhebiDeductibleView?.text = r.renhebiDeductible
        dialog?.show()
    }

    private fun pollPayStatus(bizSId: String, bizType: Int) {
        // A single status request that runs on the io scheduler, delivers on the main thread and
        // is bound to the activity lifecycle.
        AccountUpgradePayModel.requestUpgradePay(bizSId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(object : Observer<RenhebiPaybean> {
                    override fun onNext(renhebiPaybean: RenhebiPaybean) {
                        // State 1 hides the pay and discount sections and the Cancel button, shows
                        // the server's content text, relabels Confirm and reshows the dialog.
                        // Other states change nothing.
                        if (renhebiPaybean.state == 1) {
                            // 支付结果
                            if (payLayout != null) {
                                payLayout!!.visibility = View.GONE
                            }
                            if (discountLayout != null) {
                                discountLayout!!.visibility = View.GONE
                            }
                            if (cancelView != null) {
                                cancelView!!.visibility = View.GONE
                            }
                            if (resultLayout != null) {
                                resultLayout!!.visibility = View.VISIBLE
                            }
                            if (resultTextView != null) {
                                resultTextView!!.text = renhebiPaybean.content
                            }
                            if (confirmView != null) {
                                confirmView!!.text = "知道了"
                            }
                            if (dialog != null) {
                                dialog!!.show()
                            }
                        }
                    }

                    // Both completion and error close the progress dialog opened by the confirm
                    // click.
                    override fun onComplete() {
                        TaltatraIMUtil.dismissDialog()
                    }

                    override fun onError(e: Throwable) {
                        TaltatraIMUtil.dismissDialog()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

}
