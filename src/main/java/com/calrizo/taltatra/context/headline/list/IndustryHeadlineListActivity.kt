/*
 * Shows industry headlines in a paged, pull-to-refresh list grouped under relative day names. A
 * refresh, started automatically in initData or by the user, calls presenter.loadHeadlines(true),
 * and setMessages rebuilds the list. Reaching the end calls it with false, and appendMessages adds
 * rows. Both build rows the same way and share lastMessageDate and groupName, so a day name
 * carries across pages. Tapping a headline row opens IndustryDetailActivity with that headline's
 * fields.
 */
package com.calrizo.taltatra.context.headline.list

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.headline.detail.IndustryDetailActivity
import com.calrizo.taltatra.entity.Message
import com.calrizo.taltatra.utils.DateUtil
import com.calrizo.taltatra.utils.SharedPreferencesUtil
import com.calrizo.taltatra.view.MLoadMoreView
import kotlinx.android.synthetic.main.activity_industryheadline.*

class IndustryHeadlineListActivity : MvpBaseActivity<IndustryHeadLineListContract.Presenter>(), IndustryHeadLineListContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        presenter.loadHeadlines(true)
    }

    // Backs the adapter and is indexed directly by the click handler, so it must remain the list
    // the adapter displays.
    private val items = ArrayList<IndustryListItemEntity>()

    private lateinit var adapter: IndustryHeadLineListAdapter

    // Date of the message that started the current day group; it starts at 0 and is not cleared on
    // refresh.
    private var lastMessageDate: Long = 0L

    private var groupName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_industryheadline)
    }

    override fun findView() {
        super.findView()
        setTextValue("行业头条")
        refreshIndustryHeadLineList.setColorSchemeResources(R.color.main_color)
        refreshIndustryHeadLineList.setOnRefreshListener(this)
        initAdapter()
    }

    override fun initData() {
        super.initData()
        // Deferred with post so the spinner is shown and the first load starts after the current
        // setup pass.
        refreshIndustryHeadLineList.post {
            refreshIndustryHeadLineList.isRefreshing = true
            onRefresh()
        }
    }

    override fun setMessages(messages: MutableList<Message>, maxToutiaoId: Int) {
        items.clear()
        for (message in messages) {
            // The day name is recomputed only when a message falls on a new day, but a header row
            // is added for every message. For example, messages A and B on one day and C on the
            // next give: header, A's headlines, header with the same name, B's headlines, header
            // with the new name, C's headlines.
            if (!DateUtil.isSameDay(lastMessageDate, message.createdDate)) {
                lastMessageDate = message.createdDate
                groupName = DateUtil.getRelativeDayName(message.createdDate)
            }
            items.add(IndustryListItemEntity(1, null, groupName))
            val headineList = message.toutiaoList
            for (headline in headineList) {
                items.add(IndustryListItemEntity(2, headline, groupName))
            }
        }
        adapter.setNewData(items)
        refreshIndustryHeadLineList.isRefreshing = false
        // The max headline id is stored only when the list has rows, so an empty refresh leaves
        // the saved id unchanged.
        if (items.isNotEmpty()) {
            SharedPreferencesUtil.putInt("tou_tiao_last_id", maxToutiaoId, true)
        }
    }

    override fun stopRefreshing() {
        refreshIndustryHeadLineList.isRefreshing = false
    }

    override fun appendMessages(messages: MutableList<Message>) {
        val appendItems = ArrayList<IndustryListItemEntity>()
        for (message in messages) {
            // Continues from the previous page's state, so a page whose first message is on the
            // last shown day keeps that day's name.
            if (!DateUtil.isSameDay(lastMessageDate, message.createdDate)) {
                lastMessageDate = message.createdDate
                groupName = DateUtil.getRelativeDayName(message.createdDate)
            }
            appendItems.add(IndustryListItemEntity(1, null, groupName))
            val headineList = message.toutiaoList
            for (headline in headineList) {
                appendItems.add(IndustryListItemEntity(2, headline, groupName))
            }
        }
        adapter.addData(appendItems)
    }

    // Each request leaves the adapter's footer loading until loadMoreComplete, loadMoreEnd or
    // loadMoreFail is called.
    override fun onLoadMoreRequested() {
        presenter.loadHeadlines(false)
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun loadMoreFail() {
        adapter.loadMoreFail()
    }

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = hideLoadingDialog()

    override fun createPresenter(): IndustryHeadLineListContract.Presenter {
        return IndustryHeadLineListContract.Presenter(this)
    }

    private fun initAdapter() {
        adapter = IndustryHeadLineListAdapter(items)
        rvIndustryHeadLineList.layoutManager = LinearLayoutManager(context)
        rvIndustryHeadLineList.adapter = adapter
        adapter.setLoadMoreView(MLoadMoreView())
        adapter.setOnLoadMoreListener(this, rvIndustryHeadLineList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            // Header rows ignore taps; a missing object id is sent as "0".
            if (item.type == 2) {
                val intent = Intent()
                intent.setClass(this@IndustryHeadlineListActivity, IndustryDetailActivity::class.java)
                intent.putExtra("noticeId", item.industryHeadLine?.messageBoardId)
                intent.putExtra("noticeObjectId", item.industryHeadLine?.messageBoardObjectId ?: "0")
                intent.putExtra("title", item.industryHeadLine?.title)
                intent.putExtra("url", item.industryHeadLine?.url)
                intent.putExtra("type", "toutiao")
                startHlActivity(intent)
            }
        }
    }
}
