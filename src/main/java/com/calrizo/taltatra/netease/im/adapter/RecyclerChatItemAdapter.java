/*
 * Displays one chat session's IM messages in a RecyclerView. getItemViewType turns each message's
 * SDK type, custom attachment type and direction into an integer code, and onCreateViewHolder maps
 * each code to a layout and a view-holder class, with sent messages getting the right-hand
 * layouts. Each holder is built with this adapter, which also carries shared state such as the
 * audio playback objects, search keyword, footer type, pending selection and select mode. The
 * message list is the caller's own list: addMessage, addMessages, replaceMessage and sortItems
 * change it in place, and all but sortItems then notify the RecyclerView. Attachment transfer
 * progress is written straight into visible file holders without rebinding.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.extension.AdRedNoticeAttachment;
import com.calrizo.taltatra.netease.im.extension.CustomAttachment;
import com.calrizo.taltatra.netease.im.extension.RedNoticeAttachment;
import com.calrizo.taltatra.netease.im.util.AudioUtil;
import com.calrizo.taltatra.netease.im.util.MessageUtil;
import com.calrizo.taltatra.netease.im.viewholder.ChatCustomLuckyMoneyAdSystemMsgViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatCustomLuckyMoneySystemMsgViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalArchiveViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalCircleNewMemberViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalCircleViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalFileViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalHelpViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalImageViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalLeftAudioViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalLogViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalLuckyMoneyAdViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalLuckyMoneyViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalRightAudioViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalRmqViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalTextViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatNormalWebViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatSystemMsgViewHolder;
import com.calrizo.taltatra.netease.im.viewholder.ChatUnKnownTypeViewHolder;
import com.calrizo.taltatra.viewholder.EmptyViewHolder;
import com.calrizo.taltatra.viewholder.FooterViewHolder;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerChatItemAdapter extends BaseRecyclerAdapter<IMMessage> {

    private final Context context;

    /**
     * Same list object the caller passed to the constructor, so every add, replace and sort here
     * also changes the caller's list; getMessages hands out this live list.
     */
    private ArrayList<IMMessage> messages;

    /**
     * The adapter only stores and returns audioUtil, playingAnimation and playingImage through
     * their setters and getters; no other code in this class reads them.
     */
    private AudioUtil audioUtil;

    private AnimationDrawable playingAnimation;

    private ImageView playingImage;

    private MessageUtil messageUtil;

    private String sessionId;

    private int chatType;

    /**
     * Starts as the empty string, so getKeyword returns non-null until setKeyword is given null.
     */
    private String keyword = "";

    /**
     * Passed to FooterViewHolder whenever a view type 20 holder is created.
     */
    private int footerType;

    private Pair<IMMessage, String> pendingSelection;

    private RecyclerView recyclerView;

    /**
     * Passed only to the image view holders, codes 2 and 5.
     */
    private List<String> imageUrls;

    /**
     * Gates updateSelection; setSelectMode does not refresh the list by itself.
     */
    private boolean selectMode;

    private final LayoutInflater inflater;

    /**
     * Linear scan returning the first index whose uuid matches, or -1; TextUtils.equals treats two
     * nulls as equal instead of throwing. Since getItemCount is messages.size(), the index is also
     * the adapter position.
     */
    private int indexOfUuid(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Duplicate test used by addMessage and addMessages, based on the SDK's isTheSame rather than
     * object identity; other must be non-null or the call throws NullPointerException.
     */
    private boolean containsMessage(IMMessage other) {
        for (IMMessage message : messages) {
            if (other.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 消息方向，如果是发送的消息则为true
     */
    public boolean isOutgoing(IMMessage other) {
        return other.getDirect() == MsgDirectionEnum.Out;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setPlayingAnimation(AnimationDrawable drawable) {
        playingAnimation = drawable;
    }

    public void setPlayingImage(ImageView imageView) {
        playingImage = imageView;
    }

    public void setAudioUtil(AudioUtil audioUtil) {
        this.audioUtil = audioUtil;
    }

    public void setMessageUtil(MessageUtil messageUtil) {
        this.messageUtil = messageUtil;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }

    public void setPendingSelection(Pair<IMMessage, String> pair) {
        pendingSelection = pair;
    }

    /**
     * 更新消息的选中状态
     */
    public void updateSelection(IMMessage msg) {
        // Single selection: after the guards every message is stamped, CHECKED where isTheSame
        // matches msg and UNCHECKED everywhere else, then the whole list is redrawn. Nothing
        // happens outside select mode, for a null msg, or when the list is empty.
        if (!selectMode) {
            return;
        }
        if (msg == null || messages.size() == 0) {
            return;
        }
        for (IMMessage message : messages) {
            Map<String, Object> localExtension = message.getLocalExtension();
            // A message without a local extension gets a fresh map, and setLocalExtension writes
            // the map back so the flag is stored either way.
            localExtension = localExtension == null ? new HashMap<String, Object>() : localExtension;
            localExtension.put("chat_select_statue", message.isTheSame(msg) ? Constants.CHAT_ITEM_SELECT_STATUE.CHECKED : Constants.CHAT_ITEM_SELECT_STATUE.UNCHECKED);
            message.setLocalExtension(localExtension);
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void updateAttachmentProgress(AttachmentProgress progress) {
        // Progress arrives keyed by uuid; an unknown uuid gives -1 and the method returns without
        // touching any view.
        int position = indexOfUuid(progress.getUuid());
        if (position < 0 || position >= messages.size()) {
            return;
        }
        // Fraction of bytes done, e.g. 512 of 2048 gives 0.25, set below as 25. Because this is
        // float division, a total of 0 yields Infinity or NaN instead of throwing, and the int
        // cast turns those into Integer.MAX_VALUE or 0.
        float progr = (float) progress.getTransferred() / progress.getTotal();
        // Only a holder currently laid out at that position is found; off-screen messages give
        // null and are skipped, and among the holders only file holders have their progress bar
        // set.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof RecyclerHolder) {
            RecyclerHolder holder = (RecyclerHolder) viewHolder;
            if (holder instanceof ChatNormalFileViewHolder) {
                ((ChatNormalFileViewHolder) holder).fileProgressBar.setProgress((int) (progr * 100));
            }
        }

    }

    /**
     * Puts the new object at the first position whose message isTheSame as the argument and
     * redraws that item only; a message not already in the list is ignored, not added.
     */
    public void replaceMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        if (messages.size() > 0) {
            boolean bFind = false;
            int i = 0;
            for (; i < messages.size(); i++) {
                IMMessage imMessage = messages.get(i);
                if (imMessage.isTheSame(message)) {
                    bFind = true;
                    break;
                }
            }
            if (bFind) {
                messages.set(i, message);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Keeps the given list itself instead of copying it, and creates the LayoutInflater once for
     * all holders.
     */
    public RecyclerChatItemAdapter(Context context, RecyclerView recyclerView, ArrayList<IMMessage> list,
                                   String sessionId, int chatType, List<String> imgUrls) {
        super(recyclerView, list, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = list;
        this.sessionId = sessionId;
        this.chatType = chatType;
        this.recyclerView = recyclerView;
        this.imageUrls = imgUrls;
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including index 0, which getItemViewType reserves for the
        // footer.
        return messages == null ? 0 : messages.size();
    }

    // 第 0 项为底部加载视图，99 表示不属于当前账号的红包通知
    @Override
    public int getItemViewType(int position) {
        // An empty list, an out-of-range position or a null message gives -1, which
        // onCreateViewHolder turns into an EmptyViewHolder. Position 0 always gets the footer
        // code, so whatever message sits at index 0 is never drawn as a message. For
        // direction-dependent types the sent code picks the right-hand layout, e.g. a sent text is
        // 1 and a received one 4.
        if (getItemCount() > 0) {
            if (position == 0) {
                return 20;
            }
            if (position < getItemCount()) {
                IMMessage message = messages.get(position);
                if (message != null) {
                    switch (message.getMsgType()) {
                        case text:
                            return isOutgoing(message) ? 1 : 4;
                        case image:
                            return isOutgoing(message) ? 2 : 5;
                        case audio:
                            return isOutgoing(message) ? 3 : 6;
                        case file:
                            return isOutgoing(message) ? 11 : 16;
                        case custom:
                            // The cast assumes every custom attachment is a CustomAttachment; a
                            // missing attachment or blank messageType falls back to the
                            // unknown-type codes, 19 when sent and 18 when received.
                            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                            if (attachment == null || TextUtils.isEmpty(attachment.getMessageType())) {
                                return isOutgoing(message) ? 19 : 18;
                            }
                            switch (attachment.getMessageType()) {
                                case "ad_red":
                                    return isOutgoing(message) ? 30 : 29;
                                case "assist":
                                    if (isOutgoing(message)) {
                                        return 34;
                                    } else {
                                        return 35;
                                    }
                                case "member_account_red_notice":
                                case "red_notice":
                                    // Both notice kinds are read as RedNoticeAttachment. The check
                                    // is a substring test: with a target string "a1,b2" and
                                    // current account "b2" the notice shows as 28, with account
                                    // "c3" it becomes 99 and an empty holder; an empty target
                                    // string shows it to every account.
                                    RedNoticeAttachment redNotice = (RedNoticeAttachment) attachment;
                                    String redTarget = redNotice.getShowCollectionStr();
                                    if (!TextUtils.isEmpty(redTarget) && !redTarget.contains(NimCache.getCurrentAccount())) {
                                        return 99;
                                    } else {
                                        return 28;
                                    }
                                case "ad_red_notice":
                                    AdRedNoticeAttachment adRedNotice = (AdRedNoticeAttachment) attachment;
                                    String adTarget = adRedNotice.getShowCollectionStr();
                                    if (!TextUtils.isEmpty(adTarget) && !adTarget.contains(NimCache.getCurrentAccount())) {
                                        return 99;
                                    } else {
                                        return 31;
                                    }
                                case "profile":
                                    return isOutgoing(message) ? 22 : 21;
                                case "msg":
                                    return isOutgoing(message) ? 9 : 14;
                                case "red":
                                case "member_account_red":
                                    return isOutgoing(message) ? 27 : 26;
                                // TEXT custom messages and SDK notifications share the
                                // direction-free system code 17.
                                case "TEXT":
                                    return 17;
                                case "http":
                                    return isOutgoing(message) ? 10 : 15;
                                case "user":
                                    return isOutgoing(message) ? 7 : 12;
                                case "group":
                                    return isOutgoing(message) ? 8 : 13;
                                case "chat_log":
                                    return isOutgoing(message) ? 33 : 32;
                            }
                            // Custom types not listed above, and any SDK message type the outer
                            // switch does not handle, fall back to the unknown-type codes.
                            return isOutgoing(message) ? 19 : 18;
                        case notification:
                            return 17;
                    }
                    return isOutgoing(message) ? 19 : 18;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 23 to 25 and 99 have no case and, like -1, reach the default empty holder. Most
        // holders receive the same context, recyclerView, adapter, sessionId and chatType, so a
        // new message type needs both a code in getItemViewType and a case here.
        switch (viewType) {
            case 1:
                // 右 文本
                return new ChatNormalTextViewHolder(context, inflater.inflate(R.layout.chat_item_text_right, parent, false), recyclerView, this, sessionId, chatType);
            case 2:
                // 右 图片
                return new ChatNormalImageViewHolder(context, inflater.inflate(R.layout.chat_item_image_right, parent, false), recyclerView, this, sessionId, chatType, imageUrls);
            case 3:
                // 右 语音
                return new ChatNormalRightAudioViewHolder(context, inflater.inflate(R.layout.chat_item_audio_right, parent, false), recyclerView, this, sessionId, chatType);
            case 4:
                // 左 文本
                return new ChatNormalTextViewHolder(context, inflater.inflate(R.layout.chat_item_text_left, parent, false), recyclerView, this, sessionId, chatType);
            case 5:
                // 左 图片
                return new ChatNormalImageViewHolder(context, inflater.inflate(R.layout.chat_item_image_left, parent, false), recyclerView, this, sessionId, chatType, imageUrls);
            case 6:
                // 左 语音
                return new ChatNormalLeftAudioViewHolder(context, inflater.inflate(R.layout.chat_item_audio_left, parent, false), recyclerView, this, sessionId, chatType);
            case 7:
                // 右 档案
                return new ChatNormalArchiveViewHolder(context, inflater.inflate(R.layout.chat_item_archive_right, parent, false), recyclerView, this, sessionId, chatType);
            case 8:
                // 右 圈子
                return new ChatNormalCircleViewHolder(context, inflater.inflate(R.layout.chat_item_circle_right, parent, false), recyclerView, this, sessionId, chatType);
            case 9:
                // 右 人脉圈
                return new ChatNormalRmqViewHolder(context, inflater.inflate(R.layout.chat_item_rmq_right, parent, false), recyclerView, this, sessionId, chatType);
            case 10:
                // 右 网页
                return new ChatNormalWebViewHolder(context, inflater.inflate(R.layout.chat_item_web_right, parent, false), recyclerView, this, sessionId, chatType);
            case 11:
                // 右 文件
                return new ChatNormalFileViewHolder(context, inflater.inflate(R.layout.chat_item_file_right, parent, false), recyclerView, this, sessionId, chatType);
            case 12:
                // 左 档案
                return new ChatNormalArchiveViewHolder(context, inflater.inflate(R.layout.chat_item_archive_left, parent, false), recyclerView, this, sessionId, chatType);
            case 13:
                // 左 圈子
                return new ChatNormalCircleViewHolder(context, inflater.inflate(R.layout.chat_item_circle_left, parent, false), recyclerView, this, sessionId, chatType);
            case 14:
                // 左 人脉圈
                return new ChatNormalRmqViewHolder(context, inflater.inflate(R.layout.chat_item_rmq_left, parent, false), recyclerView, this, sessionId, chatType);
            case 15:
                // 左 网页
                return new ChatNormalWebViewHolder(context, inflater.inflate(R.layout.chat_item_web_left, parent, false), recyclerView, this, sessionId, chatType);
            case 16:
                // 左 文件
                return new ChatNormalFileViewHolder(context, inflater.inflate(R.layout.chat_item_file_left, parent, false), recyclerView, this, sessionId, chatType);
            case 17:
                return new ChatSystemMsgViewHolder(context, inflater.inflate(R.layout.chat_item_system, parent, false), recyclerView, this, sessionId, chatType);
            // Unknown types reuse the plain text layouts, 18 on the left and 19 on the right.
            case 18:
                return new ChatUnKnownTypeViewHolder(context, inflater.inflate(R.layout.chat_item_text_left, parent, false), recyclerView, this, sessionId, chatType);
            case 19:
                return new ChatUnKnownTypeViewHolder(context, inflater.inflate(R.layout.chat_item_text_right, parent, false), recyclerView, this, sessionId, chatType);
            // The footer holder gets the footer type as it stands when the holder is created.
            case 20:
                return new FooterViewHolder(context, inflater.inflate(R.layout.item_recycler_footer, parent, false), this, getFooterType());
            // Personal-info cards, codes 21 and 22, reuse the archive layouts with a different
            // holder class.
            case 21:
                // 左 个人信息
                return new ChatNormalCircleNewMemberViewHolder(context, inflater.inflate(R.layout.chat_item_archive_left, parent, false), recyclerView, this, sessionId, chatType);
            case 22:
                // 右 个人信息
                return new ChatNormalCircleNewMemberViewHolder(context, inflater.inflate(R.layout.chat_item_archive_right, parent, false), recyclerView, this, sessionId, chatType);
            case 26:
                // 左 红包
                return new ChatNormalLuckyMoneyViewHolder(context, inflater.inflate(R.layout.chat_item_red_left, parent, false), recyclerView, this, sessionId, chatType);
            case 27:
                // 右 红包
                return new ChatNormalLuckyMoneyViewHolder(context, inflater.inflate(R.layout.chat_item_red_right, parent, false), recyclerView, this, sessionId, chatType);
            // Codes 28 and 31 share the red notice layout but use different holder classes.
            case 28:
                // 红包系统消息
                return new ChatCustomLuckyMoneySystemMsgViewHolder(context, inflater.inflate(R.layout.chat_item_red_notice, parent, false), recyclerView, this, sessionId, chatType);
            case 29:
                // 左 广告红包
                return new ChatNormalLuckyMoneyAdViewHolder(context, inflater.inflate(R.layout.chat_item_redad_left, parent, false), recyclerView, this, sessionId, chatType);
            case 30:
                // 右 广告红包
                return new ChatNormalLuckyMoneyAdViewHolder(context, inflater.inflate(R.layout.chat_item_redad_right, parent, false), recyclerView, this, sessionId, chatType);
            case 31:
                // 广告红包系统消息
                return new ChatCustomLuckyMoneyAdSystemMsgViewHolder(context, inflater.inflate(R.layout.chat_item_red_notice, parent, false), recyclerView, this, sessionId, chatType);
            case 32:
                // 左 聊天记录
                return new ChatNormalLogViewHolder(context, inflater.inflate(R.layout.chat_item_log_left, parent, false), recyclerView, this, sessionId, chatType);
            case 33:
                // 右 聊天记录
                return new ChatNormalLogViewHolder(context, inflater.inflate(R.layout.chat_item_log_right, parent, false), recyclerView, this, sessionId, chatType);
            case 34:
                // 右 help消息
                return new ChatNormalHelpViewHolder(context, inflater.inflate(R.layout.chat_item_help_right, parent, false), recyclerView, this, sessionId, chatType);
            case 35:
                // 左 help消息
                return new ChatNormalHelpViewHolder(context, inflater.inflate(R.layout.chat_item_help_left, parent, false), recyclerView, this, sessionId, chatType);
            default:
                return new EmptyViewHolder(context, inflater.inflate(R.layout.item_recycler_empty, parent, false), this);
        }
    }

    @Override
    public void sortItems() {
        // Runs the base sort first, then orders messages oldest first by time; equal times return
        // 0 and, since Collections.sort is stable, keep their existing order.
        super.sortItems();
        Collections.sort(messages, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage o1, IMMessage o2) {
                // Comparing the longs instead of returning their difference keeps the result
                // correct for any time gap, where an int cast of a large difference could
                // overflow.
                return o1.getTime() > o2.getTime() ? 1 : (o1.getTime() < o2.getTime() ? -1 : 0);
            }
        });
    }

    public void addMessage(IMMessage message) {
        // Appends at the end without sorting and notifies only the new last position, so the list
        // stays in time order only if the message is the newest; null and duplicates are ignored.
        if (message == null) {
            return;
        }
        if (containsMessage(message)) {
            return;
        }
        messages.add(message);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addMessages(List<IMMessage> newMessages) {
        if (newMessages == null || newMessages.size() == 0) {
            return;
        }
        // The size before adding lets the method skip sorting and refreshing when every incoming
        // message was already present. Because containsMessage sees items added earlier in this
        // loop, duplicates inside the batch are dropped too; a null element throws
        // NullPointerException.
        int messagesSize = messages.size();
        for (IMMessage newMsg : newMessages) {
            if (containsMessage(newMsg)) {
                continue;
            }
            messages.add(newMsg);
        }
        if (messages.size() > messagesSize) {
            // New messages may belong anywhere in time, so the list is re-sorted and fully
            // refreshed instead of notifying single insertions.
            sortItems();
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindItem(RecyclerHolder holder, IMMessage item, int position) {
        // Rendering is delegated to the holder's convert with the message and its position.
        if (holder != null) {
            holder.convert(holder, item, position);
        }
    }

    public AnimationDrawable getPlayingAnimation() {
        return playingAnimation;
    }

    public ImageView getPlayingImage() {
        return playingImage;
    }

    public AudioUtil getAudioUtil() {
        return audioUtil;
    }

    public MessageUtil getMessageUtil() {
        return messageUtil;
    }

    public List<IMMessage> getMessages() {
        return messages;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getFooterType() {
        return footerType;
    }

    public Pair<IMMessage, String> getPendingSelection() {
        return pendingSelection;
    }
}
