/*
 * Binds one collected member profile into a recycled list row. convert unwraps a CollectionInfo
 * and requires its CollectionMemberInfo. bindMemberInfo then fills the avatar, name, combined
 * title line, account badge and time, and convert fills the collected content and a second avatar.
 * Every view is written on every successful bind, including clearing or hiding it, because the
 * holder is reused for other items. The click listener reads memberInfo when tapped and opens that
 * member's resume preview.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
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
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.utils.DateUtil;
import com.orhanobut.logger.Logger;

public class CollectionMemberViewHolder extends RecyclerHolder {
    public RecyclerView recyclerView;
    public ImageView avatarView, ownerAvatarView, accountBadgeView;
    public RelativeLayout contentLayout, clickLayout;
    public TextView nameView, titleView, timeView, contentView;

    //时间类
    public DateUtil dateUtil;

    public MyCollection.CollectionInfo collectionInfo;
    public MyCollection.CollectionMemberInfo memberInfo;

    /**
     * Set only when the adapter passed to the constructor is a RecyclerCollectionItemAdapter;
     * otherwise it stays null.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;

    public CollectionMemberViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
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
        ownerAvatarView = (ImageView) itemView.findViewById(R.id.avatar_item_item);
        clickLayout = (RelativeLayout) itemView.findViewById(R.id.id_rl);
        contentView = (TextView) itemView.findViewById(R.id.id_content_tv);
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
        memberInfo = collectionInfo.getCollectionMemberInfo();
        if (null == memberInfo) {
            return;
        }
        bindMemberInfo();
        String content = collectionInfo.getContent().trim();
        clickLayout.setVisibility(View.VISIBLE);
        contentView.setText(content);
        String avatar = memberInfo.getUserface();
        // With no URL, any pending load for this view is cancelled before the drawable is cleared;
        // otherwise a load started for an earlier row could finish later and put that row's
        // picture back.
        if (!TextUtils.isEmpty(avatar)) {
            imageLoader.displayImage(avatar, ownerAvatarView, CacheManager.imageOptions);
        } else {
            imageLoader.cancelDisplayTask(ownerAvatarView);
            ownerAvatarView.setImageDrawable(null);
        }
        bindDetailClick();
    }

    private void bindMemberInfo() {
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
        // The company is appended to whatever the title view now holds. For example, title
        // "Engineer" with company " Acme " gives "Engineer / Acme", company alone gives "Acme",
        // and title alone stays "Engineer".
        if (!TextUtils.isEmpty(company)) {
            if (!TextUtils.isEmpty(titleView.getText().toString())) {
                titleView.setText(titleView.getText().toString() + " / " + company.trim());
            } else {
                titleView.setText(company.trim());
            }
        }
        // The view is hidden only when both parts are empty; a whitespace-only title still counts
        // as present and keeps it visible.
        if (TextUtils.isEmpty(position) && TextUtils.isEmpty(company)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        // The badge is hidden first so that the default case and an unverified type 0 both end up
        // with no badge.
        accountBadgeView.setVisibility(View.GONE);
        switch (accountType) {
            case 0:
                // Type 0 shows a badge only when the member is real-name verified, while types 1,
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
                // context must be an Activity for this cast; the member's sid, name and avatar URL
                // are passed to the resume preview screen.
                PreviewResumeActivity.Companion.startWithSid((Activity) context, memberInfo.getSid(), memberInfo.getName(), memberInfo.getUserface());
            }
        });
    }
}
