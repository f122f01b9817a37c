/*
 * Binds one collected item that shares a web page into a timeline row. The constructor looks the
 * views up once. convert pulls the message-board part and the share part out of the collection
 * record and returns if either is missing. Otherwise it fills the sender header, the post text and
 * a card showing the page's text and cover picture. Both parts are held in fields, which
 * bindSender reads while binding and the click listener reads when tapped. The tap opens the
 * post's detail page.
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
 * 收藏时间线分享网页类型viewholder
 */
public class CollectionShareWebViewHolder extends RecyclerHolder {

    /**
     * Non-null only when the adapter given to the constructor is a RecyclerCollectionItemAdapter.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;
    /**
     * Current record, replaced by each convert call whose data is a CollectionInfo; its creation
     * date fills the header date.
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
    public TextView shareContentView;
    /**
     * Post part of the current record, kept in a field for bindSender and the tap handler.
     */
    public MyCollection.MessageBoardInfo messageBoardInfo;
    private MyCollection.MessageBoardShareInfo messageBoardShareInfo;

    public CollectionShareWebViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter) {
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


        // The web layout uses its own cover and content ids alongside the header ids shared with
        // the other collection holders.
        sharePicView = (ImageView) itemView.findViewById(R.id.iv_share_web_pic);
        shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
        contentView = (AisenTextView) itemView.findViewById(R.id.tv_content);
        shareContentView = (TextView) itemView.findViewById(R.id.tv_share_web_content);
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
        // If data has another type, the previous record stays in collectionInfo and binding
        // proceeds with it.
        if (data instanceof MyCollection.CollectionInfo) {
            collectionInfo = (MyCollection.CollectionInfo) data;
        }
        if (collectionInfo == null) {
            return;
        }
        // Stored before being checked; if it is null the bind stops here with the views as they
        // were.
        messageBoardInfo = collectionInfo.getMessageBoardInfo();
        if (messageBoardInfo == null) {
            return;
        }
        messageBoardShareInfo = collectionInfo.getMessageBoardShareInfo();
        if (messageBoardShareInfo == null) {
            return;
        }
        bindSender();
        String sharePicUrl, shareContent;
        String content = messageBoardInfo.getContent().trim();
        shareContent = messageBoardShareInfo.getShareContent();

        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setContent(content);
        } else {
            contentView.setVisibility(View.GONE);
        }


        shareLayout.setVisibility(View.VISIBLE);

        // The text is set even when empty, so a recycled row's earlier page text is cleared. This
        // card has no separate name line.
        shareContentView.setText(!TextUtils.isEmpty(shareContent) ? shareContent : "");

        sharePicUrl = messageBoardShareInfo.getSharePicUrl();
        // Without a picture URL the cover drawable is cleared instead of keeping a recycled row's
        // earlier image.
        if (!TextUtils.isEmpty(sharePicUrl)) {
            imageLoader.displayImage(sharePicUrl, sharePicView, CacheManager.imageOptions);
        } else {
            sharePicView.setImageDrawable(null);
        }

        bindDetailClick();
    }


    /**
     * 动态详情
     */
    private void bindDetailClick() {
        // A new listener replaces the previous one on every bind. It sends the post id, post type
        // and sender sid, with isFromNoticeList set to true, to DynamicDetailActivity.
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
                // context is cast to Activity for the transition call that follows, so the holder
                // needs an Activity context.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_from_right, R.anim.hold);
            }
        });
    }


    /**
     * 设置动态virtual sender
     */
    private void bindSender() {
        // The name, avatar, subtitle and badge come from the post's sender; the date comes from
        // when the item was collected.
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

        if (!TextUtils.isEmpty(title)) {
            subtitleView.setText(title);
        } else {
            subtitleView.setText("");
        }
        // Company follows the title after " / ", or stands alone when there is no title. For
        // example, title "PM" with company "Lab" gives "PM / Lab".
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
        // Starting hidden means type 0 without the real-name flag and any type other than 0 to 3
        // show no badge.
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
        // A positive timestamp is formatted into dateView; zero or less hides and clears it.
        if (createDate > 0) {
            dateView.setVisibility(View.VISIBLE);

            DateUtil.setDateText(context, createDate, dateView);
        } else {
            dateView.setVisibility(View.GONE);
            dateView.setText("");
        }
    }

}
