/*
 * Shows the recent-session list, one SessionViewHolder per SessionItem in the base adapter's
 * dataList, with an empty-page holder for any other position. Sessions are merged in by
 * addSessions, updateSessions and removeSessions, each of which ends by redrawing the whole list;
 * the first two also re-sort it newest first. Two items count as the same session when their types
 * match and, for ordinary conversations, their contact ids are also equal, so the add paths keep
 * at most one item of each other type.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.util.SessionListUtil;
import com.calrizo.taltatra.netease.im.viewholder.SessionViewHolder;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近联系人列表
 */

public class SessionRecyclerItemAdapter extends BaseRecyclerAdapter<SessionItem> {
    private LayoutInflater inflater;

    private Context context;

    private RecyclerView recyclerView;

    private SessionListUtil sessionListUtil;

    /**
     * Defaults to true; only the five-argument constructor changes it, and this class only exposes
     * it through isEnabled.
     */
    private boolean enabled = true;

    public SessionRecyclerItemAdapter(Context context, RecyclerView recyclerView, ArrayList<SessionItem> list, SessionListUtil sessionListUtil) {
        super(recyclerView, list, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.sessionListUtil = sessionListUtil;
    }

    public SessionRecyclerItemAdapter(Context context, RecyclerView recyclerView, ArrayList<SessionItem> list, SessionListUtil sessionListUtil, boolean enabled) {
        this(context, recyclerView, list, sessionListUtil);
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every index inside dataList is a session row, type 1; anything else gets -1 and the
        // empty-page holder. Unlike getItemCount, this reads dataList without a null check.
        if (position < dataList.size()) {
            return 1;
        } else {
            return -1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder viewHolder;
        switch (viewType) {
            default:
                viewHolder = new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty_page, parent, false), this);
                break;
            case 1:
                viewHolder = new SessionViewHolder(context, inflater.inflate(R.layout.item_session_list, parent, false), recyclerView, this);
                break;

        }
        return viewHolder;
    }

    @Override
    public void bindItem(RecyclerHolder holder, SessionItem item, int position) {
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    public void addSessions(ArrayList<SessionItem> sessionItems) {
        if (sessionItems == null || sessionItems.size() == 0) {
            return;
        }
        // Walking backwards while inserting at index 0 keeps the batch's own order at the front,
        // e.g. A, B, C is inserted as C, then B, then A. The sort that follows reorders everything
        // by time anyway. Items already present, or repeated within the batch, are skipped.
        for (int i = sessionItems.size() - 1; i >= 0; i--) {
            if (containsSession(sessionItems.get(i))) {
                continue;
            }
            dataList.add(0, sessionItems.get(i));
        }
        // Sorts and refreshes even when nothing new was inserted.
        sortItems();
        notifyDataSetChanged();
    }

    public void removeSessions(ArrayList<SessionItem> sessionItems) {
        if (sessionItems == null || sessionItems.isEmpty()) {
            return;
        }
        // 类型 6 为群消息汇总项，删除时清空其缓存
        if (sessionItems.size() == 1 && sessionItems.get(0).getType() == SessionItem.GROUP_MESSAGE_TYPE) {
            // The cached last message and time are reset only when the group summary item is
            // removed on its own; a batch that also holds other items leaves them as they are.
            SharedPreferencesUtil.putString("im_conversation_group_message_last_msg", "", true);
            SharedPreferencesUtil.putLong("im_conversation_group_message_create_time", 0L, true);
        }
        // removeAll matches by SessionItem equals, not by the type and contact-id rule used when
        // adding.
        dataList.removeAll(sessionItems);
        notifyDataSetChanged();
    }

    public SessionListUtil getSessionListUtil() {
        return sessionListUtil;
    }

    public List<SessionItem> getSessions() {
        return dataList;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    private boolean containsSession(SessionItem sessionItem) {
        boolean flag = false;
        // Any item of the same non-conversation type counts as a match. A conversation item
        // already in the list whose contact id is null throws NullPointerException here.
        for (SessionItem item : dataList) {
            if (item.getType() != sessionItem.getType()) {
                continue;
            }
            // 类型 4 为普通会话，需比较联系人 id
            if (sessionItem.getType() == SessionItem.IM_CONVERSATION_TYPE && !item.getConversation().getContactId().equals
                    (sessionItem.getConversation().getContactId())) {
                continue;
            }
            flag = true;
            break;
        }
        return flag;
    }

    public void updateSessions(ArrayList<SessionItem> sessionItems) {
        if (sessionItems == null || sessionItems.isEmpty()) {
            return;
        }
        for (SessionItem item : sessionItems) {
            upsertSession(item);
        }
        sortItems();
        notifyDataSetChanged();
    }

    private void upsertSession(SessionItem sessionItem) {
        if (sessionItem == null) {
            return;
        }
        // index follows the loop position, so a match is replaced in place at the same slot; with
        // no match the item goes through the base addItem.
        int index = 0;
        boolean find = false;
        for (SessionItem item : dataList) {
            if (item.getType() != sessionItem.getType()) {
                index ++;
                continue;
            }
            if (sessionItem.getType() == SessionItem.IM_CONVERSATION_TYPE && !sessionItem.getConversation().getContactId()
                    .equals
                            (item.getConversation().getContactId())) {
                index ++;
                continue;
            }
            find = true;
            break;
        }
        if (find) {
            dataList.set(index, sessionItem);
        } else {
            addItem(sessionItem);
        }
    }

    @Override
    public void sortItems() {
        // Newest first, the reverse of the chat adapter: conversations use their conversation time
        // and every other type its list item's create time, e.g. times 200 and 100 put the 200
        // item first. Unlike the chat adapter, this does not call the base sortItems.
        Collections.sort(dataList, new Comparator<SessionItem>() {
            @Override
            public int compare(SessionItem o1, SessionItem o2) {
                long o1Time = o1.getType() == SessionItem.IM_CONVERSATION_TYPE ? o1.getConversation().getTime() :
                        o1.getConversationListOtherItem().getCreateTime();
                long o2Time = o2.getType() == SessionItem.IM_CONVERSATION_TYPE ? o2.getConversation().getTime() :
                        o2.getConversationListOtherItem().getCreateTime();
                if (o1Time < o2Time) {
                    return 1;
                } else if (o1Time > o2Time) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
