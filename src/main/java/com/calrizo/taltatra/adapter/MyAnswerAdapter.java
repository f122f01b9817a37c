package com.calrizo.taltatra.adapter;

import android.content.Context;

import cn.taltatra.heliao.idl.assist.Assist;

import com.calrizo.taltatra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我回答的: one row per seek-help post the user answered, showing the post and the user's answer.
 */
public class MyAnswerAdapter extends BaseQuickAdapter<Assist.AssistInfo, BaseViewHolder> {
    private final Context context;

    public MyAnswerAdapter(Context context) {
        super(R.layout.item_my_answer);
        this.context = context;
    }

    /** The user's answer on the post at position, or null. */
    public Assist.ReplyInfo getReplyInfo(int position) {
        Assist.AssistInfo item = getItem(position);
        return item == null || item.getReplyInfoCount() == 0 ? null : item.getReplyInfo(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Assist.AssistInfo item) {
        Assist.ReplyInfo reply = item.getReplyInfoCount() == 0 ? null : item.getReplyInfo(0);
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, reply == null ? "" : reply.getContent())
                .setText(R.id.tvUpdateTime, reply == null ? "" : reply.getCreatedDate())
                .addOnClickListener(R.id.optionMenu);
    }
}
