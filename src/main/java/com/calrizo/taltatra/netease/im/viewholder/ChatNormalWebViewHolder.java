/*
 * Binds a chat row for a web link card. The row shows the card's picture, its title, and its
 * description, or the address when there is no description. convert stores the address, title and
 * picture from the link attachment. onContentClick hands them to the titled web view screen with a
 * slide animation, and a long press opens the message menu.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

/**
 * Chat row for a web link card ("http"). Tapping it opens the page in the titled web view.
 */
public class ChatNormalWebViewHolder extends ChatViewHolder {
    private ImageView pictureView;
    private TextView titleView, contentView;
    /**
     * Values of the last bound card, which the click handler passes on as extras.
     */
    private String url, title, picture;

    public ChatNormalWebViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String sessionId, int sessionType) {
        super(context, itemView, rv, adapter, sessionId, sessionType);
        pictureView = (ImageView) itemView.findViewById(R.id.avatar_image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        LinkAttachment attachment = (LinkAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        url = attachment.getUrl();
        title = attachment.getTitle();
        picture = attachment.getPicture();
        titleView.setText(title);
        // An empty or null description falls back to the address itself, so the second line is
        // never blank while a url exists.
        contentView.setText(TextUtils.isEmpty(attachment.getDescribe()) ? url : attachment.getDescribe());
        loadAvatar(pictureView, picture);
    }

    @Override
    public void onContentClick() {
        // A card with no address ignores taps rather than opening a blank web view.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Picture, title and url go over as extras under those names.
        Intent intent = new Intent(context, WebViewActWithTitle.class);
        intent.putExtra("picture", picture);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // The slide animation is set right after startActivity, because overridePendingTransition
        // applies to the transition just started; it also needs context to be an Activity.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onContentLongClick() {
        // With messageUtil unset a long press does nothing; otherwise the menu of kind 3 opens for
        // this message.
        if (messageUtil != null) {
            messageUtil.showMessageMenu(context, 3, message);
        }
    }
}
