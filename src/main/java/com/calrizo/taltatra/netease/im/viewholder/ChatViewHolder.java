/*
 * Binds the parts every chat row shares and leaves the message body to subclasses through
 * onContentClick and onContentLongClick. The shared parts are the sender avatar, name and badge,
 * the timestamp, send and read status, the multi-select checkbox, and the click handlers around
 * them. The constructor takes the message list, MessageUtil and AudioUtil from the
 * RecyclerChatItemAdapter and finds the common views. convert stores the bound message, then runs
 * updateUserInfo, bindTimeAndStatus, updateSelectState and setListeners in that order, and
 * subclasses call super.convert before filling their own views. The fields message, userName,
 * avatarUrl, accountType, realName and inSelectMode are written during binding and read later by
 * the click handlers and the remote profile callback. Selection lives in each message's local
 * extension under chat_select_statue, so it is kept with the data rather than the recycled view.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.netease.im.adapter.RecyclerChatItemAdapter;
import com.calrizo.taltatra.netease.im.bean.TeamAtEvent;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.util.AudioUtil;
import com.calrizo.taltatra.netease.im.util.MessageUtil;
import com.calrizo.taltatra.netease.im.util.TaltatraIMUtil;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天消息列表项ViewHolder基类。
 */
public abstract class ChatViewHolder extends RecyclerHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView statusView;
    public TextView timeView;
    public TextView readView;
    public ViewGroup contentLayout;
    public ProgressBar progressBar;

    public LinearLayout selectLayout;
    public CheckBox checkBox;
    public LinearLayout itemLayout;
    /**
     * Set by updateSelectState; when true, taps on the avatar, content and resend button become
     * item clicks, and the avatar and content long presses are ignored.
     */
    public boolean inSelectMode;
    private String sessionId;
    private int sessionType;
    public ImageView vipView;

    /**
     * Profile of the bound message's sender. For outgoing messages it is set from the app's own
     * user, otherwise from NimUserInfoCache or the remote load. refreshUserViews and the avatar
     * handlers read it.
     */
    public String userName;
    public String avatarUrl;
    private int accountType;
    private boolean realName;
    public IMMessage message;
    public MessageUtil messageUtil;
    public AudioUtil audioUtil;

    public ArrayList<IMMessage> messages;
    public RecyclerChatItemAdapter chatAdapter;
    public RecyclerView recyclerView;

    public ChatViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter, String sessionId, int sessionType) {
        super(context, itemView, adapter);
        // messages is the list returned by getMessages. It is used to look at the previous row for
        // timestamps and to find the bound message when toggling selection.
        if (adapter != null && adapter instanceof RecyclerChatItemAdapter) {
            chatAdapter = (RecyclerChatItemAdapter) adapter;
            messages = (ArrayList<IMMessage>) chatAdapter.getMessages();
        }
        this.recyclerView = recyclerView;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        avatarView = (ImageView) itemView.findViewById(R.id.localhead);
        vipView = (ImageView) itemView.findViewById(R.id.user_vip_v);
        nameView = (TextView) itemView.findViewById(R.id.tv_member_nick);
        timeView = (TextView) itemView.findViewById(R.id.tv_timestamp);
        contentLayout = (ViewGroup) itemView.findViewById(R.id.ll_content);
        statusView = (TextView) itemView.findViewById(R.id.tv_status_desc);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        readView = (TextView) itemView.findViewById(R.id.tv_read_status);
        selectLayout = (LinearLayout) itemView.findViewById(R.id.select_layout);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_item_root_view);
        // The adapter must be a RecyclerChatItemAdapter, since chatAdapter is read here without a
        // null check.
        messageUtil = chatAdapter.getMessageUtil();
        audioUtil = chatAdapter.getAudioUtil();
    }

    /**
     * Called on a cache miss. The result is written into this holder's fields only if the holder
     * still shows a message from that account. Failure and exception are ignored, leaving the
     * cleared name, avatar and badge in place.
     */
    private void loadUserInfo(final String account) {
        NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
            @Override
            public void onSuccess(NimUserInfo param) {
                if (param == null || message == null || !TextUtils.equals(account, message.getFromAccount())) {
                    return;
                }
                // Keys absent from the extension map leave accountType and realName at the 0 and
                // false that updateUserInfo set before this load.
                avatarUrl = param.getAvatar();
                userName = param.getName();
                if (param.getExtensionMap() != null) {
                    if (param.getExtensionMap().get("accountType") != null) {
                        accountType = Integer.parseInt(param.getExtensionMap().get("accountType").toString());
                    }
                    if (param.getExtensionMap().get("isRealName") != null) {
                        realName = Boolean.parseBoolean(param.getExtensionMap().get("isRealName").toString());
                    }
                }
                // Redraws the views with the loaded profile in place of the cleared one that
                // updateUserInfo showed.
                refreshUserViews();
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Takes the time from the remote extension's sendTime when present and non-empty, otherwise
     * from message.getTime(). The timestamp shows on the first row, after a null previous row, or
     * when the gap to the previous message is over 300000 ms. The method then sets the resend and
     * progress indicators and the read receipt from the message status.
     */
    private void bindTimeAndStatus(int position) {
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null && remoteExtension.get("sendTime") != null && !TextUtils.isEmpty(remoteExtension.get("sendTime").toString())) {
            //与上一条消息相隔超过5分钟才显示时间戳
            long nowTime = Long.parseLong(remoteExtension.get("sendTime").toString());
            if (position <= 0 || messages.get(position - 1) == null) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatDateTime(context, new Date(nowTime)));
            } else {
                //与上一条消息相隔超过5分钟才显示时间戳
                Map<String, Object> lastExtension = messages.get(position - 1).getRemoteExtension();
                // When the previous row has no usable sendTime the gap can't be measured, so the
                // stamp is shown.
                if (lastExtension != null && lastExtension.get("sendTime") != null && !TextUtils.isEmpty(lastExtension.get("sendTime").toString())) {
                    long lastTime = Long.parseLong(lastExtension.get("sendTime").toString());
                    if ((nowTime - lastTime) > 300000) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(DateUtil.formatDateTime(context, new Date(nowTime)));
                    } else {
                        timeView.setVisibility(View.GONE);
                    }
                } else {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateUtil.formatDateTime(context, new Date(nowTime)));
                }
            }
        } else {
            // A non-positive time only clears the text and keeps the visibility left from the
            // last bind; position 0 shows the time.
            if (message.getTime() <= 0) {
                timeView.setText("");
            } else if (position <= 0) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
            } else {
                //与上一条消息相隔超过5分钟才显示时间戳
                if (messages.get(position - 1) == null) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
                } else if ((message.getTime() - messages.get(position - 1).getTime()) <= 300000) {
                    timeView.setVisibility(View.GONE);
                } else {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
                }
            }
        }

        // Only outgoing messages show the failure indicator (statusView, which also serves as the
        // resend button) or the progress spinner; incoming rows hide both.
        if (isOutgoing()) {
            if (message.getStatus() == MsgStatusEnum.fail) {
                statusView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else if (message.getStatus() == MsgStatusEnum.sending) {
                statusView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else if (message.getStatus() == MsgStatusEnum.success) {
                statusView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Read receipts appear only on outgoing, successfully sent one-to-one messages;
        // isRemoteRead picks 已读 in gray or 未读 in orange.
        if (message.getStatus() == MsgStatusEnum.success && message.getSessionType() == SessionTypeEnum.P2P
                && message.getDirect() == MsgDirectionEnum.Out) {
            readView.setVisibility(View.VISIBLE);
            if (message.isRemoteRead()) {
                readView.setText("已读");
                readView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                readView.setText("未读");
                readView.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } else {
            readView.setVisibility(View.GONE);
        }


    }


    /**
     * With no local extension, select mode is turned off. Both UNSELECTED and SELECTED put the
     * row in select mode; any other value turns it off.
     */
    private void updateSelectState() {
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null) {
            int selectState = (int) localExtension.get("chat_select_statue");
            if (selectState == Constants.CHAT_ITEM_SELECT_STATUE.UNCHECKED) {
                inSelectMode = true;
                selectLayout.setVisibility(View.VISIBLE);
                // The checkbox state is kept with setSelected, not setChecked, and the itemLayout
                // click handler reads it back with isSelected.
                checkBox.setSelected(false);
            } else if (selectState == Constants.CHAT_ITEM_SELECT_STATUE.CHECKED) {
                inSelectMode = true;
                selectLayout.setVisibility(View.VISIBLE);
                checkBox.setSelected(true);
            } else {
                inSelectMode = false;
                selectLayout.setVisibility(View.GONE);
            }
        } else {
            inSelectMode = false;
            selectLayout.setVisibility(View.GONE);
        }
    }

    private void updateUserInfo() {
        // Only incoming team messages show the sender's name.
        if (SessionTypeEnum.Team == SessionTypeEnum.typeOfValue(sessionType) && !isOutgoing()) {
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
        if (isOutgoing()) {
            // Outgoing rows take the user profile held by TaltatraApplication instead of asking
            // the IM cache.
            avatarUrl = TaltatraApplication.getInstance().getUserInfo().getUserface();
            userName = TaltatraApplication.getInstance().getUserInfo().getName();
            this.accountType = TaltatraApplication.getInstance().getUserInfo().getAccountType();
            this.realName = TaltatraApplication.getInstance().getUserInfo().isRealName();
        } else {
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount());
            // These fields are cleared before the cache lookup so that a recycled holder does not
            // keep the previous sender's profile.
            avatarUrl = null;
            userName = null;
            accountType = 0;
            realName = false;
            if (userInfo == null) {
                refreshUserViews();
                loadUserInfo(message.getFromAccount());
                // loadUserInfo refreshes on success; until then the views show the cleared
                // profile.
                return;
            } else {
                avatarUrl = userInfo.getAvatar();
                userName = userInfo.getName();
                if (userInfo.getExtensionMap() != null) {
                    if (userInfo.getExtensionMap().get("accountType") != null) {
                        accountType = Integer.parseInt(userInfo.getExtensionMap().get("accountType").toString());
                    }
                    if (userInfo.getExtensionMap().get("isRealName") != null) {
                        realName = Boolean.parseBoolean(userInfo.getExtensionMap().get("isRealName").toString());
                    }
                }
            }
        }
        refreshUserViews();
    }

    /**
     * Pushes the profile fields into the views. It runs after each profile change, including from
     * the remote callback.
     */
    private void refreshUserViews() {
        nameView.setText(userName);
        try {
            imageLoader.displayImage(avatarUrl, avatarView, CacheManager.avatarOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The badge is hidden first so each case starts from a known state. accountType picks the
        // badge: 0 shows ic_username_verified only when realName is true; 1, 2 and 3 show the
        // company, verified company and vip drawables; any other value hides it.
        vipView.setVisibility(View.GONE);
        switch (accountType) {
            case 0:
                if (realName) {
                    vipView.setVisibility(View.VISIBLE);
                    vipView.setImageResource(R.drawable.ic_username_verified);
                } else {
                    vipView.setVisibility(View.GONE);
                }
                break;
            case 1:
                vipView.setVisibility(View.VISIBLE);
                vipView.setImageResource(R.drawable.ic_username_company);
                break;
            case 2:
                vipView.setVisibility(View.VISIBLE);
                vipView.setImageResource(R.drawable.ic_username_verified_company);
                break;
            case 3:
                vipView.setVisibility(View.VISIBLE);
                vipView.setImageResource(R.drawable.ic_username_vip);
                break;
            default:
                vipView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        if (holder == null || item == null) {
            return;
        }
        if (item instanceof IMMessage) {
            message = (IMMessage) item;
        }
        // An item that isn't an IMMessage leaves the message from the previous bind in place; only
        // a null message stops the bind here.
        if (message == null) {
            return;
        }
        //个人用户信息
        updateUserInfo();
        //状态，时间
        bindTimeAndStatus(position);
        //选中状态
        updateSelectState();
        //监听
        setListeners();
    }

    /**
     * Every handler is registered again on each bind. The handlers read the message and profile
     * fields when they fire, not when they were set.
     */
    public void setListeners() {
        // 点击头像查看资料
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In select mode the tap toggles the row's selection instead.
                if (inSelectMode) {
                    itemLayout.performClick();
                    return;
                }
                MobclickAgent.onEvent(context, "im_avartar");
                // Opens the profile preview for the sender, passing a null avatarUrl as an empty
                // string.
                PreviewResumeActivity.Companion.startWithImId((Activity) context, avatarUrl == null ? "" : avatarUrl, userName, message.getFromAccount(), "chatActivity", Constants.FROM_TYPES[7], -1);
            }
        });
        // 长按头像，群聊回掉用于插入“@”
        avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For incoming team messages outside select mode, posts a TeamAtEvent on the
                // default EventBus with the sender's name and account. Returning true consumes the
                // long press.
                if (!isOutgoing() && SessionTypeEnum.Team == SessionTypeEnum.typeOfValue(sessionType) && !inSelectMode) {
                    TeamAtEvent event = new TeamAtEvent();
                    event.setName(userName);
                    event.setSessionId(message.getFromAccount());
                    event.setHasAt(false);
                    EventBus.getDefault().post(event);
                    return true;
                }
                return false;
            }
        });
        // 点击内容
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inSelectMode) {
                    itemLayout.performClick();
                    return;
                }
                onContentClick();
            }
        });
        // 长按选项
        contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The content long press is offered only for messages in success status and
                // outside select mode. Returning false leaves the press unconsumed.
                if (message.getStatus() == MsgStatusEnum.success && !inSelectMode) {
                    onContentLongClick();
                    return true;
                }
                return false;
            }
        });
        // 重发按钮
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inSelectMode) {
                    itemLayout.performClick();
                    return;
                }
                // After confirmation, the same message is sent again through MessageUtil with true
                // as its second argument, and the adapter is told to replace it.
                TaltatraIMUtil.showConfirmDialog(context, context.getString(R.string.message_resend_notify), new TaltatraIMUtil.DialogCallback() {
                    @Override
                    public void onPositiveClick() {
                        messageUtil.sendMessageTo(message, true, sessionId);
                        // Runs after sendMessageTo so the adapter holds the resent message.
                        chatAdapter.replaceMessage(message);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
            }
        });
        //Item点击事件
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in select mode; outside it, a tap on the row does nothing.
                if (!inSelectMode) {
                    return;
                }
                //重置数据为选择状态
                boolean isSelectedChek = checkBox.isSelected();
                // Writes the opposite of the checkbox's current state into the matching message's
                // local extension, creating the map if it is absent, so updateSelectState shows
                // that state on the next bind. Example: a selected box stores UNCHECKED and is
                // then deselected. Only the first match is updated; with no match, only the
                // checkbox flips.
                for (IMMessage msg : messages) {
                    if (msg.isTheSame(message)) {
                        int selectState = isSelectedChek ? Constants.CHAT_ITEM_SELECT_STATUE.UNCHECKED : Constants.CHAT_ITEM_SELECT_STATUE.CHECKED;
                        Map<String, Object> localExtension = msg.getLocalExtension();
                        if (null == localExtension) {
                            localExtension = new HashMap<>();
                        }
                        localExtension.put("chat_select_statue", selectState);
                        msg.setLocalExtension(localExtension);
                        break;
                    }
                }
                checkBox.setSelected(!isSelectedChek);
            }
        });
    }

    /**
     * Requires a bound message. The bind steps and handlers call it only after convert has set
     * message.
     */
    public boolean isOutgoing() {
        return message.getDirect() == MsgDirectionEnum.Out;
    }

    /**
     * Exceptions from the image loader are printed and swallowed so that a failing load does not
     * break binding.
     */
    public void loadAvatar(ImageView imageView, String url) {
        // load avatar
        try {
            imageLoader.displayImage(url, imageView, CacheManager.avatarOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(ImageView imageView, String path, DisplayImageOptions options) {
        // load image
        try {
            // Works like loadAvatar but uses display options supplied by the caller.
            imageLoader.displayImage(path, imageView, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击内容区域
     */
    public abstract void onContentClick();

    /**
     * 长按内容区域
     */
    public abstract void onContentLongClick();
}
