/*
 * Binds a chat row for a system notice about a red packet and opens that packet's detail screen
 * when the row is tapped. convert keeps the packet id from the message's attachment in redSid. The
 * listener, set once in the constructor, reads that field when the tap happens, so a recycled row
 * opens the packet of the message it shows now.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.LuckyMoneyDetailActivity;
import com.calrizo.taltatra.netease.im.extension.RedNoticeAttachment;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Date;

/**
 * System line of a red packet (who took it): its time and text; tapping it opens the red packet's
 * details.
 */
public class ChatCustomLuckyMoneySystemMsgViewHolder extends RecyclerHolder {
    private TextView timeView;
    private TextView messageView;
    /**
     * Packet id of the last bound message, set to null when its attachment is missing; the click
     * handler reads it.
     */
    private String redSid;

    public ChatCustomLuckyMoneySystemMsgViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, adapter);
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        messageView = (TextView) itemView.findViewById(R.id.msg_tv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a packet id the tap does nothing, so the detail screen is never started
                // with an empty id.
                if (TextUtils.isEmpty(redSid)) {
                    return;
                }
                Intent intent = new Intent(ChatCustomLuckyMoneySystemMsgViewHolder.this.context, LuckyMoneyDetailActivity.class);
                intent.putExtra("luckySid", redSid);
                // The type "red" goes with the id; the ad red packet row sends "ad_red" to its ad
                // detail screen instead.
                intent.putExtra("messageType", "red");
                ChatCustomLuckyMoneySystemMsgViewHolder.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        // A non-message item is skipped, and the row keeps whatever it showed before.
        if (!(item instanceof IMMessage)) {
            return;
        }
        IMMessage message = (IMMessage) item;
        RedNoticeAttachment attachment = (RedNoticeAttachment) message.getAttachment();
        // A null attachment sets both the id and the text to null, which disables the tap and
        // hides the text line.
        redSid = attachment == null ? null : attachment.getRedSid();
        String text = attachment == null ? null : attachment.getContent();
        // The message's own time in milliseconds is wrapped in a Date and formatted for the
        // context.
        timeView.setText(DateUtil.formatDateTime(context, new Date(message.getTime())));
        // GONE rather than INVISIBLE, so an empty notice takes no space below the time.
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        messageView.setText(text);
    }
}
