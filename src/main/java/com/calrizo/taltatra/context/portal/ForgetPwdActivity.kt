/*
 * Runs a three-step password recovery screen: the phone number gets a code, the phone and code are
 * checked, and then a new password is set. Text watchers copy each field into the string
 * properties, and the validation methods read only those copies before calling the presenter. The
 * presenter callbacks move the screen forward. The code field appears, then the code section gives
 * way to the password section, and then the activity finishes. The reset request reuses the mobile
 * and code values kept from the earlier steps.
 */
package com.calrizo.taltatra.context.portal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.utils.DeviceUitl
import com.calrizo.taltatra.utils.StringUtils
import com.calrizo.taltatra.utils.ToastUtil
import com.calrizo.taltatra.view.SimpleTextWatcher

class ForgetPwdActivity : MvpBaseActivity<ForgetPwdContract.Presenter>(), ForgetPwdContract.View {

    /**
     * Keyed by layout resource id; only views that were found get stored here.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var mobile: String = ""
    private var code: String = ""
    private var pwd: String = ""
    private var pwdAgain: String = ""
    /**
     * Stays false until onCodeSent runs and is never set back, so after one successful send every
     * btn_code tap verifies instead of requesting a new code.
     */
    private var codeSent = false

    // Looks a view up once and keeps it in viewCache for later calls.
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // A missing view is not cached, so asking for an absent id repeats the lookup on every
            // call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The cast is unchecked, so a missing view (null into a non-null T) or a view of another type
     * throws at the call site.
     */
    private inline fun <reified T : View> find(id: Int): T = findCachedViewById(id) as T

    /**
     * The activity is passed twice, once as the view and once as the Context.
     */
    override fun createPresenter(): ForgetPwdContract.Presenter = ForgetPwdContract.Presenter(this, this)

    override fun onCodeSent() {
        // The code field becomes visible only now, so a code cannot be typed before a send
        // succeeds.
        find<EditText>(R.id.edt_code).visibility = View.VISIBLE
        find<Button>(R.id.btn_code).text = "完成验证，找回密码"
        find<EditText>(R.id.edt_code).requestFocus()
        ToastUtil.showToast("发送成功")
        // Set last, so the next btn_code tap calls submitVerify instead of requestCode.
        codeSent = true
    }

    override fun onVerifySuccess() {
        // Hiding ly_code takes btn_code off screen, so from here on only btn_pwd submits.
        find<LinearLayout>(R.id.ly_code).visibility = View.GONE
        find<LinearLayout>(R.id.ly_pwd).visibility = View.VISIBLE
        find<EditText>(R.id.edt_pwd).requestFocus()
        ToastUtil.showToast("验证成功")
    }

    override fun onResetSuccess() {
        ToastUtil.showToast("密码重置成功")
        finish()
    }

    override fun showLoading() {
        showMaterialLoadingDialog(R.string.forget_pwd_loading, false)
    }

    override fun hideLoading() {
        hideMaterialLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_forget_pwd)
    }

    override fun initData() {
        super.initData()
        setTextValue("找回密码")
    }

    override fun initListener() {
        super.initListener()
        // Each watcher overwrites its property on every change, so the properties always match the
        // current field text.
        find<EditText>(R.id.edt_phone).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mobile = s.toString()
            }
        })
        find<EditText>(R.id.edt_code).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                code = s.toString()
            }
        })
        find<EditText>(R.id.edt_pwd).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd = s.toString()
            }
        })
        find<EditText>(R.id.edt_pwd_again).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwdAgain = s.toString()
            }
        })

        find<Button>(R.id.btn_code).setOnClickListener {
            if (codeSent) submitVerify() else requestCode()
            // The keyboard is hidden through edt_phone whichever branch ran, and whether or not
            // validation passed.
            DeviceUitl.hideSoftInput(find<EditText>(R.id.edt_phone))
        }
        find<Button>(R.id.btn_pwd).setOnClickListener {
            submitReset()
            DeviceUitl.hideSoftInput(find<EditText>(R.id.edt_pwd))
        }
    }

    private fun requestCode() {
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showToast("手机号不能为空")
            return
        }
        // A non-empty number is sent as typed, with no format check here.
        presenter.sendCode(mobile)
    }

    private fun submitVerify() {
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showToast("手机号不能为空")
            return
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空")
            return
        }
        presenter.verifyCode(mobile, code)
    }

    private fun submitReset() {
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast("新密码不能为空")
            return
        }
        if (StringUtils.isEmpty(pwdAgain)) {
            ToastUtil.showToast("确认密码不能为空")
            return
        }
        // Exact string comparison, so "abc" and "abc " do not match and the reset stops.
        if (pwd != pwdAgain) {
            ToastUtil.showToast("两次密码输入不一致")
            return
        }
        // Uses the mobile and code values still held from the verify step, together with both
        // password entries.
        presenter.resetPassword(mobile, code, pwd, pwdAgain)
    }
}
