/*
 * Backs a grid of circle members, where each member cell shows a rounded avatar loaded through
 * Universal Image Loader and a nickname. When the viewer is a circle member, one or two extra
 * cells after the members act as an add button and a delete-mode toggle. Click handling lives in a
 * ViewHolder that reads its stored position when clicked, and add or delete actions call back into
 * ActivityCircleMemberTwo, so the context must be that activity. The isDelete flag, flipped by the
 * toggle cell, decides whether delete badges appear on member cells at the next redraw.
 */
package com.calrizo.taltatra.context.wukong.im;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.MemberInfo;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.archives.SummaryArchieveActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

class MemberAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MemberInfo> userInfo = new ArrayList<MemberInfo>();
    /**
     * isCircleMember adds the add cell, and isJurisdiction also adds the delete toggle cell, as
     * counted in getCount.
     */
    private boolean isCircleMember;
    private boolean isJurisdiction;
    /**
     * Starts false, so no delete badges show until the toggle cell is tapped.
     */
    private boolean isDelete = false;

    private DisplayImageOptions options;
    private MemberInfo memberInfo;

    public MemberAdapter(Context context, ArrayList<MemberInfo> userInfo, MemberInfo memberInfo, boolean isCircleMember, boolean isJurisdiction) {
        this.context = context;
        this.userInfo = userInfo;
        this.isCircleMember = isCircleMember;
        this.isJurisdiction = isJurisdiction;
        this.memberInfo = memberInfo;
        // The placeholder avatar is used while loading, for an empty URI and on failure; images
        // are cached in memory and on disk and drawn with corners of radius 10.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.avatar)
                .showImageForEmptyUri(R.drawable.avatar)
                .showImageOnFail(R.drawable.avatar).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
    @Override
    public int getCount() {
        int num = userInfo.size();
        // Example: with 5 members and both flags true, the count is 7, where positions 0 to 4 are
        // members, 5 is the add cell and 6 is the toggle; without isJurisdiction it is 6. An empty
        // list gets no button cells.
        if (isCircleMember && userInfo.size() > 0) {
            if (isJurisdiction) {
                num += 2;
            } else {
                num += 1;
            }
        }
        return num;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // Sizes are scaled from a 640 px design width: on a 1080 px screen the scale is
            // 1.6875, so the avatar is 199 px and the badge 59 px.
            float x_scale = 1.0f * context.getResources().getDisplayMetrics().widthPixels / 640;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (118 * x_scale), (int) (118 * x_scale));
            // These margins are raw pixels and are not scaled.
            params.setMargins(10,10,10,10);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (35 * x_scale), (int) (35 * x_scale));

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_circle_member_two_list_item, null, false);
            vh.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);

            vh.iv_avatar.setLayoutParams(params);
            vh.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            vh.iv_del.setLayoutParams(params2);
            vh.tx_name = (TextView) convertView.findViewById(R.id.tx_name);

            // Listeners are attached only when a view is first created, and they read pos, so pos
            // must be reset on every bind for recycled views to act on their current row.
            vh.setOnclick();
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.pos = position;
        if (position < userInfo.size()) {
            vh.tx_name.setText(userInfo.get(position).getNickName());
            // The first member never gets a delete badge; the others show one only in delete mode.
            vh.iv_del.setVisibility(position == 0 || !isDelete?View.GONE:View.VISIBLE);
            ImageLoader.getInstance().displayImage(userInfo.get(position).getAvatar(), vh.iv_avatar, options);
        } else {
            // A position equal to the member count is the add cell, and any position after it is
            // the delete toggle.
            if (position == userInfo.size()) {
                vh.iv_avatar.setImageResource(R.drawable.icon_add_member_selector);
            } else {
                vh.iv_avatar.setImageResource(R.drawable.icon_del_member_selector);
            }
            vh.iv_del.setVisibility(View.GONE);
            // Clears any name a recycled member view still holds.
            vh.tx_name.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_avatar;
        ImageView iv_del;
        TextView tx_name;
        private int pos;

        void setOnclick() {
            iv_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (pos == userInfo.size()) {
                        ((ActivityCircleMemberTwo) context).addMember();
                    } else if (pos > userInfo.size()) {
                        // Flips delete mode, and notifyDataSetChanged rebinds every cell so the
                        // badges appear or hide.
                        setDelete(isDelete?false:true);
                        notifyDataSetChanged();
                    } else {
                        // If the member's open id passes the comparison with the signed-in user's
                        // IM id, the user's own archive page opens, keyed by sid; otherwise a
                        // summary page opens with the member's name and open id.
                        if(userInfo.get(pos).getOpenId() == TaltatraApplication.getInstance().getUserInfo().getImId()){
                            Intent intent = new Intent(context, MyHomeArchivesActivity.class);
                            intent.putExtra(MyHomeArchivesActivity.FLAG_INTENT_DATA, "" + TaltatraApplication.getInstance().getUserInfo().getSid());
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, SummaryArchieveActivity.class);
                            intent.putExtra("name", userInfo.get(pos).getNickName());
                            intent.putExtra("openId", userInfo.get(pos).getOpenId());
                            intent.putExtra("flag", true);
                            context.startActivity(intent);
                            ((ActivityCircleMemberTwo) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }
            });

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The badge is visible only on member cells, so pos indexes userInfo. The open
                    // id is passed both as a Long array and as an int array parsed from its
                    // decimal text, together with the nickname.
                    Long[] l = {userInfo.get(pos).getOpenId()};
                    int[] i={Integer.parseInt(String.valueOf(userInfo.get(pos).getOpenId()))};
                 ((ActivityCircleMemberTwo) context).deleteCircle(i,l, userInfo.get(pos).getNickName());
                }
            });

        }
    }
}
