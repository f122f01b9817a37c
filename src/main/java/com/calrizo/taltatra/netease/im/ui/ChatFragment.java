/*
 * Runs one chat screen for a single peer or team session. It loads stored history into a message
 * list it shares with other objects, pages older messages from local storage and then from the
 * server, and listens to the IM SDK for new messages, receipts, status changes and upload
 * progress. Text, links, @mentions, images, files, audio and forwards are sent through
 * MessageUtil. initViews, initData and initListener must run in that order from onActivityCreated.
 * The shared list keeps an empty placeholder at index 0, with real messages from index 1 on.
 * EventBus events from other screens drive multi-select, mention insertion and full reloads.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.BaseRecyclerAdapter;
import com.calrizo.taltatra.bean.CircleJoinCount;
import com.calrizo.taltatra.bean.NimIsFriendBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.luckymoney.SendLuckyMoneyActivity;
import com.calrizo.taltatra.context.luckymoneyad.LuckyMoneyAdFillInfoActivity;
import com.calrizo.taltatra.context.personal.MyFileActivity;
import com.calrizo.taltatra.eventbusbean.ChangeChatTitleEvent;
import com.calrizo.taltatra.eventbusbean.RefreshChatUnreadEvent;
import com.calrizo.taltatra.eventbusbean.RefreshChatUserInfoEvent;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.adapter.RecyclerChatItemAdapter;
import com.calrizo.taltatra.netease.im.bean.AddMsgEvent;
import com.calrizo.taltatra.netease.im.bean.ForwardFinishedEvent;
import com.calrizo.taltatra.netease.im.bean.MergeForwardBean;
import com.calrizo.taltatra.netease.im.bean.RefreshMsgEvent;
import com.calrizo.taltatra.netease.im.bean.SessionDraftEvent;
import com.calrizo.taltatra.netease.im.bean.TeamAtEvent;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.cache.SimpleCallback;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.netease.im.extension.AdRedNoticeAttachment;
import com.calrizo.taltatra.netease.im.extension.CustomAttachment;
import com.calrizo.taltatra.netease.im.extension.MergeForwardMessageAttachment;
import com.calrizo.taltatra.netease.im.extension.RedNoticeAttachment;
import com.calrizo.taltatra.netease.im.util.AudioUtil;
import com.calrizo.taltatra.netease.im.util.MessageUtil;
import com.calrizo.taltatra.netease.im.util.RecycleViewUtil;
import com.calrizo.taltatra.permission.MPermission;
import com.calrizo.taltatra.permission.OnMPermissionDenied;
import com.calrizo.taltatra.permission.OnMPermissionGranted;
import com.calrizo.taltatra.utils.CheckPermissionUtil;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.utils.image.NewPauseOnScrollListener;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.emoji.EmojiFragment;
import com.calrizo.taltatra.view.emoji.ExpressionUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.calrizo.taltatra.widget.emojitextview.EmotionsDB;
import com.calrizo.taltatra.widget.emojitextview.ImageSpanCenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.aisen.android.common.utils.BitmapUtil;
import org.aisen.android.common.utils.SystemUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the chat fragment, it receives callbacks from MessageUtil (a message was sent),
 * AudioUtil (a recording finished), the sensor framework (registered in onResume), EmojiFragment
 * (an emotion or a more-panel entry was picked) and ChatActivity (back press). All of these are
 * wired up in initData, initListener or onResume.
 */
public class ChatFragment extends Fragment implements MessageUtil.SendMessageCallBack, AudioUtil.AudioCallBack, SensorEventListener, EmojiFragment.OnEmotionSelectedListener, EmojiFragment.OnMoreSelectedListener, ChatActivity.onBackListener {
    /**
     * Built over the same messages and imageUrls lists that this fragment changes in place. After
     * editing either list, the fragment calls the adapter's notify methods itself.
     */
    private RecyclerChatItemAdapter chatAdapter;
    private RecyclerView messageList;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private EditText inputEditText;
    private ImageView emojiButton;
    private Button sendButton;
    private Button moreButton;
    private LinearLayout inputLayout;
    private ImageView voiceToggleButton;
    private TextView voiceHintText;
    private View recordView;
    private TextView recordTimeText;
    private AudioMagician audioMagician;
    private RelativeLayout redPacketBanner;
    private ImageView walletNewBadge;
    private ImageView recordCancelIcon;
    private LinearLayout recordLeftLayout;
    private LinearLayout recordMiddleLayout;
    private LinearLayout recordRightLayout;
    private ImageView recordImage;
    private ImageView recordSpeakerIcon;
    private RelativeLayout nimTipLayout;
    private ImageView closeTipView;
    private TextView titleText;
    private LinearLayout headerLayout;
    private String sessionId;// 好友帐号或者群id
    private int sessionType; //类型
    /**
     * Last unread figure returned by MessageUtil.getUnReadCount for a team session. It is shown in
     * the menu badge and passed to CircleSettingActivity.
     */
    private int unreadCount;
    /**
     * Created once in initData and handed by reference to the adapter and to AudioUtil. Later code
     * only mutates it and never reassigns it. Index 0 is always the empty placeholder added by
     * loadInitialMessages. Paged-in older messages are spliced in at index 1.
     */
    private ArrayList<IMMessage> messages;
    private EmojiFragment emojiFragment;
    private AudioUtil audioUtil;
    private RelativeLayout emotionContainer;
    /**
     * Measured again every time the emoji panel opens, so the panel can take exactly the space the
     * soft keyboard used.
     */
    private int keyboardHeight;
    private ExpressionUtil expressionUtil;
    /**
     * Per-user preferences file that maps each sessionId to its unsent draft text.
     */
    private SharedPreferences draftPrefs;
    private SharedPreferences.Editor draftEditor;
    /**
     * Stays null until the asynchronous fetch in initTeamState succeeds. Until then, typing @
     * shows a toast instead of opening the member picker.
     */
    private List<TeamMember> teamMembers;
    private MaterialDialogsUtil dialogUtil;
    private MessageUtil messageUtil;
    private String sessionName;
    private String sessionFace;
    private RelativeLayout actionLayout;
    private Team team;
    private LinearLayout recordHintLayout;
    /**
     * Holds entries of the form sessionId, a pipe, then the URL, kept in the same order as the
     * image messages in messages. Older pages are prepended and live messages are appended.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Maps openid to display name for each member mentioned in the current input. It is emptied
     * whenever the input becomes empty, after a send, and in onDestroyView.
     */
    private HashMap<String, Object> atUsers = new HashMap<>();
    /**
     * False while local storage still has older messages. Once it is true, loadHistory switches to
     * pulling history from the server.
     */
    private boolean noMoreHistory;
    /**
     * Set by the scroll listener before a page load starts and cleared by each load callback, so
     * only one page request runs at a time.
     */
    private boolean isLoadingHistory = false;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Becomes true after the first focus or emoji-button tap. Only the first focus gain collapses
     * an open emoji panel.
     */
    private boolean inputFocused = false;
    /**
     * Passed to the image selector as its selection and cleared once the returned images have been
     * sent.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Number of @ characters in the input just before the latest edit. afterTextChanged compares
     * against it to tell whether an @ was just typed.
     */
    private int atCount = 0;
    private LinearLayout loadingLayout;
    /**
     * Set only when the screen is opened from a search result. In that case the first load fetches
     * messages newer than searchMessage instead of the newest page.
     */
    private String searchKeyword;
    private IMMessage searchMessage;
    private LinearLayout normalToolbarLayout;
    private LinearLayout silentToolbarLayout;
    /**
     * Scroll position captured when an older page is requested, used to keep the view steady after
     * the page is inserted.
     */
    private int scrollOffset;
    /**
     * The observers are fields because the same instances must be passed again with register=false
     * in onDestroyView to detach them.
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are dropped before any filtering work is done.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            onMessagesReceived(messages);
        }
    };
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // Any receipt batch redraws every row instead of locating the affected messages.
            refreshMessageList();
        }
    };
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status updates from other sessions are ignored, so the adapter only swaps in
            // messages that belong to this chat.
            if (isCurrentSession(message)) {
                chatAdapter.replaceMessage(message);
            }
        }
    };
    Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Progress updates are skipped while the fragment is not visible.
            if (isVisible()) {
                chatAdapter.updateAttachmentProgress(progress);
            }
        }
    };
    private LinearLayout multiSelectBar;
    private TextView forwardOneButton;
    private TextView forwardMergeButton;

    /**
     * Registers or detaches all four SDK observers together. initData calls it with true and
     * onDestroyView calls it with false.
     */
    private void observeMessages(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeMessageReceipt(receiptObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeAttachmentProgress(progressObserver, register);
    }

    /**
     * Asks for RECORD_AUDIO. The permissions this emits go to requestAudioPermission, whose
     * request code 130 leads to onBasicPermissionSucces or onBasicPermissionFailed.
     */
    private void requestRecordPermission() {
        CheckPermissionUtil.requestPermissions(getActivity(), getString(R.string.chat_permission_record),
                Manifest.permission.RECORD_AUDIO).subscribe(pers -> requestAudioPermission(pers));
    }

    /**
     * Hides the forward bar, restores the toolbar chosen by updateToolbarVisibility, and resets
     * every message that has an extension map to the NORMAL select state before redrawing.
     */
    private void exitMultiSelect() {
        multiSelectBar.setVisibility(View.GONE);
        updateToolbarVisibility();
        chatAdapter.setSelectMode(false);
        for (IMMessage message : messages) {
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension != null) {
                localExtension.put("chat_select_statue", Constants.CHAT_ITEM_SELECT_STATUE.NORMAL);
                message.setLocalExtension(localExtension);
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Used only when opening from a search hit. It asks local storage for every message newer than
     * the anchor (the limit is Integer.MAX_VALUE), adds the anchor itself, then merges the result
     * into messages after the placeholder. A null anchor does nothing.
     */
    private void loadNewerMessages(final IMMessage anchor) {
        if (anchor == null) {
            return;
        }
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, Integer.MAX_VALUE, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int i, List<IMMessage> list, Throwable throwable) {
                        // This callback is the first load for search-opened chats, so it swaps the
                        // loading view for the list, the same way queryOldMessages does.
                        loadingLayout.setVisibility(View.GONE);
                        messageList.setVisibility(View.VISIBLE);
                        updateToolbarVisibility();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The anchor is added so the searched message itself appears, then the
                        // list is reversed before it is merged.
                        list.add(anchor);
                        Collections.reverse(list);
                        // Copies already on screen are removed first. When messages holds only the
                        // placeholder there is nothing to remove, so the check is skipped.
                        if (messages.size() > 1) {
                            for (IMMessage message2 : list) {
                                for (IMMessage message : messages) {
                                    if (message.isTheSame(message2)) {
                                        messages.remove(message);
                                        break;
                                    }
                                }
                            }
                        }
                        List<String> imageUrls = new ArrayList<>();
                        List<IMMessage> visibleList = new ArrayList<>();
                        for (IMMessage message : list) {
                            if (!isMessageVisible(message)) {
                                continue;
                            }
                            markSelectState(message);
                            collectImageUrl(imageUrls, message);
                            visibleList.add(message);
                        }
                        if (imageUrls.size() > 0) {
                            ChatFragment.this.imageUrls.addAll(0, imageUrls);
                        }
                        // Inserting at 1 keeps the placeholder at index 0 ahead of every real
                        // message.
                        messages.addAll(1, visibleList);
                        chatAdapter.notifyDataSetChanged();
                        isLoadingHistory = false;
                    }
                });
    }

    private void sendReadReceipt(IMMessage message) {
        messageUtil.sendMessageReceipt(message);
    }

    /**
     * Messages that arrive during multi-select get UNCHECKED, so they show a checkbox. Outside
     * multi-select they get NORMAL. A missing extension map is created, so every message passed
     * through here carries the chat_select_statue key.
     */
    private void markSelectState(IMMessage message) {
        int selectState = chatAdapter.isSelectMode() ? Constants.CHAT_ITEM_SELECT_STATUE.UNCHECKED : Constants.CHAT_ITEM_SELECT_STATUE.NORMAL;
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put("chat_select_statue", selectState);
        message.setLocalExtension(localExtension);
    }

    /**
     * Hides the soft keyboard and sizes the emoji container to the keyboard's height, so the panel
     * takes its place without the layout jumping. The window is set to keep the keyboard hidden
     * while the panel is open.
     */
    private void showEmojiKeyboard() {
        keyboardHeight = SystemUtils.getKeyboardHeight(getActivity());
        SystemUtils.hideSoftInput(inputEditText);
        emotionContainer.getLayoutParams().height = keyboardHeight;
        emotionContainer.setVisibility(View.VISIBLE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateEmojiIcon(true);
    }

    /**
     * Sets the adapter's footer type and redraws only item 0, the slot held by the placeholder at
     * messages index 0. It does nothing before the adapter exists.
     */
    private void setLoadState(int loadState) {
        if (chatAdapter != null) {
            chatAdapter.setFooterType(loadState);
            chatAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Stores the input as this session's draft and posts a SessionDraftEvent, but only when the
     * stored value actually changes.
     */
    private void saveDraft() {
        String editValue = inputEditText.getText().toString();
        // Whitespace-only text is stored as empty. For example, "   " clears the draft, while " hi
        // " is kept untouched.
        editValue = editValue.trim().length() > 0 ? editValue : "";
        String oldDraft = draftPrefs.getString(sessionId, "");
        if (editValue.equals(oldDraft)) {
            return;
        }

        draftEditor = draftPrefs.edit();
        draftEditor.putString(sessionId, editValue);
        draftEditor.apply();
        SessionDraftEvent event = new SessionDraftEvent();
        event.setSessionId(sessionId);
        event.setDraft(editValue);
        EventBus.getDefault().post(event);
    }

    /**
     * A silentState of 1 shows the silent toolbar. Otherwise the normal toolbar is shown unless
     * checkFriendship found that the peer requires friend verification.
     */
    private void updateToolbarVisibility() {
        if (silentState == 1) {
            normalToolbarLayout.setVisibility(View.GONE);
            silentToolbarLayout.setVisibility(View.VISIBLE);
        } else {
            normalToolbarLayout.setVisibility(peerNeedsVerification ? View.GONE : View.VISIBLE);
            silentToolbarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard icon appears only when asked for and the emoji page (not the more page) is on
     * screen, so tapping it returns to typing. Every other case shows the expression icon.
     */
    private void updateEmojiIcon(boolean show) {
        if (show && emojiFragment.isShowingEmoji()) {
            emojiButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_chat_keyboard));
        } else {
            emojiButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_chat_expression));
        }
    }

    /**
     * Empty input shows the more and action buttons instead of send, and also forgets any recorded
     * mentions.
     */
    private void updateSendButton() {
        if ("".equals(inputEditText.getText().toString())) {
            sendButton.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            atUsers.clear();
        } else {
            sendButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument is a regular expression compiled case-insensitively, and non-overlapping
     * matches are counted. For example, countOccurrences("@", "a@b@") returns 2. Callers pass "@",
     * which needs no escaping.
     */
    public static int countOccurrences(String regx, String s) {
        Matcher m = Pattern.compile(regx, Pattern.CASE_INSENSITIVE).matcher(s);

        int count = 0;
        while (m.find()) { // 查找下一个匹配字符

            count++;
        }
        return count;

    }

    /**
     * Forwards the chosen messages either as one merged chat-log card (multi) or one by one. An
     * empty selection just leaves multi-select mode.
     */
    private void sendMergeForward(List<IMMessage> selectedList, boolean multi) {
        if (selectedList.size() > 0) {
            if (multi) {
                String title = getString(R.string.chat_merge_title);
                String from = sessionName;
                if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
                    // In a peer chat the source label joins the current user's name and the peer
                    // name, so the card names both sides.
                    from = TaltatraApplication.getInstance().getUserInfo().getName() + "与" + from;
                }
                title = String.format(title, from);
                List<String> messageIds = new ArrayList<>();
                List<MergeForwardBean.MergeForwardSend> messageShows = new ArrayList<>();
                // Every selected uuid goes into messageIds, but only the first four become preview
                // lines. For example, six selected messages give six ids and four previews.
                for (int i = 0, l = selectedList.size(); i < l; i++) {
                    messageIds.add(selectedList.get(i).getUuid());
                    if (i < 4) {
                        IMMessage message = selectedList.get(i);
                        MergeForwardBean.MergeForwardSend forwardSend = new MergeForwardBean.MergeForwardSend();
                        forwardSend.setSender(message.getFromNick());
                        String messageStr = "";
                        // Previews use a bracketed label for custom, file and image messages and
                        // the raw content for everything else. Unknown or untyped custom
                        // attachments get the unknown label.
                        switch (message.getMsgType()) {
                            case custom:
                                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                                if (attachment == null || TextUtils.isEmpty(attachment.getMessageType())) {
                                    messageStr = "[未知消息]";
                                    break;
                                }
                                switch (attachment.getMessageType()) {
                                    case "http":
                                        messageStr = "[链接]";
                                        break;
                                    case "user":
                                        messageStr = "[档案]";
                                        break;
                                    case "assist":
                                        messageStr = "[求助频道]";
                                        break;
                                    case "group":
                                        messageStr = "[群]";
                                        break;
                                    case "msg":
                                        messageStr = "[人脉圈]";
                                        break;
                                    default:
                                        messageStr = "[未知消息]";
                                        break;
                                }
                                break;
                            case file:
                                messageStr = "[文件]";
                                break;
                            case image:
                                messageStr = "[图片]";
                                break;
                            default:
                                messageStr = message.getContent();
                                break;
                        }
                        forwardSend.setMessage(messageStr);
                        messageShows.add(forwardSend);
                    }
                }
                MergeForwardBean bean = new MergeForwardBean();
                bean.setType("chat_log");
                bean.setTitle(from + "的聊天记录");
                bean.setMessageIds(messageIds);
                bean.setMessageShows(messageShows);
                MergeForwardMessageAttachment attachment = new MergeForwardMessageAttachment();
                attachment.setMergeForwardBean(bean);
                // The merged card is built as a custom message for the current session, with the
                // bracketed tag as its text and the bean carried in the attachment.
                // MessageUtil.forwardMessage then handles choosing recipients.
                IMMessage customMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), "[" + getString(R.string.chat_merge_tag) + "]", attachment);
                MessageUtil.forwardMessage(getActivity(), customMessage, title);
            } else {
                // One-by-one forwarding passes the whole list along with a caption formatted with
                // the selection count.
                MessageUtil.forwardMessages(getActivity(), selectedList, String.format(getString(R.string.chat_forward_count), selectedList.size()), "", "");
            }
        } else {
            exitMultiSelect();
        }
    }

    /**
     * Closes the emoji/more panel. With delay, the input area is first frozen at the panel's top
     * edge with weight 0 and the keyboard is shown; 200 ms later showInputPanel restores the
     * weighted layout, so the list does not jump while the keyboard slides in. Without delay, the
     * weight is restored at once.
     */
    private void hideInputPanel(boolean delay) {
        if (delay) {
            LinearLayout.LayoutParams paramsInput = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
            paramsInput.height = emotionContainer.getTop();
            paramsInput.weight = 0;
            emotionContainer.setVisibility(View.GONE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showSoftInput(inputEditText);
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputPanel();
                }
            }, 200);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            showInputPanel();
            emotionContainer.setVisibility(View.GONE);
        }
        updateEmojiIcon(false);
    }

    /**
     * Does nothing until onPrepareOptionsMenu has created unreadCountText. Counts above 99 show
     * "...", and zero or less hides the badge while keeping its space.
     */
    private void updateUnreadBadge(int unreadCount) {
        if (unreadCountText == null) {
            return;
        }
        if (unreadCount > 0) {
            unreadCountText.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                unreadCountText.setText("...");
            } else {
                unreadCountText.setText(String.valueOf(unreadCount));
            }
        } else {
            unreadCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the title with the member count in parentheses, for example "Team(5)" for name "Team"
     * and count 5. An empty name falls back to a default group label.
     */
    private void updateTitle(String title, int memberCount) {
        if (TextUtils.isEmpty(title)) {
            title = "群聊";
            EventBus.getDefault().post(new ChangeChatTitleEvent(title + "(" + memberCount + ")"));
        } else {
            EventBus.getDefault().post(new ChangeChatTitleEvent(title + "(" + memberCount + ")"));
        }
    }

    /**
     * Both preference flags default to true and both control the same wallet badge. The
     * lucky-money-ad flag is consulted only for team sessions.
     */
    private void updateRedDots() {
        if (SharedPreferencesUtil.getBoolean("show_user_chat_wallet_new", true, true)) {
            walletNewBadge.setVisibility(View.VISIBLE);
        }

        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            if (SharedPreferencesUtil.getBoolean("show_user_chat_luckymoney_ad_new", true, true)) {
                walletNewBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * online is true only for team sessions. It checks membership and fetches the member list in
     * the background. Every session then loads its title and first page, shows badges, restores
     * the draft and clears all notifications.
     */
    private void initTeamState(boolean online) {
        if (online) {
            if (!team.isMyTeam()) {
                getActivity().finish();
                ToastUtil.showToast(getActivity(), "您已经不在此群");
            }
            // The member list arrives asynchronously into teamMembers and is needed by the @
            // picker. A failure leaves the field unchanged.
            TeamDataCache.getInstance().fetchTeamMemberList(sessionId, new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    if (success) {
                        teamMembers = result;
                    }
                }
            });
        }

        // loadSessionInfo is what starts the first message load, so this call must stay on every
        // path.
        loadSessionInfo();

        updateRedDots();

        restoreDraft();
        // Clears every notification the app has posted, not just the ones for this session.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Sets sessionName and the title, then starts the first load: from searchMessage when it is
     * set, otherwise the newest 15 messages. For a peer whose info is not cached, the load starts
     * inside the remote callback, whether it succeeds, fails or throws.
     */
    private void loadSessionInfo() {
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
            UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(sessionId);
            if (userInfo == null) {
                NimUserInfoCache.getInstance().getUserInfoFromRemote(sessionId, new RequestCallback<NimUserInfo>() {
                    @Override
                    public void onSuccess(NimUserInfo param) {
                        if (param != null) {
                            sessionName = param.getName();
                            EventBus.getDefault().post(new ChangeChatTitleEvent(sessionName));
                        }
                        if (searchMessage != null) {
                            loadNewerMessages(searchMessage);
                        } else {
                            loadHistory(null, true, 15);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (searchMessage != null) {
                            loadNewerMessages(searchMessage);
                        } else {
                            loadHistory(null, true, 15);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (searchMessage != null) {
                            loadNewerMessages(searchMessage);
                        } else {
                            loadHistory(null, true, 15);
                        }
                    }
                });
            } else {
                sessionName = userInfo.getName();
                EventBus.getDefault().post(new ChangeChatTitleEvent(sessionName));
                if (searchMessage != null) {
                    loadNewerMessages(searchMessage);
                } else {
                    loadHistory(null, true, 15);
                }
            }
        } else if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            sessionName = team.getName();
            updateTitle(sessionName, team.getMemberCount());
            // The current account's silentState is read from its cached extension map. A missing
            // map or key leaves the field as it was, which defaults to 0.
            NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(NimCache.getCurrentAccount());
            if (info != null
                    && info.getExtensionMap() != null
                    && info.getExtensionMap().get("silentState") != null) {
                silentState = Integer.parseInt(String.valueOf(info.getExtensionMap().get("silentState")));
            }
            if (searchMessage != null) {
                loadNewerMessages(searchMessage);
            } else {
                loadHistory(null, true, 15);
            }
        }
    }

    /**
     * Closes the permission dialog at once and, 500 ms later, opens this app's system details
     * settings page in a new task so the user can grant the permission there.
     */
    private void dialogDismiss() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(i);
                getActivity().overridePendingTransition(2130771993, 2130771994);
            }
        }, 500);

        dialogUtil.dismiss();
    }

    /**
     * Looks up every view from rootView, so onCreateView must have run. The list stays hidden
     * behind the loading view until the first load callback swaps them.
     */
    private void initViews() {
        nimTipLayout = rootView.findViewById(R.id.nimTipLayout);
        titleText = rootView.findViewById(R.id.title);
        closeTipView = rootView.findViewById(R.id.closeTip);
        headerLayout = rootView.findViewById(R.id.header_layout);
        inputLayout = rootView.findViewById(R.id.input_layout);
        inputEditText = rootView.findViewById(R.id.editview);
        emojiButton = rootView.findViewById(R.id.emoji_button);
        emotionContainer = rootView.findViewById(R.id.emotionContainer);
        messageList = rootView.findViewById(R.id.message_list);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        messageList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getActivity());
        messageList.setLayoutManager(layoutManager);
        sendButton = rootView.findViewById(R.id.send_button);
        moreButton = rootView.findViewById(R.id.more_button);
        actionLayout = rootView.findViewById(R.id.action_layout);
        walletNewBadge = rootView.findViewById(R.id.wallet_new);
        voiceToggleButton = rootView.findViewById(R.id.voice_toggle);
        voiceHintText = rootView.findViewById(R.id.voice_hint);
        recordHintLayout = rootView.findViewById(R.id.del_re);
        recordView = rootView.findViewById(R.id.record_send);
        recordImage = rootView.findViewById(R.id.record_image);
        recordMiddleLayout = rootView.findViewById(R.id.record_middle_layout);
        recordLeftLayout = rootView.findViewById(R.id.record_left_layout);
        recordRightLayout = rootView.findViewById(R.id.record_right_layout);
        recordCancelIcon = rootView.findViewById(R.id.record_cancel);
        recordTimeText = rootView.findViewById(R.id.record_time);
        recordSpeakerIcon = rootView.findViewById(R.id.record_speaker);
        normalToolbarLayout = rootView.findViewById(R.id.normalToolbarLayout);
        silentToolbarLayout = rootView.findViewById(R.id.silentToolbarLayout);
        redPacketBanner = rootView.findViewById(R.id.redPacketBanner);
        multiSelectBar = rootView.findViewById(R.id.multiSelectBar);
        forwardOneButton = rootView.findViewById(R.id.forwardOneButton);
        forwardMergeButton = rootView.findViewById(R.id.forwardMergeButton);
    }

    /**
     * Hides red-notice and ad-red-notice custom messages whose non-empty collection string does
     * not contain the current account. For example, a current account "c" with collection "a,b" is
     * hidden. An empty collection string, or any other message type, is shown.
     */
    private boolean isMessageVisible(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment != null && !TextUtils.isEmpty(attachment.getMessageType())) {
                String showCollectionStr = null;
                if (attachment.getMessageType().equals("red_notice")) {
                    RedNoticeAttachment redNoticeAttachment = (RedNoticeAttachment) attachment;
                    showCollectionStr = redNoticeAttachment.getShowCollectionStr();
                } else if (attachment.getMessageType().equals("ad_red_notice")) {
                    AdRedNoticeAttachment adRednoticeAttachment = (AdRedNoticeAttachment) attachment;
                    showCollectionStr = adRednoticeAttachment.getShowCollectionStr();
                }
                if (!TextUtils.isEmpty(showCollectionStr) && !showCollectionStr.contains(NimCache.getCurrentAccount())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the image selector with the current selection when the permission is granted.
     * Otherwise it shows the settings dialog.
     */
    private void onImagePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            ImageSelectorUtil.openImageSelector(ChatFragment.this, selectedImagePaths);
        } else {
            showErrorDialog(getString(R.string.chat_permission_denied));
        }
    }

    /**
     * Reads the launch arguments, then builds the emoji panel, the message list and adapter, the
     * helpers that share the list, and the draft store. Afterwards it starts the first load and
     * registers the SDK observers and EventBus.
     */
    private void initData() {
        titleText.setText(R.string.chat_title);
        boolean tipShow = SharedPreferencesUtil.getBoolean("nim_chat_tip", true, true);
        nimTipLayout.setVisibility(tipShow ? View.VISIBLE : View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionId = arguments.getString("sessionId");
            sessionType = arguments.getInt("sessionType");
            sessionName = arguments.getString("userName");
            sessionFace = arguments.getString("userFace");
            searchKeyword = arguments.getString("searchKeyWord");
            searchMessage = (IMMessage) arguments.getSerializable("searchMessage");
        }

        // Without a sessionId, the hosting activity is finished and a toast asks the user to
        // retry.
        if (sessionId == null) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
            ToastUtil.showToast(getActivity(), "会话消息获取异常，请重试");
        }

        emojiFragment = EmojiFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversationType", sessionType);
        emojiFragment.setArguments(bundle);
        // The emoji and more panel is a child fragment placed inside emotionContainer. Its
        // conversation type comes from the same sessionType.
        getFragmentManager().beginTransaction().add(R.id.emotionContainer, emojiFragment, "EmotionFragment").commit();
        if (messages != null) {
            messages.clear();
        }
        // A new list is created here. Everything below receives this exact instance, so later
        // resets call clear() instead of replacing it.
        messages = new ArrayList<>();
        imageUrls.clear();
        try {
            // Doraemon must be initialised before getArtifact("AUDIO") returns the audio helper.
            // An init exception is only printed.
            Doraemon.init(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioMagician = (AudioMagician) Doraemon.getArtifact("AUDIO");
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The adapter, and AudioUtil below, hold the same messages and imageUrls instances that
        // this fragment edits.
        chatAdapter = new RecyclerChatItemAdapter(getActivity(), messageList, messages, sessionId, sessionType, imageUrls);
        messageList.setAdapter(chatAdapter);
        messageList.setItemAnimator(new DefaultItemAnimator());
        // For search-opened chats, the adapter is given the hit message and keyword so it can pick
        // them out once loaded.
        if (null != searchMessage) {
            chatAdapter.setPendingSelection(new Pair<IMMessage, String>(searchMessage, searchKeyword));
        }

        // MessageUtil is bound to this one session. Its send callback (onMessageSent) is this
        // fragment.
        messageUtil = new MessageUtil(getActivity(), new String[]{sessionId}, sessionType);
        messageUtil.setSendMessageCallBack(this);

        audioUtil = new AudioUtil(getActivity(), messageList, chatAdapter, messages, audioMagician);
        audioUtil.setCallBack(this);
        chatAdapter.setMessageUtil(messageUtil);
        chatAdapter.setAudioUtil(audioUtil);
        expressionUtil = new ExpressionUtil(getActivity());
        // The draft file name starts with the signed-in user's sid, so each account keeps separate
        // drafts.
        draftPrefs = getActivity().getSharedPreferences(TaltatraApplication.getInstance().getUserInfo().getSid() + "session_extension_draft", Context.MODE_PRIVATE);
        // Loading starts before the observers register, and RefreshMsgEvent later reuses the same
        // entry point.
        loadInitialMessages();
        observeMessages(true);
        EventBus.getDefault().register(this);
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
            checkFriendship();
        }
    }

    /**
     * Wires every view listener. It needs emojiFragment and chatAdapter from initData, and casts
     * the host to ChatActivity for touch and back handling.
     */
    private void initListener() {
        closeTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nimTipLayout.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean("nim_chat_tip", false, true);
            }
        });
        messageList.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // When the user stops scrolling at the very top, it requests the next 15 older messages
        // unless a load is running or the footer type is 10005, which handleLoadedMessages and
        // pullServerHistory set once no older history remains.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A list holding only the placeholder has nothing older to page from.
                    if (messages == null || messages.size() <= 1) {
                        return;
                    }
                    int topIndex = layoutManager.findFirstVisibleItemPosition();
                    // 滑到顶部时加载更早的消息
                    if (!isLoadingHistory && chatAdapter.getFooterType() != 10005 && topIndex == 0) {
                        // The flag is set before the asynchronous call, and each load callback
                        // clears it.
                        isLoadingHistory = true;
                        setLoadState(10004);
                        scrollOffset = messageList.getScrollY();
                        // Index 1 is the oldest real message on screen, so it is the anchor for
                        // the next older page.
                        loadHistory(messages.get(1), false, 15);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        emojiFragment.setOnEmotionListener(this);
        emojiFragment.setOnMoreSelectedListener(this);
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.setFilters(new InputFilter[]{inputFilter});
        // Tapping the input while the panel is open switches back to the keyboard with the delayed
        // layout change.
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionContainer.isShown()) {
                    hideInputPanel(true);
                }
                RecycleViewUtil.scrollToBottom(messageList);
            }
        });
        // Only the first focus gain collapses an open panel. Every focus gain scrolls to the
        // newest message.
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!inputFocused && emotionContainer.isShown()) {
                        hideInputPanel(true);
                    }
                    inputFocused = true;
                    RecycleViewUtil.scrollToBottom(messageList);
                }
            }
        });
        // If the panel is open on the emoji page, it returns to the keyboard. If the panel shows
        // the more page, it flips to emoji. If the panel is closed, it opens on emoji, first
        // freezing the input height when the keyboard is up. In every case it leaves voice mode
        // and focuses the input.
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emotionContainer.isShown()) {
                    if (emojiFragment.isShowingEmoji()) {
                        hideInputPanel(true);
                    } else {
                        emojiFragment.changeShowingView(true);
                        updateEmojiIcon(true);
                    }
                } else {
                    if (SystemUtils.isKeyboardShown(getActivity())) {
                        setInputLayoutWrap();
                    }
                    emojiFragment.changeShowingView(true);
                    showEmojiKeyboard();
                }
                inputFocused = true;
                if (inputEditText.getVisibility() != View.VISIBLE) {
                    inputEditText.setVisibility(View.VISIBLE);
                }
                if (voiceHintText.getVisibility() != View.GONE) {
                    voiceHintText.setVisibility(View.GONE);
                    voiceToggleButton.setImageResource(R.drawable.icon_chat_voice);
                }
                inputEditText.requestFocus();
                RecycleViewUtil.scrollToBottom(messageList);
            }
        });
        // In voice mode, it switches back to text input with the keyboard. Otherwise it starts the
        // record-permission request, and the granted handler enters voice mode.
        voiceToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceHintText.getVisibility() == View.VISIBLE) {
                    voiceToggleButton.setImageResource(R.drawable.icon_chat_voice);
                    voiceHintText.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.VISIBLE);
                    inputEditText.requestFocus();
                    updateSendButton();
                    hideInputPanel(false);
                    SystemUtils.showSoftInput(inputEditText);
                    RecycleViewUtil.scrollToBottom(messageList);
                } else {
                    requestRecordPermission();
                }
            }
        });
        // Leaves voice mode first if needed, then shows the more page. If the emoji page was open,
        // it flips the page in place; if the more page was already open, it closes to the
        // keyboard; if nothing was open, it opens the panel.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceHintText.getVisibility() == View.VISIBLE) {
                    voiceToggleButton.setImageResource(R.drawable.chat_bottom_audio_bg);
                    voiceHintText.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.VISIBLE);
                    inputEditText.requestFocus();
                }
                updateEmojiIcon(false);
                if (emotionContainer.isShown()) {
                    if (!emojiFragment.isShowingEmoji()) {
                        hideInputPanel(true);
                    }
                    emojiFragment.changeShowingView(false);
                } else {
                    if (SystemUtils.isKeyboardShown(getActivity())) {
                        setInputLayoutWrap();
                    }
                    emojiFragment.changeShowingView(false);
                    showEmojiKeyboard();
                }
                RecycleViewUtil.scrollToBottom(messageList);
            }
        });
        // Touching the list hides the keyboard and panel, and returns false so scrolling still
        // works.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SystemUtils.hideSoftInput(inputEditText);
                if (emotionContainer.isShown()) {
                    hideInputPanel(false);
                }
                return false;
            }
        });
        chatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                SystemUtils.hideSoftInput(inputEditText);
                if (emotionContainer.isShown()) {
                    hideInputPanel(false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object item, int position) {
                return false;
            }
        });
        // Returns false here because press-and-hold recording is handled by the activity-level
        // touch listener below.
        voiceHintText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // ChatActivity passes raw touch events here. They reach AudioUtil's recording gesture
        // handling only while voice mode is showing.
        ChatActivity.MyTouchListener listener = new ChatActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                if (voiceHintText.getVisibility() != View.VISIBLE) {
                    return;
                }
                audioUtil.handleRecordTouch(event,voiceHintText, recordHintLayout, recordView,
                        recordLeftLayout, recordMiddleLayout, recordRightLayout, recordSpeakerIcon, recordImage,
                        recordTimeText, recordCancelIcon);
            }
        };
        // 将该listener传递给ChatActivity
        ((ChatActivity) getActivity()).addTouchListener(listener);
        // Blank input, or input over 5000 characters after trimming, is cleared without sending. A
        // trimmed http URL is sent as a link. Team text containing @ is sent with the recorded
        // mentions. Anything else is plain text. Clearing and saving the draft happen later in
        // onMessageSent.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editValue = inputEditText.getText().toString();
                if (editValue.trim().length() <= 0 || editValue.trim().length() > 5000) {
                    inputEditText.setText("");
                    return;
                }
                if (ContentUtil.isHttpUrl(editValue.trim())) {
                    messageUtil.sendLinkMessage(editValue.trim(), "http");
                } else {
                    if (editValue.contains("@") && SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
                        messageUtil.sendTeamAtMessage(editValue, atUsers);
                    } else {
                        messageUtil.sendTextMessage(editValue);
                    }
                }
            }
        });
        // One-by-one forwarding; the merge button below passes true instead.
        forwardOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardSelected(false);
            }
        });
        forwardMergeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardSelected(true);
            }
        });
        ((ChatActivity) getActivity()).setBackListener(this);
    }

    /**
     * Any error from the image permission request gets the same settings dialog as a denial.
     */
    private void onPermissionError(Throwable throwable) throws Exception {
        showErrorDialog(getString(R.string.chat_permission_denied));
    }

    /**
     * RxPermissions combines the grant results into one Boolean for onImagePermissionResult.
     */
    private void requestImagePermission(String[] strings) throws Exception {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(strings).subscribe(granted -> onImagePermissionResult(granted),
                throwable -> onPermissionError(throwable));
    }

    private void requestAudioPermission(String[] strings) throws Exception {
        MPermission.with(this).addRequestCode(130).permissions(strings).request();
    }

    /**
     * The positive button leads to the delayed jump to app settings.
     */
    private void onSettingsClick(MaterialDialog md, DialogAction which) {
        dialogDismiss();
    }

    private void onCancelClick(MaterialDialog md, DialogAction which) {
        dialogUtil.dismiss();
    }

    /**
     * Detects a newly typed @ in team chats and opens the member picker. The result comes back in
     * onActivityResult under request code 2006.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Counts the @ characters before the edit, so afterTextChanged can tell whether this
            // edit added one.
            atCount = countOccurrences("@", charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSendButton();
            if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
                // Only the text up to the cursor matters, so the check looks at whether the @ was
                // typed right where the cursor is.
                String s = editable.toString().substring(0, inputEditText.getSelectionStart());
                // For example, "hi " becoming "hi @" with the cursor at the end raises the count
                // from 0 to 1 and ends with @, so the picker opens. Pasting text that ends in an
                // existing @ elsewhere does not.
                if ((countOccurrences("@", editable.toString()) > atCount && s.endsWith("@"))) {
                    if (teamMembers != null && teamMembers.size() > 0) {
                        Intent intent = new Intent(getActivity(), ChatRemindActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) teamMembers);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2006);
                        getActivity().overridePendingTransition(2130771993, 2130771994);
                    } else {
                        Toast.makeText(getActivity(), "正在为您获取成员列表", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Every chunk inserted into the input that exactly matches an emotion key is replaced by the
     * same text carrying a centered image span, scaled to the input's text size. The text itself
     * still holds the key, so sending uses the key string.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells Android to keep the change as-is. Empty input, such as a
            // deletion, needs no work.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            byte[] bytes = EmotionsDB.getEmotion(source.toString());
            if (bytes == null) {
                return source;
            }
            Bitmap bitmap = BitmapFactory
                    .decodeByteArray(bytes, 0, bytes.length);
            bitmap = BitmapUtil.zoomBitmap(bitmap, inputEditText.getTextSize());
            SpannableString spannableString = new SpannableString(source.toString());
            ImageSpanCenter imageSpan = new ImageSpanCenter(getActivity(), bitmap);

            spannableString.setSpan(imageSpan, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    };

    /**
     * Resets paging, puts the placeholder back at index 0, and resolves the team before starting
     * loads. When the team is not cached, it waits for the remote fetch and finishes the activity
     * if that fails.
     */
    private void loadInitialMessages() {
        boolean isTeam = false;
        noMoreHistory = false;
        messages.add(0, MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), 0));
        if (sessionType == SessionTypeEnum.Team.getValue()) {
            team = getTeam();
            if (team == null) {
                TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                    @Override
                    public void onResult(boolean success, Team result, int code) {
                        if (success) {
                            ChatFragment.this.team = result;
                            initTeamState(true);
                        } else {
                            getActivity().finish();
                            ToastUtil.showToast(getActivity(), "获取群失败");
                        }
                    }
                });
                return;
            }
            isTeam = true;
        }
        // Peer chats reach here with isTeam false, so initTeamState skips the membership and
        // member-list work.
        initTeamState(isTeam);
    }

    /**
     * Reads older messages from local storage until that runs out, then from the server. A null
     * anchor means start from the newest.
     */
    private void loadHistory(IMMessage loadToMessage, boolean showLoading, int limit) {
        if (noMoreHistory) {
            pullServerHistory(loadToMessage, showLoading, limit);
        } else {
            queryOldMessages(loadToMessage, showLoading, limit);
        }
    }

    /**
     * Only successfully sent or received image messages whose URL starts with http are added, so
     * local-only pending images are not previewed.
     */
    private void collectImageUrl(List<String> imageUrls, IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.success
                && message.getMsgType() == MsgTypeEnum.image
                && ((ImageAttachment) message.getAttachment()).getUrl().startsWith("http")) {
            imageUrls.add(message.getSessionId() + "|" + ((ImageAttachment) message.getAttachment()).getUrl());
        }
    }

    /**
     * Visible messages added across one chain of top-up loads. handleLoadedMessages scrolls by it
     * and then resets it to 0.
     */
    int pendingLoadCount = 0;

    /**
     * Queries local storage for up to limit messages older than the anchor. With no anchor, an
     * empty message for this session is used as the starting point. An empty result sets footer
     * type 10006 and switches later loads to the server.
     */
    private void queryOldMessages(IMMessage loadToMessage, final boolean showLoading, final int limit) {
        // The empty message created here has the same shape as the placeholder at messages index
        // 0.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(
                        loadToMessage == null ? MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), 0) : loadToMessage,
                        QueryDirectionEnum.QUERY_OLD,
                        limit,
                        false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messageList, Throwable exception) {
                        if (showLoading) {
                            loadingLayout.setVisibility(View.GONE);
                            ChatFragment.this.messageList.setVisibility(View.VISIBLE);
                            updateToolbarVisibility();
                        }
                        // A null list is treated the same as an empty one.
                        if (messageList == null || messageList.size() == 0) {
                            setLoadState(10006);
                            noMoreHistory = true;
                        } else {
                            handleLoadedMessages(messageList, showLoading, limit);
                        }
                        isLoadingHistory = false;
                    }
                });
    }


    /**
     * Pulls up to limit older messages from the server. A non-success code sets 10006 and leaves
     * further attempts possible. An empty success sets 10005, which stops the scroll listener from
     * paging again.
     */
    private void pullServerHistory(IMMessage loadToMessage, final boolean showLoading, final int limit) {
        NIMClient.getService(MsgService.class).pullMessageHistory(
                loadToMessage == null ? MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), 0) : loadToMessage, limit, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messageList, Throwable e) {
                        // The flag is cleared before any early return, so a failed pull does not
                        // block the next attempt.
                        isLoadingHistory = false;
                        if (code != ResponseCode.RES_SUCCESS) {
                            setLoadState(10006);
                            return;
                        }
                        if (messageList == null || messageList.size() == 0) {
                            setLoadState(10005);
                        } else {
                            handleLoadedMessages(messageList, showLoading, limit);
                        }
                    }
                });
    }

    /**
     * Fixes the input area at its current pixel height with no weight, so it stays put while the
     * keyboard is swapped for the panel.
     */
    private void setInputLayoutWrap() {
        LinearLayout.LayoutParams paramsInput = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        paramsInput.height = inputLayout.getHeight();
        paramsInput.weight = 0;
    }

    /**
     * Packs the session arguments that initData reads back. message and text are null unless the
     * chat is opened from a search hit.
     */
    public static ChatFragment newInstance(String sessionId, int sessionType, String userName, String userFace, IMMessage message, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putInt("sessionType", sessionType);
        bundle.putString("userName", userName);
        bundle.putString("userFace", userFace);
        bundle.putString("searchKeyWord", text);
        bundle.putSerializable("searchMessage", message);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * Merges one page of older messages, skipping hidden ones. When some are hidden, it requests
     * that many more, so a page still yields up to limit visible rows. After the last top-up, it
     * scrolls and updates the footer state.
     */
    private void handleLoadedMessages(List<IMMessage> messageList, boolean showLoading, int limit) {
        Collections.reverse(messageList);
        // Duplicates are removed only on the first load, when messages may already hold items
        // added by AddMsgEvent or live receipt. Later pages are older than anything shown.
        if (showLoading && messages.size() > 1) {
            for (IMMessage message2 : messageList) {
                for (IMMessage message : messages) {
                    if (message.isTheSame(message2)) {
                        messages.remove(message);
                        break;
                    }
                }
            }
        }
        int redNoticeCount = 0;
        List<String> newImageUrls = new ArrayList<>();
        List<IMMessage> visibleMessages = new ArrayList<>();
        for (IMMessage message : messageList) {
            if (!isMessageVisible(message)) {
                // Each hidden message counts toward the extra messages to request.
                redNoticeCount++;
                continue;
            }
            markSelectState(message);
            collectImageUrl(newImageUrls, message);
            visibleMessages.add(message);
        }
        // Placed right after the placeholder, ahead of the messages already shown, with their
        // image URLs prepended to match.
        messages.addAll(1, visibleMessages);
        if (newImageUrls.size() > 0) {
            imageUrls.addAll(0, newImageUrls);
        }
        pendingLoadCount += visibleMessages.size();
        if (redNoticeCount > 0) {
            // For example, a page of 15 with 3 hidden inserts 12 and asks for 3 more, starting
            // from the message at index 0 of this page. If those 3 are all visible, the chain ends
            // with pendingLoadCount at 15.
            loadHistory(messageList.get(0), showLoading, redNoticeCount);
        } else {
            if (showLoading) {
                // On the first load, it sends a read receipt for the newest message and jumps to
                // the bottom.
                sendReadReceipt(messages.get(messages.size() - 1));
                this.messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                // When paging older, it scrolls so the previous top row stays roughly where it
                // was, shifted by the saved offset minus 50 dp.
                layoutManager.scrollToPositionWithOffset(pendingLoadCount, scrollOffset - DensityUtil.dip2px(getActivity(), 50));
            }
            pendingLoadCount = 0;
            // A short page means this source is exhausted. Locally it flips to server mode
            // (setting 10006 only on the first load). On the server it sets 10005, which ends
            // paging.
            if (messageList.size() < limit) {
                if (noMoreHistory) {
                    setLoadState(10005);
                } else {
                    if (showLoading) {
                        setLoadState(10006);
                    }
                    noMoreHistory = true;
                }
            }
            chatAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Any saved draft is re-rendered with emotion images and the cursor is placed at its end.
     */
    private void restoreDraft() {
        String draft = draftPrefs.getString(sessionId, "");
        if (!TextUtils.isEmpty(draft)) {
            inputEditText.setText(expressionUtil.getEmotionSpannedString(getActivity(), null, draft));
            inputEditText.setSelection(inputEditText.getText().toString().length());
        }
    }

    public void refreshAdapter() {
        if (null != chatAdapter) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Builds the permission dialog lazily and reuses it. It cannot be cancelled by tapping
     * outside, so the user must pick settings or cancel.
     */
    public void showErrorDialog(String message) {
        if (dialogUtil == null) {
            dialogUtil = new MaterialDialogsUtil(getActivity());
        }
        dialogUtil.getBuilder(getString(R.string.chat_permission_dialog_title), message,
                getString(R.string.chat_permission_dialog_settings), getString(R.string.chat_permission_dialog_cancel))
                .cancelable(false)
                .onPositive((dialog, which) -> onSettingsClick(dialog, which))
                .onNegative((dialog, which) -> onCancelClick(dialog, which));
        dialogUtil.show();
    }

    /**
     * Gives the input area height 0 and weight 1, so it fills whatever space the LinearLayout has
     * left.
     */
    public void showInputPanel() {
        LinearLayout.LayoutParams paramsInput = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        paramsInput.height = 0;
        paramsInput.weight = 1;
    }

    /**
     * Asks the app server whether the peer requires friend verification and hides the normal
     * toolbar when they do. It does nothing but show a toast when there is no network.
     */
    public void checkFriendship() {
        if (NetworkUtil.getNetworkType(getActivity()) == -1) {
            ToastUtil.showToast(getActivity(), "网络未连接，请检查网络设置");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        params.put("yunxinId", sessionId);
        OkHttpClientManager.postWithTag(Constants.Http.NIM_IS_FRIEND, params, NimIsFriendBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(getActivity(), "连接服务器失败，请稍候重试");
            }

            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    NimIsFriendBean friendBean = (NimIsFriendBean) response;
                    // The answer is applied only when the server reports state 1. It is also
                    // stored for updateToolbarVisibility, so the toolbar stays hidden after later
                    // refreshes.
                    if (friendBean.getState() == 1) {
                        peerNeedsVerification = !friendBean.isConnection();
                        if (!friendBean.isConnection()) {
                            ToastUtil.showToast(getActivity(), "对方开启了朋友验证");
                            normalToolbarLayout.setVisibility(View.GONE);
                        } else {
                            normalToolbarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "连接服务器失败，请稍候重试");
                }
            }
        }, getActivity().getClass().getSimpleName());
    }

    /**
     * While multi-select is active, back only leaves that mode instead of closing the chat.
     */
    @Override
    public void onBack() {
        if (multiSelectBar.getVisibility() == View.VISIBLE) {
            exitMultiSelect();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Collects the checked messages that can be forwarded. Text, image, file and the listed custom
     * link, profile and group types are kept. A chat-log card is kept only for one-by-one
     * forwarding. Anything else is left out, and a confirm dialog appears before the rest are
     * sent.
     */
    public void forwardSelected(boolean multi) {
        if (!(chatAdapter.isSelectMode())) {
            return;
        }
        boolean containsSharedFile = false;
        List<IMMessage> selectedList = new ArrayList<>();
        for (IMMessage message : messages) {
            Map<String, Object> localExtension = message.getLocalExtension();
            // Messages without an extension map, such as the placeholder, are skipped. Every other
            // message is expected to carry the select key set by markSelectState.
            if (localExtension == null || ((int) localExtension.get("chat_select_statue")) != Constants.CHAT_ITEM_SELECT_STATUE.CHECKED) {
                continue;
            }
            switch (message.getMsgType()) {
                case text:
                case image:
                case file:
                    break;
                case custom:
                    CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                    if (attachment == null || TextUtils.isEmpty(attachment.getMessageType())) {
                        continue;
                    }
                    switch (attachment.getMessageType()) {
                        case "http":
                        case "msg":
                        case "user":
                        case "group":
                        case "assist":
                            break;
                        case "chat_log":
                            if (multi) {
                                containsSharedFile = true;
                                continue;
                            }
                            break;
                        default:
                            containsSharedFile = true;
                            continue;
                    }
                    break;
                default:
                    containsSharedFile = true;
                    continue;
            }
            selectedList.add(message);
        }

        if (containsSharedFile) {
            if (dialogUtil == null) {
                dialogUtil = new MaterialDialogsUtil(getActivity());
            }
            dialogUtil.getBuilder(getString(R.string.chat_forward_unsupported_title), getString(R.string.chat_forward_unsupported_ok), getString(R.string.chat_forward_unsupported_cancel))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            sendMergeForward(selectedList, multi);
                            dialogUtil.dismiss();
                        }
                    });
            dialogUtil.show();
        } else {
            sendMergeForward(selectedList, multi);
        }
    }

    /**
     * 1 means the current user is silenced in this team, as read from the account's extension map.
     */
    int silentState;

    /**
     * Set from checkFriendship's reply. It keeps the normal toolbar hidden in
     * updateToolbarVisibility.
     */
    private boolean peerNeedsVerification;

    public Team getTeam() {
        return team;
    }

    /**
     * Inserts a mention at the cursor for a member not mentioned yet and records it in atUsers.
     * When the member is already mentioned and the text before the cursor ends in @, that stray @
     * is removed instead. Either way, the list scrolls down and the keyboard opens.
     */
    public void insertAtMention(String openid, String name, boolean needAddAt) {
        String editValue = inputEditText.getText().toString().substring(0, inputEditText.getSelectionStart());
        if (!atUsers.containsKey(openid)) {
            //有新成员点选选@某某，则直接在光标处插入选择的@后面加个空格
            String afterCursor = inputEditText.getSelectionStart() < inputEditText.getText().toString().length() ? inputEditText.getText().toString().substring(inputEditText.getSelectionStart(), inputEditText.getText().toString().length()) : "";
            // needAddAt true means an @ is already in the text, so only the name is added. For
            // example, "hi @" plus name Ann and remaining text "there" becomes "hi @Ann there",
            // with the cursor at the end.
            String atName = (needAddAt ? name : "@" + name);
            String result = String.format("%s%s %s", editValue, atName, afterCursor);
            inputEditText.setText(result);
            inputEditText.setSelection(inputEditText.getText().toString().length());
            atUsers.put(openid, name);
        } else {
            if (editValue.endsWith("@")) {
                int c = editValue.lastIndexOf("@");
                editValue = editValue.substring(0, c);
                inputEditText.setText(editValue);
                inputEditText.setSelection(inputEditText.getText().toString().length());
            }
        }
        RecycleViewUtil.scrollToBottom(messageList);
        SystemUtils.showSoftInput(inputEditText);
    }

    /**
     * Runs after MessageUtil sends. It clears the input and stored draft, forgets mentions, and
     * appends the message at the bottom.
     */
    @Override
    public void onMessageSent(IMMessage message) {
        inputEditText.setText("");
        saveDraft();
        if (atUsers != null) {
            atUsers.clear();
        }
        chatAdapter.addMessage(message);
        RecycleViewUtil.scrollToBottom(messageList);
    }

    /**
     * True when the text before pos ends with a complete, known emotion key, such as "[smile]" in
     * "hi[smile]" with pos 9. The key runs from the last "[" to pos and must exist in EmotionsDB.
     */
    public boolean isEmotionAtEnd(int pos, android.widget.EditText et) {
        if (et == null) {
            return false;
        }
        String s = et.getText().toString().substring(0, pos);
        if (s.length() >= 0) {
            boolean isEnd = s.endsWith("]") && s.lastIndexOf("[") >= 0;
            if (isEnd) {
                String emojiKey = s.substring(s.lastIndexOf("["), s.length());
                byte[] gifByte = EmotionsDB.getEmotion(emojiKey);
                if (gifByte != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both the session type and the id must match. A null id never matches.
     */
    public boolean isCurrentSession(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.typeOfValue(sessionType) && message.getSessionId() != null && message.getSessionId().equals(sessionId);
    }

    /**
     * An empty path means no file to send, so nothing happens.
     */
    @Override
    public void onRecordSuccess(String audioPath, long audioLength) {
        if (!TextUtils.isEmpty(audioPath)) {
            messageUtil.sendAudioMessage(new File(audioPath), audioLength);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Setup is done here rather than in onCreateView because it needs the activity and the
     * inflated views. The order matters: views, then data, then listeners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initListener();
    }

    /**
     * Dispatches on the request codes this fragment started: the image selector, 2006 (member
     * picker from textWatcher), 2008 (ChatToGroupActivity from the menu), 2009 (MyFileActivity
     * from onFileOpen), and 2005 (CircleSettingActivity).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorUtil.REQUEST_IMAGE: {
                    if (data != null) {
                        //analyzeImagesResult是原始图片地址的数组
                        List<String> analyzeImagesResult =
                                data.getStringArrayListExtra("select_result");
                        for (String s : analyzeImagesResult) {
                            Logger.d("ImagePathList-->" + s);
                        }
                        // Each returned path is sent as a separate image message, and the
                        // selection is then cleared.
                        selectedImagePaths.clear();
                        selectedImagePaths.addAll(analyzeImagesResult);
                        for (String path : selectedImagePaths) {
                            messageUtil.sendImageMessage(path, true);
                        }
                        selectedImagePaths.clear();
                    }
                }
                break;
                // The picker has already shown the @, so the name is inserted without another one.
                case 2006: {
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        String openid = data.getStringExtra("openId");
                        insertAtMention(openid, name, true);
                    }
                }
                break;
                // Opens the returned conversation in a new ChatActivity. This chat is then
                // finished even when no data came back.
                case 2008: {
                    if (data != null) {
                        RecentContact conversation = (RecentContact) data.getSerializableExtra("conversation");
                        Intent intent1 = new Intent(getActivity(), ChatActivity.class);
                        intent1.putExtra("conversation", conversation);
                        if (conversation != null) {
                            intent1.putExtra("sessionId", conversation.getContactId());
                            intent1.putExtra("sessionType", conversation.getSessionType().getValue());
                        }
                        startActivity(intent1);
                        getActivity().overridePendingTransition(2130771993, 2130771994);
                    }
                    getActivity().finish();
                }
                break;
                case 2009: {
                    if (data != null) {
                        String filePath = data.getStringExtra("filePath");
                        messageUtil.sendFileMessage(new File(filePath));
                    }
                }
                break;
            }
        } else if (resultCode == 1 && requestCode == 2005) {
            // Result code 1 from the circle settings screen closes this chat.
            getActivity().finish();
        }
    }

    @OnMPermissionDenied(130)
    public void onBasicPermissionFailed() {
        showErrorDialog(getString(R.string.mass_permission_record));
    }

    /**
     * Switches to voice mode: hides the text input and send button, shows the more controls, and
     * closes the keyboard and panel.
     */
    @OnMPermissionGranted(130)
    public void onBasicPermissionSucces() {
        voiceToggleButton.setImageResource(R.drawable.icon_chat_keyboard);
        voiceHintText.setVisibility(View.VISIBLE);
        inputEditText.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        SystemUtils.hideSoftInput(inputEditText);
        hideInputPanel(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reuses one rootView across view recreations. It is detached from any old parent first,
     * because Android refuses to add a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Saves the draft and undoes the registrations made in initData: the SDK observers and
     * EventBus. It also stops audio playback and empties the per-view lists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveDraft();
        observeMessages(false);
        EventBus.getDefault().unregister(this);
        if (imageUrls != null) {
            imageUrls.clear();
        }
        if (audioUtil != null) {
            audioUtil.stopPlaying();
        }
        if (atUsers != null) {
            atUsers.clear();
        }

        selectedImagePaths.clear();
    }

    /**
     * The delete key removes a selected range if there is one. Otherwise it removes a whole
     * emotion key ending at the cursor, or else one character. Any other emotion inserts its key
     * at the cursor, and inputFilter then turns it into an image.
     */
    @Override
    public void onEmotionSelected(Emotion emotion) {
        Editable mEditable = inputEditText.getEditableText();
        int start = inputEditText.getSelectionStart();
        if ("[删除]".equals(emotion.getKey())) {
            int selectionEnd = inputEditText.getSelectionEnd();
            if (selectionEnd > 0) {
                if (selectionEnd != start) {
                    inputEditText.getText().delete(start, selectionEnd);
                    return;
                }
                // For example, with "hi[smile]" and the cursor at 9, it deletes from index 2 to 9,
                // leaving "hi".
                if (isEmotionAtEnd(selectionEnd, inputEditText)) {
                    String mEmotionKey = inputEditText.getText().toString()
                            .substring(0, selectionEnd);
                    inputEditText.getText().delete(mEmotionKey.lastIndexOf("["), selectionEnd);
                } else {
                    inputEditText.getText().delete(selectionEnd - 1, selectionEnd);
                }
            }
            return;
        }
        mEditable.insert(start, emotion.getKey());
    }

    /**
     * Posted elsewhere when a message is long-pressed for selection. It enters multi-select with
     * that message chosen, hides both toolbars and the panel, and shows the forward bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IMMessage message) {
        chatAdapter.setSelectMode(true);
        chatAdapter.updateSelection(message);
        normalToolbarLayout.setVisibility(View.GONE);
        silentToolbarLayout.setVisibility(View.GONE);
        if (emotionContainer.isShown()) {
            hideInputPanel(false);
        }
        multiSelectBar.setVisibility(View.VISIBLE);
    }

    /**
     * Team sessions reset the unread badge to zero when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshChatUnreadEvent event) {
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            updateUnreadBadge(0);
        }
    }

    /**
     * Re-reads the current account's silentState for team chats and reapplies toolbar visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshChatUserInfoEvent event) {
        redPacketBanner.setVisibility(View.VISIBLE);
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(NimCache.getCurrentAccount());
            if (info != null
                    && info.getExtensionMap() != null
                    && info.getExtensionMap().get("silentState") != null) {
                silentState = Integer.parseInt(String.valueOf(info.getExtensionMap().get("silentState")));
            }
            updateToolbarVisibility();
        }
    }

    /**
     * Adds a message posted from elsewhere for this session. Any existing copy is removed first so
     * it appears once, at the bottom, in NORMAL select state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AddMsgEvent event) {
        if (event == null) {
            return;
        }
        IMMessage message = event.getMessage();
        if (message == null || !sessionId.equals(message.getSessionId())) {
            return;
        }
        for (IMMessage message2 : messages) {
            if (message.isTheSame(message2)) {
                messages.remove(message2);
                break;
            }
        }
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put("chat_select_statue", Constants.CHAT_ITEM_SELECT_STATUE.NORMAL);
        message.setLocalExtension(localExtension);
        chatAdapter.addMessage(message);
        RecycleViewUtil.scrollToBottom(messageList);
    }

    /**
     * Finishing a forward also leaves multi-select if it is still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ForwardFinishedEvent event) {
        if (event == null) {
            return;
        }
        if (multiSelectBar.getVisibility() == View.VISIBLE) {
            exitMultiSelect();
        }
    }

    /**
     * 刷新消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RefreshMsgEvent event) {
        // clear() keeps the shared list instance. loadInitialMessages then puts the placeholder
        // back and loads from the newest message.
        messages.clear();
        imageUrls.clear();
        refreshAdapter();
        loadInitialMessages();
    }

    /**
     * The event's isHasAt flag decides whether an @ is added before the name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TeamAtEvent event) {
        if (event == null) {
            return;
        }
        insertAtMention(event.getSessionId(), event.getName(), event.isHasAt());
    }

    /**
     * Opens the file picker; its path returns under request code 2009.
     */
    @Override
    public void onFileOpen() {
        Intent intent = new Intent(getActivity(), MyFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("operationType", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2009);
        getActivity().overridePendingTransition(2130771993, 2130771994);
    }

    /**
     * Closes the panel, then asks for camera and storage access. The emitted permissions are
     * passed to the RxPermissions request that opens the selector.
     */
    @Override
    public void onImageSelected() {
        hideInputPanel(false);
        CheckPermissionUtil.requestPermissions(getActivity(), getString(R.string.chat_permission_camera),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(pers -> requestImagePermission(pers));
    }

    /**
     * Menu actions are ignored during multi-select. The settings item opens group creation for
     * peer chats and team settings otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (chatAdapter != null && chatAdapter.isSelectMode()) {
            return false;
        }
        if (item.getItemId() == R.id.action_settings) {
            if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
                Intent intent = new Intent(getActivity(), ChatToGroupActivity.class);
                intent.putExtra("name", sessionName);
                intent.putExtra("face", sessionFace);
                intent.putExtra("openId", sessionId);
                startActivityForResult(intent, 2008);
                getActivity().overridePendingTransition(2130771993, 2130771994);
            } else {
                openCircleSettings();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells the SDK that no session is being viewed, and stops listening to the proximity sensor
     * registered in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        sensorManager.unregisterListener(this);
    }

    /**
     * Created in onPrepareOptionsMenu, so it stays null until the menu is prepared.
     */
    private TextView unreadCountText;

    /**
     * Peer chats show only the settings item. Team chats show only the unread item, whose custom
     * view holds the badge and opens team settings when tapped.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        settingsItem.setVisible(false);
        MenuItem unreadItem = menu.findItem(R.id.action_unread);
        unreadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        unreadItem.setVisible(false);
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
            settingsItem.setVisible(true);
            unreadItem.setVisible(false);
        } else if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            settingsItem.setVisible(false);
            unreadItem.setVisible(true);
        }
        // A new action view is inflated on every prepare, so unreadCountText always points at the
        // current one.
        LinearLayout actionView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.chat_menu_unread, null);
        unreadItem.setActionView(actionView);
        unreadCountText = actionView.findViewById(R.id.unread_text);
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team) {
            messageUtil.getUnReadCount(sessionId, new MessageUtil.UnReadCallBack() {
                @Override
                public void onUnReadCount(CircleJoinCount result) {
                    unreadCount = result.getUnReadCount();
                    updateUnreadBadge(unreadCount);
                }
            });
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCircleSettings();
            }
        });
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Passes results to MPermission, which calls the methods annotated with the matching request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Records this session as the one open, both in the application and in the SDK, and starts
     * proximity sensor updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        TaltatraApplication.getInstance().setCurrentChatSessionId(sessionId);
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.typeOfValue(sessionType));
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
    }

    /**
     * Replaces the open session id with a sentinel string once the chat is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        TaltatraApplication.getInstance().setCurrentChatSessionId("current_is_not_in_chat");
    }

    @Override
    public void onVCardSelected() {
    }

    /**
     * Opens the lucky-money ad form. The conversation type is passed as 1 for peer chats, 2 for
     * teams and 0 otherwise. The team size is added only when the team is known.
     */
    @Override
    public void onluckyMoneyAdSelected() {
        Intent intent = new Intent(getActivity(), LuckyMoneyAdFillInfoActivity.class);
        intent.putExtra("conversationId", sessionId);
        intent.putExtra("conversationType", SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P ? 1 : SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team ? 2 : 0);
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team && team != null) {
            intent.putExtra("conversationGroupNum", team.getMemberCount());
        }
        startActivity(intent);
        getActivity().overridePendingTransition(2130771993, 2130771994);
        if (walletNewBadge.getVisibility() == View.VISIBLE) {
            walletNewBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Peer chats and teams with a known team open the matching send screen. Anything else shows a
     * toast. The wallet badge is cleared in every case.
     */
    @Override
    public void onluckyMoneySelected() {
        if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.P2P) {
            if (getActivity() != null) {
                SendLuckyMoneyActivity.startSingleChat(getActivity(), sessionId);
                getActivity().overridePendingTransition(2130771993, 2130771994);
            }
        } else if (SessionTypeEnum.typeOfValue(sessionType) == SessionTypeEnum.Team && team != null) {
            if (getActivity() != null) {
                SendLuckyMoneyActivity.startGroupChat(getActivity(), sessionId, team.getMemberCount());
                getActivity().overridePendingTransition(2130771993, 2130771994);
            }
        } else {
            ToastUtil.showGlobalToast(getString(2131755460));
        }

        if (walletNewBadge.getVisibility() == View.VISIBLE) {
            walletNewBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Blocked during multi-select. If the cached team says the user is no longer a member, it
     * shows a toast and closes the chat. Otherwise it opens settings under request code 2005,
     * passing the unread count and the cached team.
     */
    public void openCircleSettings() {
        if (chatAdapter != null && chatAdapter.isSelectMode()) {
            return;
        }
        Team teamInfo = TeamDataCache.getInstance().getTeamById(sessionId);
        if (teamInfo != null && !teamInfo.isMyTeam()) {
            ToastUtil.showToast(getContext(), "您已被移出群");
            getActivity().finish();
            return;
        }
        Intent intent = new Intent(getActivity(), CircleSettingActivity.class);
        intent.putExtra("userOpenId", NimCache.getCurrentAccount());
        intent.putExtra("imConversationId", sessionId);
        intent.putExtra("unReadCount", unreadCount);
        intent.putExtra("team", teamInfo);
        startActivityForResult(intent, 2005);
        getActivity().overridePendingTransition(2130771993, 2130771994);
    }

    /**
     * Filters an incoming batch down to visible messages for this session, tags their select state
     * and collects image URLs in order. It then adds them to the adapter, follows the bottom only
     * if the list reports it is there, and sends a read receipt for the newest one.
     */
    public void onMessagesReceived(List<IMMessage> messages) {
        final List<IMMessage> messageLoc = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            // 非当前会话的消息过滤掉
            if (!isCurrentSession(message) || !isMessageVisible(message)) {
                continue;
            }
            markSelectState(message);
            messageLoc.add(message);
            collectImageUrl(imageUrls, message);
        }

        if (messageLoc.size() > 0) {
            // A single message goes through addMessage and larger batches through addMessages.
            if (messageLoc.size() == 1) {
                chatAdapter.addMessage(messageLoc.get(0));
            } else {
                chatAdapter.addMessages(messageLoc);
            }
            if (messageList != null) {
                if (RecycleViewUtil.isScrolledToBottom(layoutManager, messageList)) {
                    if (chatAdapter.getItemCount() - 1 > 0) {
                        messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }
            // The receipt is sent for the last message in the filtered batch only.
            sendReadReceipt(messageLoc.get(messageLoc.size() - 1));
        }
    }


    /**
     * Redraws every row; receiptObserver uses it for receipt batches.
     */
    public void refreshMessageList() {
        chatAdapter.notifyDataSetChanged();
    }
}
