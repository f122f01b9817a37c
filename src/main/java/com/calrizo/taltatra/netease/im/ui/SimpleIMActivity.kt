/*
 * Chat screen with one IM contact whose id and nickname come from the launching intent. It loads
 * the newest page at start with anchor 0, then loads older pages through the adapter's up-fetch,
 * using the oldest loaded message id as the anchor. The presenter reports back through
 * onMsgListLoaded, onMsgListFailed and onSendResult; a successful send reloads the newest page and
 * posts a RefreshMsgEvent. A layout listener scrolls to the last message while the soft keyboard
 * appears open.
 */
package com.calrizo.taltatra.netease.im.ui

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calrizo.taltatra.R
import com.calrizo.taltatra.adapter.IMMsgAdapter
import com.calrizo.taltatra.bean.MsgListRes
import com.calrizo.taltatra.contants.Constants
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity
import com.calrizo.taltatra.netease.im.bean.RefreshMsgEvent
import com.calrizo.taltatra.utils.StringUtils
import com.calrizo.taltatra.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_simple_im.*
import org.greenrobot.eventbus.EventBus

/**
 * @Description 聊天页
 */
class SimpleIMActivity : MvpBaseActivity<SimpleIMContract.Presenter>(), SimpleIMContract.View {


    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val toIMId: String by lazy {
        intent?.getStringExtra("targetIMId") ?: ""
    }
    private val toNick: String by lazy {
        intent?.getStringExtra("targetNick") ?: ""
    }

    /**
     * 0 asks for the newest page; after each non-empty load it holds the id of the first listed
     * message, used as the anchor for the next older page.
     */
    private var oldestMsgId = 0

    private val listAdapter: IMMsgAdapter by lazy {
        IMMsgAdapter()
    }

    override fun createPresenter() = SimpleIMContract.Presenter(this, this)

    /**
     * Reloading with anchor 0 replaces the whole list rather than appending the sent message.
     */
    override fun onSendResult(success: Boolean) {
        if (success) {
            presenter.loadMessages(toIMId, 0)
            EventBus.getDefault().post(RefreshMsgEvent())
        } else {
            ToastUtil.showToast("发送失败")
        }

    }

    override fun initData() {
        super.initData()

        setTextValue(toNick)

        chatList.layoutManager = LinearLayoutManager(this)
        chatList.adapter = listAdapter
        // Fires when the user scrolls to the top; the fetching flag is cleared in onMsgListLoaded
        // or onMsgListFailed.
        listAdapter.setUpFetchListener {
            listAdapter.setUpFetching(true)
            presenter.loadMessages(toIMId, oldestMsgId)
        }
        val footerView = layoutInflater.inflate(R.layout.simpleim_footview, chatList, false)
        footerView.findViewById<View>(R.id.simpleim_header_root)?.visibility = View.VISIBLE
        listAdapter.addFooterView(footerView)
        presenter.loadMessages(toIMId, oldestMsgId)
    }

    override fun initListener() {
        listAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.simpleim_item_avatar) {
                listAdapter.getItem(position)?.let {
                    PreviewResumeActivity.startWithImId(this, it.fromUserface, it.fromName, it.fromAccount, "chatActivity", Constants.FROM_TYPES[7], -1)
                }
            }
        }
        btnSend.setOnClickListener {
            val msg = edtInput.text.toString()
            if (!StringUtils.isEmpty(msg.trim())) {
                // The input is cleared before the request, so on failure the typed text is gone.
                edtInput.setText(null)
                presenter.sendMessage(toIMId, msg)
            } else {
                ToastUtil.showToast("发送内容不能为空")
            }
        }

        // 软键盘弹出时滚动到最后一条消息
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            // This runs on every global layout pass, not only when the keyboard opens.
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)

            val screenHeight = window.decorView.height
            val keyboardHeight = screenHeight - r.bottom

            // 0.25屏幕高度代表有软键盘弹出
            if (keyboardHeight > screenHeight / 4) {
                chatList.scrollToPosition(listAdapter.data.size - 1)
            }
        }
    }


    override fun showLoading() {
        showMaterialLoadingDialog(R.string.loading, false)
    }

    override fun hideLoading() {
        hideMaterialLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_simple_im)
    }

    override fun onMsgListLoaded(res: MsgListRes, anchorMsgId: Int) {
        val msgList = res.msgList
        // Anchor 0 is a fresh load: data is replaced, the view scrolls to the end and paging
        // upward is switched on.
        if (anchorMsgId == 0) {
            listAdapter.setNewData(msgList)
            chatList.scrollToPosition(msgList.size - 1)
            listAdapter.setUpFetchEnable(true)
        } else {
            // Older messages are inserted at the top, keeping the loaded ones below.
            listAdapter.addData(0, msgList)
            listAdapter.setUpFetching(false)
        }
        if (msgList.isNotEmpty()) {
            // An empty page leaves the anchor unchanged.
            oldestMsgId = msgList[0].id
        }
        if (res.isEnd == 1) {
            // isEnd 1 stops further up-fetches.
            listAdapter.setUpFetchEnable(false)
        }
    }

    override fun onMsgListFailed(anchorMsgId: Int) {
        // A failed initial load (anchor 0) leaves the screen as is; only a failed page fetch needs
        // its fetching flag reset.
        if (anchorMsgId > 0) {
            listAdapter.setUpFetching(false)
        }
    }
}
