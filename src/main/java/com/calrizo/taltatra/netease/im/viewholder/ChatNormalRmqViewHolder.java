/*
 * Binds a shared-post link message. convert copies the post id, description and picture URL from
 * the LinkAttachment into fields and shows the cover and title. A tap uses the stored id to open
 * DynamicDetailActivity, and a long press opens the message menu through messageUtil.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

public class ChatNormalRmqViewHolder extends ChatViewHolder {
    private ImageView cover;
    private TextView titleView;
    private String objectId, title, imageUrl;

    public ChatNormalRmqViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, rv, adapter, currentImId, sessionType);
        cover = (ImageView) itemView.findViewById(R.id.cover_im);
        titleView = (TextView) itemView.findViewById(R.id.title_im);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, final int position) {
        super.convert(holder, item, position);

        LinkAttachment linkAttachment = (LinkAttachment) message.getAttachment();
        if (linkAttachment == null)
            return;
        objectId = linkAttachment.getMsgID();
        title = linkAttachment.getDescribe();
        imageUrl = linkAttachment.getPicture();
        // An empty picture URL shows default_avatar, so a recycled view does not keep another
        // post's cover.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(cover, imageUrl, CacheManager.imageOptions);
        } else {
            cover.setImageResource(R.drawable.default_avatar);
        }
        titleView.setText(title);
    }

    @Override
    public void onContentClick() {
        // Sends the objectId stored by the last convert, with type 1 in the extras. The context
        // must be an Activity for the transition call below.
        Bundle bundle = new Bundle();
        bundle.putString("objectId", objectId);
        bundle.putInt("type", 1);
        Intent mIntent = new Intent(context, DynamicDetailActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onContentLongClick() {
        if (messageUtil != null) {
            // Passes menu kind 3, where the text holder passes 1.
            messageUtil.showMessageMenu(context, 3, message);
        }
    }
}
