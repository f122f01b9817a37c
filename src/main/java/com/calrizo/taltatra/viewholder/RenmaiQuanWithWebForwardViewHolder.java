/*
 * Shows a forwarded web-page share in the connections feed. bind lets the parent fill the common
 * post fields, then checks whether the forward info holds a webShare. If it does, it shows the
 * share's text and picture on the card and attaches click handlers; otherwise the card is hidden.
 * A tap picks one of three in-app web view screens by what the share URL contains and opens it
 * with that URL, while a long press opens the content menu for the whole post item.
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

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 人脉圈的转发H5分享消息
 */
public class RenmaiQuanWithWebForwardViewHolder extends RenmaiQuanNormalTextViewHolder {

    private RelativeLayout shareLayout;
    private MessageBoards.ForwardMessageBoardInfo forwardInfo;
    private TextView contentText;
    private ImageView picView;

    public RenmaiQuanWithWebForwardViewHolder(Context context, View convertView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, convertView, recyclerView, adapter);

        shareLayout = (RelativeLayout) convertView.findViewById(R.id.job_card_layout);
        contentText = (TextView) convertView.findViewById(R.id.forward_web_tv);
        picView = (ImageView) convertView.findViewById(R.id.forward_web_pic_iv);
    }

    /**
     * Listeners are replaced on each bind and capture this share, so a recycled holder opens the
     * URL of its current item.
     */
    private void setShareListeners(final MessageBoards.webShare share) {
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The checks run in order, so a URL containing both host strings goes to the
                // industry-circle screen, and a URL matching neither opens the titled web view.
                if (share.getUrl().contains("xiaozuh5.taltatra.cn")) {
                    intent.setClass(context, WebViewForIndustryCircle.class);
                } else if (share.getUrl().contains("wodongm.taltatra.cn")) {
                    intent.setClass(context, WebViewForWoDongActivity.class);
                }else{
                    intent.setClass(context, WebViewActWithTitle.class);
                }
                intent.putExtra("url", share.getUrl());
                // The transition call after this casts context, so the holder must be created with
                // an Activity context.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(2130771993, 2130771994);
                // Records the tap as a Umeng analytics event.
                MobclickAgent.onEvent(context, "renmaiquan_forward");
            }
        });
        shareLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContentUtil contentUtil = new ContentUtil();
                contentUtil.showContentMenu(context, 2, "", itemData);
                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public void bind(RecyclerHolder holder, Object data, int position) {
        super.bind(holder, data, position);
        // When itemData or contentInfo is null, the card's visibility and contents are left as
        // they were.
        if (itemData != null && contentInfo != null) {
            forwardInfo = contentInfo.getForwardMessageBoardInfo();
            if (forwardInfo != null) {
                MessageBoards.webShare websShare = forwardInfo.getWebsShare();
                if (websShare != null) {
                    shareLayout.setVisibility(View.VISIBLE);
                    String content = websShare.getContent();
                    String picUrl = websShare.getPicUrl();
                    if (!TextUtils.isEmpty(content)) {
                        contentText.setText(content);
                    } else {
                        // Text and image are cleared when empty so content from the item this
                        // recycled holder showed before does not remain.
                        contentText.setText("");
                    }

                    if (!TextUtils.isEmpty(picUrl)) {
                        imageLoader.displayImage(picUrl,
                                picView, CacheManager.imageOptions);
                    } else {
                        picView.setImageDrawable(null);
                    }

                    setShareListeners(websShare);
                    // The hiding step below runs only when the forward info or its web share is
                    // missing.
                    return;
                }
            }
            shareLayout.setVisibility(View.GONE);
        }
    }
}
