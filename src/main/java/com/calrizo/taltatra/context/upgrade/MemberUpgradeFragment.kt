/*
 * Shows one membership tier. The submit button's text comes from comparing the viewer's account
 * type with the tier's. A three-column grid shows permission cards, each built from a per-tier
 * icon array and the tier's title items, and a list shows recent upgraders. newInstance puts the
 * arguments into a Bundle and onCreate reads them back; initData binds the content and
 * initListener wires the adapters and clicks. Upgrade clicks go to the host, which onAttach
 * requires to implement OnFragmentInteractionListener; other clicks open the permission details or
 * resume screens.
 */
package com.calrizo.taltatra.context.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.taltatra.heliao.idl.vip.HeliaoVipInfo
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity
import com.calrizo.taltatra.context.template.BaseFragment
import com.calrizo.taltatra.context.upgrade.adapter.MemberPermissionGridAdapter
import com.calrizo.taltatra.context.upgrade.adapter.MemberRecentUpgradeAdapter
import kotlinx.android.synthetic.main.fragment_member_upgrade.*
import java.text.MessageFormat

class MemberUpgradeFragment : BaseFragment() {
    /**
     * Stays null when the fragment has no arguments; then updateSubmitButton and bindContent do
     * nothing, and the clicks fall back to account type 0 or 1.
     */
    private var vipInfoItem: HeliaoVipInfo.VipInfoItem? = null
    private var remainVipDay = 0
    /**
     * Compared with the tier's accountType to choose the button state; 0 when absent, so every
     * tier above 0 shows its price.
     */
    private var myAccountType = 0
    private var listener: OnFragmentInteractionListener? = null
    private val permissionAdapter: MemberPermissionGridAdapter by lazy {
        MemberPermissionGridAdapter()
    }
    private val memberRecentUpgradeAdapter: MemberRecentUpgradeAdapter by lazy {
        MemberRecentUpgradeAdapter()
    }

    override fun initOnCreate() {
        layoutResId = R.layout.fragment_member_upgrade
    }

    // Same level: show remaining days; higher level: show price; lower level: hide the button
    private fun updateSubmitButton() {
        vipInfoItem?.let {
            if (myAccountType == it.accountType) {
                btnMemberSubmit.text =
                    MessageFormat.format(getString(R.string.member_other_line1), remainVipDay)
            } else if (myAccountType < it.accountType) {
                btnMemberSubmit.text = MessageFormat.format(
                    getString(R.string.member_other_line1_2),
                    it.price
                )
            } else {
                // Nothing here makes the button visible again, and the details screens are still
                // passed its current text.
                btnMemberSubmit.visibility = View.GONE
            }
        }
    }

    private fun bindContent() {
        updateSubmitButton()
        vipInfoItem?.let {
            // Type 1 and any type other than 2 or 3 use the type-1 icons; for unmatched types the
            // recent-upgrade label keeps its layout text.
            var idRes = R.array.member_type1_permission_icon_list
            val accountType = it.accountType
            when (accountType) {
                1 -> {
                    tvMemberRecentUpgrade.setText(R.string.member_recent_upgrade_active)
                }
                2 -> {
                    idRes = R.array.member_type2_permission_icon_list
                    tvMemberRecentUpgrade.setText(R.string.member_recent_upgrade_vip)
                }
                3 -> {
                    idRes = R.array.member_type3_permission_icon_list
                    tvMemberRecentUpgrade.setText(R.string.member_recent_upgrade_vvip)
                }
            }
            val typedArray = resources.obtainTypedArray(idRes)
            val permissionList = ArrayList<CardPermission>()
            // Each title item takes the icon at the same index in the typed array, or 0 if that
            // entry has no resource id.
            it.titleItemList.forEachIndexed { index, titleItem ->
                permissionList.add(
                    CardPermission(
                        typedArray.getResourceId(index, 0),
                        titleItem.title,
                        titleItem.subTitle
                    )
                )
            }
            // The typed array is released here, after the last getResourceId call, and must not be
            // read again.
            typedArray.recycle()
            permissionAdapter.setNewData(permissionList)
            // The list is keyed by the tier's account type, not by the viewer's myAccountType.
            memberRecentUpgradeAdapter.setDataWithAccountType(vipInfoItem!!.vipMemberList, accountType)
        }
    }

    override fun initData() {
        super.initData()
        bindContent()
    }

    override fun initListener() {
        super.initListener()
        rvMemberPermission.layoutManager = GridLayoutManager(context, 3)
        rvMemberPermission.adapter = permissionAdapter
        rvMember.layoutManager = LinearLayoutManager(context)
        rvMember.adapter = memberRecentUpgradeAdapter
        btnMemberSubmit.setOnClickListener {
            // Sends 0 to the host when no tier is set.
            listener?.onUpgradeClick(vipInfoItem?.accountType?:0)
        }
        tvMorePermission.setOnClickListener {
            val toMemberPermissionActivity =
                Intent(context, MemberPermissionDetailsActivity::class.java)
            startActivityWithTransition(toMemberPermissionActivity.putExtras(
                Bundle().apply {
                    // putInt returns Unit, so let yields a non-null value and the fallback branch
                    // writes 1 only when vipInfoItem is null.
                    vipInfoItem?.let {
                        this.putInt("accountType", it.accountType)

                    } ?: apply {
                        this.putInt("accountType", 1)
                    }
                    // The button's current label goes along as btnText: remaining days, price, or
                    // the layout text when unchanged or hidden.
                    this.putString("btnText", btnMemberSubmit.text.toString())
                }
            ))
        }
        permissionAdapter.setOnItemClickListener { adapter, view, position ->
            val toMemberPermissionActivity =
                Intent(context, MemberPermissionDetailsActivity::class.java)
            startActivityWithTransition(toMemberPermissionActivity.putExtras(
                Bundle().apply {
                    vipInfoItem?.let {
                        this.putInt("accountType", it.accountType)

                    } ?: apply {
                        this.putInt("accountType", 1)
                    }
                    // The tapped card's index in the permission grid, matching its index in
                    // titleItemList.
                    this.putInt("position", position)
                    this.putString("btnText", btnMemberSubmit.text.toString())
                }
            ))
        }
        memberRecentUpgradeAdapter.setOnItemClickListener { adapter, view, position ->
            activity?.let {
                // The position indexes the adapter's current data, the list given in bindContent.
                val member = memberRecentUpgradeAdapter.data[position]
                PreviewResumeActivity.startWithSid(
                    it,
                    member.sid,
                    member.name,
                    member.userface
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws, so listener is set
        // whenever the fragment is attached.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist they must carry the item, since a missing value fails the cast
            // to a non-null type.
            vipInfoItem =
                it.getSerializable("arg_vip_info_item") as HeliaoVipInfo.VipInfoItem
            remainVipDay = it.getInt("arg_remain_vip_day", 0)
            // Keys must match the ones written in newInstance exactly, including this upper-case
            // one.
            myAccountType = it.getInt("ARG_MY_ACCOUNT_TYPE", 0)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so later button clicks reach no host.
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onUpgradeClick(
            type: Int,
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            vipInfoItem: HeliaoVipInfo.VipInfoItem,
            remainVipDay: Int,
            myAccountType: Int,
        ): MemberUpgradeFragment {
            // Writes the same three keys that onCreate reads.
            return MemberUpgradeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_vip_info_item", vipInfoItem)
                    putInt("arg_remain_vip_day", remainVipDay)
                    putInt("ARG_MY_ACCOUNT_TYPE", myAccountType)
                }
            }
        }
    }
}
