/*
 * Lets the user view and edit their profile. initData asks the presenter for the user info, and
 * showUserInfo fills both the rows and the local fields. Each row opens a picker activity or
 * dialog. onActivityResult writes the picked value into a local field and calls submitProfile,
 * which always sends name, gender, industry id and address id together. The rows' text changes
 * only when showSaveSuccess copies the local fields back. The avatar goes through the image
 * selector, then the crop screen, then presenter.uploadAvatar.
 */
package com.calrizo.taltatra.context.personal.resume

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.archives.edit.EditSelfInfoEditName
import com.calrizo.taltatra.context.archives.edit.SelectCityActivity
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.cropimage.CropImage
import com.calrizo.taltatra.context.personal.contract.EditPersonalInfoContract
import com.calrizo.taltatra.context.register.BindPhoneActivity
import com.calrizo.taltatra.context.relationship.selectindustry.SelectIndustryExpandableListActivity
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.FadeUtil
import com.calrizo.taltatra.utils.image.ImageSelectorUtil
import com.calrizo.taltatra.view.dialog.SexSelectDialog

import kotlinx.android.synthetic.main.activity_edit_personal_info.*

class EditPersonalInfoActivity : MvpBaseActivity<EditPersonalInfoContract.Presenter>(), EditPersonalInfoContract.View {

    private val fadeUtil: FadeUtil by lazy {
        FadeUtil(this, "加载中...")
    }

    // Stays null until showUserInfo runs, and until then the mobile row ignores taps.
    private var userInfo: Profile.UserInfo? = null
    // These fields mirror the profile being edited and are seeded by showUserInfo. Every submit
    // sends all of them, so an edit to one field resends the current values of the others.
    private var gender: Int = 0
    private var industryId: Int = 0
    private var addressId: Int = 0
    private var userName: String = ""
    private var industry: String = ""
    private var location: String = ""

    private val sexSelectDialog: SexSelectDialog by lazy {
        // The callback gets the chosen gender value and submits only when it differs from the
        // current one.
        SexSelectDialog(this) {
            if (gender != it) {
                gender = it
                submitProfile()
            }
        }
    }

    override fun createPresenter(): EditPersonalInfoContract.Presenter {
        return EditPersonalInfoContract.Presenter(this)
    }

    override fun showLoading() {
        fadeUtil.hide(rootRl)
    }

    override fun hideLoading() {
        fadeUtil.show(rootRl)
    }

    override fun showAvatarUploaded(path: String) {
        GlideApp.with(this)
                .load(path)
                .placeholder(R.drawable.profile_defaultheader_icon)
                .transform(RoundedCorners(DensityUtil.dip2px(TaltatraApplication.getInstance(), 5f)))
                .into(ivUserHead)
    }

    override fun initData() {
        super.initData()
        presenter.loadUserInfo()
    }

    override fun initImmersionBar(): Boolean {
        divide.visibility = View.GONE
        ImmersionBar.with(this)
                .titleBar(R.id.rootLl)
                .statusBarColor(R.color.white)
                .addViewSupportTransformColor(tool_bar, R.color.white)
                .statusBarDarkFont(true)
                .init()
        return true
    }

    override fun initListener() {
        super.initListener()
        rlPersonalName.setOnClickListener {
            val name = tvPersonalName.text.toString().trim()
            val intent = Intent(this@EditPersonalInfoActivity, EditSelfInfoEditName::class.java)
            intent.putExtra("name", name)
            // The request codes 1 to 4 here match the branches of onActivityResult, which decide
            // which field the result updates.
            startHlActivityForResult(intent, 1)
        }

        rlPersonalIndustry.setOnClickListener {
            val intent = Intent(this@EditPersonalInfoActivity, SelectIndustryExpandableListActivity::class.java)
            intent.putExtra("selectedId", industryId)
            startActivityForResult(intent, 2)
        }

        rlPersonalLocation.setOnClickListener {
            val intent = Intent(this@EditPersonalInfoActivity, SelectCityActivity::class.java)
            startActivityForResult(intent, 3)
        }

        rlPersonalSex.setOnClickListener {
            sexSelectDialog.show()
        }

        rlPersonalMobile.setOnClickListener {
            // Passes the current binding state and mobile number to the binding screen. Its result
            // (code 4) only updates the displayed number.
            userInfo?.run {
                val intent = Intent(this@EditPersonalInfoActivity, BindPhoneActivity::class.java)
                intent.putExtra("isBindMobile", isBindMobile)
                intent.putExtra("phoneNumber", contactInfo.mobile)
                startActivityForResult(intent, 4)
            }
        }

        rlPersonalAvatar.setOnClickListener {
            ImageSelectorUtil.openImageSelector(this)
        }
    }

    // Ids are sent as strings. Before showUserInfo has run, these are the defaults "", "0", "0",
    // "0".
    private fun submitProfile() {
        presenter.updateInfo(userName, gender.toString(), industryId.toString(), addressId.toString())
    }

    private fun startCrop(path: String) {
        val intent = Intent(this, CropImage::class.java)
        intent.putExtra("path", path)
        startActivityForResult(intent, 1003)
    }

    // Any result other than RESULT_OK is ignored, so cancelling a picker leaves every field
    // untouched.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val name = data?.getStringExtra("name")
                    // An unchanged name returns without submitting.
                    if (userName == name) return
                    userName = name.toString()
                    submitProfile()
                }
                2 -> {
                    val yourindustry = data?.getStringExtra("yourindustry")
                    val code = data?.getStringExtra("yourindustrycode")
                    // A missing name or code aborts. The code is parsed as an int id and compared
                    // with the current one, so re-picking the same industry sends nothing.
                    if (code == null || yourindustry == null) return
                    val id = Integer.parseInt(code)
                    if (industryId == id) return
                    industryId = id
                    industry = yourindustry
                    submitProfile()
                }
                3 -> {
                    val yourcity = data?.getStringExtra("yourcity")
                    val yourcitycode = data?.getStringExtra("yourcitycode")
                    if (yourcity != null && yourcitycode != null) {
                        val id = Integer.parseInt(yourcitycode)
                        if (addressId != id) {
                            addressId = id
                            location = yourcity
                        }
                    }
                    // Unlike the other branches, this submits even when the city is missing or
                    // unchanged.
                    submitProfile()
                }
                4 -> {
                    val phone = data?.getStringExtra("phoneNumber")
                    tvPersonalMobile.text = phone
                }
                // Only the first selected path goes on to the crop screen, whose result comes back
                // under code 1003.
                ImageSelectorUtil.REQUEST_IMAGE -> {
                    val list = data?.getStringArrayListExtra("select_result")
                    if (list?.isNotEmpty() == true) {
                        startCrop(list[0])
                    }
                }
                1003 -> {
                    val cropImagePath = data?.getStringExtra("cropImagePath")
                    // Uploads only when the crop screen returned a path. The presenter then
                    // reports the new image through showAvatarUploaded.
                    cropImagePath?.run {
                        presenter.uploadAvatar(cropImagePath)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_edit_personal_info, R.string.title_edit_personal_info)
    }

    override fun showSaveSuccess() {
        // Reads the locally held fields rather than a server response. Gender 0 shows 女 and any
        // other value shows 男.
        tvPersonalName.text = userName
        tvPersonalSex.text = if (gender == 0) "女" else "男"
        tvPersonalLocation.text = location
        tvPersonalIndustry.text = industry
    }

    // Reveals the scroll view only once data has arrived, then fills each row and seeds the edit
    // fields. A null location becomes an empty string, so later submits and showSaveSuccess never
    // see null there.
    override fun showUserInfo(userInfo: Profile.UserInfo) {
        scrollView.visibility = View.VISIBLE
        this.userInfo = userInfo

        showAvatarUploaded(userInfo.userface)
        tvPersonalName.text = userInfo.name
        tvPersonalSex.text = if (userInfo.gender == 0) "女" else "男"
        tvPersonalLocation.text = userInfo.location
        tvPersonalIndustry.text = userInfo.industry
        tvPersonalMobile.text = userInfo.contactInfo.mobile

        userName = userInfo.name
        gender = userInfo.gender
        industryId = userInfo.industryId
        industry = userInfo.industry
        addressId = userInfo.addressId
        location = userInfo.location ?: ""
    }
}
