/*
 * Renders a text feed row that embeds a forwarded circle card. After the inherited bind it reads
 * the forward info and its circle share, hiding the card when either is missing. Otherwise the
 * name, note and picture are filled in, each hidden or cleared when empty so nothing from an
 * earlier row remains. Listeners are attached again on each bind: a tap opens the circle detail
 * screen, and a long press shows the long-click dialog for the item.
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
import com.calrizo.taltatra.netease.im.ui.CircleDetailActivity;
import com.calrizo.taltatra.utils.ContentUtil;

public class RenmaiQuanWithCircleForwardViewHolder extends RenmaiQuanNormalTextViewHolder {
    private RelativeLayout container;
    private ImageView picView;
    private TextView nameText;
    private TextView noteText;

    private MessageBoards.ForwardMessageBoardInfo forwardInfo;

    public RenmaiQuanWithCircleForwardViewHolder(Context context, View itemView, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, itemView, recyclerView, adapter);
        container = (RelativeLayout) itemView.findViewById(R.id.container_rl);
        nameText = (TextView) itemView.findViewById(R.id.circle_name_text);
        noteText = (TextView) itemView.findViewById(R.id.note_text);
        picView = (ImageView) itemView.findViewById(R.id.pic_image);
    }

    /**
     * The circle id is sent as a String extra built by concatenation, e.g. id 42 is passed as
     * "42", so the receiving screen must read it as a string.
     */
    private void setupListeners(final MessageBoards.circleShare circleShare){
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CircleDetailActivity.class);
                intent.putExtra("circleId", ""
                        + circleShare.getId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.trans_right_in,
                        R.anim.trans_left_out);
            }
        });

        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContentUtil contentUtil = new ContentUtil();
                contentUtil.showLongClickDialog(context, 2, "",
                        item);
                // Returning true consumes the long press so the tap handler does not also fire.
                return true;
            }
        });
    }

    @Override
    public void bind(RecyclerHolder holder, Object model, int position) {
        super.bind(holder, model, position);
        // Stops before touching the card when the inherited bind left no item or content.
        if (item == null || contentInfo == null) {
            return;
        }
        this.forwardInfo = contentInfo.getForwardMessageBoardInfo();
        if (forwardInfo == null){
            container.setVisibility(View.GONE);
            return;
        }
        // A forward that carries no circle share hides the card, as a missing forward does.
        MessageBoards.circleShare circleShare = forwardInfo.getCircleShare();
        if (circleShare == null){
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);

        String name = circleShare.getName();
        String note = circleShare.getNote();
        String pic = circleShare.getPicUrl();

        if (!TextUtils.isEmpty(name)){
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }else {
            nameText.setVisibility(View.GONE);
        }

        // The note line is hidden rather than left blank when the note is empty.
        if (!TextUtils.isEmpty(note)){
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(note);
        }else {
            noteText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pic)){
            imageLoader.displayImage(pic,picView, CacheManager.imageOptions);
        }else {
            // Cleared so a recycled view does not keep the previous row's picture.
            picView.setImageDrawable(null);
        }

        setupListeners(circleShare);

    }
}
