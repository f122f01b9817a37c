/*
 * Shows the permissions of one account type in a four-column grid, with one cell highlighted and
 * its title and subtitle shown in full, and starts the upgrade purchase. initData reads the intent
 * extras and asks the presenter to build the list; grid taps move the highlight. The submit button
 * asks the presenter to load the upgrade, and the presenter answers through showAccountUpgrade.
 * That opens the pay screen, whose callback ends in handlePayResult.
 */
package com.calrizo.taltatra.context.upgrade

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import cn.taltatra.heliao.idl.vip.HeliaoVipInfo

import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity
import com.calrizo.taltatra.context.pay.PayResultActivity
import com.calrizo.taltatra.context.upgrade.adapter.MemberPermissionDetailAdapter
import com.calrizo.taltatra.context.upgrade.contract.MemberPermissionDetailsContract
import com.calrizo.taltatra.dto.AccountUpgrade

import kotlinx.android.synthetic.main.activity_member_permission_details.*

class MemberPermissionDetailsActivity:
        MvpBaseActivity<MemberPermissionDetailsContract.Presenter>(),
        MemberPermissionDetailsContract.View {

    // Defaults to 1 when the extra is absent. It is used both to build the permission list and, as
    // a string, to request the upgrade.
    private var accountType: Int = 1

    private var vipInfo: HeliaoVipInfo.VipInfoResponse? = null

    private val adapter: MemberPermissionDetailAdapter by lazy {
        MemberPermissionDetailAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_member_permission_details, R.string.permission_details)
    }

    override fun createPresenter():
            MemberPermissionDetailsContract.Presenter = MemberPermissionDetailsContract.Presenter(this,
            context)

    override fun showLoading() {
        showMaterialLoadingDialog()
    }

    override fun hideLoading() {
        hideMaterialLoadingDialog()
    }

    override fun findView() {
        super.findView()
        rvMemberPermissionDetail.setAdapter(adapter)
        rvMemberPermissionDetail.setLayoutManager(GridLayoutManager(this, 4))
    }

    override fun initData() {
        super.initData()
        accountType = intent.getIntExtra("accountType", 1)
        val position = intent.getIntExtra("position", 0)
        // handlePayResult reads this object's accountType, so a successful payment expects this
        // extra to be present.
        vipInfo = intent.getSerializableExtra("vipInfo") as HeliaoVipInfo.VipInfoResponse?
        val btnText = intent.getStringExtra("btnText")
        btnMemberSubmit.text = btnText

        val permissionList = presenter.buildPermissions(accountType)
        // position indexes the built list directly and must be within its size. For example,
        // position 2 shows the third permission's text and highlights that cell.
        tvPermissionContent.text = permissionList[position].subTitle
        tvPermissionTitle.text = permissionList[position].title
        adapter.setNewData(permissionList)
        adapter.setSelectedPosition(position)
    }

    override fun initListener() {
        super.initListener()
        // A tap moves the highlight and rewrites both text views from the tapped item in the list
        // set in initData.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            adapter.setSelectedPosition(position)
            val item = adapter.data[position]
            tvPermissionTitle.text = item.title
            tvPermissionContent.text = item.subTitle
        }
        btnMemberSubmit.setOnClickListener {
            presenter.loadUpgrade(accountType.toString())
        }
    }

    override fun showAccountUpgrade(r: AccountUpgrade) {
        // Nothing happens when isGoPay is false. The callback's second argument is treated as a
        // success flag by handlePayResult.
        if (r.isGoPay) {
            //发起购买
            ChoosePayWayActivity.start(this, r.bizType, r.bizSId, r.bizSubject, r.bizSubject,
                    r.totalFee, r.payFee, r.couponFee, r.originalFee,
                    { payBizType, orderId ->
                        handlePayResult(payBizType, orderId)
                    },
                    accountType, r.renhebiDeductible, r.useTaltatraBi)
        }
    }

    /**
     *处理支付回调
     */
    private fun handlePayResult(type: Int, flag: Int) {
        // Only flag 1 proceeds; any other value leaves this screen open and shows no result.
        if (flag == 1) {
            // The result is read from ChoosePayWayActivity's shared payResult. If it is null, the
            // screen still finishes without showing a result.
            val bean = ChoosePayWayActivity.payResult
            if (bean != null) {
                val subject = bean.subject
                val amount = bean.amount
                val payTime = bean.payTime
                PayResultActivity.start(this@MemberPermissionDetailsActivity,
                        subject,
                        amount,
                        payTime,
                        type,
                        vipInfo!!.accountType)
                // Broadcasts the paid vipType under this action, and the cached user info, when
                // present, is set to the same value.
                val intent = Intent("com.taltatra.nameauthstatus")
                intent.putExtra("vipType", ChoosePayWayActivity.payResult.vipType)
                sendBroadcast(intent)
                val userInfo = TaltatraApplication.getInstance().getUserInfo()
                if (userInfo != null) {
                    userInfo.accountType = ChoosePayWayActivity.payResult.vipType
                }
            }
            finish()
        }
    }
}
