/*
 * Binds a collected item to a RecyclerView row: the constructor caches the child views once, and
 * convert fills them for each position. convert unpacks the CollectionInfo into its nested info.
 * bindDefaults then sets the fixed cover, header and date, and bindClickListener wires the content
 * block to open the item's URL in one of two web view activities. The item last passed to convert
 * is kept in fields, and the click handler reads those fields when the row is tapped, not when the
 * listener is created.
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

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerCollectionItemAdapter;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;

/**
 * Row for a collected headline item. The header title comes from the taltatra_collection_delete
 * string, and the headline text and thumbnail sit in a tappable content block.
 */
public class CollectionToutiaoViewHolder extends RecyclerHolder {
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public ImageView badgeImage;
    public RelativeLayout timeLayout;

    public RecyclerView recyclerView;
    /**
     * Both hold the item from the most recent successful convert. The content click handler reads
     * collectionToutiaoInfo at tap time, so it follows whichever item the row shows at that
     * moment.
     */
    public MyCollection.CollectionInfo collectionInfo;
    public MyCollection.CollectionToutiaoInfo collectionToutiaoInfo;
    public RecyclerCollectionItemAdapter collectionAdapter;
    public DateUtil dateUtil;
    public ImageView thumbImage;
    public RelativeLayout contentLayout;
    public TextView contentText;


    public CollectionToutiaoViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);

        // collectionAdapter is set only when this check passes, so it stays null for any other
        // adapter.
        if (adapter != null && adapter instanceof RecyclerCollectionItemAdapter) {
            collectionAdapter = (RecyclerCollectionItemAdapter) adapter;
        }
        this.recyclerView = recyclerView;
        coverImage = (ImageView) itemView.findViewById(R.id.image);
        titleText = (TextView) itemView.findViewById(R.id.title);
        subtitleText = (TextView) itemView.findViewById(R.id.sub_title);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        badgeImage = (ImageView) itemView.findViewById(R.id.badge);
        timeLayout = (RelativeLayout) itemView.findViewById(R.id.time_layout);
        thumbImage = (ImageView) itemView.findViewById(R.id.thumb_image);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        contentText = (TextView) itemView.findViewById(R.id.content_text);


        dateUtil = new DateUtil();
    }

    @Override
    public void convert(final RecyclerHolder holder, Object source, int position) {
        if (holder == null) {
            return;
        }
        if (source == null) {
            return;
        }
        // A source of another type leaves collectionInfo at its previous value. A reused holder
        // therefore rebinds its last item, and only a holder that has never bound an item stops at
        // the null check below.
        if (source instanceof MyCollection.CollectionInfo) {
            collectionInfo = (MyCollection.CollectionInfo) source;
        }
        if (collectionInfo == null) {
            return;
        }

        collectionToutiaoInfo = collectionInfo.getCollectionToutiaoInfo();

        if (collectionToutiaoInfo == null) {
            return;
        }

        bindDefaults();

        // getTitle must not return null, since trim is called on it directly. Surrounding
        // whitespace is dropped, so "  Title " shows as "Title".
        String title = collectionToutiaoInfo.getTitle().trim();
        contentLayout.setVisibility(View.VISIBLE);
        contentText.setText(title);
        String avatar = collectionToutiaoInfo.getImage();
        // An empty image URL skips the load and clears the thumbnail.
        if (!TextUtils.isEmpty(avatar)) {
            imageLoader.displayImage(avatar, thumbImage, CacheManager.imageOptions);
        } else {
            thumbImage.setImageDrawable(null);
        }

        // setOnClickListener replaces any earlier listener, so binding again never stacks handlers
        // on the content block.
        bindClickListener();
    }

    private void bindDefaults() {
        String title = context.getString(R.string.taltatra_collection_delete);
        // Any created date of zero or below counts as no date.
        long time = collectionInfo.getCreatedDate();
        try {
            imageLoader.displayImage("drawable://" + R.drawable.toutiao, coverImage, CacheManager.imageOptions);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        titleText.setText(title);
        subtitleText.setVisibility(View.GONE);
        badgeImage.setVisibility(View.GONE);
        // With time 0 the date line is hidden and its text is cleared, so a recycled row never
        // keeps the previous item's date.
        if (time > 0) {
            timeText.setVisibility(View.VISIBLE);
            DateUtil.setDateText(context, time, timeText);
        } else {
            timeText.setVisibility(View.GONE);
            timeText.setText("");
        }
    }

    private void bindClickListener() {
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The URL is read at tap time and must be non-null. A URL containing the fixed
                // host string opens WebViewForWoDongActivity, and any other URL opens
                // WebViewActWithTitle; both receive it under the "url" extra.
                if (collectionToutiaoInfo.getUrl().contains("mobile.partner.example")) {
                    intent.setClass(context, WebViewForWoDongActivity.class);
                } else {
                    intent.setClass(context, WebViewActWithTitle.class);
                }
                intent.putExtra("url", collectionToutiaoInfo.getUrl());
                // The slide transition that follows needs context to be an Activity. Any other
                // Context fails the cast after the new activity has already been started.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

}
