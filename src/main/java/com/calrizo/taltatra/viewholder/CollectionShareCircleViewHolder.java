/*
 * Binds one collected item that shares a circle into a timeline row. The constructor looks up the
 * row's views once. convert unpacks the collection record into its message-board part and its
 * share part. Only when both are present does it fill the sender header, the post text and the
 * share card. Those parts are stored in fields before bindSender and bindDetailClick run, because
 * both read them from there. The click listener reads them again at tap time, so a tap uses the
 * field values current then.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerCollectionItemAdapter;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.widget.emojitextview.AisenTextView;

/**
 * 收藏时间线分享圈子类型viewholder
 */
public class CollectionShareCircleViewHolder extends RecyclerHolder {

    /**
     * Set only when the adapter passed in is a RecyclerCollectionItemAdapter; otherwise it stays
     * null.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;
    /**
     * Record from the latest convert call; bindSender takes the shown date from here rather than
     * from the post.
     */
    public MyCollection.CollectionInfo collectionInfo;

    public ImageView avatarView;
    public TextView nameView;
    public TextView subtitleView;
    public AisenTextView contentView;
    public TextView dateView;


    public RecyclerView recyclerView;

    public DateUtil dateUtil;

    public RelativeLayout infoLayout;
    public ImageView accountTypeIcon;

    public RelativeLayout shareLayout;
    private ImageView sharePicView;//分享cover
    public TextView shareNameView;
    public TextView shareExtraView;
    /**
     * Post part of the current record, kept in a field so bindSender and the click listener can
     * read it without parameters.
     */
    public MyCollection.MessageBoardInfo messageBoardInfo;
    private MyCollection.MessageBoardShareInfo messageBoardShareInfo;

    public CollectionShareCircleViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);

        if (adapter != null && adapter instanceof RecyclerCollectionItemAdapter) {
            this.collectionAdapter = (RecyclerCollectionItemAdapter) adapter;
        }

        this.recyclerView = rv;
        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        accountTypeIcon = (ImageView) itemView.findViewById(R.id.iv_account_icon);

        infoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_info);


        // The cover and share-text ids are specific to the circle layout, while the header ids
        // match the other collection holders in this package.
        sharePicView = (ImageView) itemView.findViewById(R.id.iv_share_circle_pic);
        shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
        contentView = (AisenTextView) itemView.findViewById(R.id.tv_content);
        shareNameView = (TextView) itemView.findViewById(R.id.tv_share_circle_name);
        shareExtraView = (TextView) itemView.findViewById(R.id.tv_share_circle_extra);
        dateUtil = new DateUtil();
    }

    @Override
    public void convert(RecyclerHolder holder, Object data, int position) {
        if (holder == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // Data of any other type does not replace collectionInfo, so the record from an earlier
        // bind on this holder, if any, is bound again.
        if (data instanceof MyCollection.CollectionInfo) {
            collectionInfo = (MyCollection.CollectionInfo) data;
        }
        if (collectionInfo == null) {
            return;
        }
        // Each part is stored in its field before its null check; a missing part ends the bind and
        // leaves the views as an earlier bind set them.
        messageBoardInfo = collectionInfo.getMessageBoardInfo();
        if (messageBoardInfo == null) {
            return;
        }
        messageBoardShareInfo = collectionInfo.getMessageBoardShareInfo();
        if (messageBoardShareInfo == null) {
            return;
        }
        bindSender();
        String shareNote, shareName;
        String content = messageBoardInfo.getContent().trim();
        shareNote = messageBoardShareInfo.getShareNote();
        shareName = messageBoardShareInfo.getShareName();

        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setContent(content);
        } else {
            contentView.setVisibility(View.GONE);
        }


        // Visibility is set on every bind because rows are recycled; the extra line is hidden for
        // every circle share.
        shareLayout.setVisibility(View.VISIBLE);

        shareExtraView.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(shareName)) {
            shareNameView.setVisibility(View.VISIBLE);
            shareNameView.setText(shareName);
        } else {
            shareNameView.setVisibility(View.GONE);
        }

        String shareCoverUrl = messageBoardShareInfo.getSharePicUrl();
        // Without a cover URL the drawable is cleared, so a recycled row does not keep an earlier
        // cover.
        if (!TextUtils.isEmpty(shareCoverUrl)) {
            imageLoader.displayImage(shareCoverUrl, sharePicView, CacheManager.imageOptions);
        } else {
            sharePicView.setImageDrawable(null);
        }

        bindDetailClick();
    }


    /**
     * 动态详情
     */
    private void bindDetailClick() {
        // Replaces any listener from an earlier bind. The post's object id and type and its
        // sender's sid go to DynamicDetailActivity as extras, with isFromNoticeList set to true.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tid = messageBoardInfo.getObjectId();
                String userSid = messageBoardInfo.getSenderInfo().getSid();
                Bundle bundle = new Bundle();
                bundle.putString("sid", userSid);
                bundle.putInt("type", messageBoardInfo.getMessageBoardType());
                bundle.putString("objectId", tid);
                bundle.putBoolean("isFromNoticeList", true);
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtras(bundle);
                // The transition call that follows casts context to Activity, so this holder must
                // be built with an Activity context or a tap throws ClassCastException.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_from_right, R.anim.hold);
            }
        });
    }


    /**
     * 设置动态virtual sender
     */
    private void bindSender() {
        // The header shows the post's sender, but the date is when the item was collected, taken
        // from collectionInfo.
        MyCollection.CollectionMemberInfo virtualSender = messageBoardInfo.getSenderInfo();
        String name = virtualSender.getName();
        String userface = virtualSender.getUserface();
        long createDate = collectionInfo.getCreatedDate();
        String company = virtualSender.getCompany();
        String title = virtualSender.getTitle();
        int accountType = virtualSender.getAccountType();
        boolean isShowRealname = virtualSender.getIsRealname();
        try {
            imageLoader.displayImage(userface, avatarView, CacheManager.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(name);

        // The subtitle is the title, then " / " and the trimmed company. For example, title "CTO"
        // with company " Lab " gives "CTO / Lab", and an empty title with "Lab" gives "Lab".
        if (!TextUtils.isEmpty(title)) {
            subtitleView.setText(title);
        } else {
            subtitleView.setText("");
        }
        if (!TextUtils.isEmpty(company)) {
            String content;
            if (!TextUtils.isEmpty(subtitleView.getText().toString())) {
                content = subtitleView.getText().toString() + " / " + company.trim();
            } else {
                content = company.trim();
            }
            subtitleView.setText(content);
        }
        // Visibility is decided from the raw title and company, so the subtitle is hidden only
        // when both are empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        // The badge is hidden first, so type 0 without the real-name flag and any type outside 0
        // to 3 show no badge, even on a recycled row.
        accountTypeIcon.setVisibility(View.GONE);
        switch (accountType) {
            case 0:
                if (isShowRealname) {
                    accountTypeIcon.setVisibility(View.VISIBLE);
                    accountTypeIcon.setImageResource(R.drawable.v_realname);
                }
                break;
            case 1:

                accountTypeIcon.setVisibility(View.VISIBLE);
                accountTypeIcon.setImageResource(R.drawable.v_growth_account);
                break;
            case 2:

                accountTypeIcon.setVisibility(View.VISIBLE);
                accountTypeIcon.setImageResource(R.drawable.v_official_account);
                break;
            case 3:

                accountTypeIcon.setVisibility(View.VISIBLE);
                accountTypeIcon.setImageResource(R.drawable.v_investor);
                break;

            default:

                break;
        }
        // A zero or negative timestamp hides the date and clears its text; a positive one is
        // formatted into dateView by DateUtil.setDateText.
        if (createDate > 0) {
            dateView.setVisibility(View.VISIBLE);

            DateUtil.setDateText(context, createDate, dateView);
        } else {
            dateView.setVisibility(View.GONE);
            dateView.setText("");
        }
    }

}
