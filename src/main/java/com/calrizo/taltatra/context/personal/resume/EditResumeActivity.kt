/*
 * Shows the signed-in user's resume and opens a separate editor screen for each section. initData
 * asks the presenter to load the resume. The presenter answers through showProfile, which caches
 * the Profile and rebuilds every section view. Click handlers start editors for a result, each
 * with its own request code, and most of them pass the cached profile. When an editor returns
 * RESULT_OK, onActivityResult either renders the Profile it sent back and copies name, company and
 * title into the app-wide user info, or asks the presenter to reload.
 */
package com.calrizo.taltatra.context.personal.resume

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.archives.edit.EditEduInfoTemp
import com.calrizo.taltatra.context.archives.edit.EditPersonalProfileActivity
import com.calrizo.taltatra.context.archives.edit.EditProvideGetInfo
import com.calrizo.taltatra.context.archives.edit.EditSpecialties
import com.calrizo.taltatra.context.archives.edit.EditWorksItem
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.personal.contract.EditResumeContract
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.DeviceUitl

import kotlinx.android.synthetic.main.edit_resume_activity.*
import kotlinx.android.synthetic.main.include_personal_resume_item.view.*
import kotlinx.android.synthetic.main.include_personal_work_item.view.*

class EditResumeActivity : MvpBaseActivity<EditResumeContract.Presenter>(), EditResumeContract.View {

    // Null until the first load completes. Until then, editors that receive it get a null
    // "Profile" extra, and the preview button does nothing.
    private var profile: Profile? = null

    override fun createPresenter(): EditResumeContract.Presenter =
            EditResumeContract.Presenter(this)

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun initData() {
        super.initData()
        // The loaded result arrives through showProfile, which also stores it in profile.
        presenter.loadResume()

    }

    override fun initImmersionBar(): Boolean {
        divide.visibility = View.GONE
        // The status bar takes the toolbar's colour and uses dark icons, so the status text stays
        // readable on the light background.
        ImmersionBar.with(this).titleBar(R.id.tool_bar).statusBarColor(R.color.color_f5).fitsSystemWindows(false)
                .addViewSupportTransformColor(tool_bar, R.color.color_f5).statusBarDarkFont(true).init()
        return true
    }


    override fun initListener() {
        super.initListener()
        // Each handler is a function reference that matches View.OnClickListener, which is why
        // every handler takes a View parameter even though none of them reads it.
        rlUserHead.setOnClickListener(::openPersonalInfoEditor)
        rlSpecialties.setOnClickListener(::openSpecialtiesEditor)
        tvAddSpecialties.setOnClickListener(::openAddSpecialtiesEditor)
        tvAddWorkExperience.setOnClickListener(::openAddWorkEditor)
        rlEditPersonalProvide.setOnClickListener(::openProvideEditor)
        rlEditPersonalGet.setOnClickListener(::openGetEditor)
        tvAddEduExperience.setOnClickListener(::openAddEduEditor)
        rlEditPersonalSummaryInfo.setOnClickListener(::openSummaryEditor)
        btnPreviewResume.setOnClickListener(::previewResume)
    }


    private fun openPersonalInfoEditor (v: View) {
        startHlActivity(Intent(this, EditPersonalInfoActivity::class.java))
    }

    // The specialties row and the add button open the same editor with request code 11, so their
    // results are handled identically.
    private fun openSpecialtiesEditor (v: View) {
        val intent = Intent(this, EditSpecialties::class.java)
        intent.putExtra("Profile", profile)
        startHlActivityForResult(intent, 11)
    }

    private fun openAddSpecialtiesEditor (v: View) {
        val intent = Intent(this, EditSpecialties::class.java)
        intent.putExtra("Profile", profile)
        startHlActivityForResult(intent, 11)

    }

    // In add mode no "workInfo" extra is sent. openWorkEditor launches the same editor with
    // "isAdd" false and the existing entry.
    private fun openAddWorkEditor (v: View) {
        val intent = Intent(this, EditWorksItem::class.java)
        intent.putExtra("isAdd", true)
        intent.putExtra("simple", false)
        startHlActivityForResult(intent, 15)

    }

    // EditProvideGetInfo serves both the provide and get sections, and the boolean extra picks the
    // mode. Codes 12 and 13 keep the two launches distinct.
    private fun openProvideEditor (v: View) {
        val intent = Intent(this, EditProvideGetInfo::class.java)
        intent.putExtra("toProvide", true)
        intent.putExtra("Profile", profile)
        startHlActivityForResult(intent, 12)

    }

    private fun openGetEditor (v: View) {
        val intent = Intent(this, EditProvideGetInfo::class.java)
        intent.putExtra("toGet", true)
        intent.putExtra("Profile", profile)
        startHlActivityForResult(intent, 13)

    }

    // Add mode sends no "edu" extra. openEduEditor reuses code 16 but passes the tapped entry.
    private fun openAddEduEditor (v: View) {
        val intent = Intent(this, EditEduInfoTemp::class.java)
        intent.putExtra("addEdu", true)
        startHlActivityForResult(intent, 16)
    }

    private fun openSummaryEditor (v: View) {
        val intent = Intent(this, EditPersonalProfileActivity::class.java)
        // The professionals extra is sent only when the cached summary has a non-empty value.
        // Otherwise the editor starts without it.
        profile?.userInfo?.summaryInfo?.let {
            if (it.professional.isNullOrEmpty().not()) {
                intent.putExtra("professionals", it.professional)
            }
        }
        startHlActivityForResult(intent, 10)
    }

    private fun previewResume (v: View) {
        profile?.let { PreviewResumeActivity.start(this, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves the screen and the cached profile untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // These codes cover every editor this screen launches. Any other code is ignored.
            10, 11, 16, 15, 12, 13 -> {

                // Use the returned profile if the editor sent one, otherwise reload it
                if (data?.getSerializableExtra("Profile") != null) {
                    profile = data.getSerializableExtra("Profile") as Profile
                    profile?.let {
                        showProfile(it)
                        // This runs after showProfile, so profile is already set. It pushes the
                        // edited fields into the shared user info and persists them, letting other
                        // screens see the new name, company and title.
                        syncUserInfo()
                    }
                } else {
                    presenter.loadResume()
                }

            }
            else -> {
            }
        }
    }

    // Requires profile to be non-null. Its only caller runs it inside profile?.let.
    private fun syncUserInfo() {
        val userInfo = TaltatraApplication.getInstance().getUserInfo()
        userInfo.name = profile!!.userInfo.name
        userInfo.company = profile!!.userInfo.company
        userInfo.title = profile!!.userInfo.title
        TaltatraApplication.getInstance().setUserInfo(userInfo)
        val dao = TaltatraApplication.getInstance().getUserInfoDao()
        dao.saveUserInfo(userInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.edit_resume_activity)
        setTextValue(getString(R.string.edit_resume))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_personal_edit_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // A share selection is consumed here without any further action in this class.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The share item is forced visible every time the menu is prepared.
        menu.findItem(R.id.menu_share).isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun showProfile(profile: Profile) {
        this.profile = profile
        val userInfo: Profile.UserInfo = profile.userInfo
        // The avatar shows a placeholder until it loads and is clipped to 5dp rounded corners,
        // converted to pixels for the device.
        GlideApp.with(this).load(userInfo.userface)
                .placeholder(R.drawable.default_head)
                .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                .into(ivUserHead)
        tvUserName.text = userInfo.name
        // The profile, provide and get sections show only one of two fixed labels, chosen by
        // whether their data is null or empty, never the content itself.
        tvPersonalProfile.text =
                if (userInfo.summaryInfo.professional.isNullOrEmpty()) "未填写" else "已填写"
        tvPersonalProvide.text =
                if (userInfo.preferredTagInfo.isNullOrEmpty()) "未填写" else "已填写"
        tvPersonalGet.text =
                if (userInfo.aimTagInfo.isNullOrEmpty()) "未填写" else "已填写"
        // The work and education lists are rebuilt from scratch each time, so a reload after
        // editing replaces the old rows.
        addWorkExperienceViews(userInfo.workExperienceInfo)
        addEduExperienceViews(userInfo.eduExperienceInfo)
        // Specialties appear as tags built only from each entry's title.
        tagSpecialties.showTags(userInfo.specialtiesInfo.map { it.title })
    }

    private fun addEduExperienceViews(eduExperienceInfoArray: Array<Profile.UserInfo.EduExperienceInfo>) {
        // Clearing first keeps repeated showProfile calls from stacking duplicate rows.
        llEduExperienceInfo.removeAllViews()
        for ((index, info) in eduExperienceInfoArray.withIndex()) {
            val eduLayout = LayoutInflater.from(context)
                    .inflate(R.layout.include_personal_resume_item, llWorkExperienceInfo, false)
            eduLayout.tvTitle.text = info.schoolName
            eduLayout.tvDesc.text = info.degree + "/" + info.timeInfo
            // The tag carries the entry so openEduEditor can send it back to the editor. The first
            // row gets a 15dp top margin and later rows 20dp, so three schools are spaced 15, 20,
            // 20.
            eduLayout.tag = info
            (eduLayout.layoutParams as LinearLayout.LayoutParams).topMargin =
                    DeviceUitl.dip2px(if (index == 0) 15f else 20f)
            eduLayout.setOnClickListener(::openEduEditor)
            llEduExperienceInfo.addView(eduLayout)
        }
    }

    private fun openEduEditor (v: View) {
        val eduInfo = v.tag
        // The `as` statement smart-casts eduInfo for the rest of the method. It relies on every
        // row in this list having an EduExperienceInfo tag, as addEduExperienceViews sets.
        eduInfo as Profile.UserInfo.EduExperienceInfo
        val intent = Intent(this, EditEduInfoTemp::class.java)
        intent.putExtra("edu", eduInfo)
        intent.putExtra("addEdu", false)
        startHlActivityForResult(intent, 16)

    }

    private fun addWorkExperienceViews(workExperienceInfoArray: Array<Profile.UserInfo.WorkExperienceInfo>) {
        // Same rebuild as the education list: clear, then one inflated row per entry, with 15dp
        // above the first row and 20dp above each later one.
        llWorkExperienceInfo.removeAllViews()
        for ((index, info) in workExperienceInfoArray.withIndex()) {
            val layout = LayoutInflater.from(context)
                    .inflate(R.layout.include_personal_work_item, llWorkExperienceInfo, false)
            layout.tvWorkExperienceTitle.text = info.company
            layout.tvWorkExperienceDesc.text = info.title + "/" + info.timeInfo
            // openWorkEditor reads this tag to know which entry was tapped.
            layout.tag = info
            (layout.layoutParams as LinearLayout.LayoutParams).topMargin = DeviceUitl.dip2px(if (index == 0) 15f else 20f)
            layout.setOnClickListener(::openWorkEditor)
            llWorkExperienceInfo.addView(layout)
        }
    }

    private fun openWorkEditor (v: View) {
        val workInfo = v.tag
        // Smart-casts the tag, which addWorkExperienceViews always sets to a WorkExperienceInfo.
        workInfo as Profile.UserInfo.WorkExperienceInfo
        // this@EditResumeActivity refers to the same object as plain this here, because the method
        // is not inside a lambda.
        val intent = Intent(this@EditResumeActivity, EditWorksItem::class.java)
        intent.putExtra("workInfo", workInfo)
        intent.putExtra("isAdd", false)
        intent.putExtra("simple", false)
        startHlActivityForResult(intent, 15)

    }
}
