/*
 * Binds one collected message-board post into a recycled list row. convert unwraps a
 * CollectionInfo and requires its MessageBoardInfo. bindSenderInfo then fills the sender's avatar,
 * name, title line, account badge and the collection time, and convert fills the post text. The
 * click listener reads messageBoardInfo when tapped and opens the dynamic detail screen for that
 * post. Unlike the other collection rows, the text shown here comes from the message itself, not
 * from the collection's own content.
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
import com.orhanobut.logger.Logger;

public class CollectionRmqTextViewHolder extends RecyclerHolder {
    public RecyclerView recyclerView;
    public ImageView avatarView, accountBadgeView;
    public RelativeLayout contentLayout, clickLayout;
    public TextView nameView, titleView, timeView;

    /**
     * This is a custom text view; non-empty post text goes through its setContent, and empty text
     * is cleared with plain setText.
     */
    public AisenTextView contentView;

    //时间类
    public DateUtil dateUtil;

    public MyCollection.CollectionInfo collectionInfo;
    public MyCollection.MessageBoardInfo messageBoardInfo;

    /**
     * Set only when the adapter passed to the constructor is a RecyclerCollectionItemAdapter;
     * otherwise it stays null.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;

    public CollectionRmqTextViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        if (adapter != null && adapter instanceof RecyclerCollectionItemAdapter) {
            collectionAdapter = (RecyclerCollectionItemAdapter) adapter;
        }
        this.recyclerView = recyclerView;
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_imgIv);
        nameView = (TextView) itemView.findViewById(R.id.name_tv);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        accountBadgeView = (ImageView) itemView.findViewById(R.id.badge_iv);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        clickLayout = (RelativeLayout) itemView.findViewById(R.id.id_rl);
        contentView = (AisenTextView) itemView.findViewById(R.id.id_content_tv);
        dateUtil = new DateUtil();
    }

    @Override
    public void convert(RecyclerHolder holder, Object entity, int position) {
        if (holder == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        // An entity of another type leaves collectionInfo as an earlier bind set it, so the null
        // check below only stops a holder that has never held a CollectionInfo.
        if (entity instanceof MyCollection.CollectionInfo) {
            collectionInfo = (MyCollection.CollectionInfo) entity;
        }
        if (null == collectionInfo) {
            return;
        }
        messageBoardInfo = collectionInfo.getMessageBoardInfo();
        if (null == messageBoardInfo) {
            return;
        }
        bindSenderInfo();
        // The post text is trimmed first, so text that is only whitespace falls to the branch that
        // clears the view.
        String content = messageBoardInfo.getContent().trim();
        if (!TextUtils.isEmpty(content)) {
            contentView.setContent(content);
        } else {
            contentView.setText("");
        }
        clickLayout.setVisibility(View.VISIBLE);
        bindDetailClick();
    }

    private void bindSenderInfo() {
        // All sender fields come from the message's sender info, but the time shown below comes
        // from the collection record.
        MyCollection.CollectionMemberInfo memberInfo = messageBoardInfo.getSenderInfo();
        String name = memberInfo.getName();
        String userface = memberInfo.getUserface();
        long time = collectionInfo.getCreatedDate();
        String company = memberInfo.getCompany();
        String position = memberInfo.getTitle();
        int accountType = memberInfo.getAccountType();
        boolean isRealAuthentication = memberInfo.getIsRealname();
        Logger.d("userface-->" + userface + "--" + accountType);
        // Any exception from the image load is printed and swallowed, so the text fields below are
        // still bound.
        try {
            imageLoader.displayImage(userface, avatarView, CacheManager.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(name);
        if (!TextUtils.isEmpty(position)) {
            titleView.setText(position);
        } else {
            // the view is recycled, so clear any title left from an earlier item
            titleView.setText("");
        }
        // The company is appended to the title already set. For example, title "Manager" with
        // company "Acme" gives "Manager / Acme", and company alone gives "Acme".
        if (!TextUtils.isEmpty(company)) {
            if (!TextUtils.isEmpty(titleView.getText().toString())) {
                titleView.setText(titleView.getText().toString() + " / " + company.trim());
            } else {
                titleView.setText(company.trim());
            }
        }
        // The view is hidden only when both title and company are empty.
        if (TextUtils.isEmpty(position) && TextUtils.isEmpty(company)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        // The badge is hidden first, so it stays hidden for unknown types and for an unverified
        // type 0 sender.
        accountBadgeView.setVisibility(View.GONE);
        switch (accountType) {
            case 0:
                // Type 0 shows a badge only when the sender is real-name verified, while types 1,
                // 2 and 3 each always show their own drawable.
                if (isRealAuthentication) {
                    accountBadgeView.setVisibility(View.VISIBLE);
                    accountBadgeView.setImageResource(R.drawable.account_normal_sure);
                }
                break;
            case 1:
                accountBadgeView.setVisibility(View.VISIBLE);
                accountBadgeView.setImageResource(R.drawable.account_taltatra_card);
                break;
            case 2:
                accountBadgeView.setVisibility(View.VISIBLE);
                accountBadgeView.setImageResource(R.drawable.account_gold);
                break;
            case 3:
                accountBadgeView.setVisibility(View.VISIBLE);
                accountBadgeView.setImageResource(R.drawable.account_vip);
                break;
            default:
                break;
        }

        //时间
        if (time > 0) {
            timeView.setVisibility(View.VISIBLE);
            DateUtil.setDateText(context, time, timeView);
        } else {
            timeView.setVisibility(View.GONE);
            timeView.setText("");
        }

    }

    /**
     * A fresh listener replaces the previous one on every bind.
     */
    private void bindDetailClick() {
        clickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The values are read at tap time from the message most recently bound to this
                // holder.
                final String objectId = messageBoardInfo.getObjectId();
                final String sid = messageBoardInfo.getSenderInfo().getSid();
                // The detail screen receives the sender sid, the message board type, the object
                // id, and an isFromNoticeList flag that is always true from this row.
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);
                bundle.putInt("type", messageBoardInfo.getMessageBoardType());
                bundle.putString("objectId", objectId);
                bundle.putBoolean("isFromNoticeList", true);
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtras(bundle);
                // context must be an Activity, since it is cast right after starting to apply the
                // open transition.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.common_open_enter, R.anim.common_open_exit);
            }
        });
    }
}
