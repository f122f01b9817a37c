/*
 * Binds each anonymous notification item to one row, using a layout that the caller supplies.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 匿名消息: one row per notification, the commenter's anonymous face and name, the comment, and the
 * moment it was made on (or that the moment was deleted).
 */
public class AnonymousMessageAdapter extends BaseQuickAdapter<AnonymityMoment.MyMessageRpcVo, BaseViewHolder> {

    public AnonymousMessageAdapter(int layoutResId, @Nullable List<AnonymityMoment.MyMessageRpcVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnonymityMoment.MyMessageRpcVo item) {
        // Wraps the color index into the backgrounds table; for example, with 8 entries, index -3
        // gives 3 and index 10 gives 2.
        int colorIndex = Math.abs(item.getColorIndex()) % Constants.avatarBackgrounds.length;
        // When the moment no longer exists, its text is replaced by the deleted-moment string; the
        // time goes through DateUtil.formatRelativeTime.
        helper.setText(R.id.avatar, item.getAuthorShortName())
                .setBackgroundRes(R.id.avatar, Constants.avatarBackgrounds[colorIndex])
                .setText(R.id.name, item.getAuthorName())
                .setText(R.id.content, item.getCommentContent())
                .setText(R.id.time, DateUtil.formatRelativeTime(mContext, new Date(item.getCreateDate())))
                .setText(R.id.moment_content, item.getMomentExist() ? item.getContent() : mContext.getString(R.string.anonymous_moment_deleted));
    }
}
