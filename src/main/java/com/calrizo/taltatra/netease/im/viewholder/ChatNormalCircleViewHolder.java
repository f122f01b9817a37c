/*
 * Binds a chat row whose link attachment describes a circle. convert copies the group id, title,
 * description and picture out of the attachment, shows the title and picture, and colors the
 * description line by line. The stored group id is what onContentClick later sends to the circle
 * detail screen, so a tap acts on whatever message was bound last. A long press passes the message
 * to the shared message menu helper.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

public class ChatNormalCircleViewHolder extends ChatViewHolder {
    
    
    private TextView titleView, contentView;
    private ImageView imageView;
    
    /**
     * convert fills these from the current attachment. A message with no attachment returns early
     * and leaves the values from the previously bound row in place.
     */
    private String circleId, url, imageUrl, titleText, contentText;

    public ChatNormalCircleViewHolder(Context context, View itemView, RecyclerView onRecyclerView,
                        RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        titleView = (TextView) itemView.findViewById(R.id.title);
        imageView = (ImageView) itemView.findViewById(R.id.avatar_image);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @SuppressWarnings("static-access")
	@Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        LinkAttachment attachment = (LinkAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        circleId = attachment.getGroupID();
        // The text shown in titleView comes from getTitle into titleText.
        url = attachment.getUrl();
        titleText = attachment.getTitle();
        contentText = attachment.getDescribe();
        imageUrl = attachment.getPicture();

        titleView.setText(titleText);
        loadAvatar(imageView, imageUrl);

        // The spannable is built first because setSpan marks ranges on this object, not on the
        // plain string.
        SpannableString spanStr = new SpannableString(contentText);
        colorTwoLines(spanStr, contentText);
        contentView.setText(spanStr);
    }

    /**
     * Gives the text before the first newline one color and everything from that newline to the
     * end another. split drops trailing empty strings, so "Name\n" yields one piece and stays
     * uncolored. Example: "Name\nDesc\nMore" colors [0,4) with the title color and [4,14) with the
     * second color, so every line after the first shares one color.
     */
    private void colorTwoLines(SpannableString spanStr, String content) {
        String[] split = content.split("\n");
        if (split.length > 1) {
            int posLineLast = content.indexOf("\n");
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mygroup_title_color)), 0,
                    posLineLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.contract_business)),
                    posLineLast, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onContentClick() {
        // The cast below requires the holder's context to be an Activity, and the animation pair
        // replaces the default transition for the activity just started.
        Intent intent = new Intent(context,
                CircleDetailActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.scale_sml_big_in, R.anim.scale_big_sml_out);
    }
    @Override
    public void onContentLongClick() {
    	if(messageUtil != null){
    		// The value 3 is the menu type this row passes; the help row passes the same value.
    		messageUtil.showMessageMenu(context,3, message);
    	}
    }
}
