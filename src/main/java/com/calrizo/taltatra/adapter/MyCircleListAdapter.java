/*
 * Lists the user's circles as rows grouped by role, each row with an avatar, a name and a member
 * count. A header shows above the first row of each run of one role and is labelled with the
 * created or joined count. The divider is hidden under the last row of each group. Both rely on
 * created circles coming first and joined circles right after: the header compares each row with
 * the one before it, and the divider positions come from counts carried by the current item.
 * Avatars load through the shared ImageLoader with CacheManager.avatarOptions.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.CircleBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCircleListAdapter extends BaseAdapter {
	private Context context;
	private List<CircleBean> circles;
	private ImageLoader imageLoader;

	public MyCircleListAdapter(Context context, List<CircleBean> circles) {
		super();
		this.circles = circles;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return circles.size();
	}

	@Override
	public Object getItem(int position) {
		return circles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (null == convertView) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.view_my_circle_list_item, null);
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.nameText = (TextView) view.findViewById(R.id.nameText);
			holder.countText = (TextView) view.findViewById(R.id.countText);
			holder.roleLayout = (LinearLayout) view.findViewById(R.id.role_layout);
			holder.roleText = (TextView) view.findViewById(R.id.role_text);
			holder.dividerView = view.findViewById(R.id.divider_view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// The row before the first counts as role 0, so the first row shows a header unless its
		// own role is 0. For example, roles 1, 1, 3 show headers at positions 0 and 2.
		int curRole = circles.get(position).getRoleType();
		int preRole = 0;
		if(position - 1 >= 0){
			preRole = circles.get(position-1).getRoleType();
		}
		
		if(curRole != preRole){
			holder.roleLayout.setVisibility(View.VISIBLE);
		}else{
			holder.roleLayout.setVisibility(View.GONE);
		}
		
		int myCreatedCount = circles.get(position).getMyCreateCount();
		int otherJoinedCount = circles.get(position).getParticipatedCount();
		
		// Role 1 headers take the created count and role 3 headers the joined count, both read
		// from the current item.
		if(curRole == 1){
			holder.roleText.setText("我创建的群(" + myCreatedCount + ")");
		}else if(curRole == 3){
			holder.roleText.setText("我加入的群(" + otherJoinedCount + ")");
		}
		
		// With 2 created and 3 joined circles, positions 1 and 4 lose their divider, closing each
		// group.
		if((myCreatedCount > 0 && position == (myCreatedCount-1)) || (otherJoinedCount > 0 && position == (myCreatedCount + otherJoinedCount - 1))){
			holder.dividerView.setVisibility(View.GONE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		
		CircleBean circle = circles.get(position);
		if (null != circle) {
			String face = circle.getAvater();
			String circleName = circle.getName();
			int memberCount = circle.getCount();

			// A null address is passed to the loader as null, which clears the recycled avatar; an
			// empty string still reaches the loader.
			if (null != face) {
				try {
					imageLoader.displayImage(face, holder.avatar, CacheManager.avatarOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				imageLoader.displayImage(null, holder.avatar, CacheManager.avatarOptions);
			}
			holder.nameText.setText(circleName);
			// For example, 12 members shows as （12）, with full-width brackets.
			holder.countText.setText("（" + memberCount + "）");
		}

		return view;
	}

	public static class ViewHolder {
		ImageView avatar;
		TextView nameText;
		TextView countText;
		LinearLayout roleLayout;
		TextView roleText;
		View dividerView;
	}
}
