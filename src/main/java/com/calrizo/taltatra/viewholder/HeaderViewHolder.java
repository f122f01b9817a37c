/*
 * Header row of a feed list that shows the unread board-message count and the latest sender's
 * avatar, both read from shared preferences. convert reads the two stored values on each bind.
 * Tapping the board block opens the message board, removes those values, broadcasts a tab badge
 * update and cancels a notification.
 */
package com.calrizo.taltatra.viewholder;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.room.NewMessageBoardActivity;

public class HeaderViewHolder extends RenmaiQuanViewHolder {

	private LinearLayout messageLayout, boardLayout;
	private ImageView avatarView;
	private TextView unreadText;
	private int unreadCount;
	private String unreadAvatarUrl;

	public HeaderViewHolder(Context context, View itemView, RecyclerView recyclerVeiw, RecyclerView.Adapter adapter) {
		super(context, itemView, recyclerVeiw, adapter);
		messageLayout = (LinearLayout) itemView.findViewById(R.id.message_layout);
		boardLayout = (LinearLayout) itemView.findViewById(R.id.board_layout);
		avatarView = (ImageView) itemView.findViewById(R.id.avatar_image);
		unreadText = (TextView) itemView.findViewById(R.id.count_text);
		
		// The listener is attached once at construction, not in convert, and uses no per-item
		// data.
		boardLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewMessageBoardActivity.class);
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// These are the two keys convert reads, so after a tap the next convert gets ""
				// and 0 and shows "0条新消息".
				TaltatraApplication.getInstance().getEditor().remove("renmaiquan_unread_userface");
				TaltatraApplication.getInstance().getEditor().remove("renmaiquan_unread_count");
				//这里直接在本地将消息未读数重置为0
				TaltatraApplication.getInstance().getEditor().commit();

				// The badge count sent with tab_flag 3 comes from the separate
				// _anonymous_unread_count key, default 0, not from the keys just removed.
				Intent localIntent = new Intent("tab_icon_unread_receiver_action");
				localIntent.putExtra("tab_flag", 3);
				localIntent.putExtra("tab_icon_renmaiquan_unread_num", TaltatraApplication.getInstance().getPreferences().getInt("_anonymous_unread_count", 0));
				context.sendBroadcast(localIntent);
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// cancel removes the notification only if it was posted with this same fixed id.
				notificationManager.cancel(2147483645);
			}
		});
	}
	
	@Override
	public void convert(final RecyclerHolder holder, Object source, int position) {
		unreadAvatarUrl = TaltatraApplication.getInstance().getPreferences().getString("renmaiquan_unread_userface", "");
		unreadCount = TaltatraApplication.getInstance().getPreferences().getInt("renmaiquan_unread_count", 0);
		imageLoader.c(unreadAvatarUrl, avatarView);
		// The count is appended as it stands, so 5 yields "5条新消息"; a missing key gives 0.
		unreadText.setText(unreadCount + "条新消息");
	}
}
