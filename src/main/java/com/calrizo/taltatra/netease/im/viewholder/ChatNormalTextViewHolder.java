/*
 * Binds a text chat message. It sets the owner id and link colour by direction and highlights a
 * search keyword when the adapter marks this message as the pending selection. Each bind of a team
 * text message also clears its session's at flag in the per-user preferences and in messageUtil,
 * then posts a SessionDraftEvent carrying that session id.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.netease.im.bean.SessionDraftEvent;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

public class ChatNormalTextViewHolder extends ChatViewHolder {
    private AisenChatTextView contentView;

    public ChatNormalTextViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, rv, adapter, currentImId, sessionType);
        contentView = (AisenChatTextView) itemView.findViewById(R.id.chat_text_tv);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        String text = "";
        if (isOutgoing()) {
            // Outgoing text links are white and incoming ones blue.
            contentView.setOpenId(TaltatraApplication.getInstance().getUserInfo().getImId());
            contentView.setWebLinkColor("#ffffff");
        } else {
            // Incoming messages use the sender account parsed as a number, so a non-numeric
            // account throws NumberFormatException here.
            contentView.setOpenId(Long.parseLong(String.valueOf(message.getFromAccount())));
            contentView.setWebLinkColor("#4492EC");
        }
        text = message.getContent();
        Pair<IMMessage, String> keywordPair = chatAdapter.getPendingSelection();
        // The pending selection is cleared after use, so the keyword is highlighted only on the
        // first bind of the matching message.
        if (keywordPair != null && message.isTheSame(keywordPair.first)) {
            contentView.setSearchKeyWord(keywordPair.second);
            chatAdapter.setPendingSelection(null);
        }
        if (!TextUtils.isEmpty(text)) {
            contentView.setContent(text);
        } else {
            // Blanks the view explicitly so a recycled row does not keep earlier text.
            contentView.setText("");
        }
        if (message.getSessionType() == SessionTypeEnum.Team && message.getMsgType() == MsgTypeEnum.text) {
            // The store name is built from the user's sid. Putting false and then removing the
            // same key in one edit leaves the key absent after apply.
            SharedPreferences mAtPrefStore = context.getSharedPreferences(TaltatraApplication.getInstance().getUserInfo().getSid() + "session_extension_at", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mAtPrefStore.edit();
            edit.putBoolean(message.getSessionId(), false);
            edit.remove(message.getSessionId());
            edit.apply();
            messageUtil.clearSessionAt(message.getSessionId());
            // The type 1 event carries only the session id.
            SessionDraftEvent draftEvent = new SessionDraftEvent();
            draftEvent.setType(1);
            draftEvent.setSessionId(message.getSessionId());
            EventBus.getDefault().post(draftEvent);
        }

    }

    @Override
    public void onContentClick() {

    }

    @Override
    public void onContentLongClick() {
        // Long press opens the message menu with kind 1.
        if (messageUtil != null) {
            messageUtil.showMessageMenu(context, 1, message);
        }
    }
}
