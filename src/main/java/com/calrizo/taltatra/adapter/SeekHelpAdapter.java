/*
 * Binds each help request to a card. The card shows the title, the poster's circular avatar and
 * name, a title/company line, the content, a status line, two counters and tags. Click listeners
 * on the avatar and the name let the adapter report those child clicks to the host.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.taltatra.heliao.idl.assist.v2.V2Assist;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.view.SeekHelpTagView;

/**
 * 找人帮忙
 */
public class SeekHelpAdapter extends BaseQuickAdapter<V2Assist.AssistInfoV2, BaseViewHolder> {

    public SeekHelpAdapter() {
        super(R.layout.item_ask_for_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2Assist.AssistInfoV2 item) {
        Context context = mContext;
        String company = item.getCompanyName();
        if (TextUtils.isEmpty(company))
            company = "";
        String position = item.getMemberTitle();
        if (TextUtils.isEmpty(position))
            position = "";
        // The slash appears only when both parts are non-empty, and each part is trimmed. For
        // example, title X and company Y give "X / Y", while an empty company gives just "X".
        String positionInfo = !TextUtils.isEmpty(position) && !TextUtils.isEmpty(company) ?
                position.trim() + " / " + company.trim() : position.trim() + company.trim();
        helper.setText(R.id.tv_msg_title, item.getTitle());
        GlideApp.with(context)
                .load(item.getMemberFaceUrl())
                .placeholder(R.drawable.avatar)
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.nameTv, item.getMemberName());
        helper.setText(R.id.tv_msg_position, positionInfo);
        helper.setText(R.id.tv_msg_content, item.getContent());
        // The content view is hidden when there is no content, but it keeps its place in the
        // layout.
        helper.setVisible(R.id.tv_msg_content, !TextUtils.isEmpty(item.getContent()));
        // Status 3 shows one fixed string. Otherwise the modified flag picks between two format
        // strings, each filled with the last-updated date string.
        String timeInfo = item.getStatus() == 3 ?
                context.getString(R.string.assist_status_end_expired) : context.getString(
                item.getModified() ? R.string
                        .assist_status_end_unexpired : R.string.assist_status_unend,
                item.getLastUpdatedDateStr());
        helper.setText(R.id.tv_msg_time_status, timeInfo);
        // Appending an empty string passes the numbers as text; an int alone would select the
        // setText overload that takes a string resource id.
        helper.setText(R.id.tv_msg_comment, item.getCommentNum() + "");
        helper.setText(R.id.tv_msg_heliao, item.getRenhebiCount() + "");
        ((SeekHelpTagView) helper.getView(R.id.tag_view_msg_tags)).showTags(item.getTagsList());
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.nameTv);
    }
}
