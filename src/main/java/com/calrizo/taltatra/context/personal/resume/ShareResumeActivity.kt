/*
 * Hosts a two-tab pager with the business card first and the resume second. findView reads the
 * optional "profile" extra and passes it to the card fragment.
 */
package com.calrizo.taltatra.context.personal.resume

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.adapter.TabPagerAdapter
import com.calrizo.taltatra.context.template.BaseActivity
import com.calrizo.taltatra.dto.Profile
import kotlinx.android.synthetic.main.activity_share_resume.*

class ShareResumeActivity : BaseActivity<Any>() {

    override fun findView() {
        super.findView()
        title = ""
        // A missing or null extra gives a null profile; a non-null extra of another type would
        // make the cast throw.
        val profile: Profile? = if (intent.hasExtra("profile") && intent.getSerializableExtra("profile") != null) {
            intent.getSerializableExtra("profile") as Profile
        } else {
            null
        }
        val tabs: ArrayList<TabPagerAdapter.TabFragmentBean> = arrayListOf()
        val shareCard = ShareCardFragment.newInstance(profile)
        val shareExp = ShareResumeFragment.newInstance()

        tabs.add(TabPagerAdapter.TabFragmentBean("名片", shareCard))
        tabs.add(TabPagerAdapter.TabFragmentBean("简历", shareExp))
        // With two tabs this is 1, so neither page's fragment view is destroyed while the other
        // page is shown.
        vpShareResume.offscreenPageLimit = tabs.size - 1
        vpShareResume.adapter = TabPagerAdapter(supportFragmentManager, tabs)
        tabShareResume.setViewPager(vpShareResume)
    }

    override fun initImmersionBar(): Boolean {
        ImmersionBar.with(this).titleBar(R.id.view).fitsSystemWindows(false).statusBarDarkFont(true).init()
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_share_resume, R.string.command_to_my)
    }
}
