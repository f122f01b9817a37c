/*
 * Shows the chat session list and keeps it current. One list of SessionItem rows is passed to both
 * SessionListUtil and SessionRecyclerItemAdapter in initData. The util loads, merges and sorts
 * rows, then reports back through the ConversationCallBack methods, and the adapter draws them.
 * NIM online-status and other-client observers, EventBus subscriptions and a broadcast receiver
 * trigger reloads or targeted row updates. initData registers all of these, and onDestroy removes
 * them. Redraws wait for the fragment to be visible, and the first one is delayed so the loading
 * view stays up briefly.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.gyf.immersionbar.ImmersionBar;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.bean.SessionItemBean;
import com.calrizo.taltatra.context.headline.list.IndustryHeadlineListActivity;
import com.calrizo.taltatra.context.search.SearchChatActivity;
import com.calrizo.taltatra.context.seekhelp.SeekHelpMainActivity;
import com.calrizo.taltatra.context.template.ImmersionFragment;
import com.calrizo.taltatra.eventbusbean.DeleteContactEvent;
import com.calrizo.taltatra.eventbusbean.SeekHelpMsgUnreadEvent;
import com.calrizo.taltatra.netease.im.LoginSyncDataStatusObserver;
import com.calrizo.taltatra.netease.im.adapter.SessionRecyclerItemAdapter;
import com.calrizo.taltatra.netease.im.bean.RefreshMsgEvent;
import com.calrizo.taltatra.netease.im.bean.SessionDraftEvent;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.netease.im.util.MenuPopUtil;
import com.calrizo.taltatra.netease.im.util.SessionListUtil;
import com.calrizo.taltatra.utils.ContactsUtil;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.StatisticsUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The util calls back into this class when rows are loaded, added, updated or replaced. Lifecycle
 * and visibility hooks decide when to reload and when to redraw.
 */
public class SessionListFragment extends ImmersionFragment implements SessionListUtil.ConversationCallBack {
    private ImageView menuImageView;
    private LinearLayout searchLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout loadingLayout;
    private List<OnlineClient> onlineClients;
    private PopupWindow menuPopupWindow;
    private SessionListFragment.LoadConversationInfoReceiver loadConversationInfoReceiver;
    /**
     * Backing rows for the screen. initData passes this same instance to SessionListUtil and the
     * adapter. addSessionItems, reloadSessions and the delete handler change it in place rather
     * than replacing it.
     */
    private ArrayList<SessionItem> sessionItems;
    private SessionRecyclerItemAdapter sessionAdapter;
    private SessionListUtil sessionListUtil;
    private Handler handler;
    /**
     * Set true only in initData and cleared inside the delayed first refresh. It therefore gates
     * the loading-to-list swap once per fragment instance.
     */
    private boolean isFirstLoad;
    /**
     * Last value passed to setUserVisibleHint. refreshIfVisible does nothing while this is false,
     * so rows merged by addSessionItems while hidden are drawn only on a later visible refresh.
     */
    private boolean userVisible;
    /**
     * Set by onSessionItemsLoaded when its flag is true and cleared in onLoadFinished. While it is
     * set, a LOGINED status does not start another loadRecentContacts.
     */
    private boolean isLoadingMsg;
    /**
     * Stays 0 until the broadcast receiver stores a value. reloadSessions reuses it on every
     * reload.
     */
    private long createdDate;
    /**
     * Null until a broadcast arrives. Like createdDate, it is sent again with each reloadSessions
     * call.
     */
    private String conversationContent;
    private SessionItem currentItem;
    private TextView titleTextView;
    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Checked first, so any code that will not auto-login shows the kicked tip before the
            // other branches are considered.
            if (code.wontAutoLogin()) {
                Log.d("SessionListFragment", "onEvent() called with: code = [" + code + "]");
                SessionListFragment.this.sessionListUtil.showStatusTip(R.string.chat_status_kicked);
            } else if (code != StatusCode.NET_BROKEN && code != StatusCode.UNLOGIN && code != StatusCode.CONNECTING && code != StatusCode.LOGINING) {
                if (code == StatusCode.SYNCING) {
                    SessionListFragment.this.observeSyncDataStatus();
                } else if (code == StatusCode.LOGINED) {
                    // Avoids starting a second contact load while one is marked as running.
                    if (!SessionListFragment.this.isLoadingMsg) {
                        SessionListFragment.this.sessionListUtil.loadRecentContacts();
                    }

                    // Called on every LOGINED event. kickOtherClients stops scheduling once
                    // kickRetryCount passes 3.
                    SessionListFragment.this.kickOtherClients();
                }
            }

        }
    };
    /**
     * Counts scheduled kick runs, including retries. kickOtherClients posts only while this is 0
     * to 3, so at most four runs are queued over the fragment's life.
     */
    private int kickRetryCount = 0;
    /**
     * Mirrors the SDK's latest list of other logged-in clients into onlineClients. Clearing and
     * re-adding keeps the same list object that kickOtherClients iterates. A null report leaves
     * the previous entries in place.
     */
    Observer<List<OnlineClient>> otherClientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (onlineClients != null) {
                SessionListFragment.this.onlineClients.clear();
                SessionListFragment.this.onlineClients.addAll(onlineClients);
            }

        }
    };

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initOnCreate() {
        // Only records which layout this fragment uses; the views are looked up later in findView.
        this.layoutResId = R.layout.fragment_session_list;
    }

    /**
     * Registers on the host activity, so unregisterReceivers must run against that same activity.
     * It is called once, from initData.
     */
    protected void registerReceivers() {
        this.loadConversationInfoReceiver = new SessionListFragment.LoadConversationInfoReceiver();
        IntentFilter filter = new IntentFilter("load_conversation_info_action");
        this.getActivity().registerReceiver(this.loadConversationInfoReceiver, filter);
    }

    protected void unregisterReceivers() {
        // Skips unregistering when registerReceivers never created the receiver.
        if (this.loadConversationInfoReceiver != null) {
            this.getActivity().unregisterReceiver(this.loadConversationInfoReceiver);
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, content not fitted to system windows, and keyboard
        // handling enabled.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.status_bar_white).init();
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        this.titleTextView = (TextView)view.findViewById(R.id.tvTitle);
        this.menuImageView = (ImageView)view.findViewById(R.id.add_img);
        this.searchLayout = (LinearLayout)view.findViewById(R.id.search_Ll);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.conversation_recycler_view);
        this.loadingLayout = (LinearLayout)view.findViewById(R.id.loadingLL);
        // The list stays hidden behind the loading layout until the first delayed refresh swaps
        // the two.
        this.recyclerView.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Built once here; the menu button then toggles this same instance.
        this.menuPopupWindow = MenuPopUtil.createConversationPopup(this.getActivity());
    }

    @Override
    protected void initData() {
        // Order matters here. The list and util must exist before the adapter, which takes both.
        // The adapter must be attached before reloadSessions starts loads whose callbacks call it.
        super.initData();
        this.isFirstLoad = true;
        this.sessionItems = new ArrayList<>();
        this.onlineClients = new ArrayList<>();
        this.handler = new Handler();
        this.sessionListUtil = new SessionListUtil(this.getActivity(), this.sessionItems);
        this.sessionListUtil.setConversationCallBack(this);
        this.sessionAdapter = new SessionRecyclerItemAdapter(this.getActivity(), this.recyclerView, this.sessionItems, this.sessionListUtil);
        this.recyclerView.setAdapter(this.sessionAdapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registered with true here and removed with false in onDestroy.
        this.observeAuthStatus(true);
        this.reloadSessions();
        this.registerReceivers();
        // Activates the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup: a showing popup is dismissed. Otherwise it is shown
                // top-right, but only when the host is an AppCompatActivity. Its offsets are x =
                // 20 and y = status bar height plus action bar height.
                if (SessionListFragment.this.menuPopupWindow != null) {
                    if (SessionListFragment.this.menuPopupWindow.isShowing()) {
                        SessionListFragment.this.menuPopupWindow.dismiss();
                    } else if (SessionListFragment.this.getActivity() != null && SessionListFragment.this.getActivity() instanceof AppCompatActivity) {
                        SessionListFragment.this.menuPopupWindow.showAtLocation(SessionListFragment.this.getView(), Gravity.TOP | Gravity.RIGHT, 20, DeviceUitl.getStatusBarHeight(SessionListFragment.this.getActivity()) + DeviceUitl.getActionBarHeight(SessionListFragment.this.getActivity()));
                        (new ContactsUtil(SessionListFragment.this.getActivity())).loadContacts();
                    }
                }

            }
        });
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionListFragment.this.startActivity(new Intent(SessionListFragment.this.getContext(), SearchChatActivity.class));
                SessionListFragment.this.getActivity().overridePendingTransition(2130771993, 2130771994);
            }
        });
        // Passes scroll events to a listener built around the shared ImageLoader instance.
        this.recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));
        this.sessionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int pos) {
                if (item != null && item instanceof SessionItem) {
                    // Kept in a field so onMsgUnread can later clear the help channel's unread
                    // count for this same row.
                    SessionListFragment.this.currentItem = (SessionItem)item;
                    Intent intent;
                    if (SessionListFragment.this.currentItem.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                        intent = new Intent(SessionListFragment.this.getActivity(), ChatActivity.class);
                        RecentContact conversation = SessionListFragment.this.currentItem.getConversation();
                        Team team = TeamDataCache.getInstance().getTeamById(conversation.getContactId());
                        // For a team the user is not a member of, the recent-contact entry is
                        // deleted before the chat opens.
                        if (team != null && !team.isMyTeam()) {
                            NIMClient.getService(MsgService.class).deleteRecentContact2(SessionListFragment.this.currentItem.getConversation().getContactId(), SessionListFragment.this.currentItem.getConversation().getSessionType());
                        }

                        // ChatActivity receives the contact id, the numeric session type, and the
                        // row's nickname and icon.
                        intent.putExtra("sessionId", conversation.getContactId());
                        intent.putExtra("sessionType", conversation.getSessionType().getValue());
                        intent.putExtra("userName", SessionListFragment.this.currentItem.getNickname());
                        intent.putExtra("userFace", SessionListFragment.this.currentItem.getIconUrl());
                        SessionListFragment.this.startActivity(intent);
                    } else if (SessionListFragment.this.currentItem.getType() == SessionItem.SYSTEM_MSG_TYPE) {
                        SessionItem.ConversationListOtherItem otherItem = SessionListFragment.this.currentItem.getConversationListOtherItem();
                        Intent intent1 = new Intent();
                        intent1.setClass(SessionListFragment.this.getActivity(), SystemMsgActivity.class);
                        intent1.putExtra("currentSystemMsgConversation", otherItem);
                        SessionListFragment.this.startActivity(intent1);
                        SessionListFragment.this.getActivity().overridePendingTransition(2130771993, 2130771994);
                        SessionListFragment.this.sessionListUtil.clearSystemMsgUnread(SessionListFragment.this.currentItem);
                        StatisticsUtil.sendCustomEvent(SessionListFragment.this.getActivity().getString(2131755105), 0L, "", null);
                        return;
                    } else if (SessionListFragment.this.currentItem.getType() == SessionItem.TOU_TIAO_TYPE) {
                        Intent intent2 = new Intent();
                        intent2.setClass(SessionListFragment.this.getActivity(), IndustryHeadlineListActivity.class);
                        SessionListFragment.this.startActivity(intent2);
                        SessionListFragment.this.getActivity().overridePendingTransition(2130771993, 2130771994);
                        SessionListFragment.this.sessionListUtil.clearTouTiaoUnread(SessionListFragment.this.currentItem);
                        StatisticsUtil.sendCustomEvent(SessionListFragment.this.getActivity().getString(2131755107), 0L, "", null);
                        return;
                    } else if (SessionListFragment.this.currentItem.getType() == SessionItem.GROUP_MESSAGE_TYPE) {
                        intent = new Intent();
                        intent.setClass(SessionListFragment.this.getActivity(), GroupAssistantActivity.class);
                        SessionListFragment.this.startActivity(intent);
                    } else if (SessionListFragment.this.currentItem.getType() == SessionItem.SYSTEM_HELP_CHANNEL_TYPE) {
                        MobclickAgent.onEvent(SessionListFragment.this.getActivity(), "HL_btn_help");
                        SessionListFragment.this.startActivity(new Intent(SessionListFragment.this.getActivity(), SeekHelpMainActivity.class));
                        // Cleared here only when the count is already 0. Otherwise onMsgUnread
                        // clears it once an event reports 0. This branch returns without any
                        // transition.
                        if (SessionListFragment.this.currentItem.getConversationListOtherItem().getUnreadCount() == 0) {
                            SessionListFragment.this.sessionListUtil.clearSeekHelpUnread(SessionListFragment.this.currentItem);
                        }
                        return;
                    } else if (SessionListFragment.this.currentItem.getType() == SessionItem.SIMPLE_IM && SessionListFragment.this.currentItem.getItemSource() instanceof SessionItemBean) {
                        SessionItemBean sessionItemBean = (SessionItemBean)SessionListFragment.this.currentItem.getItemSource();
                        Intent intent1 = new Intent(SessionListFragment.this.getActivity(), SimpleIMActivity.class);
                        intent1.putExtra("targetIMId", sessionItemBean.getChatImId());
                        intent1.putExtra("targetNick", sessionItemBean.getNickName());
                        SessionListFragment.this.startActivity(intent1);
                    } else {
                        return;
                    }

                    // Shared transition for the conversation, group assistant and simple IM
                    // branches.
                    SessionListFragment.this.getActivity().overridePendingTransition(2130771993, 2130771994);
                }

            }

            @Override
            public boolean onItemLongClick(View view, Object item, int pos) {
                if (item != null && item instanceof SessionItem) {
                    SessionItem pressedItem = (SessionItem)item;
                    // Only rows outside the system, headline, help and simple IM types get the
                    // item menu. The click is consumed in every case.
                    if (pressedItem.getType() != SessionItem.SYSTEM_MSG_TYPE && pressedItem.getType() != SessionItem.TOU_TIAO_TYPE && pressedItem.getType() != SessionItem.SYSTEM_HELP_CHANNEL_TYPE && pressedItem.getType() != SessionItem.SIMPLE_IM) {
                        SessionListFragment.this.sessionListUtil.showItemMenu(pressedItem);
                    }
                }

                return true;
            }
        });
        // Updates the title from the row count: 5 rows gives the count 5 in parentheses, and 0
        // rows shows the bare title. It reacts only to full notifyDataSetChanged calls, not to the
        // item-level notifications used for drafts and deletes.
        this.sessionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int size = SessionListFragment.this.sessionAdapter.getSessions().size();
                if (size > 0) {
                    SessionListFragment.this.titleTextView.setText(String.format("和聊(%d)", size));
                } else {
                    SessionListFragment.this.titleTextView.setText("和聊");
                }

            }
        });
    }

    /**
     * Merges loaded rows, skips any that sessionListUtil.contains finds already present, then
     * sorts and refreshes if visible. Null or empty input returns without sorting or redrawing. It
     * synchronizes on the fragment, as refreshIfVisible does.
     */
    private synchronized void addSessionItems(ArrayList<SessionItem> sessionItems) {
        if (sessionItems != null && sessionItems.size() != 0 && this.sessionItems != null) {
            for (SessionItem sessionItem : sessionItems) {
                if (!this.sessionListUtil.contains(this.sessionItems, sessionItem)) {
                    this.sessionItems.add(sessionItem);
                }
            }

            this.sessionListUtil.sortItems(this.sessionItems);
            this.refreshIfVisible(this.userVisible);
        }
    }

    /**
     * Clears the rows and util state, then restarts loading. The steps are recent contacts,
     * message observation, and conversation info using the last broadcast values. This runs from
     * initData, onResume, RefreshMsgEvent and every visible hint, so observeMessages(true) is
     * called on each reload.
     */
    private void reloadSessions() {
        this.sessionItems.clear();
        this.sessionListUtil.reset();
        this.sessionListUtil.loadRecentContacts();
        this.sessionListUtil.observeMessages(true);
        this.sessionListUtil.loadConversationInfo(this.createdDate, this.conversationContent);
    }

    /**
     * The first visible refresh waits 1500 ms, then clears isFirstLoad, redraws and swaps the
     * loading view for the list. Later refreshes redraw at once. Calls made during the wait each
     * post their own delayed run, because the flag is cleared only inside that run.
     */
    private synchronized void refreshIfVisible(boolean isVisible) {
        if (isVisible) {
            if (this.isFirstLoad) {
                // first display: wait before swapping the loading view for the list
                this.contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SessionListFragment.this.isFirstLoad = false;
                        SessionListFragment.this.refreshList();
                        SessionListFragment.this.loadingLayout.setVisibility(View.GONE);
                        SessionListFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    }
                }, 1500L);
            } else {
                this.refreshList();
            }
        }

    }

    /**
     * Each scheduled run fires 3 seconds later. It kicks every recorded client except those whose
     * type is 16.
     */
    private void kickOtherClients() {
        if (this.kickRetryCount <= 3) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SessionListFragment.this.onlineClients != null) {
                        for (OnlineClient client : SessionListFragment.this.onlineClients) {
                            if (client.getClientType() != 16) {
                                NIMClient.getService(AuthService.class).kickOtherClient(client);
                            }
                        }
                    } else {
                        // Re-schedules when there is no client list, still subject to the same cap
                        // of attempts.
                        SessionListFragment.this.kickOtherClients();
                    }

                }
            }, 3000L);
            ++this.kickRetryCount;
        }

    }

    /**
     * Unread counts are recomputed before the full redraw. The redraw also triggers the title
     * update in the data observer.
     */
    private void refreshList() {
        if (this.sessionListUtil != null && this.sessionAdapter != null) {
            this.sessionListUtil.updateUnreadCount();
            this.sessionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A single flag registers or removes both auth observers, keeping the two in step.
     */
    private void observeAuthStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(this.otherClientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.onlineStatusObserver, register);
    }

    private void observeSyncDataStatus() {
        LoginSyncDataStatusObserver.getInstance().observeSyncStatus(new Observer<Void>() {
            @Override
            public void onEvent(Void v) {
            }
        });
    }

    /**
     * Clears the in-progress flag so later LOGINED events may reload, then redraws if visible.
     */
    @Override
    public void onLoadFinished() {
        this.isLoadingMsg = false;
        this.refreshIfVisible(this.userVisible);
    }

    /**
     * Applied directly to the adapter regardless of visibility, followed by an unread recount.
     */
    @Override
    public void onSessionItemsUpdated(ArrayList<SessionItem> newItems) {
        this.sessionAdapter.updateSessions(newItems);
        this.sessionListUtil.updateUnreadCount();
    }

    @Override
    public void onSessionItemsAdded(ArrayList<SessionItem> items) {
        this.sessionAdapter.addSessions(items);
        this.sessionListUtil.updateUnreadCount();
    }

    /**
     * Items reported as replaced are handed to the adapter's removeSessions.
     */
    @Override
    public void onSessionItemsReplaced(ArrayList<SessionItem> items) {
        this.sessionAdapter.removeSessions(items);
        this.sessionListUtil.updateUnreadCount();
    }

    /**
     * A true flag marks a load in progress. False leaves isLoadingMsg as it was, and the rows are
     * merged either way.
     */
    @Override
    public void onSessionItemsLoaded(ArrayList<SessionItem> sessionItems, boolean isLoadMsg) {
        if (isLoadMsg) {
            this.isLoadingMsg = true;
        }

        this.addSessionItems(sessionItems);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(RefreshMsgEvent refreshMsgEvent) {
        // Any refresh event restarts the full reload.
        this.reloadSessions();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMsgUnread(SeekHelpMsgUnreadEvent event) {
        // Clears only when the last clicked row was the help channel and the event reports 0
        // unread.
        if (this.currentItem != null && this.currentItem.getType() == SessionItem.SYSTEM_HELP_CHANNEL_TYPE && event.getUnreadCount() == 0) {
            this.sessionListUtil.clearSeekHelpUnread(this.currentItem);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(SessionDraftEvent draftEvent) {
        // Finds the first IM conversation row whose contact id matches the event and redraws only
        // that row. No match changes nothing.
        if (draftEvent != null && this.sessionItems != null) {
            int position = -1;

            for(int i = 0; i < this.sessionItems.size(); ++i) {
                SessionItem sessionItem = this.sessionItems.get(i);
                if (sessionItem.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                    RecentContact recentContact = sessionItem.getConversation();
                    if (recentContact.getContactId().equals(draftEvent.getSessionId())) {
                        position = i;
                        break;
                    }
                }
            }

            if (position > -1) {
                this.sessionAdapter.notifyItemChanged(position);
            }

        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(DeleteContactEvent event) {
        // Removes the first IM row matching the contact id. It notifies the removal, then rebinds
        // from that position onward. For example, deleting index 2 from 6 rows leaves 5 and calls
        // notifyItemRangeChanged(2, 5).
        if (event != null && this.sessionItems != null) {
            int position = -1;

            for(int i = 0; i < this.sessionItems.size(); ++i) {
                SessionItem sessionItem = this.sessionItems.get(i);
                if (sessionItem.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                    RecentContact recentContact = sessionItem.getConversation();
                    if (recentContact.getContactId().equals(event.getContactSid())) {
                        position = i;
                        break;
                    }
                }
            }

            if (position > -1) {
                this.sessionItems.remove(position);
                this.sessionAdapter.notifyItemRemoved(position);
                this.sessionAdapter.notifyItemRangeChanged(position, this.sessionItems.size());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the list from scratch.
        this.reloadSessions();
    }

    @Override
    public void onDestroy() {
        // Reverses each registration made in initData, using the same observer and receiver
        // objects.
        super.onDestroy();
        this.observeAuthStatus(false);
        this.sessionListUtil.observeMessages(false);
        this.unregisterReceivers();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the early return, so the later refresh from initData's load callbacks sees
        // the correct visibility.
        this.userVisible = isVisibleToUser;
        // A pager tells the first page before its view exists: initData then shows the list.
        if (this.sessionListUtil == null) {
            return;
        }
        // Redraws the current rows; becoming visible also triggers a full reload below.
        this.refreshIfVisible(isVisibleToUser);
        if (isVisibleToUser) {
            this.reloadSessions();
        }

    }

    /**
     * Handles the "load_conversation_info_action" broadcast and stores its values so later reloads
     * reuse them. A missing createdDate extra becomes 0.
     */
    class LoadConversationInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SessionListFragment.this.createdDate = intent.getLongExtra("createdDate", 0L);
                SessionListFragment.this.conversationContent = intent.getStringExtra("content");
                SessionListFragment.this.sessionListUtil.loadConversationInfo(SessionListFragment.this.createdDate, SessionListFragment.this.conversationContent);
            }

        }
    }
}
