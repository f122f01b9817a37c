/*
 * Binds one collected circle into a recycled list row. convert unwraps a CollectionInfo and
 * requires its CircleInfo. bindCircleInfo then fills the name, avatar and time, and convert fills
 * the collected content and a second avatar. The row fields and the click listener are set again
 * on every bind, and the listener reads circleInfo only when tapped, so it opens the circle most
 * recently bound to this holder. If the entity, its collection or its circle is missing, convert
 * returns early and the row keeps whatever the previous bind left in it.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltatra.heliao.idl.circle.SearchCircle;
import cn.taltatra.heliao.idl.collection.MyCollection;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerCollectionItemAdapter;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.DateUtil;

public class CollectionCircleViewHolder extends RecyclerHolder {
    public RecyclerView recyclerView;
    public ImageView avatarView, ownerAvatarView, badgeView;
    public RelativeLayout contentLayout, clickLayout;
    public TextView nameView, timeView, contentView, subtitleView;

    //时间类
    public DateUtil dateUtil;

    public MyCollection.CollectionInfo collectionInfo;
    public SearchCircle.CircleInfo circleInfo;

    /**
     * Set only when the adapter passed to the constructor is a RecyclerCollectionItemAdapter;
     * otherwise it stays null.
     */
    public RecyclerCollectionItemAdapter collectionAdapter;

    public CollectionCircleViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        if (adapter != null && adapter instanceof RecyclerCollectionItemAdapter) {
            collectionAdapter = (RecyclerCollectionItemAdapter) adapter;
        }
        this.recyclerView = recyclerView;
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_imgIv);
        nameView = (TextView) itemView.findViewById(R.id.name_tv);
        subtitleView = (TextView) itemView.findViewById(R.id.title_tv);
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        badgeView = (ImageView) itemView.findViewById(R.id.badge_iv);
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
        circleInfo = collectionInfo.getCircleInfo();
        if (null == circleInfo) {
            return;
        }
        bindCircleInfo();
        // The collected content is trimmed before display, so surrounding whitespace is not shown.
        String content = collectionInfo.getContent().trim();
        clickLayout.setVisibility(View.VISIBLE);
        contentView.setText(content);
        String avatar = circleInfo.getAvatar();
        // The circle avatar URL feeds both the main avatar and this second image; with no URL the
        // drawable is cleared so the recycled view does not keep the previous row's picture.
        if (!TextUtils.isEmpty(avatar)) {
            imageLoader.displayImage(avatar, ownerAvatarView, CacheManager.imageOptions);
        } else {
            ownerAvatarView.setImageDrawable(null);
        }
        bindDetailClick();
    }

    private void bindCircleInfo() {
        String name = circleInfo.getName();
        String userface = circleInfo.getAvatar();
        long time = collectionInfo.getCreatedDate();
        // Any exception from the image load is printed and swallowed, so the name and time below
        // are still bound.
        try {
            imageLoader.displayImage(userface, avatarView, CacheManager.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(name);

        // A circle row never has a subtitle or badge, and both are hidden on every bind because
        // the views may carry state from another row type.
        subtitleView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);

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
                Intent intent = new Intent();
                // The circle id is sent as a string extra under "circleId"; for example, id 42
                // becomes "42".
                intent.putExtra("circleId", circleInfo.getId() + "");
                intent.setClass(context, CircleDetailActivity.class);
                // context must be an Activity, since it is cast right after starting to apply the
                // open transition.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.common_open_enter, R.anim.common_open_exit);
            }
        });
    }
}
