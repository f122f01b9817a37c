/*
 * Adds the same retry bar to the plain text holder: upload state -1 shows it, and a tap sets the
 * state to 0 and broadcasts the notice and its position with action
 * rmq_action_rmq_upload_msg_notice. The constructor also looks up the text and expand views again,
 * builds its own helper objects and records the text view's line height.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.RenmaiQuanUtils;
import com.calrizo.taltatra.utils.TransferUrl2Drawable;

public class RenmaiQuanSendingMsgNormalTextViewHolder extends RenmaiQuanNormalTextViewHolder {
    private LinearLayout sendingLayout;
    private TextView contentView2;
    private TextView expandView2;
    public RenmaiQuanUtils utils2;
    public TransferUrl2Drawable urlDrawable2;
    private int lineHeight;

    public RenmaiQuanSendingMsgNormalTextViewHolder(Context context, View itemView, RecyclerView parent, RecyclerView.Adapter adapter) {
        super(context, itemView, parent, adapter);
        contentView2 = itemView.findViewById(R.id.text_view);
        expandView2 = itemView.findViewById(R.id.expand);
        sendingLayout = itemView.findViewById(R.id.error_view_container);
        utils2 = new RenmaiQuanUtils(context);
        this.urlDrawable2 = new TransferUrl2Drawable(context);
        // Read once at construction from the text view's current font settings.
        this.lineHeight = contentView2.getLineHeight();
    }

    @Override
    public void convert(RecyclerHolder holder, Object info, final int position) {
        super.convert(holder, info, position);
        // notice must be non-null here, because super.convert sets it and it is used without a
        // check.
        if (notice.getUploadState() == -1) {
            sendingLayout.setVisibility(View.VISIBLE);
        } else {
            sendingLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so the broadcast position matches the row
        // currently shown.
        setupResendClick(position);
    }

    private void setupResendClick(final int position) {
        sendingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is reset before the notice goes into the intent, so receivers see 0
                // and this row's bar can be hidden on the next bind.
                notice.setUploadState(0);
                Intent intent = new Intent();
                intent.putExtra("uploadNoticeListItem", notice);
                intent.putExtra("position", position);
                intent.setAction("rmq_action_rmq_upload_msg_notice");
                context.sendBroadcast(intent);
            }
        });
    }
}
