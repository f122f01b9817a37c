/*
 * Binds one collected item that shares a person's card into a timeline row. The constructor finds
 * the views once. convert splits the collection record into its message-board part and its share
 * part, stopping at the first one that is missing. It then fills the sender header, the post text
 * and a card with the shared person's name, job and company. The parts live in fields that
 * bindSender reads during the bind and that the click listener rereads when tapped. The tap opens
 * the post's detail page.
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
 * 收藏时间线分享human类型viewholder
 */
public class CollectionShareMemberViewHolder extends RecyclerHolder {
    /**
     * Holds the adapter only when it is a RecyclerCollectionItemAdapter; for any other adapter it
     * is null.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;
    /**
     * Latest record given to convert; also the source of the collected date shown in the header.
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
    public TextView shareJobView;
    /**
     * Post part of the record, shared with bindSender and with the click listener, which reads it
     * at tap time.
     */
    public MyCollection.MessageBoardInfo messageBoardInfo;
    private MyCollection.MessageBoardShareInfo messageBoardShareInfo;

    public CollectionShareMemberViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter) {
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

        // The member layout has its own cover, name and job ids; the header ids are the same ones
        // the circle and web holders use.
        sharePicView = (ImageView) itemView.findViewById(R.id.iv_share_member_pic);
        shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
        contentView = (AisenTextView) itemView.findViewById(R.id.tv_content);
        shareNameView = (TextView) itemView.findViewById(R.id.tv_share_member_name);
        shareJobView = (TextView) itemView.findViewById(R.id.tv_share_member_job);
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
        // A non-matching type leaves collectionInfo unchanged, so an earlier record on this holder
        // would be rebound.
        if (data instanceof MyCollection.CollectionInfo) {
            collectionInfo = (MyCollection.CollectionInfo) data;
        }
        if (collectionInfo == null) {
            return;
        }
        // The field is written before the null check, so a later tap reads whatever this
        // assignment stored. Returning early leaves the row's views untouched.
        messageBoardInfo = collectionInfo.getMessageBoardInfo();
        if (messageBoardInfo == null) {
            return;
        }
        messageBoardShareInfo = collectionInfo.getMessageBoardShareInfo();
        if (messageBoardShareInfo == null) {
            return;
        }
        bindSender();
        String shareName, shareJob, shareCompany;
        // Surrounding whitespace is trimmed, so a post of only spaces counts as empty and hides
        // contentView.
        String content = messageBoardInfo.getContent().trim();

        shareName = messageBoardShareInfo.getShareName();
        shareJob = messageBoardShareInfo.getShareJob();
        shareCompany = messageBoardShareInfo.getShareCompany();

        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setContent(content);
        } else {
            contentView.setVisibility(View.GONE);
        }


        // Set on every bind because a recycled row may have had it changed.
        shareLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(shareName)) {
            shareNameView.setVisibility(View.VISIBLE);
            shareNameView.setText(shareName);
        } else {
            shareNameView.setVisibility(View.GONE);
        }
        // Job and company fill one view. For example, "Designer" and "Lab" give two lines,
        // "Designer\nLab". If only one is present it is shown alone, and with neither the view is
        // hidden.
        if (!TextUtils.isEmpty(shareJob) && !TextUtils.isEmpty(shareCompany)) {
            shareJobView.setVisibility(View.VISIBLE);
            shareJobView.setText(shareJob + "\n" + shareCompany);
        } else if (!TextUtils.isEmpty(shareJob) && TextUtils.isEmpty(shareCompany)) {
            shareJobView.setVisibility(View.VISIBLE);
            shareJobView.setText(shareJob);
        } else if (TextUtils.isEmpty(shareJob) && !TextUtils.isEmpty(shareCompany)) {
            shareJobView.setVisibility(View.VISIBLE);
            shareJobView.setText(shareCompany);
        } else {
            shareJobView.setVisibility(View.GONE);
        }

        String shareCoverUrl = messageBoardShareInfo.getSharePicUrl();
        // An empty URL clears the cover rather than leaving a recycled row's previous image.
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
        // Each bind installs a fresh listener. The post id and type and the sender sid are passed
        // as extras, with isFromNoticeList set to true.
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
                // The slide-in transition that follows needs context to be an Activity; any other
                // Context fails the cast when tapped.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_from_right, R.anim.hold);
            }
        });
    }


    /**
     * 设置动态virtual sender
     */
    private void bindSender() {
        // The header describes the post's sender, while the timestamp is the collection time from
        // collectionInfo.
        MyCollection.CollectionMemberInfo virtualSender = messageBoardInfo.getSenderInfo();
        String name = virtualSender.getName();
        String userface = virtualSender.getUserface();
        long createDate = collectionInfo.getCreatedDate();
        String company = virtualSender.getCompany();
        String title = virtualSender.getTitle();
        int accountType = virtualSender.getAccountType();
        boolean isShowRealname = virtualSender.getIsRealname();
        // Avatar loading is wrapped so that an exception from the image loader only prints a stack
        // trace and the rest of the header still binds.
        try {
            imageLoader.displayImage(userface, avatarView, CacheManager.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(name);

        if (!TextUtils.isEmpty(title)) {
            subtitleView.setText(title);
        } else {
            subtitleView.setText("");
        }
        // The company is appended after " / " when the title was set, and stands alone otherwise.
        // For example, title "Lead" and company "Lab " give "Lead / Lab".
        if (!TextUtils.isEmpty(company)) {
            String content;
            if (!TextUtils.isEmpty(subtitleView.getText().toString())) {
                content = subtitleView.getText().toString() + " / " + company.trim();
            } else {
                content = company.trim();
            }
            subtitleView.setText(content);
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        // The badge starts hidden. Only type 0 with the real-name flag, or types 1, 2 and 3, make
        // it visible, and each of those sets its own drawable.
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
        // Only a positive timestamp is shown; otherwise the date view is hidden and its text
        // cleared so an old date does not remain.
        if (createDate > 0) {
            dateView.setVisibility(View.VISIBLE);

            DateUtil.setDateText(context, createDate, dateView);
        } else {
            dateView.setVisibility(View.GONE);
            dateView.setText("");
        }
    }

}
