/*
 * Lists the answers of one seek-help post: setAssistInfo stores the post and replaces the data
 * with its replies, and convert uses the stored post to decide whether the current user sees the
 * more menu. Clicks on the menu, the reply button and the like count go to the item-child click
 * listener.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;

import cn.taltatra.heliao.idl.assist.Assist;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The answers under a seek-help post: who answered, what, when, its likes; reply, like and (for the
 * post's owner or the answer's author) a menu.
 */
public class SeekHelpReplyAdapter extends BaseQuickAdapter<Assist.ReplyInfo, BaseViewHolder> {
    private final Context context;
    private Assist.AssistInfo assistInfo;

    public SeekHelpReplyAdapter(Context context) {
        super(R.layout.item_seekhelp_reply);
        this.context = context;
    }

    /** The post shown: its answers become the list. */
    public void setAssistInfo(Assist.AssistInfo assistInfo) {
        this.assistInfo = assistInfo;
        // A new ArrayList, so the adapter's own adds and removes act on a copy rather than on the
        // post's reply list.
        setNewData(new java.util.ArrayList<>(assistInfo.getReplyInfoList()));
    }

    @Override
    protected void convert(BaseViewHolder helper, Assist.ReplyInfo item) {
        // Before setAssistInfo, or with no logged-in user, only the reply's self flag counts.
        boolean owner = item.getSelf() || (assistInfo != null && TaltatraApplication.getInstance().getUserInfo() != null
                && assistInfo.getMemberSid().equals(TaltatraApplication.getInstance().getUserInfo().getSid()));
        // With a replied-to member (id above 0) the author reads "A → B", otherwise just the
        // author's name.
        helper.setText(R.id.tv_reply_author, item.getBeReplyMemberId() > 0
                ? item.getReplyMemberName() + " → " + item.getBeReplyMemberName() : item.getReplyMemberName())
                .setText(R.id.tv_reply_content, item.getContent())
                .setText(R.id.tv_reply_time, item.getCreatedDate())
                .setText(R.id.tv_reply_like, String.valueOf(item.getLikeNum()))
                .setGone(R.id.iv_help_more, owner)
                .addOnClickListener(R.id.iv_help_more, R.id.btn_seekhelp_reply, R.id.tv_reply_like);
        helper.getView(R.id.tv_reply_like).setSelected(item.getLike());
    }
}
