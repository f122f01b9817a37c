/*
 * Binds the rows of an anonymous moment's detail list through two item types, each mapped to its
 * own layout: a content row for the moment and a comment row for each comment or reply. convert
 * picks the branch by item type. Both rows draw a text avatar on a background that is picked from
 * Constants.avatarBackgrounds by the item's color index.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.AnonymousDetailBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.DateUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

/**
 * 匿名详情: the moment (its text, time, like and comment buttons) and then its comments and
 * replies, each under its author's anonymous face.
 */
public class AnonymityDetailAdapter extends BaseMultiItemQuickAdapter<AnonymousDetailBean, BaseViewHolder> {
    private final Context context;

    public AnonymityDetailAdapter(List<AnonymousDetailBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(AnonymousDetailBean.ANONYMITY_DETAIL_CONTENT, R.layout.item_anonymity_detail_content);
        addItemType(AnonymousDetailBean.ANONYMITY_DETAIL_COMMENT, R.layout.item_anonymity_detail_comment);
    }

    /**
     * Math.abs brings negative indexes into range and the modulo wraps large ones; for example,
     * with 6 backgrounds, index -8 gives 8 % 6 = 2.
     */
    private static int avatar(int colorIndex) {
        return Constants.avatarBackgrounds[Math.abs(colorIndex) % Constants.avatarBackgrounds.length];
    }

    @Override
    protected void convert(BaseViewHolder helper, AnonymousDetailBean item) {
        if (item.getItemType() == AnonymousDetailBean.ANONYMITY_DETAIL_CONTENT) {
            // like and delete are registered as child clicks, so the adapter's child click
            // listener handles them; the delete view shows the comment count.
            helper.setText(R.id.avatar, item.getAvatarName())
                    .setBackgroundRes(R.id.avatar, avatar(item.getAvatarColor()))
                    .setText(R.id.content, item.getContent())
                    .setText(R.id.time, DateUtil.formatRelativeTime(context, new Date(item.getCreateTime())))
                    .setText(R.id.like, context.getString(item.isLike() ? R.string.anonymous_liked : R.string.anonymous_like, item.getLikeCount()))
                    .setText(R.id.delete, context.getString(R.string.anonymous_comment_count, item.getCommentCount()))
                    .addOnClickListener(R.id.like, R.id.delete);
        } else {
            String name = item.getCommentAuthorName();
            if (item.getCommentType() == AnonymityMoment.MomentCommentRpcVo.Type.REPLY) {
                // A reply appends the formatted re-sender text, carrying the replied author's
                // name, after the commenter's name.
                name = name + String.format(context.getString(R.string.dynamic_reply_re_sender_name), item.getCommentReplyAuthorName());
            }
            helper.setText(R.id.avatar, item.getCommentAuthorShortName())
                    .setBackgroundRes(R.id.avatar, avatar(item.getCommentColorIndex()))
                    .setText(R.id.name, name)
                    .setText(R.id.content, item.getCommentContent())
                    .addOnClickListener(R.id.contentLL);
        }
    }
}
