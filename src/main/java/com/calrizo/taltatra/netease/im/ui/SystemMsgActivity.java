/*
 * Shows a paged history of system messages in a chat-style list and lets the user send new text
 * messages into it. Loading starts in init and runs through loadSystemMessages, which fetches 15
 * messages per page. Each successful batch advances the page counter. Further pages are requested
 * either by pull-to-refresh or by scrolling to the top, and the loading and noMoreData flags stop
 * duplicate or pointless requests. Sending adds the message to the adapter at once with status 0,
 * then SendMsgTask replaces it with status 1 on success or -1 on failure.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.MyPortal;
import com.calrizo.taltatra.context.template.MiPushBaseActivity;
import com.calrizo.taltatra.dto.ConversationSystemMsgOperation;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.netease.im.adapter.SystemMessageAdapter;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.task.GetSystemMsgListTask;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.KeyboardLayout;
import com.calrizo.taltatra.view.XListView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SystemMsgActivity extends MiPushBaseActivity<Object> implements XListView.IXListViewListener,
        View.OnClickListener {

    private XListView listView;
    private EditText inputEditText;
    private Button sendButton;
    private SystemMessageAdapter adapter;
    private FadeUtil fadeUtil;
    private UserInfo userInfo;
    /**
     * Next page to request, starting at 1; it is advanced only after a non-empty successful
     * response.
     */
    private int page = 1;
    private List<ConversationSystemMsgOperation.SystemMessage> messages = new ArrayList<ConversationSystemMsgOperation.SystemMessage>();
    /**
     * Set once a batch comes back empty or shorter than a page; it stops scroll-triggered loading.
     */
    private boolean noMoreData = false;
    /**
     * Guards against overlapping list requests; it is cleared only in handleResult, so each
     * request must reach that callback before another can start.
     */
    private boolean loading = false;
    /**
     * Stays null when the intent carries no conversation extra, in which case a successful send
     * updates only the list.
     */
    private SessionItem.ConversationListOtherItem currentConversation;
    private KeyboardLayout keyboardLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hexiaomi_list);
        // Keeps the soft keyboard closed when the screen opens, so the list is visible first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }

    private void initTitle() {
        setTitleBar(1, "和小秘");
    }

    private void init() {
        fadeUtil = new FadeUtil(this, "加载中...");
        // Uses keyboardLayout, so initViews must already have assigned it before init runs.
        fadeUtil.show(keyboardLayout);
        if (getIntent().getSerializableExtra("currentSystemMsgConversation") != null) {
            currentConversation = (SessionItem.ConversationListOtherItem) getIntent().getSerializableExtra("currentSystemMsgConversation");
        }
        userInfo = TaltatraApplication.getInstance().getUserInfo();
        initTitle();
        loadSystemMessages(page, "");
    }

    private void nextPage() {
        page++;
    }

    /**
     * The page parameter hides the field; callers pass the field, and the request sends it with a
     * fixed page size of 15, both as strings, after the sid and adSId.
     */
    private void loadSystemMessages(int page, final String type) {
        if (loading) {
            return;
        }
        loading = true;
        new GetSystemMsgListTask(this) {

            @Override
            public void prepare() {
                if ("more".equals(type)) {
                    if (noMoreData) {
                    }
                }
            }

            @Override
            public void handleResult(ConversationSystemMsgOperation result) {
                // Cleared before any result checks, so a null or failed response still allows the
                // next load.
                loading = false;
                if ("more".equals(type)) {
                    if (noMoreData) {
                    }
                }
                if (result != null) {
                    // Only state 1 counts as success; any other state leaves page and noMoreData
                    // unchanged.
                    if (result.getState() == 1) {
                        ConversationSystemMsgOperation.SystemMessage[] messages = result
                                .getMessageList();
                        if (messages != null && messages.length > 0) {
                            // Fewer than a full page means there is nothing older to load
                            if (messages.length < 15) {
                                noMoreData = true;
                                listView.setPullRefreshEnable(false);
                            }
                            // Example: page 1 returns 15 messages, so page becomes 2 and more
                            // loads stay allowed; if it returns 9, page still becomes 2, but
                            // noMoreData is set and pull-refresh is switched off.
                            nextPage();
                            ArrayList<ConversationSystemMsgOperation.SystemMessage> newMessages = new ArrayList<ConversationSystemMsgOperation.SystemMessage>();
                            for (ConversationSystemMsgOperation.SystemMessage systemMessage : messages) {
                                // Fetched messages are marked as sent (1), the same status a
                                // successful SendMsgTask sets.
                                systemMessage.setSendStatus(1);
                                SystemMsgActivity.this.messages.add(systemMessage);
                                newMessages.add(systemMessage);
                            }
                            adapter.appendItems(newMessages);
                            // The local array hides the field here, so this selects the index one
                            // less than the size of the new batch, not of the whole list.
                            listView.setSelection(messages.length - 1);
                        } else {
                            noMoreData = true;
                        }
                    }
                }
                // Runs on every outcome, so the refresh header, footer and loading overlay are
                // dismissed even when the request fails.
                listView.stopRefresh();
                listView.stopLoadMore();
                fadeUtil.hide(keyboardLayout);
            }

        }.executeOnExecutor(Executors.newCachedThreadPool(),
                TaltatraApplication.getInstance().getUserInfo().getSid(),
                TaltatraApplication.getInstance().getUserInfo().getAdSId(), page + "", 15 + "");
    }

    private void loadMore() {
        // Pull-refresh is enabled again before loading because a short batch may have turned it
        // off.
        listView.setPullRefreshEnable(true);
        listView.showHeaderView((int) SystemMsgActivity.this.getResources().getDimension(
                R.dimen.xlistview_header_default_height));
        loadSystemMessages(page, "more");
    }

    public void sendMessage(final ConversationSystemMsgOperation.SystemMessage systemMessage) {
        // Status 0 marks the message as in flight until SendMsgTask reports back.
        systemMessage.setSendStatus(0);
        new SendMsgTask(systemMessage).executeOnExecutor(Executors.newCachedThreadPool(),
                userInfo.getSid(), userInfo.getAdSId(), systemMessage.getSubject());
    }

    @Override
    public void initViews() {
        keyboardLayout = (KeyboardLayout) findViewById(R.id.layout_keyboard);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        findViewById(R.id.btn_left).setVisibility(View.GONE);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        findViewById(R.id.tv_title_sub).setVisibility(View.GONE);

        sendButton = (Button) findViewById(R.id.send);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        inputEditText = (EditText) findViewById(R.id.inputEditText);
        listView = (XListView) findViewById(R.id.list_HexiaoMi);
        adapter = new SystemMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        listView.setPullRefreshEnable(true);
        // Pull-up loading is off, so older pages arrive only through pull-to-refresh or scrolling
        // to the top.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state, int keyBoardHeight) {
                switch (state) {
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        listView.clearFocus();
                        // The selection is posted so it runs after the list has been laid out with
                        // the keyboard open.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelection(listView.getBottom());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Reaching the first row while idle asks for the next page unless noMoreData
                    // is set; the loading flag drops repeats.
                    if (listView.getFirstVisiblePosition() == 0) {
                        if (noMoreData) {
                        } else {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                String textMessage = inputEditText.getText().toString();
                // Trimmed length must be 1 to 5000; for example, input of only spaces trims to 0
                // and is cleared without sending. The untrimmed text is what gets sent.
                if (textMessage.trim().length() <= 0 || textMessage.trim().length() > 5000) {
                    inputEditText.setText("");
                } else {
                    ConversationSystemMsgOperation.SystemMessage systemMessage = new ConversationSystemMsgOperation.SystemMessage();
                    systemMessage.setSubject(textMessage);
                    systemMessage.setCreatedDate(System.currentTimeMillis());
                    systemMessage.setBizType(6);
                    // The new message is shown right away, before the network call, and the same
                    // object is updated in place once the send completes.
                    adapter.addOrReplaceItem(systemMessage);
                    listView.setSelection(listView.getBottom());
                    inputEditText.setText("");
                    sendMessage(systemMessage);
                }
                break;
        }
    }

    private class SendMsgTask extends
            AsyncTask<String, Void, MessageBoardOperation> {
        /**
         * Held so onPostExecute can change the status of the exact item already in the adapter.
         */
        ConversationSystemMsgOperation.SystemMessage systemMessage;

        public SendMsgTask(ConversationSystemMsgOperation.SystemMessage systemMessage) {
            this.systemMessage = systemMessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected MessageBoardOperation doInBackground(String... params) {
            Map<String, Object> bizParams = new HashMap<String, Object>();
            // The parameter order has to match the arguments built in sendMessage: sid, adSId,
            // then the message text.
            bizParams.put("sid", params[0]);
            bizParams.put("adSId", params[1]);
            bizParams.put("content", params[2]);
            bizParams.put("deviceType", "0");
            MessageBoardOperation result = null;
            try {
                result = HttpUtil.request(Constants.Http.SEND_SYSTEM_MESSAGE_URL,
                        bizParams, MessageBoardOperation.class, SystemMsgActivity.this);
            } catch (Exception e) {
                // Any request exception results in a null result, which onPostExecute treats as a
                // failed send.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(MessageBoardOperation result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getState() == 1) {
                    systemMessage.setSendStatus(1);
                    adapter.addOrReplaceItem(systemMessage);
                    // The passed-in conversation gets the latest text and timestamp only after a
                    // confirmed send.
                    if (currentConversation != null) {
                        currentConversation.setLastMessage(systemMessage.getSubject());
                        currentConversation.setCreateTime(systemMessage.getCreatedDate());
                    }
                } else if (result.getState() == -4) {
                    // Server rejects content that is too short
                    systemMessage.setSendStatus(-1);
                    adapter.addOrReplaceItem(systemMessage);
                    ToastUtil.showToast(SystemMsgActivity.this, "内容不能少于7个字！");
                } else {
                    // Any other state, like a null result below, marks the message failed (-1) and
                    // shows the generic error toast.
                    systemMessage.setSendStatus(-1);
                    adapter.addOrReplaceItem(systemMessage);
                    ToastUtil.showErrorToast(SystemMsgActivity.this);
                }
            } else {
                systemMessage.setSendStatus(-1);
                adapter.addOrReplaceItem(systemMessage);
                ToastUtil.showErrorToast(SystemMsgActivity.this);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadSystemMessages(page, "more");
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onBackPressed() {
        // When the login state is 0, back opens MyPortal instead of leaving this screen; otherwise
        // an analytics event is logged before the default back behaviour.
        if (TaltatraApplication.getInstance().getLoginState() == 0) {
            Intent intent = new Intent(this, MyPortal.class);
            openActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "HL_btn_hxm_return");
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onMiPushSysNoticeOpened(String mTitle, String mContent,
                                           Map<String, String> extras) {
        Logger.d("Receive XiaoMi notification, title: " + mTitle + ", content: " + mContent + ", extraMap: " + extras);
    }
}
