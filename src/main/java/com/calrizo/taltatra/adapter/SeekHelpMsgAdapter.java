/*
 * Binds each help-request notice to a row with the replier's circular avatar and name, the
 * content, the title and a relative time. Status 1 both switches the content color and hides the
 * title. Click listeners on the avatar and the name are registered for the host to handle.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltatra.heliao.idl.assist.Assist;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.utils.DateUtil;

/**
 * 找人帮忙消息
 */
public class SeekHelpMsgAdapter extends BaseQuickAdapter<Assist.AssistNoticeInfo, BaseViewHolder> {
    public SeekHelpMsgAdapter() {
        super(R.layout.item_ask_for_help_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, Assist.AssistNoticeInfo item) {
        Context context = mContext;
        GlideApp.with(context)
                .load(item.getReplyMemberFaceUrl())
                .placeholder(R.drawable.avatar)
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.nameTv, item.getReplyMemberName());
        int colorRes = item.getStatus() == 1 ? R.color.seek_help_color : R.color
                .seek_help_msg_color;
        helper.setTextColor(R.id.tv_ask_for_help_msg_content, ContextCompat.getColor(context, colorRes));
        helper.setText(R.id.tv_ask_for_help_msg_content, item.getContent());
        helper.setText(R.id.tv_ask_for_help_msg_title, item.getTitle());
        // setVisible hides the title on status 1 but leaves its space in the layout.
        helper.setVisible(R.id.tv_ask_for_help_msg_title, item.getStatus() != 1);
        TextView timeView = helper.getView(R.id.tv_ask_for_help_msg_time);
        // The created date is in seconds. The 1000L factor makes the product a long, so values
        // above about 2.1 million seconds do not overflow int arithmetic.
        DateUtil.setTimeAgoText(context, item.getCreatedDate() * 1000L, timeView);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.nameTv);
    }
}
