/*
 * Shows join requests for circles, one row each, with the circle's avatar, name, number and
 * notice, a purpose line and the approval state. Row sizes scale from a 750-pixel-wide design to
 * the screen width. Their layout parameters are built and applied only when a row is first
 * inflated, and recycled rows keep them. The purpose line names the inviter and the invited member
 * when an inviting member exists, and otherwise shows the request's own purpose.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.CirCleInfo;
import com.calrizo.taltatra.bean.CircleJoinRequestListInfo;
import com.calrizo.taltatra.bean.CircleJoinUserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyCircleRequestAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced by the list passed to the constructor, which is then read directly.
	 */
	private ArrayList<CircleJoinRequestListInfo> requests = new ArrayList<>();
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	public MyCircleRequestAdapter(Context context,ArrayList<CircleJoinRequestListInfo> list){
		this.context = context;
		this.requests = list;
		// Screen width over 750 gives scaleX, so 1080 px gives 1.44; screen height over 1335 gives
		// scaleY.
		this.scaleX = 1.0f*context.getResources().getDisplayMetrics().widthPixels/750;
		this.scaleY = 1.0f*context.getResources().getDisplayMetrics().heightPixels/1335;
	}
	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the request.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Every size, vertical margins included, scales with scaleX. At 1.44 the avatar is
			// (int)(130 * 1.44) = 187 px square, with 28 px margins on the left, top and right.
			LinearLayout.LayoutParams avatar_layoutParams = new LinearLayout.LayoutParams((int)(130*scaleX),(int)(130*scaleX));
			avatar_layoutParams.setMargins((int)(20*scaleX), (int)(20*scaleX), (int)(20*scaleX), 0);
			// The avatar's container is as wide as the avatar, fills the row height and centers
			// its content.
			LinearLayout.LayoutParams container_layoutParams = new LinearLayout.LayoutParams((int)(130*scaleX), LinearLayout.LayoutParams.MATCH_PARENT);
			container_layoutParams.gravity = Gravity.CENTER; 
			LinearLayout.LayoutParams groupName_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			groupName_layoutParams.setMargins(0, (int)(25*scaleX), 0, (int)(10*scaleX));
			LinearLayout.LayoutParams groupNotice_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			groupNotice_layoutParams.setMargins(0, (int)(10*scaleX), 0, (int)(10*scaleX));
			LinearLayout.LayoutParams invitationText_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			invitationText_layoutParams.setMargins(0, 0, 0, (int)(25*scaleX));
			
			holder = new ViewHolder();
			View view = LayoutInflater.from(context).inflate(R.layout.view_my_group_item, null, false);
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.container = (LinearLayout) view.findViewById(R.id.container);
			holder.stateText = (TextView) view.findViewById(R.id.request_state);
			holder.groupIdText = (TextView) view.findViewById(R.id.group_id_text);
			holder.groupNameText = (TextView) view.findViewById(R.id.group_name_text);
			holder.noticeText = (TextView) view.findViewById(R.id.group_notice_text);
			holder.purposeText = (TextView) view.findViewById(R.id.group_invitation_text);
			holder.avatar.setLayoutParams(avatar_layoutParams);
			holder.container.setLayoutParams(container_layoutParams);
			holder.groupNameText.setLayoutParams(groupName_layoutParams);
			holder.noticeText.setLayoutParams(groupNotice_layoutParams);
			holder.purposeText.setLayoutParams(invitationText_layoutParams);
			holder.initViews();
			view.setTag(holder);
			convertView = view;
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Records which request this row shows now.
		holder.position = position;
		CirCleInfo circle = requests.get(position).getCircleInfo();
		CircleJoinUserInfo user = requests.get(position).getMemberInfo();
		CircleJoinUserInfo inviter = requests.get(position).getInvitationMemberInfo();
		// Row texts and the avatar come from the circle info, and are cleared when the request has none.
		if(circle != null){
			String circleName = circle.getName();
			holder.groupNameText.setText("群名称 : " + circleName);
			holder.groupIdText.setText("群号 : " + circle.getId());
			holder.noticeText.setText("公告 : " + circle.getNote());
			// With an inviting member, the text reads inviter 邀请 user 加入群, meaning the inviter
			// invited the user to join the circle; without one it is the request's purpose.
			holder.purposeText.setText(requests.get(position).isInvitationMemberExists()? (inviter.getName() + "邀请" + user.getName() + "加入群") : requests.get(position).getPurpose());
			ImageLoader.getInstance().displayImage(circle.getAvatar(), holder.avatar);
			// State 0 shows 未处理 (unhandled), 1 shows 已通过 (approved), and any other value shows 被拒绝
			// (rejected).
			holder.stateText.setText(requests.get(position).getApproveState() == 0?"未处理":(requests.get(position).getApproveState() == 1?"已通过":"被拒绝"));
			holder.stateText.setVisibility(View.VISIBLE);
		}else{
			// Clearing every text and the avatar keeps a recycled row from showing the request it
			// displayed before.
			holder.groupNameText.setText("");
			holder.groupIdText.setText("");
			holder.noticeText.setText("");
			holder.purposeText.setText("");
			holder.stateText.setText("");
			ImageLoader.getInstance().displayImage(null, holder.avatar);
		}
		return convertView;
	}

	/**
	 * Child views of one row; position holds the index bound last.
	 */
	class ViewHolder{
		private ImageView avatar;
		private TextView stateText;
		private TextView groupIdText;
		private TextView groupNameText;
		private TextView noticeText;
		private TextView purposeText;
		private LinearLayout container;
		private int position;
		
		void initViews(){
			
		}
	}
	
}
