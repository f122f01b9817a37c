/*
 * Shows the signed-in user's profile as a resume layout and lets the user share it as an image or
 * as a PDF. When the view is created, setupMenu fills a horizontal RecyclerView with two entries
 * (types 6 and 7), and initListener routes clicks to onMenuItemClick. initData fetches the
 * profile, and fillProfile hands each section to a bind method that fills views and, for most
 * sections, switches them to VISIBLE only when data exists. Choosing 6 or 7 swaps the menu and
 * sets isFullMenu. Later clicks read that flag to decide whether clResumeShare is captured as a
 * bitmap or rendered to a one-page PDF before the saved path reaches a share action.
 */
package com.calrizo.taltatra.context.personal.resume

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.contants.Constants
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity
import com.calrizo.taltatra.context.template.BaseFragment
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.calrizo.taltatra.share.ShareDynamicMenuItem
import com.calrizo.taltatra.share.ShareDynamicMenuItemAdapter
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.DeviceUitl
import com.calrizo.taltatra.utils.FileUtils
import com.calrizo.taltatra.utils.ShareUtil
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.SpaceItemDecoration
import com.calrizo.taltatra.view.TagLayoutView
import com.calrizo.taltatra.view.TextView
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.trello.rxlifecycle2.android.FragmentEvent
import java.io.File
import kotlin.jvm.JvmStatic

class ShareResumeFragment : BaseFragment() {

    /**
     * Stays null until setupMenu runs, so initListener must follow setupMenu or its safe call
     * attaches no listener.
     */
    private var shareItemAdapter: ShareDynamicMenuItemAdapter? = null
    /**
     * Created in onViewCreated after the menu is built; the share branches use safe calls, so a
     * click that arrives while this is null shares nothing.
     */
    private var shareUtil: ShareUtil? = null

    /**
     * true 时分享图片，false 时分享PDF文件
     */
    private var isFullMenu = true

    override fun initOnCreate() {
        layoutResId = R.layout.fragment_share_resume
    }

    override fun findView(view: View?) {
        super.findView(view)
        arguments?.apply {
        }

    }

    override fun initData() {
        super.initData()

        // The profile is requested for the current user's sid, and the result is bound into the
        // views asynchronously. Every bind step dereferences getView()!!, so the response must
        // arrive while the view exists.
        loadPersonalInfo(TaltatraApplication.getInstance().userInfo.sid)
    }

    override fun initListener() {
        shareItemAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onMenuItemClick(adapter, view, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        initListener()
        shareUtil = ShareUtil(context)
    }

    private fun loadPersonalInfo(sid: String) {
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so a late
        // response is not bound.
        RetrofitService.createService(PersonalApi::class.java).viewProfile(sid)
            .compose(RxHelper.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ResponseObserver<Profile>() {
                override fun onSuccess(profile: Profile) {
                    // A state of 1 with null userInfo binds nothing and shows no message; -6 shows
                    // the connection-failure toast resource; any other state shows the server's
                    // errorInfo.
                    when (profile.state) {
                        1 -> if (profile.userInfo != null) {
                            fillProfile(profile)
                        }
                        -6 -> ToastUtil.showToastRes(R.string.failconnection)
                        else -> ToastUtil.showToast(profile.errorInfo)
                    }
                }
            })
    }

    /**
     * Each bind step only switches views to VISIBLE and never hides them, so sections with no data
     * keep whatever visibility the layout gave them.
     */
    private fun fillProfile(profile: Profile) {
        val userInfo = profile.userInfo
        loadUserAvatar(userInfo)
        bindContactInfo(userInfo)
        bindUserBasics(userInfo)
        // summaryInfo is dereferenced without a null check, unlike contactInfo and the experience
        // arrays.
        bindProfessional(userInfo.summaryInfo.professional)
        bindPreferredTags(userInfo.preferredTagInfo)
        bindAimTags(userInfo.aimTagInfo)
        bindWorkExperience(userInfo.workExperienceInfo)
        bindEduExperience(userInfo.eduExperienceInfo)
        bindSpecialties(userInfo.specialtiesInfo)
    }

    private fun loadUserAvatar(userInfo: Profile.UserInfo) {
        // context?.apply skips the avatar load when the fragment is detached. The image gets 5dp
        // rounded corners and shows the default head drawable while loading.
        context?.apply {
            GlideApp.with(this)
                    .load(userInfo.userface)
                    .placeholder(R.drawable.ic_default_presenter_head)
                    .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                    .into(getView()!!.findViewById<ImageView>(R.id.ivUserHead)!!)
        }

    }

    private fun bindSpecialties(specialtiesInfo: Array<Profile.UserInfo.SpecialtiesInfo>?) {
        // A null or empty array leaves the title and tag views untouched; otherwise each entry's
        // title becomes one tag.
        specialtiesInfo?.apply {
            if (isNotEmpty()) {
                getView()!!.findViewById<TextView>(R.id.tvSpecialtiesTitle)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TagLayoutView>(R.id.tagSpecialties)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TagLayoutView>(R.id.tagSpecialties)!!.showTags(this.map { it.title })
            }
        }

    }

    private fun bindEduExperience(eduExperienceInfoArray: Array<Profile.UserInfo.EduExperienceInfo>?) {
        if (eduExperienceInfoArray != null && eduExperienceInfoArray.isNotEmpty()) {
            getView()!!.findViewById<TextView>(R.id.tvEduExperienceTitle)!!.visibility = View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.llEduExperienceInfo)!!.visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.eduExperienceDivide)!!.visibility = View.VISIBLE

            // Existing rows are cleared first, so binding again does not duplicate entries.
            getView()!!.findViewById<LinearLayout>(R.id.llEduExperienceInfo)!!.removeAllViews()

            for ((index, e) in eduExperienceInfoArray.withIndex()) {
                // Inflating with a LinearLayout parent and attachToRoot false gives the row
                // LinearLayout.LayoutParams without attaching it. The topMargin cast depends on
                // that, and the row is then added to the education container explicitly.
                val itemView = LayoutInflater.from(context).inflate(R.layout.share_item_resume_edu, getView()!!.findViewById<LinearLayout>(R.id.llWorkExperienceInfo)!!, false)
                with(itemView) {
                    findViewById<android.widget.TextView>(R.id.tvEduSchoolItem)!!.text = e.schoolName
                    // Shown as "degree/timeInfo", for example "Bachelor" and "2010-2014" give
                    // "Bachelor/2010-2014". The first row gets a 15dp top margin and later rows
                    // get 20dp.
                    findViewById<android.widget.TextView>(R.id.tvEduTypeItem)!!.text = "${e.degree}/${e.timeInfo}"
                    (layoutParams as LinearLayout.LayoutParams).topMargin = DeviceUitl.dip2px(if (index == 0) 15f else 20f)
                    getView()!!.findViewById<LinearLayout>(R.id.llEduExperienceInfo)!!.addView(this)
                }
            }
        }
    }

    private fun bindWorkExperience(workExperienceInfoArray: Array<Profile.UserInfo.WorkExperienceInfo>?) {
        if (workExperienceInfoArray != null && workExperienceInfoArray.isNotEmpty()) {
            getView()!!.findViewById<TextView>(R.id.tvWorkExperienceTitle)!!.visibility = View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.llWorkExperienceInfo)!!.visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.workExperienceDivide)!!.visibility = View.VISIBLE

            // Cleared before rebuilding for the same reason as the education list; rows here are
            // inflated against their own container.
            getView()!!.findViewById<LinearLayout>(R.id.llWorkExperienceInfo)!!.removeAllViews()

            for ((index, e) in workExperienceInfoArray.withIndex()) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.share_item_resume_work, getView()!!.findViewById<LinearLayout>(R.id.llWorkExperienceInfo)!!, false)
                with(itemView) {
                    findViewById<android.widget.TextView>(R.id.tvWorkCompanyItem)!!.text = e.company
                    findViewById<android.widget.TextView>(R.id.tvWorkTypeItem)!!.text = "${e.title}/${e.timeInfo}"
                    findViewById<android.widget.TextView>(R.id.tvWorkDesItem)!!.apply {
                        // The description line is hidden when content is null or empty, so a job
                        // with no text takes up only two lines.
                        visibility = if (TextUtils.isEmpty(e.content)) View.GONE else View.VISIBLE
                        text = e.content
                    }
                    (layoutParams as LinearLayout.LayoutParams).topMargin = DeviceUitl.dip2px(if (index == 0) 15f else 20f)
                    getView()!!.findViewById<LinearLayout>(R.id.llWorkExperienceInfo)!!.addView(this)
                }
            }
        }
    }

    /**
     * Non-null parameter, unlike the experience arrays. The titles are joined with the Chinese
     * enumeration comma, so ["A", "B"] shows as "A、B".
     */
    private fun bindAimTags(aimTagInfo: Array<Profile.UserInfo.AimTagInfo>) {
        if (aimTagInfo.isNotEmpty()) {
            getView()!!.findViewById<TextView>(R.id.tvWantGetTitle)!!.visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvWantGet)!!.visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.wantGetDivide)!!.visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvWantGet)!!.text = aimTagInfo.map { it.title }.joinToString("、")
        }
    }

    /**
     * Same joining rule as the aim tags, but the result goes to tvProvide with its own title and
     * divider.
     */
    private fun bindPreferredTags(preferredTagInfo: Array<Profile.UserInfo.PreferredTagInfo>) {
        if (preferredTagInfo.isNotEmpty()) {
            getView()!!.findViewById<TextView>(R.id.tvProvideTitle)!!.visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvProvide)!!.visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.provideDivide)!!.visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvProvide)!!.text = preferredTagInfo.map { it.title }.joinToString("、")
        }
    }

    private fun bindProfessional(professional: String?) {
        // A null or empty professional summary leaves the intro title, text and divider untouched.
        if (!TextUtils.isEmpty(professional)) {
            getView()!!.findViewById<TextView>(R.id.tvIntro)!!.text = professional
            getView()!!.findViewById<TextView>(R.id.tvIntroTitle)!!.visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvIntro)!!.visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.introDivide)!!.visibility = View.VISIBLE
        }
    }

    private fun bindUserBasics(userInfo: Profile.UserInfo) {
        getView()!!.findViewById<TextView>(R.id.tvUserName)!!.text = userInfo.name
        // Title and company are joined with "/", for example "Designer" and "X" give "Designer/X".
        getView()!!.findViewById<TextView>(R.id.tvTitleCompany)!!.text = arrayOf(userInfo.title, userInfo.company).joinToString("/")
        getView()!!.findViewById<TextView>(R.id.tvProvideAddress)!!.text = userInfo.location
        getView()!!.findViewById<TextView>(R.id.tvProvideIndustry)!!.text = userInfo.industry
        // Only a gender of 0 shows the female label; every other value, including unknown codes,
        // shows the male label.
        getView()!!.findViewById<TextView>(R.id.tvProvideGender)!!.text = if (userInfo.gender == 0) "女" else "男"
    }

    private fun bindContactInfo(userInfo: Profile.UserInfo) {
        // A null contactInfo skips both rows. Mobile and email are checked separately, so either
        // can appear alone.
        userInfo.contactInfo?.apply {
            if (!mobile.isNullOrEmpty()) {
                getView()!!.findViewById<TextView>(R.id.tvProvideMobileTitle)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tvProvideMobile)!!.visibility = View.VISIBLE
                getView()!!.findViewById<View>(R.id.mobileDivide)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tvProvideMobile)!!.text = mobile
            }
            if (!email.isNullOrEmpty()) {
                getView()!!.findViewById<TextView>(R.id.tvProvideEmailTitle)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tvProvideEmail)!!.visibility = View.VISIBLE
                getView()!!.findViewById<View>(R.id.emailDivide)!!.visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tvProvideEmail)!!.text = email
            }
        }
    }

    /**
     * Uses the measured size, so the view must already have been measured. A zero width or height
     * makes Bitmap.createBitmap throw, and the whole view is drawn into an ARGB_8888 bitmap of
     * that size.
     */
    private fun captureBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Builds a single page numbered 1 with exactly the view's measured size, so a long resume
     * becomes one tall page. The page is finished, but the document is returned open to the
     * caller.
     */
    private fun renderToPdf(view: View): PdfDocument {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(view.measuredWidth, view.measuredHeight, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        view.draw(page.canvas)
        pdfDocument.finishPage(page)
        return pdfDocument
    }

    /**
     * Works in two phases. Types 6 and 7 replace the menu and return. Types 2 and 4, and types 0,
     * 1 and 3 in image mode, act at once and return. Only types 0, 1 and 3 in PDF mode produce
     * pdfAction, which sharePdf runs after the PDF is saved.
     */
    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = shareItemAdapter!!.data[position]
        val picName = "星桥简历" + ".jpg"
        val pdfAction: (savePdf2File: String) -> Unit = when (item.type) {
            /**
             * 微信
             */
            0 -> {
                if (isFullMenu) {
                    // The first argument is false here and true for type 1, which is the only
                    // difference between the two image branches.
                    shareUtil?.shareBitmapToWechat(false, captureBitmap(getView()!!.findViewById(R.id.clResumeShare)!!))
                    return
                } else {
                    {
                        savePdf2File ->
                        shareUtil?.shareFile(false, File(savePdf2File))
                    }
                }
            }
            /**
             * 朋友圈
             */
            1 -> {
                if (isFullMenu) {
                    shareUtil?.shareBitmapToWechat(true, captureBitmap(getView()!!.findViewById(R.id.clResumeShare)!!))
                    return
                } else {
                    {
                        savePdf2File ->
                        shareUtil?.shareFile(true, File(savePdf2File))
                    }
                }
            }
            /**
             * 动态
             */
            2 -> {
                // Always shares an image regardless of isFullMenu; the saved path is passed as a
                // one-item list under "sharePic".
                sharePicture(picName) { imagePath ->
                    startActivityWithTransition(Intent(context, AddMessageBoardActivity::class.java)
                            .putExtra("sharePic", arrayListOf(imagePath)))
                }
                return
            }
            /**
             * 转发好友
             */
            3 -> {
                if (isFullMenu) {
                    // Image forwarding passes the saved picture path with actionType 0 and type 9.
                    // It starts through context with a fade animation instead of
                    // startActivityWithTransition.
                    sharePicture(picName) { savePic2Gallery ->
                        val intent = Intent(context, ToShareWithRecentContactsActivity::class.java)
                        intent.putExtra("toForwardPic", savePic2Gallery)
                        intent.putExtra("actionType", 0)
                        intent.putExtra("type", 9)
                        context?.startActivity(intent)
                        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                    return
                } else {
                    { savePdf2File ->
                        val intent = Intent(context, ToShareWithRecentContactsActivity::class.java)
                        val imMessages: ArrayList<IMMessage> = ArrayList()
                        // Wraps the PDF in a file message with an empty session id and
                        // SessionTypeEnum.None, using the file name as the display name. It is
                        // sent as a list under "message" with actionType 1.
                        imMessages.add(MessageBuilder.createFileMessage("", SessionTypeEnum.None, File(savePdf2File), File(savePdf2File).name))
                        intent.putExtra("message", imMessages)
                        intent.putExtra("actionType", 1)
                        startActivityWithTransition(intent)

                    }
                }
            }
            /**
             * 仅保存到手机
             */
            4 -> {
                val captureBitmap = captureBitmap(getView()!!.findViewById(R.id.clResumeShare)!!)
                // Success gives a toast, but a failed save here shows nothing, unlike
                // sharePicture.
                if (FileUtils.saveBitmap(context, captureBitmap, picName, FileUtils.SAVE_DIR)) {
                    ToastUtil.showToastWithContext(context, "图片成功保存到系统相册")
                }
                return
            }
            /**
             * 生成图片：显示图片分享菜单
             */
            6 -> {
                // The image menu lists types 4, 3, 2, 1, 0. removeItemDecorationAt(0) drops the
                // one spacing decoration so spacing does not stack; it relies on exactly one
                // decoration being present, and with none it would throw.
                isFullMenu = true
                val data = arrayListOf(
                        ShareDynamicMenuItem("保存", R.drawable.share_more_save, 4),
                        ShareDynamicMenuItem("星信好友", R.drawable.share_more_rhlt, 3),
                        ShareDynamicMenuItem("动态", R.drawable.share_more_rh, 2),
                        ShareDynamicMenuItem("朋友圈", R.drawable.share_more_pyq, 1),
                        ShareDynamicMenuItem("微信", R.drawable.share_more_wechat_friend, 0)
                )

                // Five items use 15dp spacing, the two PDF items use 57dp, and the first two-item
                // menu uses 54dp.
                getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.removeItemDecorationAt(0)
                getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(context, 15f), 0, false))
                shareItemAdapter!!.setNewData(data)
                return
            }
            /**
             * 生成PDF文件：显示PDF分享菜单
             */
            7 -> {
                // The PDF menu offers only forwarding (3) and the chat share (0), so only those
                // two PDF lambdas can be reached from it.
                isFullMenu = false
                val data = arrayListOf(
                        ShareDynamicMenuItem("星信好友", R.drawable.share_more_rhlt, 3),
                        ShareDynamicMenuItem("微信", R.drawable.share_more_wechat_friend, 0)
                )

                getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.removeItemDecorationAt(0)
                getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(context, 57f), 0, false))
                shareItemAdapter!!.setNewData(data)
                return
            }

            else -> return
        }
        // The PDF is rendered and written again on every share click, so it always reflects the
        // layout as it is drawn now.
        sharePdf("星桥简历", pdfAction)
    }

    private fun sharePdf(name: String, action: (savePdf2File: String) -> Unit) {
        val clResumeShare = getView()!!.findViewById<ConstraintLayout>(R.id.clResumeShare)!!
        val pdfDocument = renderToPdf(clResumeShare)
        // Saved under the cache base path plus a folder named by the user's sid, with the file
        // named "<name>(<user name>).pdf".
        val savePdf2File = FileUtils.savePdf2File(pdfDocument, Constants.CACHE_PATH.BASE_PATH + File.separator + TaltatraApplication.getInstance().userInfo.sid, name + "(" + TaltatraApplication.getInstance().userInfo.name + ")" + ".pdf")
        // An empty path from savePdf2File skips the action without any message.
        if (!TextUtils.isEmpty(savePdf2File)) {
            action(savePdf2File)
        }
    }

    private fun setupMenu() {
        val data = arrayListOf(
                ShareDynamicMenuItem("生成图片", R.drawable.share_more_save, 6),
                ShareDynamicMenuItem("生成PDF文件", R.drawable.share_more_pdf, 7)
        )

        shareItemAdapter = ShareDynamicMenuItemAdapter()
        getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // This is the only decoration at this point; the menu swaps in onMenuItemClick remove it
        // by index 0 before adding their own.
        getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(context, 54f), 0, false))
        getView()!!.findViewById<RecyclerView>(R.id.rvShareDynamicItem)!!.adapter = shareItemAdapter
        shareItemAdapter!!.setNewData(data)
    }

    /**
     * The capture is taken from clResumeShare each time, so it shows the currently bound profile.
     */
    private fun sharePicture(picName: String, action: (imagePath: String) -> Unit) {
        val captureBitmap = captureBitmap(getView()!!.findViewById(R.id.clResumeShare)!!)
        if (FileUtils.saveBitmap(context, captureBitmap, picName, FileUtils.SAVE_DIR)) {
            // The path passed on is SAVE_DIR concatenated directly with picName, with no separator
            // added here. Because picName is fixed, every share reuses the same file name.
            action(FileUtils.SAVE_DIR + picName)
        } else {
            ToastUtil.showToast("分享失败")
        }
    }

    companion object {
        /**
         * 创建带空参数的ShareResumeFragment
         */
        @JvmStatic
        fun newInstance(): ShareResumeFragment {
            val fragment = ShareResumeFragment()
            val args = Bundle()
            // An empty Bundle is set as the arguments; findView and onCreate read arguments but
            // take nothing from them.
            fragment.arguments = args
            return fragment
        }
    }
}
