/*
 * Lets the user pick a recent conversation and forwards messages into it. initData queries the IM
 * SDK's recent contacts and fills two parallel lists: the RecentContact objects and their display
 * names. A tap passes the matching contact to forwardTo, which turns each message from the intent
 * into a forward to that conversation, sends it and closes the screen. findView must run before
 * initData and initListener, since both use the list view it looks up.
 */
package com.calrizo.taltatra.context.contacts;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards messages (extra "message", actionType 1) to one of the member's recent conversations,
 * picked from the list.
 */
public class ToShareWithRecentContactsActivity extends BaseActivity {
    private ListView contactsListView;
    /**
     * Kept in step with names, so a row's position indexes its contact.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_select_circle_contacts);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue("选择联系人");
        contactsListView = (ListView) findViewById(R.id.contacts_listview);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        contactsListView.setAdapter(adapter);
        // The query is asynchronous, so rows appear only once the callback fills the lists.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A null result leaves the list empty; the code and exception are not examined.
                if (result == null) {
                    return;
                }
                for (RecentContact contact : result) {
                    contacts.add(contact);
                    names.add(nameOf(contact));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The tapped position indexes contacts directly, since it is filled in step with names.
        contactsListView.setOnItemClickListener((parent, view, position, id) -> forwardTo(contacts.get(position)));
    }

    /**
     * Team sessions are named from the team cache and all others from the user cache. On a cache
     * miss, the raw contact id is shown instead.
     */
    private static String nameOf(RecentContact contact) {
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(contact.getContactId());
            return team == null ? contact.getContactId() : team.getName();
        }
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(contact.getContactId());
        return info == null ? contact.getContactId() : info.getName();
    }

    @SuppressWarnings("unchecked")
    private void forwardTo(RecentContact contact) {
        // The extra is cast to a List of IMMessage without checking its elements.
        List<IMMessage> messages = (List<IMMessage>) getIntent().getSerializableExtra("message");
        // actionType defaults to 1, so a missing extra still forwards. Any other value, or a
        // missing message list, skips sending and only closes the screen.
        if (getIntent().getIntExtra("actionType", 1) == 1 && messages != null) {
            for (IMMessage message : messages) {
                IMMessage forward = MessageBuilder.createForwardMessage(message, contact.getContactId(), contact.getSessionType());
                // Each message becomes its own forward, sent in list order. The sends are not
                // awaited, so the toast appears before they complete.
                NIMClient.getService(MsgService.class).sendMessage(forward, false);
            }
            ToastUtil.showToast(this, "已转发");
        }
        // The screen closes after any tap, whether or not anything was forwarded.
        finish();
    }
}
