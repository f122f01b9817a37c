/*
 * Shows the signed-in user's profile page: avatar, name, company, badges and counters for
 * connections, dynamics and collections. Each row opens another screen. The presenter's lazy
 * loadProfile fills the views through showProfile. While the receiver is registered, a
 * "refresh_archieve" broadcast can update the avatar or the whole profile. realNameStatus keeps
 * the last real-name state taken from status broadcasts, so the same state is not applied twice.
 */
package com.calrizo.taltatra.context.personal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.archives.ProfileCreditActivity
import com.calrizo.taltatra.context.auth.AuthActivity
import com.calrizo.taltatra.context.base.MvpBaseFragment
import com.calrizo.taltatra.context.collect.CollectionsActivity
import com.calrizo.taltatra.context.contacts.MyContactsFragmentActivity
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity
import com.calrizo.taltatra.context.more.MySettingActivity
import com.calrizo.taltatra.context.mypush.MyPushActivity
import com.calrizo.taltatra.context.personal.contract.PersonalFragmentContract
import com.calrizo.taltatra.context.personal.resume.EditResumeActivity
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity
import com.calrizo.taltatra.context.personal.wallet.MyWalletActivity
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.StatisticsUtil
import kotlinx.android.synthetic.main.fragment_personal.*

class PersonalFragment : MvpBaseFragment<PersonalFragmentContract.Presenter>(), PersonalFragmentContract.View {

    /**
     * 档案信息更新广播
     */
    private var refreshArchieveReceiver: RefreshArchieveReceiver? = null

    // -1 until a broadcast supplies a state. A "nameauthres" result only ever sets it to 1 or -1.
    private var realNameStatus = -1

    private var myPushBannerUrl: String? = null

    override fun initOnCreate() {
        layoutResId = R.layout.fragment_personal
    }

    // Runs on lazy load and returns true to report that loading started.
    override fun performLazyLoad(): Boolean {
        presenter.loadProfile()
        return true
    }

    override fun registerArchieveReceiver() {
        super.registerArchieveReceiver()
        refreshArchieveReceiver = RefreshArchieveReceiver()
        val refreshArchieveFilter = IntentFilter()
        refreshArchieveFilter.addAction("com.taltatra.refresh_archieve")
        // Android 13 (TIRAMISU) and later require an export flag for a runtime receiver.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action. Older versions have
        // no such parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity!!.registerReceiver(refreshArchieveReceiver, refreshArchieveFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity!!.registerReceiver(refreshArchieveReceiver, refreshArchieveFilter)
        }
    }

    // The null check and reset make a second unregister call do nothing, instead of calling
    // unregisterReceiver with a receiver that is no longer registered.
    override fun unregisterArchieveReceiver() {
        super.unregisterArchieveReceiver()
        if (refreshArchieveReceiver != null) {
            activity!!.unregisterReceiver(refreshArchieveReceiver)
            refreshArchieveReceiver = null
        }
    }

    override fun createPresenter(): PersonalFragmentContract.Presenter {
        return PersonalFragmentContract.Presenter(this)
    }

    /**
     * 刷新状态变化广播
     */
    inner class RefreshStatusReceiver : BroadcastReceiver() {
        /**
         * Must be assigned before the first broadcast arrives. Otherwise onReceive throws because
         * the lateinit property is uninitialized.
         */
        lateinit var fragment: PersonalFragment
        override fun onReceive(context: Context, intent: Intent) {
            fragment.apply {
                if ("com.taltatra.nameauthstatus" == intent.action) {
                    val viewCode =
                        intent.getIntExtra("realNameStatus", -2)
                    // -2 is the "extra missing" default, so a missing value never overwrites the
                    // state. For example, stored -1 and received 1 gives realNameStatus = 1 and
                    // one update; a second broadcast with 1 is ignored.
                    if (viewCode != -2 && viewCode != realNameStatus) {
                        realNameStatus = viewCode
                        updateRealNameStatus(realNameStatus)
                    }
                    val vipType = intent.getIntExtra("vipType", -1)
                    if (vipType != -1) {
                        updateVipType(vipType)
                    }
                } else if ("com.taltatra.nameauthres" == intent.action) {
                    val result =
                        intent.getIntExtra("realNameRes", -2)
                    if (result != -2) {
                        // Any result other than 1 (for example 0) sets the state back to -1, so a
                        // failed or rejected authentication looks the same as no status.
                        realNameStatus = if (result == 1) 1 else -1
                        updateRealNameStatus(realNameStatus)
                    }
                }
            }

        }
    }

    /**
     * 更新档案
     */
    inner class RefreshArchieveReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val userFace = intent.getStringExtra("userface")
            // Reloads the avatar only when a non-empty URL is sent. A broadcast without "userface"
            // keeps the current image.
            if (!TextUtils.isEmpty(userFace)) {
                loadUserFace(userFace)
            }
            // The "Profile" extra is optional. Any other Serializable type sent under that key is
            // ignored.
            val profile = intent.getSerializableExtra("Profile") as? Profile
            if (null != profile) {
                showProfile(profile)
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.color_white).init()
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun showProfile(userInfo: Profile) {
        val info = userInfo.userInfo
        loadUserFace(info.userface)
        tvUserName.text = info.name
        tvCompany.text = info.company
        // isJobAuth == 1 shows the re-auth icon; any other value shows the plain certification
        // icon.
        if (info.isJobAuth == 1) {
            ivJobCertification.setImageResource(R.drawable.ic_can_reauth)
        } else {
            ivJobCertification.setImageResource(R.drawable.ic_certification)
        }
        when (info.accountType) {
            1 -> {
                ivMemberIdentity.setImageResource(R.drawable.ic_member_normal)
            }
            2 -> {
                ivMemberIdentity.setImageResource(R.drawable.ic_member_plus)
            }
            3 -> {
                ivMemberIdentity.setImageResource(R.drawable.ic_member_pro)
            }
            else -> {
                // Account types outside 1..3 clear the badge, so an old badge does not stay
                // visible after the type changes.
                ivMemberIdentity.setImageResource(0)
            }
        }
        tvUserTitle.text = info.title
        // The counts are converted to strings because TextView.setText with an Int would treat the
        // number as a string resource id.
        tvRenMaiNum.text = info.connectionNum.toString()
        tvDynamicNum.text = info.messageBoardNum.toString()
        tvCollectionNum.text = info.collectionCount.toString()
    }

    private fun openHeCredit(view: View) {
        ProfileCreditActivity.start(activity, currentUser.sid)
    }

    private fun openMyPush(view: View) {
        startActivityWithTransition(Intent(activity, MyPushActivity::class.java).putExtra("myPushBannerUrl", myPushBannerUrl))
    }

    private fun openMyFile(view: View) {
        context?.let {
            val intent = Intent(it, MyFileActivity::class.java)
            val operationTypeBundle = Bundle()
            // Stored as a boxed Integer; MyFileActivity reads it with getIntExtra and gets 0,
            // which selects its share mode rather than the return-a-path mode.
            operationTypeBundle.putSerializable("operationType", 0)
            intent.putExtras(operationTypeBundle)
            startActivityWithTransition(intent)
        }
    }

    private fun openMySetting(view: View) {
        startActivityWithTransition(Intent(activity, MySettingActivity::class.java))
    }

    private fun openRenMai(view: View) {
        startActivityWithTransition(Intent(activity, MyContactsFragmentActivity::class.java))
    }

    // The placeholder shows while the image loads. The 5dp corner radius is converted to pixels
    // for the current screen density.
    private fun loadUserFace(userFace: String?) {
        GlideApp.with(this)
            .load(userFace)
            .placeholder(R.drawable.ic_default_user)
            .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
            .into(ivUserHead)
    }

    private fun updateVipType(vipType: Int) {}

    private fun updateRealNameStatus(realNameStatus: Any?) {}

    private fun refreshData() {
    }

    private fun openMemberUpgrade() {
        startActivityWithTransition(Intent(activity, MemberUpgradeActivity::class.java))
        // Records a custom statistics event whose name comes from a string resource, with value 0,
        // an empty label and no extra data.
        StatisticsUtil.sendCustomEvent(
            getString(R.string.use_member),
            0.toLong(),
            "",
            null
        )
    }

    private fun openDynamic(view: View) {
        startActivityWithTransition(
            Intent(activity, MyDynamicActivity::class.java)
                .putExtra("viewSid", TaltatraApplication.getInstance().userInfo.sid)
        )
    }

    private fun openCollections(view: View) {
        startActivityWithTransition(Intent(activity, CollectionsActivity::class.java))
    }

    private fun openMember(view: View) {
        openMemberUpgrade()
    }

    private fun openAuth(view: View) {
        AuthActivity.start(activity)
    }

    private fun openResumeEditor(view: View) {
        startActivityWithTransition(Intent(activity, EditResumeActivity::class.java))
    }

    private fun openJobCertification(view: View) {
        AuthActivity.start(activity)
    }

    private fun openResumePreview(view: View) {
        // Uses the app-wide user sid for lookup, but takes the name and avatar from currentUser.
        // The call is skipped if the fragment is no longer attached to an activity.
        activity?.let {
            PreviewResumeActivity.startWithSid(
                it,
                TaltatraApplication.getInstance().userInfo.sid,
                currentUser.name,
                currentUser.userface
            )
        }
    }

    private fun openWallet(view: View) {
        startActivityWithTransition(Intent(activity, MyWalletActivity::class.java))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    // Each handler takes the clicked View so it fits OnClickListener as a function reference.
    // openMember only wraps openMemberUpgrade, which takes no View. Both the auth row and the
    // job-certification icon open AuthActivity.
    override fun initListener() {
        super.initListener()
        rlPersonalHeadRoot.setOnClickListener(::openResumePreview)
        rlWallet.setOnClickListener(::openWallet)
        rlHeCredit.setOnClickListener(::openHeCredit)
        lyMyPush.setOnClickListener(::openMyPush)
        rlFile.setOnClickListener(::openMyFile)
        rlMySetting.setOnClickListener(::openMySetting)
        llRenMai.setOnClickListener(::openRenMai)
        llDynamic.setOnClickListener(::openDynamic)
        llCollection.setOnClickListener(::openCollections)
        rlMember.setOnClickListener(::openMember)
        rlAuth.setOnClickListener(::openAuth)
        rlResume.setOnClickListener(::openResumeEditor)
        ivJobCertification.setOnClickListener(::openJobCertification)
    }
}
