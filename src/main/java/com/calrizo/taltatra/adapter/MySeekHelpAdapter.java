/*
 * Binds one of the user's seek-help posts to its row: title, content, last update time, state and
 * answer count, plus a child click on the option menu for the hosting page.
 */
package com.calrizo.taltatra.adapter;

import android.text.TextUtils;

import cn.taltatra.heliao.idl.assist.Assist;

import com.calrizo.taltatra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我求助的: one row per seek-help post of the user, with its state and an option menu.
 */
public class MySeekHelpAdapter extends BaseQuickAdapter<Assist.AssistInfo, BaseViewHolder> {

    public MySeekHelpAdapter() {
        super(R.layout.item_my_seek_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, Assist.AssistInfo item) {
        // setGone shows tvContent only when the post has content. Status 3 shows the ended/expired
        // text, 2 the done text, and any other value the open text.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, item.getContent())
                .setGone(R.id.tvContent, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.tvUpdateTime, mContext.getString(R.string.update_time, item.getLastUpdatedDateStr()))
                .setText(R.id.tvStatus, item.getStatus() == 3 ? R.string.assist_status_end_expired
                        : item.getStatus() == 2 ? R.string.done_seek_help : R.string.assist_status_open)
                .setText(R.id.tvAnswerCount, mContext.getString(R.string.string_answer_count, item.getAnswerNum()))
                .addOnClickListener(R.id.optionMenu);
    }
}
