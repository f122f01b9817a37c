/*
 * Keeps the session list's data in step with its sources. SDK recent contacts become IM rows. The
 * fixed rows (system messages, group assistant, help channel) are built locally, and chats over
 * HTTP come from the IM API. Changes are never written into the shared sessionItems list itself.
 * Instead, new, changed or removed rows are passed to the ConversationCallBack, which owns the
 * list; this class only reads it to find deleted rows and to sum unread counts. SDK observers are
 * added and removed through observeMessages, so calls with true and false must be paired.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calrizo.taltatra.bean.SessionItemBean;
import com.calrizo.taltatra.bean.SessionListBean;
import com.calrizo.taltatra.http.retrofit.ResponseError;
import com.calrizo.taltatra.http.retrofit.ResponseObserver;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.api.IMApi;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds the rows of the session list: the IM conversations (type 4) from the SDK's recent
 * contacts, the fixed rows (system messages, group assistant, help channel) and the HTTP chats
 * (type 8); keeps them current as messages come in, and counts what is unread.
 */
public class SessionListUtil {

    /**
     * The owner of the list applies every change it receives here; rows reach it only through
     * these methods.
     */
    public interface ConversationCallBack {
        void onLoadFinished();

        void onSessionItemsUpdated(ArrayList<SessionItem> newItems);

        void onSessionItemsAdded(ArrayList<SessionItem> items);

        void onSessionItemsReplaced(ArrayList<SessionItem> items);

        /**
         * isLoadMsg is true for rows built from SDK recent contacts and false for the fixed rows.
         */
        void onSessionItemsLoaded(ArrayList<SessionItem> sessionItems, boolean isLoadMsg);
    }

    private final Context context;
    /**
     * The caller's own list, shared by reference. It is read here to find rows to remove and to
     * count unread messages.
     */
    private final ArrayList<SessionItem> sessionItems;
    private ConversationCallBack conversationCallBack;
    /**
     * Set only by updateUnreadCount and set to zero by reset.
     */
    private int totalUnreadCount;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (conversationCallBack != null) {
                // The SDK pushes only the contacts that changed; they are turned into rows and
                // handed over as updates.
                conversationCallBack.onSessionItemsUpdated(toItems(recentContacts));
            }
        }
    };

    private final Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            ArrayList<SessionItem> removed = new ArrayList<>();
            // Only the contact id is compared, so every shown IM row with that id is collected.
            for (SessionItem item : sessionItems) {
                if (item.getType() == SessionItem.IM_CONVERSATION_TYPE
                        && item.getConversation().getContactId().equals(recentContact.getContactId())) {
                    removed.add(item);
                }
            }
            if (conversationCallBack != null && !removed.isEmpty()) {
                conversationCallBack.onSessionItemsReplaced(removed);
            }
        }
    };

    public SessionListUtil(Context context, ArrayList<SessionItem> sessionItems) {
        this.context = context;
        this.sessionItems = sessionItems;
    }

    public void setConversationCallBack(ConversationCallBack conversationCallBack) {
        this.conversationCallBack = conversationCallBack;
    }

    public void reset() {
        // Clears only the total; the rows and their own counts stay as they are.
        totalUnreadCount = 0;
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (conversationCallBack == null) {
                    return;
                }
                // On failure or a null result no rows are delivered, but onLoadFinished still runs
                // so the caller can end its loading state.
                if (code == ResponseCode.RES_SUCCESS && result != null) {
                    conversationCallBack.onSessionItemsLoaded(toItems(result), true);
                }
                conversationCallBack.onLoadFinished();
            }
        });
    }

    /**
     * true adds both SDK observers and false removes them. Each true call should be matched by a
     * false one, or the SDK keeps calling this object.
     */
    public void observeMessages(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
    }

    /**
     * The rows that are no IM conversation: the system messages, the group assistant (once a mass
     * message was sent: createdDate/content, kept for later loads), the help channel, and the
     * chats over HTTP.
     */
    public void loadConversationInfo(long createdDate, String content) {
        // A createdDate of zero or less keeps the saved mass message, so the group assistant row
        // from an earlier send shows again on later loads.
        if (createdDate > 0) {
            SharedPreferencesUtil.putString("im_conversation_group_message_last_msg", content, true);
            SharedPreferencesUtil.putLong("im_conversation_group_message_create_time", createdDate, true);
        }
        ArrayList<SessionItem> items = new ArrayList<>();
        items.add(otherItem(SessionItem.SYSTEM_MSG_TYPE, "和小秘", "", 0L));
        long groupTime = SharedPreferencesUtil.getLong("im_conversation_group_message_create_time", 0L, true);
        // The group assistant row appears only once a creation time has been saved.
        if (groupTime > 0) {
            items.add(otherItem(SessionItem.GROUP_MESSAGE_TYPE, "群发助手",
                    SharedPreferencesUtil.getString("im_conversation_group_message_last_msg", "", true), groupTime));
        }
        items.add(otherItem(SessionItem.SYSTEM_HELP_CHANNEL_TYPE, "求助频道", "", 0L));
        if (conversationCallBack != null) {
            conversationCallBack.onSessionItemsLoaded(items, false);
        }
        // Chats over HTTP are fetched after the fixed rows are delivered, and arrive later through
        // onSessionItemsAdded.
        loadSimpleIMSessions();
    }

    private void loadSimpleIMSessions() {
        IMApi api = RetrofitService.createService(IMApi.class);
        api.getContactList()
                .compose(RxHelper.<SessionListBean>applySchedulers())
                .subscribe(new ResponseObserver<SessionListBean>() {
                    @Override
                    public void onSuccess(SessionListBean bean) {
                        // Only a state of 1 with a contact list counts; anything else is dropped
                        // without a callback.
                        if (bean == null || bean.getState() != 1 || bean.getContactList() == null) {
                            return;
                        }
                        ArrayList<SessionItem> items = new ArrayList<>();
                        for (SessionItemBean chat : bean.getContactList()) {
                            SessionItem item = otherItem(SessionItem.SIMPLE_IM, chat.getNickName(), chat.getContent(), chat.getTimestamp());
                            // The source bean is kept so contains() can tell one HTTP chat from
                            // another.
                            item.setItemSource(chat);
                            item.setIconUrl(chat.getUserface());
                            items.add(item);
                        }
                        if (conversationCallBack != null && !items.isEmpty()) {
                            conversationCallBack.onSessionItemsAdded(items);
                        }
                    }

                    @Override
                    public boolean onError(ResponseError e) {
                        return true;
                    }
                });
    }

    /**
     * The name is used as the nickname, the name and the title. createTime is what sortItems
     * orders these rows by.
     */
    private SessionItem otherItem(int type, String name, String lastMessage, long createTime) {
        SessionItem item = new SessionItem();
        item.setType(type);
        item.setNickname(name);
        SessionItem.ConversationListOtherItem other = new SessionItem.ConversationListOtherItem();
        other.setName(name);
        other.setTitle(name);
        other.setLastMessage(lastMessage);
        other.setCreateTime(createTime);
        item.setConversationListOtherItem(other);
        return item;
    }

    private ArrayList<SessionItem> toItems(List<RecentContact> recentContacts) {
        ArrayList<SessionItem> items = new ArrayList<>();
        for (RecentContact contact : recentContacts) {
            SessionItem item = new SessionItem();
            item.setType(SessionItem.IM_CONVERSATION_TYPE);
            item.setConversation(contact);
            // Team rows take their name and icon from the team cache. On a cache miss, the name is
            // the contact id and there is no icon.
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                Team team = TeamDataCache.getInstance().getTeamById(contact.getContactId());
                item.setNickname(team == null ? contact.getContactId() : team.getName());
                item.setIconUrl(team == null ? null : team.getIcon());
            } else {
                NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(contact.getContactId());
                item.setNickname(info == null ? contact.getContactId() : info.getName());
                item.setIconUrl(info == null ? null : info.getAvatar());
                Map<String, Object> ext = info == null ? null : info.getExtensionMap();
                if (ext != null && ext.get("accountType") != null) {
                    // The value is parsed from its text, so both 2 and "2" give 2; text that is
                    // not a number throws NumberFormatException.
                    item.setAccountType(Integer.parseInt(String.valueOf(ext.get("accountType"))));
                }
                if (ext != null && ext.get("isRealName") != null) {
                    // Only a value whose text is "1" counts as real-name; for example, "true"
                    // gives false.
                    item.setRealName("1".equals(String.valueOf(ext.get("isRealName"))));
                }
            }
            items.add(item);
        }
        return items;
    }

    /** Same rule as the adapter: same type, and for IM conversations the same contact. */
    public boolean contains(List<SessionItem> list, SessionItem sessionItem) {
        for (SessionItem item : list) {
            if (item.getType() != sessionItem.getType()) {
                continue;
            }
            if (sessionItem.getType() == SessionItem.IM_CONVERSATION_TYPE
                    && !item.getConversation().getContactId().equals(sessionItem.getConversation().getContactId())) {
                continue;
            }
            if (sessionItem.getType() == SessionItem.SIMPLE_IM && item.getItemSource() != null
                    && !item.getItemSource().equals(sessionItem.getItemSource())) {
                continue;
            }
            return true;
        }
        return false;
    }

    /** Newest first. */
    public void sortItems(List<SessionItem> list) {
        Collections.sort(list, new Comparator<SessionItem>() {
            @Override
            public int compare(SessionItem o1, SessionItem o2) {
                // o2 is compared before o1, so the order runs from newest to oldest. Fixed rows
                // with time 0 sink to the end.
                return Long.compare(timeOf(o2), timeOf(o1));
            }
        });
    }

    private static long timeOf(SessionItem item) {
        if (item.getType() == SessionItem.IM_CONVERSATION_TYPE) {
            return item.getConversation().getTime();
        }
        Long time = item.getConversationListOtherItem() == null ? null : item.getConversationListOtherItem().getCreateTime();
        // A missing row detail or creation time counts as 0.
        return time == null ? 0L : time;
    }

    /** Sums the unread counts of all rows. */
    public void updateUnreadCount() {
        int count = 0;
        // Iterates a copy of the shared list, so the loop works over a fixed set of rows.
        for (SessionItem item : new ArrayList<>(sessionItems)) {
            if (item.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                count += item.getConversation().getUnreadCount();
            } else if (item.getConversationListOtherItem() != null) {
                count += item.getConversationListOtherItem().getUnreadCount();
            }
        }
        totalUnreadCount = count;
    }

    /** Long-press menu of a row: delete the conversation (and its unread count). */
    public void showItemMenu(final SessionItem item) {
        // A dialog needs a live Activity; any other context, or an activity that is finishing,
        // shows no menu.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(new String[]{"删除该聊天"}, (dialog, which) -> {
                    if (item.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                        RecentContact contact = item.getConversation();
                        // For IM rows, the SDK clears the unread count and deletes the contact;
                        // the row itself is removed later, when deleteObserver hears of the
                        // deletion.
                        NIMClient.getService(MsgService.class).clearUnreadCount(contact.getContactId(), contact.getSessionType());
                        NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
                    } else {
                        // Other rows are only removed through the callback. Nothing saved is
                        // cleared, so the group assistant returns on the next loadConversationInfo
                        // while its saved time is still kept.
                        ArrayList<SessionItem> removed = new ArrayList<>();
                        removed.add(item);
                        if (conversationCallBack != null) {
                            conversationCallBack.onSessionItemsReplaced(removed);
                        }
                    }
                })
                .show();
    }

    public void showStatusTip(int resId) {
        ToastUtil.showToast(context, context.getString(resId));
    }

    /**
     * The three clear methods share one body, so every kind of row that is not an IM conversation
     * is cleared the same way.
     */
    public void clearSystemMsgUnread(SessionItem item) {
        clearOtherUnread(item);
    }

    public void clearTouTiaoUnread(SessionItem item) {
        clearOtherUnread(item);
    }

    public void clearSeekHelpUnread(SessionItem item) {
        clearOtherUnread(item);
    }

    private void clearOtherUnread(SessionItem item) {
        if (item != null && item.getConversationListOtherItem() != null) {
            // The count and red dot are cleared before the total is summed again, so the new total
            // leaves this row out.
            item.getConversationListOtherItem().setUnreadCount(0);
            item.getConversationListOtherItem().setRedDot(false);
            updateUnreadCount();
        }
    }
}
