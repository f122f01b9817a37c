/*
 * Shows the messages inside a merged-forward chat record. They are fetched from the server by the
 * uuids passed in the intent and listed under a header that shows the record's time. initData
 * reads the title, the uuid list and the original IMMessage. It wraps the message adapter in a
 * HeaderAndFooterWrapper carrying the time header, then calls loadMessages. A response with state
 * 1 fills the header time and appends the messages to the list the adapter holds. The menu action
 * offers to forward the original message again through MessageUtil.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.HeaderAndFooterWrapper;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.adapter.MergeForwardMessageRecyclerAdapter;
import com.calrizo.taltatra.netease.im.bean.MergeForwardMessageBean;
import com.calrizo.taltatra.netease.im.util.MessageUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChatLogMergeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String title;
    /**
     * Read from the uuids extra. loadMessages converts it to an array, so the intent has to supply
     * it.
     */
    private List<String> msgIds;
    private List<MergeForwardMessageBean.MessageBean> messages;
    private MergeForwardMessageRecyclerAdapter adapter;
    private MaterialDialogsUtil dialogsUtil;
    private TextView timeView;
    /**
     * The message the record was opened from. The forward menu does nothing when it is null.
     */
    private IMMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_chat_log_merge);
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected void initData() {
        super.initData();
        title = getIntent().getStringExtra("title");
        msgIds = getIntent().getStringArrayListExtra("uuids");
        message = (IMMessage) getIntent().getSerializableExtra("IMMessage");
        // A missing or empty title extra falls back to the default merge-forward title string.
        setTextValue(TextUtils.isEmpty(title) ? getString(R.string.default_merge_forward_title) : title);
        dialogsUtil = new MaterialDialogsUtil(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messages = new ArrayList<>();
        adapter = new MergeForwardMessageRecyclerAdapter(this, messages);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params and the wrapper places it as the header.
        View timeHeadView = LayoutInflater.from(this).inflate(R.layout.chat_merge_message_time, mRecyclerView, false);
        timeView = (TextView) timeHeadView.findViewById(R.id.message_time_text);
        headerAndFooterWrapper.addHeaderView(timeHeadView);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        loadMessages();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_merge_forward);
        // The forward action is forced visible and onto the action bar each time the menu is
        // prepared.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_merge_forward:
                if (message != null) {
                    // Only the first entry of merge_forward_array acts: it forwards the original
                    // message with two empty strings. The other entries close the dialog without
                    // effect.
                    dialogsUtil.getItemsBuilder(R.array.merge_forward_array).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            switch (which) {
                                case 0:
                                    MessageUtil.forwardMessageWithContent(ChatLogMergeActivity.this, message, "", "");
                                    break;
                            }
                        }
                    });
                    dialogsUtil.show();
                }

                // The click is consumed even when message is null, in which case no dialog
                // appears.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadMessages() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        map.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        // The uuids are sent as a String array under msgIds, together with the user's two session
        // ids.
        map.put("msgIds", msgIds.toArray(new String[msgIds.size()]));
        OkHttpClientManager.post(Constants.Http.MERGE_FORWARD_MESSAGES, map, MergeForwardMessageBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shown when the request starts; both onError and onResponse hide it.
                showLoadingDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showErrorToast(ChatLogMergeActivity.this, "连接服务器失败，请稍候重试");
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object response) {
                hideLoadingDialog();
                if (response == null) {
                    return;
                }
                // The cast assumes the response is MergeForwardMessageBean, the class passed to
                // post. A state other than 1 leaves the header and list unchanged.
                MergeForwardMessageBean mergeForwardMessageBean = (MergeForwardMessageBean) response;
                if (mergeForwardMessageBean.getState() == 1) {
                    timeView.setText(mergeForwardMessageBean.getTime());
                    List<MergeForwardMessageBean.MessageBean> messageList = mergeForwardMessageBean.getMessage();
                    if (messageList != null && messageList.size() > 0) {
                        messages.addAll(messageList);
                    }
                    // Called even when the message list is null or empty, after the header time
                    // has already been set.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
