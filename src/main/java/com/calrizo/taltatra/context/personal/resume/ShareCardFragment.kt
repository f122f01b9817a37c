/*
 * Shows the user's business card and lets them share it as an image. The card is first filled from
 * the Profile passed in the fragment's arguments, then overwritten by the server's QR code
 * response, which also sets the member badge and background by account type. initShareView builds
 * a horizontal menu of share targets, each carrying a type code that the click listener switches
 * on. Every share path renders rlResumeCard into a fixed-size bitmap with captureView. The bitmap
 * is then either passed to ShareUtil or saved under FileUtils.SAVE_DIR, with the saved path handed
 * to another activity.
 */
package com.calrizo.taltatra.context.personal.resume

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.ProfileQrcodeBean
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity
import com.calrizo.taltatra.context.template.BaseFragment
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.calrizo.taltatra.http.retrofit.api.ShowApi
import com.calrizo.taltatra.share.ShareDynamicMenuItem
import com.calrizo.taltatra.share.ShareDynamicMenuItemAdapter
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.FileUtil
import com.calrizo.taltatra.utils.FileUtils
import com.calrizo.taltatra.utils.ShareUtil
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.SpacesItemDecoration
import com.trello.rxlifecycle2.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_share_card.*

class ShareCardFragment : BaseFragment() {
    // Set only from the "profile" argument in findView; stays null when newInstance was given
    // null, and bindProfile then leaves the views as laid out.
    private var profile: Profile? = null
    private var menuAdapter: ShareDynamicMenuItemAdapter? = null
    // Created at the end of onViewCreated, after the listener is attached; that works because the
    // click handlers read it only when clicked, and the ?.let skips sharing if it is still null.
    private var shareUtil: ShareUtil? = null

    private val showApi: ShowApi by lazy {
        RetrofitService.createService(ShowApi::class.java)
    }

    override fun initOnCreate() {
        layoutResId = R.layout.fragment_share_card
    }

    override fun findView(rootView: View?) {
        super.findView(rootView)
        // The as? cast leaves profile null, instead of throwing, when the argument is missing or
        // not a Profile.
        arguments?.let {
            (it.getSerializable("profile") as? Profile)?.let {
                profile = it
            }
        }
    }

    override fun initData() {
        super.initData()
        // Asks the server for the signed-in user's card data; bindUntilEvent drops the result if
        // the fragment is destroyed first.
        val cachedV2 = RetrofitService.createService(PersonalApi::class.java)
        cachedV2.getProfileQrcode(TaltatraApplication.getInstance().userInfo.sid)
                .compose(RxHelper.applySchedulers())
                .compose(bindUntilEvent<ProfileQrcodeBean>(FragmentEvent.DESTROY))
                .subscribe(object : ResponseObserver<ProfileQrcodeBean>() {
                    override fun onSuccess(profileQrcodeBean: ProfileQrcodeBean) {
                        // The views are gone once the fragment's view is destroyed.
                        if (view == null) return
                        // Only state 1 updates the card; any other state leaves the values
                        // bindProfile wrote. On success these fields replace the ones from the
                        // argument profile.
                        if (1 == profileQrcodeBean.state) {
                            tvResumeCardName.text = profileQrcodeBean.name
                            tvResumeCardCompany.text = profileQrcodeBean.company
                            tvResumeCardTitle.text = profileQrcodeBean.title
                            tvResumeCardMobile.text = profileQrcodeBean.mobile
                            if (TextUtils.isEmpty(profileQrcodeBean.mobile)) {
                                // INVISIBLE rather than GONE keeps the mobile line's space, so the
                                // card's layout does not shift when there is no number.
                                tvResumeCardMobile.visibility = View.INVISIBLE
                            } else {
                                tvResumeCardMobile.visibility = View.VISIBLE
                            }
                            applyAccountType(profileQrcodeBean.accountType)
                            // context is null once the fragment is detached, and the QR image load
                            // is then skipped.
                            context?.let { context ->
                                GlideApp.with(context).load(profileQrcodeBean.qrcode).into(ivResumeCardBarcode)
                            }
                        }
                    }
                })
    }

    override fun initListener() {
        menuAdapter?.run {
            // position indexes the adapter's list in the order built by initShareView, but the
            // action follows each item's type code, so reordering the menu keeps every button's
            // action; e.g. position 0 is the item with type 4, which saves the image.
            setOnItemClickListener { _, _, position ->//分享
                val picName = "Acme名片" + ".jpg"
                    when (menuAdapter!!.data[position].type) {
                        0 -> {// 微信
                            // Shares only if the package com.tencent.mm is installed, otherwise
                            // shows an error toast; type 0 passes false and type 1 passes true as
                            // the first argument of shareBitmapToWechat.
                            if (FileUtil.isAppInstalled(context, "com.tencent.mm")) {
                                shareUtil?.let {
                                    it.shareBitmapToWechat(false,captureView(rlResumeCard))
                                }
                            } else {
                                ToastUtil.showErrorToast("您还未安装微信")
                            }
                        }
                        1 -> {// 朋友圈
                            if (FileUtil.isAppInstalled(context, "com.tencent.mm")) {
                                shareUtil?.let {
                                    it.shareBitmapToWechat(true,captureView(rlResumeCard))
                                }
                            } else {
                                ToastUtil.showErrorToast("您还未安装微信")
                            }
                        }
                        2 -> {// 分享到人脉圈
                            // The board activity opens only if the save succeeds; a failed save
                            // gives no message here, unlike shareToContacts.
                            if (FileUtils.saveBitmap(context, captureView(rlResumeCard), picName, FileUtils.SAVE_DIR)) {
                                startActivityWithTransition(Intent(context, AddMessageBoardActivity::class.java).putExtra("sharePic", arrayListOf(FileUtils.SAVE_DIR + picName)))
                            }
                        }
                        3 -> {// 好友
                            shareToContacts(picName)
                        }
                        4 -> {// 保存图片到手机
                            // The success toast depends on saveBitmap returning true; a failed
                            // save is silent.
                            if (FileUtils.saveBitmap(context, captureView(rlResumeCard), picName, FileUtils.SAVE_DIR)) {
                                ToastUtil.showSuccessToast(context, "图片成功保存到系统相册")
                            }
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The order matters: the binding needs the created views, and initShareView must create
    // menuAdapter before initListener, which does nothing while the adapter is null.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfile()
        initShareView()
        initListener()
        shareUtil = ShareUtil(context)
    }

    // The view is drawn at its own layout positions onto a fixed 343×200 dp canvas. Content beyond
    // that size is clipped, and any area the view does not paint stays transparent, since a new
    // ARGB_8888 bitmap starts with all pixels at zero.
    private fun captureView(view: View): Bitmap {
        // 指定模板大小,不然会按照view的默认宽高来绘制
        val bitmap = Bitmap.createBitmap(DensityUtil.dip2px(context, 343f), DensityUtil.dip2px(context, 200f), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun bindProfile() {
        profile?.let {
            tvResumeCardName.text = it.userInfo.name
            tvResumeCardCompany.text = it.userInfo.company
            tvResumeCardTitle.text = it.userInfo.title
            tvResumeCardMobile.text = it.userInfo.contactInfo.mobile
            if (TextUtils.isEmpty(it.userInfo.contactInfo.mobile)) {
                tvResumeCardMobile.visibility = View.INVISIBLE
            } else {
                tvResumeCardMobile.visibility = View.VISIBLE
            }
        }
    }

    // List order sets display order; the third argument is the type code matched in initListener's
    // when.
    private fun initShareView() {
        val dynamicMenuList = arrayListOf(
                ShareDynamicMenuItem("保存", R.drawable.save_share, 4),
                ShareDynamicMenuItem("微信", R.drawable.weixin_share, 0),
                ShareDynamicMenuItem("朋友圈", R.drawable.pyq_share, 1),
                ShareDynamicMenuItem("AcmeChat朋友", R.drawable.friend_share, 3),
                ShareDynamicMenuItem("动态", R.drawable.dt, 2)
        )
        menuAdapter = ShareDynamicMenuItemAdapter()
        rvShareDynamicItem.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The first item gets 20 dp on the left and the rest 15 dp; every item gets 15 dp on the
        // right, so neighbouring items sit 30 dp apart.
        rvShareDynamicItem.addItemDecoration(SpacesItemDecoration { outRect, view, parent, _ ->
            val left = DensityUtil.dip2px(context, 15f)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtil.dip2px(context, 20f)
            } else {
                outRect.left = left
            }
            outRect.right = left
        })
        rvShareDynamicItem.adapter = menuAdapter
        menuAdapter!!.setNewData(dynamicMenuList)
    }

    // Type 0 shows the plain card. Types 1, 2 and 3 show the member badge with their own text and
    // backgrounds. Any other nonzero value shows the badge and icon but keeps the badge text and
    // backgrounds already set.
    private fun applyAccountType(accountType: Int) {
        when (accountType) {
            0 -> {
                tvResumeCardMember.visibility = View.GONE
                ivResumeCardMsgNormal.visibility = View.VISIBLE
                rlResumeCard.setBackgroundResource(R.drawable.bg_shape_share_resume_normal)
            }
            else -> {
                tvResumeCardMember.visibility = View.VISIBLE
                val drawable = resources.getDrawable(R.drawable.ic_member_shape_whiteedge)
                // setCompoundDrawables draws with the bounds already on the drawable, so without
                // these bounds the 20 dp icon would not appear.
                drawable.setBounds(0, 0, DensityUtil.dip2px(context, 20f), DensityUtil.dip2px(context, 20f))
                tvResumeCardMember.setCompoundDrawables(drawable, null, null, null)
                ivResumeCardMsgNormal.visibility = View.GONE
                when (accountType) {
                    1 -> {
                        tvResumeCardMember.text = "VIP会员"
                        tvResumeCardMember.setBackgroundResource(R.drawable.shape_member_resume)
                        rlResumeCard.setBackgroundResource(R.drawable.bg_shape_share_resume_vip)
                    }
                    2 -> {
                        tvResumeCardMember.text = "黄金会员"
                        tvResumeCardMember.setBackgroundResource(R.drawable.shape_golden_resume)
                        rlResumeCard.setBackgroundResource(R.drawable.bg_shape_share_resume_golden)
                    }
                    3 -> {
                        tvResumeCardMember.text = "铂金会员"
                        tvResumeCardMember.setBackgroundResource(R.drawable.shape_platinum_resume)
                        rlResumeCard.setBackgroundResource(R.drawable.bg_shape_share_resume_platinum)

                    }
                }

            }
        }
    }

    // Saves the card image first and opens the contact picker with its path only on success; a
    // failed save shows an error toast instead.
    private fun shareToContacts(picName: String) {
        if (FileUtils.saveBitmap(context, captureView(rlResumeCard), picName, FileUtils.SAVE_DIR)) {
            val intent = Intent(context, ToShareWithRecentContactsActivity::class.java)
            intent.putExtra("toForwardPic", FileUtils.SAVE_DIR + picName)
            intent.putExtra("actionType", 0)
            intent.putExtra("type", 9)
            context?.startActivity(intent)
            // Called right after startActivity so that these enter and exit animations apply to
            // that transition.
            activity?.overridePendingTransition(R.anim.activity_from_below_back_open, 2130771994)
        } else {
            ToastUtil.showErrorToast("分享失败")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(profile: Profile?) =
                ShareCardFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("profile", profile)
                    }
                }
    }

}
