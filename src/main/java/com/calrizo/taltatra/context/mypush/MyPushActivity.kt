/*
 * Lets the user write a short promotion text and submit it. initData starts
 * presenter.checkIsPopularised, and the loading panel stays visible until showPreview or showInput
 * hides it. Each of those two methods makes exactly one of the three panels visible. From the
 * preview, the apply button opens an empty input, and the submit button sends the trimmed text to
 * the presenter.
 */
package com.calrizo.taltatra.context.mypush

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.calrizo.taltatra.R
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.entity.MyPushSelfPopularise
import com.calrizo.taltatra.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_mypushactivity.*

class MyPushActivity : MvpBaseActivity<MyPushContract.Presenter>(), MyPushContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_mypushactivity)
    }

    override fun findView() {
        super.findView()
        setTextValue(getString(R.string.tv_title_my_push))
    }

    override fun initData() {
        super.initData()
        presenter.checkIsPopularised()

    }

    override fun initListener() {
        super.initListener()
        applyMyPush.setOnClickListener {
            showInput(false, null)
        }

        btMyPush.setOnClickListener {
            // The text is trimmed first, so input made only of spaces is rejected with a toast
            // instead of being submitted.
            val messageText = etMyPushInputWant.text.toString().trim()
            if (TextUtils.isEmpty(messageText)) {
                ToastUtil.showToast(getString(R.string.my_push_input_null))
            } else {
                presenter.submitMyPush(messageText)
            }
        }

        etMyPushInputWant.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // Shows the current length over 35, for example "12/35"; this listener only
                // displays the count and blocks nothing.
                tvMyPushInputNumLimit.text = String.format("%d/35", length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun showPreview() {
        myPushLoading.visibility = View.GONE
        myPushPreview.visibility = View.VISIBLE
        myPushInput.visibility = View.GONE
        // The banner URL comes from the launching intent's extra, not from the presenter.
        val myPushBannerUrl = intent.getStringExtra("myPushBannerUrl")
        GlideApp.with(context).load(myPushBannerUrl)
                .placeholder(R.mipmap.home_banner_default)
                .into(myPushBanner)
    }

    override fun showInput(isAlreadyPaid: Boolean, popularise: MyPushSelfPopularise?) {
        myPushLoading.visibility = View.GONE
        myPushPreview.visibility = View.GONE
        myPushInput.visibility = View.VISIBLE
        // New input gets the next-step label. Already paid input is pre-filled with its saved
        // content and gets a save label. Both labels send the same submitMyPush call.
        if (!isAlreadyPaid) {
            btMyPush.text = getString(R.string.next_step)
        } else {
            etMyPushInputWant.clearFocus()
            etMyPushInputWant.setText(popularise?.selfPopulariseContent)
            btMyPush.text = getString(R.string.confirm_save)
        }
    }


    override fun showLoading() {
        showMaterialLoadingDialog()
    }

    override fun hideLoading() {
        hideMaterialLoadingDialog()
    }

    override fun createPresenter(): MyPushContract.Presenter {
        return MyPushContract.Presenter(this, this)
    }
}
