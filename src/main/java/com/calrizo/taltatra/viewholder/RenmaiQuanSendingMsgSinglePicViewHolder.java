/*
 * Adds a retry bar to the single-picture holder: it shows when the notice's upload state is -1,
 * and tapping it sets the state to 0 and broadcasts the notice and its position with action
 * rmq_action_rmq_upload_msg_notice.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calrizo.taltatra.R;

public class RenmaiQuanSendingMsgSinglePicViewHolder extends RenmaiQuanSinglePicViewHolder {
    private LinearLayout sendingLayout;
    public RenmaiQuanSendingMsgSinglePicViewHolder(Context context, View itemView, RecyclerView parent, RecyclerView.Adapter adapter) {
        super(context, itemView, parent, adapter);
        sendingLayout = itemView.findViewById(R.id.error_view_container);
    }

    @Override
    public void convert(RecyclerHolder holder, Object info, final int position) {
        super.convert(holder, info, position);
        // Only state -1 shows the bar; other values hide it so a recycled row does not keep it.
        if (notice.getUploadState() == -1) {
            sendingLayout.setVisibility(View.VISIBLE);
        } else {
            sendingLayout.setVisibility(View.GONE);
        }
        // Rebound every bind so the captured position is this row's.
        setupResendClick(position);
    }

    private void setupResendClick(final int position) {
        sendingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the notice is put in the intent, so the broadcast notice carries
                // state 0.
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
