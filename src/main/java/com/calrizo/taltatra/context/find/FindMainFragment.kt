/*
 * A deprecated discovery menu screen: each row opens another screen, and a server call fills in
 * badges, labels and the web addresses those rows pass on. loadFindData runs from initData and
 * again on every onResume. It reads four last-seen markers from SharedPreferences, sends them to
 * discoverIndex, and on state 1 updates the badges and labels and stores three URLs in fields. The
 * click handlers set up in initListener read those fields when a row is tapped. Every view lookup
 * goes through findCachedView, whose cache is emptied in onDestroyView.
 */
package com.calrizo.taltatra.context.find

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.anonymous.AnonymousMainActivity
import com.calrizo.taltatra.context.dynamic.DynamicMainActivity
import com.calrizo.taltatra.context.headline.list.IndustryHeadlineListActivity
import com.calrizo.taltatra.context.mypush.MyPushActivity
import com.calrizo.taltatra.context.renheuchoice.TaltaTraUChoiceActivity
import com.calrizo.taltatra.context.seekhelp.SeekHelpMainActivity
import com.calrizo.taltatra.context.template.ImmersionFragment
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity
import com.calrizo.taltatra.http.retrofit.RetrofitService
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.utils.SharedPreferencesUtil
import com.calrizo.taltatra.view.TextView
import com.calrizo.taltatra.view.WebViewActWithTitle
import com.trello.rxlifecycle2.android.FragmentEvent

@Deprecated(message = "废弃发现页")
class FindMainFragment : ImmersionFragment() {
    /**
     * Maps a view id to the view found for it; emptied in onDestroyView so views from a destroyed
     * layout are not returned after the layout is created again.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() = viewCache.clear()
    /**
     * These three stay empty strings until a response with state 1 arrives, so a tap before that
     * passes an empty URL extra.
     */
    private var taltaTraSpecialUrl: String = ""
    private var investmentUrl: String = ""
    private var myPushBannerUrl: String = ""


    /**
     * Only records the layout resource id; no views are touched here.
     */
    override fun initOnCreate() {
        layoutResId = R.layout.fragment_find_main
    }


    @SuppressLint("CheckResult")
    private fun loadFindData() {
        // Each marker falls back to 0 when nothing is stored; this method reads the markers and
        // passes them unchanged to discoverIndex, but never writes them.
        val dynamicListLastDate = SharedPreferencesUtil.getLong("dynamic_list_last_created_date", 0L, true)
        val assistListLastDate = SharedPreferencesUtil.getLong("assist_lastcreated_date", 0L, true)
        val annymityListLastDate = SharedPreferencesUtil.getLong("anonymity_last_created_date", 0L, true)
        val touTiaoLastId = SharedPreferencesUtil.getInt("tou_tiao_last_id", 0, true)
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so
        // neither callback runs after that; an error only prints its stack trace and leaves the
        // screen as it was.
        RetrofitService.getShowApi().discoverIndex(dynamicListLastDate, assistListLastDate, annymityListLastDate, touTiaoLastId)
                .compose(RxHelper.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ entity ->
                    val code = entity.state
                    // Any state other than 1 leaves the labels, badges and stored URLs from the
                    // last successful load untouched.
                    if (code == 1) {
                        (findCachedView(R.id.labelMyPush) as TextView).text = entity.selfPopulariseWord
                        // If a view is missing, findCachedView returns null and both the !! and
                        // the TextView cast throw inside this callback.
                        bindBadge(findCachedView(R.id.findDynamicMsg)!!, findCachedView(R.id.findDynamicNumb) as TextView, entity.memberCircleContentHasNew, entity.memberCircleNotifyCount)
                        bindBadge(findCachedView(R.id.findSeekHelpMsg)!!, findCachedView(R.id.findSeekHelpNumb) as TextView, entity.assistContentHasNew, entity.assistNotifyCount)
                        // A count of 0 keeps the headline number hidden, so this row can only show
                        // its dot.
                        bindBadge(findCachedView(R.id.findHeadlinesMsg)!!, findCachedView(R.id.findHeadlinesNumb) as TextView, entity.toutiaoContentHasNew, 0)
                        bindBadge(findCachedView(R.id.findAnonymousMsg)!!, findCachedView(R.id.findAnonymousNumb) as TextView, entity.anonymityContentHasNew, entity.anonymityNotifyCount)
                        // Stored for openMyPush, which passes it as the myPushBannerUrl extra.
                        myPushBannerUrl = entity.selfPopulariseBanner
                        (findCachedView(R.id.labelSeekHelp) as TextView).text =entity.assistWord
                        // Read later by openInvestment and openTaltaTraSpecial as the url extra.
                        investmentUrl = entity.investmentIndexUrl
                        taltaTraSpecialUrl = entity.taltatraUIndexUrl
                    }
                }, { it.printStackTrace() })
    }

    private fun openMemberUpgrade(view: View) {
        startActivityWithTransition(Intent(activity, MemberUpgradeActivity::class.java))
    }

    private fun openDynamic(view: View) {
        startActivityWithTransition(Intent(activity, DynamicMainActivity::class.java))
    }

    private fun openSeekHelp(view: View) {
        startActivityWithTransition(Intent(activity, SeekHelpMainActivity::class.java))
    }

    /**
     * Same url, collectable and openWithBrowser extras as openInvestment, but goes to a different
     * activity and sets showMoreIcon false instead of shareable true.
     */
    private fun openTaltaTraSpecial(view: View) {
        startActivityWithTransition(Intent(activity,TaltaTraUChoiceActivity::class.java)
                .putExtra("url",taltaTraSpecialUrl)
                .putExtra("collectable",true)
                .putExtra("openWithBrowser", true)
                .putExtra("showMoreIcon",false))
    }

    private fun openInvestment(view: View) {
        startActivityWithTransition(Intent(activity, WebViewActWithTitle::class.java)
                .putExtra("url",investmentUrl)
                .putExtra("collectable",true)
                .putExtra("openWithBrowser", true)
                .putExtra("shareable",true))
    }

    private fun openAnonymous(view: View) {
        startActivityWithTransition(Intent(activity, AnonymousMainActivity::class.java))
    }

    private fun openMyPush(view: View) {
        startActivityWithTransition(Intent(activity, MyPushActivity::class.java).putExtra("myPushBannerUrl", myPushBannerUrl))
    }

    private fun openHeadlines(view: View) {
        startActivityWithTransition(Intent(activity, IndustryHeadlineListActivity::class.java))
    }

    /**
     * The dot and the number are set separately, e.g. showDot=false, numCount=3 hides the dot and
     * shows "3", while numCount=0 hides the number even though its text becomes "0".
     */
    private fun bindBadge(dot: View, numTextView: TextView, showDot: Boolean, numCount: Int) {
        dot.visibility = if (showDot) View.VISIBLE else View.GONE
        numTextView.visibility = if (numCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        numTextView.text = numCount.toString()
    }

    /**
     * Dark status-bar icons on a white status bar, with the keyboard option turned on.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .init()
    }

    override fun immersionBarEnabled() = true
    /**
     * Loads once when data is first set up; onResume loads again, so the badges refresh each time
     * the screen comes back to the front.
     */
    override fun initData() {
        super.initData()
        loadFindData()
    }

    /**
     * Hides the toolbar navigation icon, sets the title and routes each row to its open method.
     */
    override fun initListener() {
        super.initListener()
        (findCachedView(R.id.tool_bar) as Toolbar).setNavigationIcon(null)
        (findCachedView(R.id.toolbar_title_tv) as TextView).text = "发现"
        (findCachedView(R.id.rlDynamic) as RelativeLayout).setOnClickListener { openDynamic(it) }
        (findCachedView(R.id.rlSeekHelp) as RelativeLayout).setOnClickListener { openSeekHelp(it) }
        (findCachedView(R.id.rlTaltaTraSpecial) as RelativeLayout).setOnClickListener { openTaltaTraSpecial(it) }
        (findCachedView(R.id.rlInvestment) as RelativeLayout).setOnClickListener { openInvestment(it) }
        (findCachedView(R.id.rlAnonymous) as RelativeLayout).setOnClickListener { openAnonymous(it) }
        (findCachedView(R.id.rlMyPush) as RelativeLayout).setOnClickListener { openMyPush(it) }
        (findCachedView(R.id.rlHeadlines) as RelativeLayout).setOnClickListener { openHeadlines(it) }
        (findCachedView(R.id.rlMemberVip) as RelativeLayout).setOnClickListener { openMemberUpgrade(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The return inside getOrPut leaves the function before anything is stored, so a missing view
     * (no fragment view yet, or an unknown id) is not cached and the next call looks it up again.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }

    override fun onResume() {
        super.onResume()
        loadFindData()
    }
}
