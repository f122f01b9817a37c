/*
 * Shows a person's profile page (resume preview) and the actions a viewer can take from it, such
 * as inviting, accepting, chatting, sharing and changing one's own avatar. A companion starter
 * launches it with either a serialized Profile, a viewSid or an imId. initData renders a passed
 * Profile at once; otherwise it shows the name and avatar extras and asks the presenter to load
 * the profile, which arrives through showProfile. showProfile stores the profile that the click
 * handlers, the menu action and the bottom bar read, so before it runs those do nothing. The
 * scroll listener fades the toolbar, sets isDarkToolbar and invalidates the menu so
 * onPrepareOptionsMenu picks the matching share icon.
 */
package com.calrizo.taltatra.context.personal.resume

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.archives.ArchiveMoreActivity
import com.calrizo.taltatra.context.archives.AddFriendAct
import com.calrizo.taltatra.context.auth.AuthActivity
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.contacts.MyContactsFragmentActivity
import com.calrizo.taltatra.context.contacts.SearchResultByContactsActivity
import com.calrizo.taltatra.context.cropimage.CropImage
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity
import com.calrizo.taltatra.context.personal.contract.PreviewResumeContract
import com.calrizo.taltatra.context.relationship.SearchResultActivity
import com.calrizo.taltatra.context.room.ViewPhotoActivity
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.eventbusbean.NotifyListRefreshWithPositionEvent
import com.calrizo.taltatra.netease.im.ui.SimpleIMActivity
import com.calrizo.taltatra.utils.CheckPermissionUtil
import com.calrizo.taltatra.utils.ContactsUtil
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.DeviceUitl
import com.calrizo.taltatra.utils.MaterialDialogsUtil
import com.calrizo.taltatra.utils.image.ImageSelectorUtil
import com.calrizo.taltatra.view.Button
import com.calrizo.taltatra.view.TagLayoutView
import com.calrizo.taltatra.view.TextView
import com.calrizo.taltatra.widget.NameVipRealmTextView
import com.calrizo.taltatra.widget.TitleCompanyTextView
import com.melnykov.fab.ObservableScrollView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

class PreviewResumeActivity : MvpBaseActivity<PreviewResumeContract.Presenter>(), PreviewResumeContract.View {

    /**
     * Found views keyed by resource id, filled lazily by findCachedView so repeated lookups during
     * scrolling skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Stays null until showProfile runs; every handler wrapped in profile?.let is a no-op before
     * that.
     */
    private var profile: Profile? = null

    /**
     * Written by the scroll listener at the 0.6 fade threshold and read by onPrepareOptionsMenu to
     * choose the dark or white share item.
     */
    private var isDarkToolbar = false

    /**
     * Pixel distance over which the toolbar fade goes from 0 to 1; the scroll listener divides
     * scrollY by it.
     */
    private var scrollRange = 0

    /**
     * Only replaced when the intent has neither "profile" nor "viewSid"; it must parse as a Long
     * in initData.
     */
    private var imId = "-1"

    private var viewSid = ""

    /**
     * -1 means no list position was passed; sendRefreshBroadcast posts its EventBus refreshes only
     * when this is not -1.
     */
    private var position = -1
    /**
     * Selects which list sendRefreshBroadcast refreshes and is forwarded to AddFriendAct as
     * "addfriend_from".
     */
    private var addFriendFrom: String? = ""
    /**
     * Read from the "from" extra (default 0) and forwarded unchanged to AddFriendAct as "isFrom".
     */
    private var from: Int? = 0
    /**
     * Built once on first use and not cancelable; showMessageDialog reuses it with new text and
     * dismissDialog closes it.
     */
    private val loadingDialog by lazy {
        MaterialDialogsUtil(this).getLoadingBuilder(R.string.loading).cancelable(false).build()
    }

    // 按 id 缓存查找到的 View
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // A hit in the cache returns without touching the view tree.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // Only non-null results are cached, so an id that is not found is looked up again on
            // every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails where the caller uses the
        // result, not here.
        return view as T
    }

    private fun addEduExperienceViews(eduExperienceInfoArray: Array<Profile.UserInfo.EduExperienceInfo>) {
        // With an empty array the section is left untouched.
        if (!eduExperienceInfoArray.isNullOrEmpty()) {
            findCachedView<TextView>(R.id.tvEduExperienceTitle).setVisibility(View.VISIBLE)
            findCachedView<LinearLayout>(R.id.llEduExperienceInfo).setVisibility(View.VISIBLE)
            findCachedView<View>(R.id.eduExperienceDivide).setVisibility(View.VISIBLE)
            // Clears rows from any earlier call so showing a profile twice does not duplicate
            // entries.
            findCachedView<LinearLayout>(R.id.llEduExperienceInfo).removeAllViews()
            eduExperienceInfoArray.forEachIndexed { index: Int, eduExperienceInfo: Profile.UserInfo.EduExperienceInfo ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_preview_edu_experience_info, findCachedView<LinearLayout>(R.id.llWorkExperienceInfo), false)
                view.findViewById<android.widget.TextView>(R.id.tvEduExperienceName)!!.text = eduExperienceInfo.schoolName
                // The second line is degree and time joined by "/", e.g. "Master/2015-2018".
                view.findViewById<android.widget.TextView>(R.id.tvEduExperienceTitle)!!.text = eduExperienceInfo.degree + "/" + eduExperienceInfo.timeInfo
                val lp = view.layoutParams as LinearLayout.LayoutParams
                // The first row gets 15dp of top margin and every later row 20dp; the margin is
                // set on the inflated params before addView.
                lp.topMargin = DeviceUitl.dip2px(if (index == 0) 15F else 20F)
                findCachedView<LinearLayout>(R.id.llEduExperienceInfo).addView(view)
            }
        }
    }

    private fun addWorkExperienceViews(workExperienceInfoArray: Array<Profile.UserInfo.WorkExperienceInfo>) {
        // Same layout pattern as the education section: reveal the title, list and divider, clear
        // old rows, then add one row per entry.
        if (!workExperienceInfoArray.isNullOrEmpty()) {
            findCachedView<TextView>(R.id.tvWorkExperienceTitle).setVisibility(View.VISIBLE)
            findCachedView<LinearLayout>(R.id.llWorkExperienceInfo).setVisibility(View.VISIBLE)
            findCachedView<View>(R.id.workExperienceDivide).setVisibility(View.VISIBLE)
            findCachedView<LinearLayout>(R.id.llWorkExperienceInfo).removeAllViews()
            workExperienceInfoArray.forEachIndexed { index: Int, workExperienceInfo: Profile.UserInfo.WorkExperienceInfo ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_preview_work_experience_info, findCachedView<LinearLayout>(R.id.llWorkExperienceInfo), false)
                view.findViewById<android.widget.TextView>(R.id.tvWorkExperienceTitle)!!.text = workExperienceInfo.company
                // The subtitle is title and time joined by "/", e.g. "Engineer/2016-2019".
                view.findViewById<android.widget.TextView>(R.id.tvWorkExperienceName)!!.text = workExperienceInfo.title + "/" + workExperienceInfo.timeInfo
                val workExperienceContent = view.findViewById<android.widget.TextView>(R.id.tvWorkExperienceContent)!!
                // The description line is hidden when the content is empty, so only entries with
                // text take up space.
                workExperienceContent.setVisibility(if (TextUtils.isEmpty(workExperienceInfo.content)) View.GONE else View.VISIBLE)
                workExperienceContent.text = workExperienceInfo.content
                val lp = view.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = DeviceUitl.dip2px(if (index == 0) 15F else 20F)
                findCachedView<LinearLayout>(R.id.llWorkExperienceInfo).addView(view)
            }
        }
    }

    private fun handleSendAction() {
        // Only the first addFriendProfileInfo entry decides the action, using the same type codes
        // as updateSendButton.
        profile?.let {
            val addFriendInfo = it.addFriendProfileInfo
            if (!addFriendInfo.isNullOrEmpty()) {
                when (addFriendInfo[0].type) {
                    // Type 2 opens the invite screen (request code 99).
                    2 -> {
                        startInviteActivity(it)
                    }
                    5 -> {
                        // Type 5 opens chat only when the profile's IM account is valid; otherwise
                        // the click does nothing.
                        if (it.userInfo.isImValid) {
                            openIMChat(it)
                        }
                    }
                    // Type 4 accepts a pending invite through the presenter, converting the invite
                    // id and type to strings. Type 3 and any other type fall through with no
                    // action.
                    4 -> {
                        //去接受
                        presenter.acceptInvite(it.beInvitedInfo.inviteId.toString(), it.beInvitedInfo.inviteType.toString(), it.userInfo.sid)
                    }
                }
            }

        }
    }

    private fun openIMChat(profile: Profile) {
        // The chat screen gets the peer's IM id as a string and their name as the nickname.
        val intent = Intent(context, SimpleIMActivity::class.java)
        intent.putExtra("targetIMId", profile.userInfo.imId.toString())
        intent.putExtra("targetNick", profile.userInfo.name)
        startHlActivity(intent)
    }

    private fun updateSendButtonVisibility(dy: Int) {
        profile?.let {
            // The bottom send bar is only managed for other people's profiles; for one's own
            // profile it is never shown.
            if (!it.isSelf()) {
                // Threshold in px: 180dp less the toolbar height. At density 2 with a 112px
                // toolbar: 360 - 112 = 248, so scrolling past 248px shows the bar.
                val originY = DensityUtil.dip2px(context, 180F) - toolbar.height
                // The visibility checks make the slide animation run only when the bar changes
                // state, not on every scroll event; a scroll exactly at the threshold changes
                // nothing.
                if (dy > originY && findCachedView<FrameLayout>(R.id.flSendBottom).visibility == View.GONE) {
                    findCachedView<FrameLayout>(R.id.flSendBottom).visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
                    findCachedView<FrameLayout>(R.id.flSendBottom).startAnimation(animation)
                } else if (dy < originY && findCachedView<FrameLayout>(R.id.flSendBottom).visibility == View.VISIBLE) {
                    val bottomOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
                    // The bar is set to GONE before the slide-out animation starts; the animation
                    // still draws the exit.
                    findCachedView<FrameLayout>(R.id.flSendBottom).visibility = View.GONE
                    findCachedView<FrameLayout>(R.id.flSendBottom).startAnimation(bottomOut)
                }
            }
        }

    }

    private fun onShareOrMoreClicked() {
        profile?.let {
            // One's own profile goes to the share screen; anyone else's goes to the archive-more
            // screen, started for result 3001.
            if (it.isSelf()) {//自己
                MobclickAgent.onEvent(context, "friend_archivve_share")
                val intent = Intent(context, ShareResumeActivity::class.java)
                intent.putExtra("profile", profile)
                startHlActivity(intent)
            } else {
                val intent = Intent(context, ArchiveMoreActivity::class.java)
                intent.putExtra("profile", profile)
                startHlActivityForResult(intent, 3001)
            }
        }
    }

    /**
     * Placeholder content from the intent extras, shown while the presenter loads the full
     * profile; it also clears the title text.
     */
    private fun setBasicUserInfo(name: String, avatar: String) {
        findCachedView<NameVipRealmTextView>(R.id.tvUserName).text = name
        loadUserAvatar(avatar)
        setTextValue("")
    }

    private fun setUserBasicInfo(userInfo: Profile.UserInfo) {
        this.findCachedView<NameVipRealmTextView>(R.id.tvUserName).text = userInfo.name
        // accountType 1, 2 and 3 each pick a badge and any other value passes 0; a real-name check
        // adds a second icon the same way.
        this.findCachedView<NameVipRealmTextView>(R.id.tvUserName).insertDrawable(when (userInfo.accountType) {
            1 -> R.drawable.icon_vip
            2 -> R.drawable.badge_taltatra
            3 -> R.drawable.taltatra_medal_vip_blue
            else -> 0
        }, when (userInfo.isRealName) {
            true -> R.drawable.real_name_icon
            false -> 0
        })
        // Tapping the title or the company opens a search with the clicked value as "job" or
        // "company".
        this.findCachedView<TitleCompanyTextView>(R.id.tvTitleCompany).setTitle({
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("job", it)
            this.startActivity(intent)
        }, userInfo.title)
                .setCompany({
                    val intent = Intent(context, SearchResultActivity::class.java)
                    intent.putExtra("company", it)
                    this.startActivity(intent)
                }, userInfo.company)
                .insertDrawable(when (userInfo.isJobAuth) {
                    1 -> R.drawable.renzheng_icon
                    else -> R.drawable.weirenzheng
                }, {
                    AuthActivity.start(this)
                })
                .builder()
    }

    private fun updateSendButton(profile: Profile) {
        val addFriendInfo = profile.addFriendProfileInfo
        if (!addFriendInfo.isNullOrEmpty()) {
            // The server-provided text is set on the top button first; types 2, 3, 4 and 5 then
            // overwrite it on both buttons, while other types keep that text on the top button
            // only.
            val btnText = addFriendInfo[0].text
            findCachedView<Button>(R.id.btnSend).text = btnText
            when (addFriendInfo[0].type) {
                2 -> {
                    findCachedView<Button>(R.id.btnSend).text = "添加好友"
                    findCachedView<Button>(R.id.btnSendBottom).text = "添加好友"
                }
                4 -> {
                    findCachedView<Button>(R.id.btnSend).text = "接受邀请"
                    findCachedView<Button>(R.id.btnSendBottom).text = "接受邀请"
                }
                // Type 3 is the already-invited state, so both buttons are disabled.
                3 -> {
                    findCachedView<Button>(R.id.btnSend).text = "已邀请"
                    findCachedView<Button>(R.id.btnSendBottom).text = "已邀请"
                    findCachedView<Button>(R.id.btnSend).isEnabled = false
                    findCachedView<Button>(R.id.btnSendBottom).isEnabled = false
                }
                5 -> {
                    findCachedView<Button>(R.id.btnSend).text = "发消息"
                    findCachedView<Button>(R.id.btnSendBottom).text = "发消息"
                    val targetAccid = profile.userInfo.imId.toString()
                    // Looks the peer's IM id up in the IM friend service's blacklist and disables
                    // only the top button when it is there.
                    if (NIMClient.getService(FriendService::class.java).isInBlackList(targetAccid))//判断是否在黑名单
                        findCachedView<Button>(R.id.btnSend).isEnabled = false
                }
            }
        }
    }

    private fun showProvideTags(preferredTagInfo: Array<Profile.UserInfo.PreferredTagInfo>) {
        // With an empty array the section is left untouched.
        if (preferredTagInfo.isNotEmpty()) {
            this.findCachedView<TextView>(R.id.tvProvideTitle).setVisibility(View.VISIBLE)
            this.findCachedView<TextView>(R.id.tvProvide).setVisibility(View.VISIBLE)
            this.findCachedView<View>(R.id.provideDivide).setVisibility(View.VISIBLE)
            // Tag titles are joined with "、", e.g. ["A","B"] becomes "A、B".
            this.findCachedView<TextView>(R.id.tvProvide).text = preferredTagInfo.joinToString("、") { it.title }
        }
    }

    private fun showContactInfo(profile: Profile) {
        // Contact details are shown only for one's own profile or a connection, and only when
        // contactInfo is present.
        if ((profile.isSelf() || profile.isConnection()) && profile.userInfo.contactInfo != null) {
            val contactInfo = profile.userInfo.contactInfo
            // Mobile and email are checked separately, so either one can appear without the other.
            if (!contactInfo.mobile.isNullOrEmpty()) {
                this.findCachedView<TextView>(R.id.tvProvideMobileTitle).setVisibility(View.VISIBLE)
                this.findCachedView<TextView>(R.id.tvProvideMobile).setVisibility(View.VISIBLE)
                this.findCachedView<View>(R.id.mobileDivide).setVisibility(View.VISIBLE)
                this.findCachedView<TextView>(R.id.tvProvideMobile).text = contactInfo.mobile
            }
            if (!contactInfo.email.isNullOrEmpty()) {
                this.findCachedView<TextView>(R.id.tvProvideEmailTitle).setVisibility(View.VISIBLE)
                this.findCachedView<TextView>(R.id.tvProvideEmail).setVisibility(View.VISIBLE)
                this.findCachedView<View>(R.id.emailDivide).setVisibility(View.VISIBLE)
                this.findCachedView<TextView>(R.id.tvProvideEmail).text = contactInfo.email
            }
        }
    }

    private fun showIntro(professional: String?) {
        // A null or empty summary leaves the intro section untouched.
        if (!TextUtils.isEmpty(professional)) {
            val intro = professional
            this.findCachedView<TextView>(R.id.tvIntro).text = intro
            this.findCachedView<TextView>(R.id.tvIntroTitle).setVisibility(View.VISIBLE)
            this.findCachedView<TextView>(R.id.tvIntro).setVisibility(View.VISIBLE)
            this.findCachedView<View>(R.id.introDivide).setVisibility(View.VISIBLE)
        }
    }

    private fun showSpecialties(specialtiesInfo: Array<Profile.UserInfo.SpecialtiesInfo>) {
        if (!specialtiesInfo.isNullOrEmpty()) {
            this.findCachedView<TextView>(R.id.tvSpecialtiesTitle).setVisibility(View.VISIBLE)
            this.findCachedView<TagLayoutView>(R.id.tagSpecialties).setVisibility(View.VISIBLE)
            // Passes only the titles to the tag view, keeping their order.
            this.findCachedView<TagLayoutView>(R.id.tagSpecialties).showTags(specialtiesInfo.map { it.title })
        }
    }

    private fun loadUserAvatar(userFace: String) {
        // Rounded 5dp corners are converted to px with the application context; the default avatar
        // shows until loading finishes.
        GlideApp.with(context)
                .load(userFace)
                .placeholder(R.drawable.icon_default_user_avatar)
                .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                .into(findCachedView<ImageView>(R.id.ivUserHead))
    }

    override fun showResumeLock() {
        findCachedView<RelativeLayout>(R.id.rlResumeLock).setVisibility(View.VISIBLE)
    }

    private fun showWantGetTags(aimTagInfo: Array<Profile.UserInfo.AimTagInfo>) {
        // Same pattern as showProvideTags: titles joined with "、" into one text view.
        if (aimTagInfo.isNotEmpty()) {
            this.findCachedView<TextView>(R.id.tvWantGetTitle).setVisibility(View.VISIBLE)
            this.findCachedView<TextView>(R.id.tvWantGet).setVisibility(View.VISIBLE)
            this.findCachedView<View>(R.id.wantGetDivide).setVisibility(View.VISIBLE)
            this.findCachedView<TextView>(R.id.tvWantGet).text = aimTagInfo.joinToString("、") { it.title }
        }
    }

    override fun showMessageDialog(msg: String) {
        // Reuses the single loading dialog with new text instead of building another.
        val dialog = loadingDialog
        dialog.setContent(msg)
        dialog.show()
    }

    override fun sendRefreshBroadcast() {
        // Local copies of the fields are read once for the branch checks below.
        val position = position
        val addFriendFrom = addFriendFrom
        var intent: Intent? = null
        // "newFriend", "mobile" and "email" each send a local broadcast carrying the position,
        // even when it is -1; only "newFriend" adds isReceive = true.
        if ("newFriend" == addFriendFrom) {
            intent = Intent("newFriend_upload_list_item")
            intent.putExtra("position", position)
            intent.putExtra("isReceive", true)
        } else if ("mobile" == addFriendFrom) {
            intent = Intent("mobilemail_upload_list_item")
            intent.putExtra("position", position)
        } else if ("email" == addFriendFrom) {
            intent = Intent("mailbox_upload_list_item")
            intent.putExtra("position", position)
        } else if (position != -1 && "advanceSearchResult" == addFriendFrom) {
            EventBus.getDefault().post(NotifyListRefreshWithPositionEvent(3, position, 2))
        } else if (position != -1 && "renmaiSearchResultMore" == addFriendFrom) {
            EventBus.getDefault().post(NotifyListRefreshWithPositionEvent(2, position, 2))
        } else if (position != -1 && "renmaiSearchResult" == addFriendFrom) {
            EventBus.getDefault().post(NotifyListRefreshWithPositionEvent(1, position, 2))
        }
        // Only the broadcast branches set an intent; the EventBus branches and unknown sources
        // leave it null and send nothing here.
        if (intent != null)
            context.sendBroadcast(intent)
    }

    private fun startCropImage(path: String) {
        // Request code 1003 is matched in onActivityResult, which uploads the cropped image path.
        startActivityForResult(Intent(this, CropImage::class.java)
                .putExtra("path", path), 1003)
    }

    override fun hideLoading() = hideMaterialLoadingDialog()

    private fun openContactsPage() {
        MobclickAgent.onEvent(context, "see_friend_contact")
        profile?.let {
            // Three cases: a connection opens their contact search with name, one's own profile
            // opens the personal contacts screen, anyone else opens the search with the sid only.
            val userSid = it.userInfo.sid
            val bundle = Bundle()
            if (it.isConnection()) {
                bundle.putString("sid", userSid)
                bundle.putString("friendName", it.userInfo.name)
            } else if (it.isSelf()) {
                val contactsUtil = ContactsUtil(context)
                // One's own contacts are loaded before the contacts screen starts, then the method
                // returns early.
                contactsUtil.loadContacts()
                val temBundle = Bundle()
                //本人sid传过去
                temBundle.putString("sid", userSid)
                val intent = Intent(context, MyContactsFragmentActivity::class.java)
                intent.putExtras(temBundle)
                context.startActivity(intent)
                return
            } else {
                bundle.putString("sid", userSid)
                if (it.isConnection()) {
                    bundle.putString("friendName", it.userInfo.name)
                }
            }
            startActivity(Intent(context, SearchResultByContactsActivity::class.java).putExtras(bundle))
        }
    }

    private fun startInviteActivity(it: Profile) {
        // Passes on where this page was opened from and the list position so the invite flow can
        // report back; request code 99.
        val intent = Intent(this, AddFriendAct::class.java)
        intent.putExtra("isFrom", from)
        intent.putExtra("mSid", it.userInfo.sid)
        intent.putExtra("position", position)
        intent.putExtra("addfriend_from", addFriendFrom)
        startHlActivityForResult(intent, 99)
    }

    private fun openDynamicPage() {
        profile?.let {
            val intent = Intent(context, MyDynamicActivity::class.java)
            intent.putExtra("viewSid", it.userInfo.sid)
            // The friend name is only passed for other people, so the dynamics screen can tell
            // one's own page from someone else's.
            if (!it.isSelf()) {
                intent.putExtra("friendName", it.userInfo.name)
            }
            intent.putExtra("userinfo", it.userInfo)
            startHlActivity(intent)
        }
    }

    override fun showProfile(profile: Profile) {
        // Stored first so the click handlers and the scroll logic see the new profile.
        this.profile = profile
        // One's own profile hides the top send button and uses the "my archive" title; others show
        // it and get its type-specific text.
        if (profile.isSelf()) {
            findCachedView<Button>(R.id.btnSend).visibility = View.GONE
            setTextValue(getString(R.string.my_arvchive))
        } else {
            findCachedView<Button>(R.id.btnSend).visibility = View.VISIBLE
            setTextValue(getString(R.string.archive))
            updateSendButton(profile)
        }
        // The detail block is shown only when showInfo is 1; any other value hides it.
        findCachedView<ConstraintLayout>(R.id.lyDetailInfo).setVisibility(if (profile.showInfo == 1) View.VISIBLE else View.GONE)
        showContactInfo(profile)
        val userInfo = profile.userInfo
        GlideApp.with(context).load(userInfo.cover)
                .override(DeviceUitl.getScreenWidth(), DensityUtil.dip2px(context, 170f)).centerCrop()
                .error(R.drawable.ic_default_cover_draw)
                .placeholder(R.drawable.ic_default_cover_draw)
                .into(findCachedView<ImageView>(R.id.ivCover))
        val userface = userInfo.userface
        loadUserAvatar(userface)
        findCachedView<TextView>(R.id.tvDynamicNum).text = userInfo.messageBoardNum.toString()
        findCachedView<TextView>(R.id.tvContactsNum).text = userInfo.connectionNum.toString()
        setUserBasicInfo(userInfo)
        // Location comes first and industry second; the click handler below relies on that order
        // (index 0 for city, 1 for industry).
        findCachedView<TagLayoutView>(R.id.tagLocationIndustry).showTags(listOf(userInfo.location, userInfo.industry))
        findCachedView<TagLayoutView>(R.id.tagLocationIndustry).setOnItemViewClick { index, view ->
            if (index == 0) {
                val intent = Intent(context, SearchResultActivity::class.java)
                intent.putExtra("citycode", profile.userInfo.addressId)
                startHlActivity(intent)
            } else if (index == 1) {
                val intent = Intent(context, SearchResultActivity::class.java)
                intent.putExtra("industryCode", profile.userInfo.industryId)
                startHlActivity(intent)
            }
        }
        // The remaining sections each reveal themselves only when their data is non-empty.
        showIntro(userInfo.summaryInfo.professional)
        showProvideTags(userInfo.preferredTagInfo)
        showWantGetTags(userInfo.aimTagInfo)
        addWorkExperienceViews(userInfo.workExperienceInfo)
        addEduExperienceViews(userInfo.eduExperienceInfo)
        showSpecialties(userInfo.specialtiesInfo)
    }

    override fun initData() {
        super.initData()
        // The three extras are read before any profile is shown, because the send actions and
        // refresh routing use them.
        from = intent.getIntExtra("from", 0)
        addFriendFrom = intent.getStringExtra("addfriend_from")
        position = intent.getIntExtra("position", -1)
        // Precedence: a serialized profile is shown with no load, then viewSid loads by sid, then
        // imId loads by IM id.
        if (intent.hasExtra("profile")) {
            showProfile(intent.getSerializableExtra("profile") as Profile)
        } else {
            if (intent.hasExtra("viewSid")) {
                viewSid = intent.getStringExtra("viewSid")!!
                presenter.loadProfile(viewSid)
            } else {
                // With neither "profile" nor "viewSid" the "imId" extra is required, and it must
                // parse as a Long; zero or negative values load nothing.
                imId = intent.getStringExtra("imId")!!
                if (imId.toLong() > 0) {
                    presenter.loadProfileByImId(imId)
                }
            }
            // Missing name or avatar extras fall back to empty strings for the placeholder header.
            val name = if (intent.hasExtra("name")) intent.getStringExtra("name")!! else ""
            val avatar = if (intent.hasExtra("avatar")) intent.getStringExtra("avatar")!! else ""
            setBasicUserInfo(name, avatar)
        }
    }

    override fun initListener() {
        super.initListener()
        findCachedView<ObservableScrollView>(R.id.scrollView).setOnScrollChangedListener { orignScrollView, l, scollY, oldL, oldT ->
            val percent = Math.min(1f, Math.max(0f, scollY / scrollRange.toFloat()))
            // 0x000000 has alpha 0, so at percent 0 the toolbar is fully transparent and at 1 it
            // is solid white.
            val color = ColorUtils.blendARGB(0x000000, ContextCompat.getColor(this, R.color.white), percent)
            toolbar.setBackgroundColor(color)
            // The title appears once percent passes 0.05, e.g. from 10px when scrollRange is 180.
            findCachedView<android.widget.TextView>(R.id.base_title_tv).setVisibility(if (percent > 0.05f) View.VISIBLE else View.INVISIBLE)
            toolbar.setNavigationIcon(if (percent >= 0.6f) R.drawable.icon_profile_title_back_dark else R.drawable.icon_profile_title_back_white)
            // At 0.6 and above the toolbar is light enough for the dark back icon, dark status bar
            // text and the dark share item.
            if (percent >= 0.6f) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
                isDarkToolbar = true
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false).init()
                isDarkToolbar = false
            }
            // Every scroll event re-runs onPrepareOptionsMenu so the share icon matches
            // isDarkToolbar.
            invalidateOptionsMenu()
            updateSendButtonVisibility(scollY)
        }
        // Both the top button and the bottom bar button run the same action.
        findCachedView<Button>(R.id.btnSend).setOnClickListener {
            handleSendAction()
        }
        findCachedView<Button>(R.id.btnSendBottom).setOnClickListener {
            handleSendAction()
        }
        findCachedView<LinearLayout>(R.id.llDynamicNum).setOnClickListener {
            openDynamicPage()
        }
        this@PreviewResumeActivity.findCachedView<LinearLayout>(R.id.llContactsNum).setOnClickListener {
            openContactsPage()
        }
        findCachedView<ImageView>(R.id.ivUserHead).setOnClickListener {
            profile?.let {
                if (it.isSelf()) {
                    // For one's own profile, camera and storage permissions are requested first;
                    // the checker emits a permission array that is spread into RxPermissions.
                    CheckPermissionUtil.requestPermissions(this, getString(R.string.refuse_photo_album), CAMERA, WRITE_EXTERNAL_STORAGE).subscribe {
                        RxPermissions(this).request(*it).subscribe({
                            // Granted opens the image selector; a denial or an error shows the
                            // same denial message.
                            if (it) {
                                ImageSelectorUtil.openImageSelector(context)
                            } else {
                                showPermissionInfo(getString(R.string.deny_photo_album), false)
                            }
                        }, {
                            showPermissionInfo(getString(R.string.deny_photo_album), false)
                        })
                    }
                } else {
                    val intent = Intent(context, ViewPhotoActivity::class.java)
                    // Others' avatars open the photo viewer with the large image as a one-item
                    // array, using a zoom-in enter transition.
                    intent.putExtra("middlePics", arrayOf<CharSequence>(it.userInfo.largeUserface))
                    startActivity(intent)
                    overridePendingTransition(R.anim.zoom_in, 0)
                }
            }
        }
    }

    override fun createPresenter() = PreviewResumeContract.Presenter(this)

    override fun showUserAvatar(path: String) {
        // Same rounded-corner request as loadUserAvatar, but bound to the activity instead of
        // context.
        GlideApp.with(this)
                .load(path)
                .placeholder(R.drawable.icon_default_user_avatar)
                .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                .into(findCachedView<ImageView>(R.id.ivUserHead))
    }

    override fun showLoading() = showMaterialLoadingDialog()

    override fun initImmersionBar(): Boolean {
        // Starts with light status bar text to match the transparent toolbar at scroll 0; the
        // scroll listener switches it later.
        ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).fitsSystemWindows(false).statusBarDarkFont(false).init()
        return false
    }

    override fun dismissDialog() = loadingDialog.dismiss()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the first selected image goes to cropping.
                ImageSelectorUtil.REQUEST_IMAGE -> data?.let {
                    val images = it.getStringArrayListExtra("select_result")
                    if (!images.isNullOrEmpty())
                        startCropImage(images[0])
                }
                // A crop result without a path is ignored; otherwise the cropped file is handed to
                // the presenter for upload.
                1003 -> data?.getStringExtra("cropImagePath")?.let {
                    presenter.uploadAvatar(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_preview_resume)
        // Scroll distance in px over which the toolbar fades. It is 118dp less the status bar
        // height. At density 2, 118dp is 236 px before that subtraction.
        scrollRange = DensityUtil.dip2px(this, 118f) - ImmersionBar.getStatusBarHeight(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu holds both a black and a white share item; onPrepareOptionsMenu makes one of
        // them visible.
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both share items lead to the same action; only their color differs.
            R.id.menu_share_black -> {
                onShareOrMoreClicked()
                true
            }
            R.id.menu_share_white -> {
                onShareOrMoreClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Only the item matching isDarkToolbar is set visible here; the other keeps the visibility
        // the menu resource gives it.
        menu.findItem(if (isDarkToolbar) R.id.menu_share_black else R.id.menu_share_white).isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {

        /**
         * Passes the whole Profile, so the page renders it at once with no network load.
         */
        fun start(activity: Activity, profile: Profile) {
            activity.startActivity(Intent(activity, PreviewResumeActivity::class.java).putExtra("profile", profile))
            activity.overridePendingTransition(R.anim.push_left_in_fast, R.anim.push_left_out_fast)
        }

        /**
         * Opens by sid; the name and avatar fill the header until the presenter returns the
         * profile.
         */
        fun startWithSid(activity: Activity, viewSid: String, name: String, avatar: String) {
            activity.startActivity(Intent(activity, PreviewResumeActivity::class.java)
                    .putExtra("avatar", avatar)
                    .putExtra("viewSid", viewSid)
                    .putExtra("name", name)
                    .putExtra("viewSid", viewSid))
            activity.overridePendingTransition(R.anim.push_left_in_fast, R.anim.push_left_out_fast)
        }

        /**
         * Like startWithSid, but also passes a list position for later refresh routing.
         */
        fun startWithPosition(activity: Activity, avatar: String, viewSid: String, name: String, position: Int) {
            activity.startActivity(Intent(activity, PreviewResumeActivity::class.java)
                    .putExtra("avatar", avatar)
                    .putExtra("viewSid", viewSid)
                    .putExtra("name", name)
                    .putExtra("position", position))
            activity.overridePendingTransition(R.anim.push_left_in_fast, R.anim.push_left_out_fast)
        }

        /**
         * Carries the source list, origin code and position that the invite flow and
         * sendRefreshBroadcast use.
         */
        fun startFromClass(activity: Activity, avatar: String, name: String, viewSid: String, fromClass: String, from: Int, position: Int) {
            activity.startActivity(Intent(activity, PreviewResumeActivity::class.java)
                    .putExtra("avatar", avatar)
                    .putExtra("name", name)
                    .putExtra("viewSid", viewSid)
                    .putExtra("addfriend_from", fromClass)
                    .putExtra("from", from)
                    .putExtra("position", position))
            activity.overridePendingTransition(R.anim.push_left_in_fast, R.anim.push_left_out_fast)
        }

        /**
         * Opens by IM id instead of sid; imId must parse as a Long, and a value of 0 or less loads
         * nothing.
         */
        fun startWithImId(activity: Activity, avatar: String, name: String, imId: String, fromClass: String, from: Int, position: Int) {
            activity.startActivity(Intent(activity, PreviewResumeActivity::class.java)
                    .putExtra("name", name)
                    .putExtra("avatar", avatar)
                    .putExtra("imId", imId)
                    .putExtra("addfriend_from", fromClass)
                    .putExtra("from", from)
                    .putExtra("position", position))
            activity.overridePendingTransition(R.anim.push_left_in_fast, R.anim.push_left_out_fast)
        }

    }

}
