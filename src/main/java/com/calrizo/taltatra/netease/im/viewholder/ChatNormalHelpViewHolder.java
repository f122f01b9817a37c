/*
 * Binds a chat row for a help-request link attachment. convert stores the help id, title,
 * description and picture, shows the picture and description, and onContentClick opens the help
 * detail screen for the stored id. Because the holder is reused, the null-attachment branch resets
 * every field and view, so nothing from an earlier row stays on screen.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.seekhelp.SeekHelpDetailActivity;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

/**
 * 求帮助
 */
public class ChatNormalHelpViewHolder extends ChatViewHolder {

    private TextView contentView;
    private ImageView imageView;

    /**
     * Is 0 while the bound message has no attachment. onContentClick passes whatever value
     * was bound last.
     */
    private int helpId;
    /**
     * These are set on each bind and reset to null, together with the views, when the attachment
     * is missing.
     */
    private String title, imageUrl, content;

    public ChatNormalHelpViewHolder(Context context, View itemView, RecyclerView onRecyclerView,
                                    RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        imageView = (ImageView) itemView.findViewById(R.id.avatar_image);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @SuppressWarnings("static-access")
    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        // On a null attachment, the image, text and helpId are cleared.
        LinkAttachment attachment = (LinkAttachment) message.getAttachment();
        if (attachment == null) {
            helpId = 0;
            title = null;
            content = null;
            imageUrl = null;
            imageView.setImageDrawable(null);
            contentView.setText("");
            return;
        }

        helpId = attachment.getHelpId();
        title = attachment.getTitle();
        content = attachment.getDescribe();
        imageUrl = attachment.getPicture();

        // The picture goes through the base class's avatar loader, the same call the circle row
        // uses.
        loadAvatar(imageView, imageUrl);


        contentView.setText(content);
    }

    @Override
    public void onContentClick() {
        // The detail screen's static start method builds the intent, so unlike the other rows no
        // transition animation is set here.
        SeekHelpDetailActivity.start(context, helpId);
    }

    @Override
    public void onContentLongClick() {
        if (messageUtil != null) {
            // This row passes menu type 3, the same value as the circle row.
            messageUtil.showMessageMenu(context, 3, message);
        }
    }
}
